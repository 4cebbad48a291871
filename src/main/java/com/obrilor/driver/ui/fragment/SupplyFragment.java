/*
 * Shows a driver's home list of supply bills under a four-tab drop-down menu (sort order, loading
 * places, unloading places, filter groups) and reloads the list whenever a selection changes.
 * Granting location permission starts a one-shot AMap fix. Its "longitude,latitude" string
 * triggers the first list load and the request for city data, and the city result (addNewData type
 * 3) in turn requests the filter groups (type 2), so the tabs become usable in that order. Every
 * list load goes through onRefresh and onLoadMoreRequested, which pass the shared fields
 * pickDistance, loadPlace, unloadPlace, searchType, lonlat and page to the presenter. All results
 * come back through addNewData, keyed by a type code.
 */
package com.obrilor.driver.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseFragment;
import com.obrilor.driver.bean.AllCityBean;
import com.obrilor.driver.bean.CityBean;
import com.obrilor.driver.bean.FilterItemBean;
import com.obrilor.driver.bean.QRCodeBean;
import com.obrilor.driver.bean.SupplybillBean;
import com.obrilor.driver.presenter.fragment.HomePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.activity.CertificationVerifyActivity;
import com.obrilor.driver.ui.activity.ErrorQRActivity;
import com.obrilor.driver.ui.activity.LoginActivity;
import com.obrilor.driver.ui.activity.MessageActivity;
import com.obrilor.driver.ui.activity.ScanCodeActivity;
import com.obrilor.driver.ui.activity.SupplyBillDetailActivity;
import com.obrilor.driver.ui.activity.SupplyBillListActivity;
import com.obrilor.driver.ui.adapter.FilterItemAdapter;
import com.obrilor.driver.ui.adapter.PopCityAdapter;
import com.obrilor.driver.ui.adapter.SupplybillAdapter;
import com.obrilor.driver.ui.adapter.TagItemAdapter;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.DropDownMenu;
import com.obrilor.driver.view.MyLoadMoreView;
import com.obrilor.driver.view.PopDialog;
import com.huawei.hms.ml.scan.HmsScan;
import com.jakewharton.rxbinding2.view.RxView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view: addNewData receives every result, onRefresh serves the swipe
 * gesture, and onLoadMoreRequested serves the adapter's end-of-list trigger.
 */
public class SupplyFragment extends BaseFragment<HomePresenter> implements ArrayObjectView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Tab titles in order; their index is the position clickTab receives, where 1, 2 and 3 open
     * the loading, unloading and filter dialogs and 0 gets no extra handling there.
     * initDistancePopView later overwrites tab 0's text with the chosen sort name.
     */
    private String headers[] = {"装货距离", "装货地", "卸货地", "筛选"};

    /**
     * One view per header, passed to setDropDownMenu in the same order as headers; only the first
     * one gets its rows looked up and click handlers attached.
     */
    private List<View> popupViews = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recycleView;
    private SupplybillAdapter supplybillAdapter;
    /**
     * Backing list shared with supplybillAdapter; addNewData type 1 clears it for page 1 and
     * appends otherwise, and the click handlers index it by adapter position.
     */
    private List<SupplybillBean> supplybillBeans;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SupplyFragment newInstance() {
        SupplyFragment fragment = new SupplyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    //扫码按钮
    @BindView(R.id.tv_scan_code)
    ImageView tvScanCode;

    //消息按钮
    @BindView(R.id.tv_message)
    ImageView tvMessage;
    /**
     * The four sort rows inside sortView; row n matches pickDistance value "n", and
     * initDistancePopView paints one label red and shows its image while hiding the rest.
     */
    private TextView text1, text2, text3, text4;
    private ImageView image1, image2, image3, image4;
    private LinearLayout layout1, layout2, layout3, layout4;
    private View sortView;
    /**
     * City data from addNewData type 3: the current city (getCity) plus the loading and unloading
     * place lists. It stays null until that result arrives, which keeps both place dialogs from
     * opening.
     */
    private AllCityBean allCityBean;
    /**
     * Filter groups from addNewData type 2. Each group has a type, a list of screens with select
     * flags, and a currentindex used by single-choice groups (selectType 0); the filter dialog
     * edits these objects in place.
     */
    private List<FilterItemBean> FilterItemBeans;
    /**
     * Recreated each time a place dialog opens, bound to allup or alldown respectively.
     */
    private PopCityAdapter allupAdapter, alldownAdapter;
    /**
     * Last opened loading and unloading dialogs; their confirm, reset and close handlers dismiss
     * through these fields.
     */
    private PopDialog uploadPop, downLoadPop;

    /**
     * Views of the current-city row in whichever place dialog was opened last; both dialogs
     * reassign them on opening.
     */
    private TextView currentCity;
    private ImageView currentSelect;
    private LinearLayout currentLayout;
    /**
     * Filled in addNewData type 3 with the same CityBean objects that allCityBean holds, so select
     * and show flags set through one are seen through the other.
     */
    List<CityBean> allup = new ArrayList<>();
    List<CityBean> alldown = new ArrayList<>();
    /**
     * Working selections while a place dialog is open, capped at five by the click handlers. They
     * are rebuilt from loadPlace or unloadPlace on each opening and only written back to those
     * strings on confirm or reset.
     */
    List<CityBean> upSelect = new ArrayList<>();
    List<CityBean> downSelect = new ArrayList<>();
    /**
     * Shows the selected places as tags; both dialogs replace it on opening, so it always points
     * at the selection list of the dialog opened last.
     */
    private TagItemAdapter tagItemAdapter;
    /**
     * Format "type:id,id#type:id". It stays null until the filter data arrives in addNewData
     * type 2, so list requests sent before then pass null.
     */
    private String searchType;


    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    /**
     * Last fix that came with a non-empty city.
     */
    public AMapLocation aMapLocation = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // A fix counts as success only when its city is non-empty. On success lonlat is written as
        // longitude then latitude, e.g. "116.39,39.9", the list reloads from page 1 and the city
        // data is requested, which later leads to the filter request. On failure a toast appears
        // and any running refresh spinner is stopped.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (!TextUtils.isEmpty(amapLocation.getCity())) {
                //定位成功回调信息，设置相关消息
                aMapLocation = amapLocation;

                lonlat = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                // This load goes out before the filter data has arrived, so searchType is still
                // null in it.
                onRefresh();
                //请求装货地和卸货地信息
                presenter.getgssloadandunload(getActivity(), lonlat);

            } else {
                //定位失败：
                ToastUtil.showLongToast("定位失败,请您检查定位权限是否开启!");
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Sort choice as a string "1" to "4", matching layout1 to layout4; initDistancePopView parses
     * it with Integer.parseInt, so it has to stay numeric.
     */
    private String pickDistance;
    /**
     * Comma-separated city ids of the confirmed selection, e.g. "12,34"; an empty string sends no
     * place restriction. Each place dialog parses these back with Integer.parseInt when it opens.
     */
    private String loadPlace = "";
    private String unloadPlace = "";

    /**
     * Builds the menu, list and button handlers, then asks for location permission; the first list
     * load waits for a location fix rather than running here.
     */
    @Override
    public void initView() {
        FilterItemBeans = new ArrayList<>();
        // Default sort is row 1, the one whose title is headers[0].
        pickDistance = "1";

        // All four popup views come from the same layout; only sortView has its rows looked up and
        // wired.
        sortView = getLayoutInflater().inflate(R.layout.address_type_layout, null);
        View popupView_0 = getLayoutInflater().inflate(R.layout.address_type_layout, null);
        View popupView_1 = getLayoutInflater().inflate(R.layout.address_type_layout, null);
        View popupView_2 = getLayoutInflater().inflate(R.layout.address_type_layout, null);
        popupViews.add(sortView);
        popupViews.add(popupView_0);
        popupViews.add(popupView_1);
        popupViews.add(popupView_2);


        layout1 = sortView.findViewById(R.id.layout1);
        layout2 = sortView.findViewById(R.id.layout2);
        layout3 = sortView.findViewById(R.id.layout3);
        layout4 = sortView.findViewById(R.id.layout4);

        text1 = sortView.findViewById(R.id.text1);
        text2 = sortView.findViewById(R.id.text2);
        text3 = sortView.findViewById(R.id.text3);
        text4 = sortView.findViewById(R.id.text4);

        image1 = sortView.findViewById(R.id.image1);
        image2 = sortView.findViewById(R.id.image2);
        image3 = sortView.findViewById(R.id.image3);
        image4 = sortView.findViewById(R.id.image4);

        // Each sort row stores its number, repaints the highlight, closes the menu and reloads
        // from page 1; throttleFirst drops repeat taps within one second, so a double tap sends a
        // single request.
        RxView.clicks(layout1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pickDistance = "1";
                initDistancePopView(sortView);
                mDropDownMenu.closeMenu();
                onRefresh();
            }
        });
        RxView.clicks(layout2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pickDistance = "2";
                initDistancePopView(sortView);
                mDropDownMenu.closeMenu();
                onRefresh();
            }
        });
        RxView.clicks(layout3).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pickDistance = "3";
                initDistancePopView(sortView);
                mDropDownMenu.closeMenu();
                onRefresh();
            }
        });
        RxView.clicks(layout4).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pickDistance = "4";
                initDistancePopView(sortView);
                mDropDownMenu.closeMenu();
                onRefresh();
            }
        });

        //拦截弹窗内容区域的点击
        LinearLayout layout = sortView.findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The list is the menu's content area, passed as the third argument to setDropDownMenu.
        View listView = getLayoutInflater().inflate(R.layout.layout_home_list, null);
        swipeRefreshLayout = listView.findViewById(R.id.swipe_refresh_widget);
        recycleView = listView.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout.setOnRefreshListener(this);
        supplybillBeans = new ArrayList<>();
        supplybillAdapter = new SupplybillAdapter(getActivity(), supplybillBeans);
        // swapAdapter installs the adapter and bindToRecyclerView lets the BaseQuickAdapter
        // library attach its empty view and load-more footer to the same RecyclerView.
        recycleView.swapAdapter(supplybillAdapter, true);
        supplybillAdapter.bindToRecyclerView(recycleView);
        // When the user scrolls to the end, the library calls onLoadMoreRequested, which asks for
        // the current page value; addNewData advances that value after each successful page.
        supplybillAdapter.setOnLoadMoreListener(this, recycleView);
        View emptyview = getLayoutInflater().inflate(R.layout.view_emptyview, null);
        supplybillAdapter.setEmptyView(emptyview);
        supplybillAdapter.setLoadMoreView(new MyLoadMoreView());
        supplybillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guests are sent to login, users whose cyrVerify is not 1 get the verification
                // prompt, and only verified users open the detail screen with the bill's
                // goods-source id as supply_id.
                if (UserInfo.getUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (UserInfo.getUser().getCyrVerify() != 1) {
                    showVerify();
                    return;
                }

                Intent intent = new Intent(getActivity(), SupplyBillDetailActivity.class);
                intent.putExtra("supply_id", supplybillBeans.get(position).getGoodsSourceId());
                startActivity(intent);
            }
        });
        supplybillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the call_supplyer child are handled; other child views of the row
                // do nothing here.
                if (view.getId() == R.id.call_supplyer) {
                    if (UserInfo.getUser() == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    if (UserInfo.getUser().getCyrVerify()!=1){
                        showVerify();
                        return;
                    }
                    // ACTION_DIAL only opens the dialer with the sender's phone filled in and
                    // places no call, so no call permission is requested.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supplybillBeans.get(position).getSendContactPhone()));
                    startActivity(intent);
                }
            }
        });


        // headers and popupViews are handed over in matching order, index 0 to 3.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, listView);
        mDropDownMenu.setClicklistenner(new DropDownMenu.Clicklistenner() {
            @Override
            public void clickTab(TextView view, int position) {
                // An open popup, such as the sort list, is closed first so only one chooser is
                // shown at a time.
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                if (position == 1) {
                    showPopLoadingPlace();
                } else if (position == 2) {
                    showPopUnLoadingPlace();
                } else if (position == 3) {
                    // The filter list is empty until addNewData type 2 fills it; searchType is
                    // set in the same step, which initFilterItemList needs.
                    if (FilterItemBeans.size() != 0) {
                        initFilterItemList();
                        showPopHomeChoice(FilterItemBeans);
                    } else {
                        ToastUtil.showLongToast("暂未获取到删选信息,请稍后再试");
                        // Each dialog calls changeTab from its dismiss listener; here it is called
                        // directly because no dialog was opened.
                        mDropDownMenu.changeTab();
                    }
                }
            }
        });


        RxView.clicks(tvScanCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Camera and storage access are both needed before scanning; PermissionX shows a
                // reason dialog for denied items and, for items that can no longer be requested,
                // offers to open settings.
                PermissionX.init(SupplyFragment.this).permissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                            @Override
                            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                                scope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                                scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                // Login and verification are checked only after permission is
                                // granted, so a guest is asked for permissions before being sent
                                // to login.
                                if (allGranted) {
                                    if (UserInfo.getUser() == null) {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        return;
                                    }
                                    if (UserInfo.getUser().getCyrVerify()!=1){
                                        showVerify();
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                                    // Request code 100 is the one onActivityResult matches to read
                                    // the scan result.
                                    startActivityForResult(intent, 100);
                                } else {
                                    ToastUtil.showLongToast("以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT);
                                }
                            }
                        });

            }
        });

        RxView.clicks(tvMessage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The message screen checks login only, not verification.
                if (UserInfo.getUser() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });

        /*请求定位权限*/
        PermissionX.init(SupplyFragment.this).permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    // Both callbacks are empty, so a denial shows no reason or settings dialog.
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {

                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {

                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Location starts only when both location permissions are granted;
                        // otherwise lonlat stays empty and neither the automatic list load nor the
                        // city request happens, which keeps the place and filter tabs without
                        // data.
                        if (allGranted) {
                            initLocationm();
                        }
                    }
                });
    }

    /**
     * Builds a new centered dialog on each call, 75% of the screen width, e.g. 810 px on a 1080 px
     * wide display. "Now" opens certification and closes the dialog, while "later" only closes it.
     */
    private void showVerify() {
        View inflate = View.inflate(getActivity(), R.layout.pop_verify, null);
        PopDialog pop_verify = new PopDialog.Builder(getActivity()).create(inflate);
        Window window = pop_verify.getWindow();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置整个dialog的宽度
        attributes.width = (int) (defaultDisplay.getWidth() * 0.75);
        attributes.dimAmount = 0.35f;//背景变暗程度
        window.setAttributes(attributes);
        //设置弹出的位置，中间或底部
        window.setGravity(Gravity.CENTER);
        pop_verify.setCanceledOnTouchOutside(true);//点击外边缘消失
        TextView tvNow = inflate.findViewById(R.id.tv_now);
        TextView tvLater = inflate.findViewById(R.id.tv_later);
        RxView.clicks(tvNow).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), CertificationVerifyActivity.class);
                startActivity(intent);
                pop_verify.dismiss();
            }
        });

        RxView.clicks(tvLater).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pop_verify.dismiss();
            }
        });
        pop_verify.show();
    }


    /*距离弹窗*/
    private void initDistancePopView(View contentView) {

        // Resets all four rows to black with hidden marks, then highlights only the row matching
        // pickDistance and writes its sort name into the first header tab.
        text1.setTextColor(getResources().getColor(R.color.font_black));
        text2.setTextColor(getResources().getColor(R.color.font_black));
        text3.setTextColor(getResources().getColor(R.color.font_black));
        text4.setTextColor(getResources().getColor(R.color.font_black));
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        image4.setVisibility(View.GONE);
        // tabMenuView child 0 is the first tab's TextView. A value outside 1 to 4 leaves every row
        // plain and the title unchanged, and non-numeric text makes parseInt throw.
        if (1 == Integer.parseInt(pickDistance)) {
            TextView viewById = (TextView) mDropDownMenu.tabMenuView.getChildAt(0);
            viewById.setText("装货距离");
            text1.setTextColor(getResources().getColor(R.color.text_red));
            image1.setVisibility(View.VISIBLE);
        } else if (2 == Integer.parseInt(pickDistance)) {
            TextView viewById = (TextView) mDropDownMenu.tabMenuView.getChildAt(0);
            viewById.setText("装货时间");
            text2.setTextColor(getResources().getColor(R.color.text_red));
            image2.setVisibility(View.VISIBLE);
        } else if (3 == Integer.parseInt(pickDistance)) {
            TextView viewById = (TextView) mDropDownMenu.tabMenuView.getChildAt(0);
            viewById.setText("发布时间");
            text3.setTextColor(getResources().getColor(R.color.text_red));
            image3.setVisibility(View.VISIBLE);
        } else if (4 == Integer.parseInt(pickDistance)) {
            TextView viewById = (TextView) mDropDownMenu.tabMenuView.getChildAt(0);
            viewById.setText("截止时间");
            text4.setTextColor(getResources().getColor(R.color.text_red));
            image4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the filter dialog's marks from searchType, the last confirmed filter, so choices
     * changed and then dismissed without confirm are dropped. It first clears every screen and
     * sets single-choice groups to index 0. Then each "type:ids" part, e.g. "3:7,9", marks screens
     * 7 and 9 in the group of type 3, and in a single-choice group it moves currentindex to the
     * matched screen.
     */
    private void initFilterItemList() {
        String[] search = searchType.split("#");
        for (FilterItemBean filterItemBean : FilterItemBeans) {
            if (filterItemBean.getSelectType() == 0) {
                filterItemBean.setCurrentindex(0);
            }
            for (FilterItemBean.ScreensBean screensBean : filterItemBean.getScreens()) {
                screensBean.setSelect(0);
            }
        }
        for (int i = 0; i < FilterItemBeans.size(); i++) {
            for (int j = 0; j < search.length; j++) {
                // Splits at the first colon, so for "3:7,9" type is "3" and id is "7,9";
                // getSearchType writes a colon after every type, so one is always found.
                String type = search[j].substring(0, search[j].indexOf(":"));
                String id = search[j].substring(type.length() + 1);
                String[] ids = id.split(",");
                if (TextUtils.equals(type, FilterItemBeans.get(i).getType() + "")) {
                    for (int k = 0; k < FilterItemBeans.get(i).getScreens().size(); k++) {
                        for (int l = 0; l < ids.length; l++) {
                            // A group with nothing selected produces "type:", whose id part splits
                            // into a single empty string; that entry is skipped here rather than
                            // parsed.
                            if (!TextUtils.isEmpty(ids[l])) {
                                if (FilterItemBeans.get(i).getScreens().get(k).getId() == Integer.parseInt(ids[l])) {
                                    FilterItemBeans.get(i).getScreens().get(k).setSelect(1);
                                    if (FilterItemBeans.get(i).getSelectType() == 0) {
                                        FilterItemBeans.get(i).setCurrentindex(k);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * "longitude,latitude" from the last good fix; empty until then. It is sent with every list
     * request and with the type 2 scan result.
     */
    private String lonlat = "";

    /*开始定位*/
    private void initLocationm() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // The SignIn purpose is applied with a stop and start here; the client is then configured
        // again with the remaining options and started a second time at the end.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // Address data has to be on: the listener treats an empty getCity as a failed fix, and the
        // city arrives as part of the address information.
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位请求超时时间
        mLocationOption.setHttpTimeOut(20000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    /*装货地弹窗*/
    private void showPopLoadingPlace() {

        // Nothing opens before the city data (addNewData type 3) has arrived.
        if (allCityBean == null) {
            return;
        }
        // Each opening inflates a new bottom dialog, full width and 80% of screen height, e.g.
        // 1536 px on a 1920 px tall display, and points the shared fields (currentCity,
        // currentSelect, currentLayout, allupAdapter, tagItemAdapter) at it.
        View inflate = View.inflate(getActivity(), R.layout.pop_upload_place, null);
        uploadPop = new PopDialog.Builder(getActivity()).create(inflate);
        Window window = uploadPop.getWindow();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置整个dialog的宽度
        attributes.width = defaultDisplay.getWidth();
        attributes.height = (int) (defaultDisplay.getHeight() * 0.8);
        attributes.dimAmount = 0.35f;//背景变暗程度

        window.setAttributes(attributes);
        //设置弹出的位置，中间或底部
        window.setGravity(Gravity.BOTTOM);

        ImageView imgClose = inflate.findViewById(R.id.img_close);
        currentCity = inflate.findViewById(R.id.tv_current_address);
        currentSelect = inflate.findViewById(R.id.iv_current_select);
        currentLayout = inflate.findViewById(R.id.current_layout);
        TextView tv_reset = inflate.findViewById(R.id.tv_reset);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        TextView tv_choice_num = inflate.findViewById(R.id.tv_choice_num);

        EditText edUpPlace = inflate.findViewById(R.id.ed_up_place);
        TagFlowLayout flowlayout = inflate.findViewById(R.id.flowlayout);

        // The current city is shown apart from the list but can be selected like any place, and it
        // counts toward the same five-entry cap.
        currentCity.setText(allCityBean.getCity().getPlace());
        // Selection and search visibility are rebuilt from loadPlace on every opening, so a change
        // left unconfirmed is lost once the dialog closes.
        upSelect.clear();
        allCityBean.getCity().setSelectup(0);
        for (CityBean cityBean : allCityBean.getLoadPlaces()) {
            cityBean.setSelectup(0);
            cityBean.setShow(1);
        }
        // Each saved id is compared with the current city first, then with the loading places. For
        // example, loadPlace "5,8" with current city 5 marks the city and the place with id 8. An
        // id matching neither is dropped, so the next confirm removes it from loadPlace.
        if (!TextUtils.isEmpty(loadPlace)) {
            String[] aSubId = loadPlace.split(",");
            for (int i = 0; i < aSubId.length; i++) {
                if (Integer.parseInt(aSubId[i]) == allCityBean.getCity().getId()) {
                    allCityBean.getCity().setSelectup(1);
                    upSelect.add(allCityBean.getCity());
                } else {
                    for (CityBean cityBean : allCityBean.getLoadPlaces()) {
                        if (Integer.parseInt(aSubId[i]) == cityBean.getId()) {
                            cityBean.setSelectup(1);
                            upSelect.add(cityBean);
                        }
                    }
                }
            }
        }

        if (allCityBean.getCity().getSelectup() == 1) {
            currentCity.setTextColor(getResources().getColor(R.color.text_red));
            currentSelect.setVisibility(View.VISIBLE);
        } else {
            currentCity.setTextColor(getResources().getColor(R.color.font_black));
            currentSelect.setVisibility(View.GONE);
        }

        // Confirm joins the upSelect ids in selection order with commas, e.g. ids 5 then 8 give
        // "5,8", stores that in loadPlace and reloads from page 1.
        RxView.clicks(tv_sure).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                loadPlace = "";
                for (int i = 0; i < upSelect.size(); i++) {
                    if (TextUtils.isEmpty(loadPlace)) {
                        loadPlace = loadPlace + upSelect.get(i).getId();
                    } else {
                        loadPlace = loadPlace + "," + upSelect.get(i).getId();
                    }
                }
                System.out.println("loadPlace:" + loadPlace);
                uploadPop.dismiss();
                onRefresh();
            }
        });

        // Reset clears every mark and loadPlace and reloads right away, without a separate
        // confirm.
        RxView.clicks(tv_reset).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                upSelect.clear();
                allCityBean.getCity().setSelectup(0);
                for (CityBean cityBean : allCityBean.getLoadPlaces()) {
                    cityBean.setSelectup(0);
                }
                loadPlace = "";
                uploadPop.dismiss();
                onRefresh();
            }
        });

        RxView.clicks(currentLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The cap applies only when adding: with the city unselected and five places
                // already chosen the tap is refused, while deselecting is always allowed.
                if (allCityBean.getCity().getSelectup() == 0 && upSelect.size() == 5) {
                    ToastUtil.showLongToast("最多选择5个城市");
                    return;
                }
                allCityBean.getCity().setSelectup(allCityBean.getCity().getSelectup() == 0 ? 1 : 0);

                if (allCityBean.getCity().getSelectup() == 1) {
                    upSelect.add(allCityBean.getCity());
                    currentCity.setTextColor(getResources().getColor(R.color.text_red));
                    currentSelect.setVisibility(View.VISIBLE);
                } else {
                    upSelect.remove(allCityBean.getCity());
                    currentCity.setTextColor(getResources().getColor(R.color.font_black));
                    currentSelect.setVisibility(View.GONE);
                }
                // tagItemAdapter is assigned further down in this method, before the dialog is
                // shown, so it is set by the time a tap reaches this handler.
                tagItemAdapter.notifyDataChanged();
                tv_choice_num.setText(upSelect.size() + "");
            }
        });

        //搜索
        edUpPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matches by substring: each place's show flag becomes 1 if its name contains the
                // trimmed text and 0 otherwise, and every place shows again when the text is
                // empty.
                String name = editable.toString().trim();
                for (CityBean cityBean : allup) {
                    if (!TextUtils.isEmpty(name)) {
                        if (cityBean.getPlace().contains(name)) {
                            cityBean.setShow(1);
                        } else {
                            cityBean.setShow(0);
                        }
                    } else {
                        cityBean.setShow(1);
                    }
                }
                allupAdapter.notifyDataSetChanged();
            }
        });

        RxView.clicks(imgClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                uploadPop.dismiss();
            }
        });

        RecyclerView recyclerView = inflate.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The third argument is 1 here and 2 in the unloading dialog.
        allupAdapter = new PopCityAdapter(getActivity(), allup, 1);
        recyclerView.swapAdapter(allupAdapter, true);
        allupAdapter.bindToRecyclerView(recyclerView);

        allupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adding is refused at five selections. Removal uses List.remove by object, so it
                // depends on how CityBean defines equality.
                if (allup.get(position).getSelectup() == 0) {
                    if (upSelect.size() >= 5) {
                        ToastUtil.showLongToast("超出最大设置数量");
                        return;
                    }
                    allup.get(position).setSelectup(1);
                    upSelect.add(allup.get(position));
                } else {
                    allup.get(position).setSelectup(0);
                    upSelect.remove(allup.get(position));
                }
                tv_choice_num.setText(upSelect.size() + "");
                // Only the tapped row is redrawn, while the tag view is rebuilt in full.
                allupAdapter.notifyItemChanged(position);
                tagItemAdapter.notifyDataChanged();
            }
        });

        tv_choice_num.setText(upSelect.size() + "");
        tagItemAdapter = new TagItemAdapter(getActivity(), upSelect);
        flowlayout.setAdapter(tagItemAdapter);
        //标签点击
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag removes that selection. For a listed place its allup entry is
                // unmarked; for the current city its flag is flipped, which unmarks it because the
                // city is only tagged while selected.
                if (upSelect.get(position).getId() != allCityBean.getCity().getId()) {
                    for (CityBean cityBean : allup) {
                        if (cityBean.getId() == upSelect.get(position).getId()) {
                            cityBean.setSelectup(0);
                            break;
                        }
                    }
                    allupAdapter.notifyDataSetChanged();
                } else {
                    allCityBean.getCity().setSelectup(allCityBean.getCity().getSelectup() == 1 ? 0 : 1);
                    if (allCityBean.getCity().getSelectup() == 1) {
                        currentCity.setTextColor(getResources().getColor(R.color.text_red));
                        currentSelect.setVisibility(View.VISIBLE);
                    } else {
                        currentCity.setTextColor(getResources().getColor(R.color.font_black));
                        currentSelect.setVisibility(View.GONE);
                    }
                }

                // Removal comes last because position still refers to the tapped tag until the
                // marks above are updated; returning true consumes the tap.
                upSelect.remove(upSelect.get(position));
                tagItemAdapter.notifyDataChanged();
                tv_choice_num.setText(upSelect.size() + "");
                return true;
            }
        });

        // Any way of closing (confirm, reset, close button or outside tap) calls changeTab on the
        // menu.
        uploadPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDropDownMenu.changeTab();
            }
        });

        uploadPop.show();

    }


    /*卸货地弹窗*/
    private void showPopUnLoadingPlace() {
        if (allCityBean == null) {
            return;
        }
        // Mirrors the loading dialog using alldown, downSelect, unloadPlace and the selectdown
        // flags.
        View inflate = View.inflate(getActivity(), R.layout.pop_un_upload_place, null);
        downLoadPop = new PopDialog.Builder(getActivity()).create(inflate);
        Window window = downLoadPop.getWindow();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置整个dialog的宽度
        attributes.width = defaultDisplay.getWidth();
        attributes.height = (int) (defaultDisplay.getHeight() * 0.8);
        attributes.dimAmount = 0.35f;//背景变暗程度

        window.setAttributes(attributes);
        //设置弹出的位置，中间或底部
        window.setGravity(Gravity.BOTTOM);


        ImageView imgClose = inflate.findViewById(R.id.img_close);
        currentCity = inflate.findViewById(R.id.tv_current_address);
        currentSelect = inflate.findViewById(R.id.iv_current_select);
        currentLayout = inflate.findViewById(R.id.current_layout);
        TextView tv_reset = inflate.findViewById(R.id.tv_reset);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        TextView tv_choice_num = inflate.findViewById(R.id.tv_choice_num);

        EditText edUpPlace = inflate.findViewById(R.id.ed_up_place);
        TagFlowLayout flowlayout = inflate.findViewById(R.id.flowlayout);
        currentCity.setText(allCityBean.getCity().getPlace());

        downSelect.clear();
        allCityBean.getCity().setSelectdown(0);
        for (CityBean cityBean : allCityBean.getUnloadPlaces()) {
            cityBean.setSelectdown(0);
            cityBean.setShow(1);
        }

        // Parsed the same way as loadPlace; e.g. unloadPlace "3" with current city 3 marks only
        // the current city.
        if (!TextUtils.isEmpty(unloadPlace)) {
            String[] aSubId2 = unloadPlace.split(",");
            for (int i = 0; i < aSubId2.length; i++) {
                if (Integer.parseInt(aSubId2[i]) == allCityBean.getCity().getId()) {
                    allCityBean.getCity().setSelectdown(1);
                    downSelect.add(allCityBean.getCity());
                } else {
                    for (CityBean cityBean : allCityBean.getUnloadPlaces()) {
                        if (Integer.parseInt(aSubId2[i]) == cityBean.getId()) {
                            cityBean.setSelectdown(1);
                            downSelect.add(cityBean);
                        }
                    }
                }
            }
        }

        if (allCityBean.getCity().getSelectdown() == 1) {
            currentCity.setTextColor(getResources().getColor(R.color.text_red));
            currentSelect.setVisibility(View.VISIBLE);
        } else {
            currentCity.setTextColor(getResources().getColor(R.color.font_black));
            currentSelect.setVisibility(View.GONE);
        }

        // Joins the downSelect ids into unloadPlace, e.g. "3,12", then reloads from page 1.
        RxView.clicks(tv_sure).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                unloadPlace = "";
                for (int i = 0; i < downSelect.size(); i++) {
                    if (TextUtils.isEmpty(unloadPlace)) {
                        unloadPlace = unloadPlace + downSelect.get(i).getId();
                    } else {
                        unloadPlace = unloadPlace + "," + downSelect.get(i).getId();
                    }
                }
                downLoadPop.dismiss();
                onRefresh();

            }
        });

        RxView.clicks(tv_reset).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                downSelect.clear();
                allCityBean.getCity().setSelectdown(0);
                for (CityBean cityBean : allCityBean.getUnloadPlaces()) {
                    cityBean.setSelectdown(0);
                }
                unloadPlace = "";
                downLoadPop.dismiss();
                onRefresh();
            }
        });

        RxView.clicks(currentLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Same five-entry cap, checked only when the current city would be added.
                if (allCityBean.getCity().getSelectdown() == 0 && downSelect.size() == 5) {
                    ToastUtil.showLongToast("最多选择5个城市");
                    return;
                }
                allCityBean.getCity().setSelectdown(allCityBean.getCity().getSelectdown() == 0 ? 1 : 0);
                if (allCityBean.getCity().getSelectdown() == 1) {
                    downSelect.add(allCityBean.getCity());
                    currentCity.setTextColor(getResources().getColor(R.color.text_red));
                    currentSelect.setVisibility(View.VISIBLE);
                } else {
                    downSelect.remove(allCityBean.getCity());
                    currentCity.setTextColor(getResources().getColor(R.color.font_black));
                    currentSelect.setVisibility(View.GONE);
                }
                tagItemAdapter.notifyDataChanged();
                tv_choice_num.setText(downSelect.size() + "");
            }
        });

        //搜索
        edUpPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = editable.toString().trim();
                // Search here changes only the alldown show flags; the loading list is left as it
                // is.
                for (CityBean cityBean : alldown) {
                    if (!TextUtils.isEmpty(name)) {
                        if (cityBean.getPlace().contains(name)) {
                            cityBean.setShow(1);
                        } else {
                            cityBean.setShow(0);
                        }
                    } else {
                        cityBean.setShow(1);
                    }
                }
                alldownAdapter.notifyDataSetChanged();
            }
        });

        RxView.clicks(imgClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                downLoadPop.dismiss();
            }
        });

        RecyclerView recyclerView = inflate.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        alldownAdapter = new PopCityAdapter(getActivity(), alldown, 2);
        recyclerView.swapAdapter(alldownAdapter, true);
        alldownAdapter.bindToRecyclerView(recyclerView);

        alldownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (alldown.get(position).getSelectdown() == 0) {
                    if (downSelect.size() >= 5) {
                        ToastUtil.showLongToast("超出最大设置数量");
                        return;
                    }
                    alldown.get(position).setSelectdown(1);
                    downSelect.add(alldown.get(position));
                } else {
                    alldown.get(position).setSelectdown(0);
                    downSelect.remove(alldown.get(position));
                }
                tv_choice_num.setText(downSelect.size() + "");
                alldownAdapter.notifyItemChanged(position);
                tagItemAdapter.notifyDataChanged();
            }
        });


        tv_choice_num.setText(downSelect.size() + "");
        tagItemAdapter = new TagItemAdapter(getActivity(), downSelect);
        flowlayout.setAdapter(tagItemAdapter);
//标签点击
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same tag removal as in the loading dialog, applied to alldown and the selectdown
                // flag.
                if (downSelect.get(position).getId() != allCityBean.getCity().getId()) {
                    for (CityBean cityBean : alldown) {
                        if (cityBean.getId() == downSelect.get(position).getId()) {
                            cityBean.setSelectdown(0);
                            break;
                        }
                    }
                    alldownAdapter.notifyDataSetChanged();
                } else {
                    allCityBean.getCity().setSelectdown(allCityBean.getCity().getSelectdown() == 1 ? 0 : 1);
                    if (allCityBean.getCity().getSelectdown() == 1) {
                        currentCity.setTextColor(getResources().getColor(R.color.text_red));
                        currentSelect.setVisibility(View.VISIBLE);
                    } else {
                        currentCity.setTextColor(getResources().getColor(R.color.font_black));
                        currentSelect.setVisibility(View.GONE);
                    }
                }

                downSelect.remove(downSelect.get(position));
                tagItemAdapter.notifyDataChanged();
                tv_choice_num.setText(downSelect.size() + "");
                return true;
            }
        });

        downLoadPop.show();
        downLoadPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDropDownMenu.changeTab();
            }
        });
    }

    /*筛选弹窗*/
    private void showPopHomeChoice(List<FilterItemBean> FilterItemBeans) {
        // Opens the filter dialog over FilterItemBeans, whose marks initFilterItemList has just
        // restored. FilterItemAdapter receives these objects directly, so confirm only has to
        // rebuild searchType from them.
        if (FilterItemBeans == null) {
            return;
        }
        View inflate = View.inflate(getActivity(), R.layout.pop_home_choice, null);

        PopDialog filterDialog = new PopDialog.Builder(getActivity()).create(inflate);
        Window window = filterDialog.getWindow();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置整个dialog的宽度
        attributes.width = defaultDisplay.getWidth();
        attributes.height = (int) (defaultDisplay.getHeight() * 0.8);
        attributes.dimAmount = 0.35f;//背景变暗程度

        window.setAttributes(attributes);
        //设置弹出的位置，中间或底部
        window.setGravity(Gravity.BOTTOM);


        TextView tv_reset = inflate.findViewById(R.id.tv_reset);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        ImageView iv_closed = inflate.findViewById(R.id.iv_closed);


        RecyclerView recyclerView = inflate.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        FilterItemAdapter filterItemAdapter = new FilterItemAdapter(getActivity(), FilterItemBeans);
        recyclerView.swapAdapter(filterItemAdapter, true);
        filterItemAdapter.bindToRecyclerView(recyclerView);

        RxView.clicks(tv_reset).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Reset marks the first screen of every group and sets currentindex to 0 without
                // closing or reloading; a group with no screens is skipped by the inner loop.
                for (FilterItemBean filterItemBean : FilterItemBeans) {
                    for (FilterItemBean.ScreensBean screensBean : filterItemBean.getScreens()) {
                        screensBean.setSelect(0);
                        filterItemBean.setCurrentindex(0);
                        filterItemBean.getScreens().get(0).setSelect(1);
                    }
                }
                filterItemAdapter.notifyDataSetChanged();
            }
        });

        RxView.clicks(iv_closed).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                filterDialog.dismiss();
            }
        });

        RxView.clicks(tv_sure).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // After the initial load, searchType changes only here; closing without confirm
                // leaves it as it was, and the next opening restores the marks from it.
                searchType = getSearchType();
                onRefresh();
                filterDialog.dismiss();
            }
        });


        filterDialog.show();

        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDropDownMenu.changeTab();
            }
        });
    }

    /**
     * BaseFragment uses this to create the presenter that every request in this fragment goes
     * through.
     */
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Type codes: 1 list page, 2 filter groups, 3 loading and unloading cities, 4 scanned QR
     * result, 5 request ended without data.
     */
    @Override
    public void addNewData(List list, int page, Object object, int type) {
        switch (type) {
            case 1:
                // Page 1 replaces the list; later pages append.
                if (page == 1) {
                    supplybillBeans.clear();
                }
                supplybillBeans.addAll(list);
                // A full page of 20 means more may follow, while any smaller count, including 0,
                // ends load-more; e.g. 13 items stop further end-of-list requests.
                if (list.size() == 20) {
                    supplybillAdapter.loadMoreComplete();
                } else {
                    supplybillAdapter.loadMoreEnd();
                }
                // this.page is the field, not the parameter. It now names the next page to
                // request, so after page 1 loads it holds 2.
                this.page++;
                supplybillAdapter.notifyDataSetChanged();

                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
            case 2:
                // The first screen of each group becomes its default choice, and groups without
                // screens stay unmarked. searchType is then built from these defaults, e.g.
                // "1:4#2:9" for two groups whose first screens have ids 4 and 9.
                FilterItemBeans.clear();
                FilterItemBeans.addAll(list);
                for (FilterItemBean filterItemBean : FilterItemBeans) {
                    filterItemBean.setCurrentindex(0);
                    if (filterItemBean.getScreens() == null || filterItemBean.getScreens().size() == 0) {
                        continue;
                    }
                    filterItemBean.getScreens().get(filterItemBean.getCurrentindex()).setSelect(1);
                }
                searchType = getSearchType();
                break;
            case 3:
                // The filter request is sent only from here, so filter data always follows the
                // city data.
                allCityBean = (AllCityBean) object;
                allup.clear();
                allup.addAll(allCityBean.getLoadPlaces());
                alldown.clear();
                alldown.addAll(allCityBean.getUnloadPlaces());
                presenter.getGssScreen(getActivity());
                break;
            case 4:
                QRCodeBean qrCodeBean = (QRCodeBean) object;
                // Type 1 opens the bill detail with scan set to 1, type 2 opens that user's bill
                // list with the current lonlat, and types 3 and 4 open the error screen with the
                // type; any other type does nothing.
                if (qrCodeBean.getType() == 1) {
                    Intent intent = new Intent(getActivity(), SupplyBillDetailActivity.class);
                    intent.putExtra("supply_id", qrCodeBean.getContent());
                    intent.putExtra("scan", 1);
                    startActivity(intent);
                } else if (qrCodeBean.getType() == 2) {
                    Intent intent = new Intent(getActivity(), SupplyBillListActivity.class);
                    intent.putExtra("user_id", qrCodeBean.getContent());
                    intent.putExtra("coordinate", lonlat);
                    startActivity(intent);
                } else if (qrCodeBean.getType() == 3 || qrCodeBean.getType() == 4) {
                    Intent intent = new Intent(getActivity(), ErrorQRActivity.class);
                    intent.putExtra("type", qrCodeBean.getType());
                    startActivity(intent);
                }

                break;
            case 5:
                // Type 5 only stops the spinner and leaves the list and page untouched.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * Builds the filter string from the current marks: groups joined by "#", each written as
     * type:ids with the selected screen ids joined by commas. For example, group 1 with screens 4
     * and 6 selected and group 2 with none give "1:4,6#2:", and an empty group list gives "".
     */
    private String getSearchType() {
        String search = "";
        for (FilterItemBean filterItemBean : FilterItemBeans) {
            if (!TextUtils.isEmpty(search)) {
                search = search + "#";
            }
            search = search + filterItemBean.getType() + ":";
            String ids = "";
            for (int i = 0; i < filterItemBean.getScreens().size(); i++) {
                if (filterItemBean.getScreens().get(i).getSelect() == 1) {
                    if (!TextUtils.isEmpty(ids)) {
                        ids = ids + ",";
                    }
                    ids = ids + filterItemBean.getScreens().get(i).getId();
                }
            }
            search = search + ids;

        }
        return search;
    }

    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    @Override
    public void onRefresh() {
        // The request goes out for page 1, so addNewData clears the list when the answer comes
        // back as page 1.
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Every list request carries all current selections; a changed selection takes effect only
        // once this is called.
        presenter.getsupplyOrder(getActivity(), loadPlace, page, pickDistance, searchType, unloadPlace, lonlat);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // A cancelled scan or a missing result intent returns early.
        if (Activity.RESULT_OK != resultCode || null == returnIntent) {//没有数据回传
            return;
        }
        // Only non-empty scan text is sent; the answer comes back as addNewData type 4.
        if (requestCode == 100) {
            // The scanner activity returns an HmsScan parcelable under "scanResult", and
            // getOriginalValue is its raw decoded text.
            HmsScan scanResult = returnIntent.getParcelableExtra("scanResult");
            if (scanResult != null && !TextUtils.isEmpty(scanResult.getOriginalValue())) {
                presenter.getCodeValue(getActivity(),scanResult.getOriginalValue());
            }
        }

    }

    @Override
    protected int provideContentViewId() {
        // Layout that holds the drop-down menu and the scan and message buttons bound above.
        return R.layout.fragment_supply;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client exists only if permission was granted, so it can still be null here;
        // onDestroy releases it with the view.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void initImmersionBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }


}
