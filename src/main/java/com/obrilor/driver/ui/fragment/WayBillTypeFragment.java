/*
 * Shows the waybills of one order_type in a pull-to-refresh list that loads page by page, and lets
 * the driver act on a row according to its state: a bottom form to record shipment, a bottom form
 * to record unloading, or a centred delete prompt. List loads and form submissions go through the
 * presenter. Category 3 loads and both forms first take one location reading, and the shared
 * listener decides by locationType what to send with it. Results come back through addNewData by
 * tag, which fills or trims the list and starts or stops LocationOpenApi tracking after shipment
 * or unloading.
 */
package com.obrilor.driver.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseFragment;
import com.obrilor.driver.bean.MessageEvent;
import com.obrilor.driver.bean.WayBillListBean;
import com.obrilor.driver.presenter.fragment.WayBillTypeFragmentPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.activity.WayBillDetailActivity;
import com.obrilor.driver.ui.activity.WebViewActivity;
import com.obrilor.driver.ui.adapter.WayBillAdapter;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.ActionSheetDialog;
import com.obrilor.driver.view.GlideEngine;
import com.obrilor.driver.view.MyLoadMoreView;
import com.obrilor.driver.view.PopDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Implements ArrayObjectView so the presenter can hand results to addNewData,
 * RequestLoadMoreListener for the adapter's footer paging, and OnRefreshListener for the pull
 * gesture. A refresh resets the page and then runs the same path as load-more, so both end in one
 * request per page.
 */
public class WayBillTypeFragment extends BaseFragment<WayBillTypeFragmentPresenter> implements ArrayObjectView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by ButterKnife binding from the layout returned by provideContentViewId; the list,
     * its adapter, footer and empty view all hang off this view.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Spinner shown while a load is running; it is turned off by a tag 1 or tag 5 result, by a
     * failed location reading, or by onRefresh when there is no user.
     */
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    /**
     * Category sent with every list request, read once in onCreate from the fragment arguments.
     * onLoadMoreRequested parses it as an int, so it must be a numeric string such as "3", or
     * Integer.parseInt throws NumberFormatException.
     */
    private String order_type;
    /**
     * Rows behind the adapter. Positions handed to the presenter come back as num and index into
     * this list, so they point at the intended row only while no other row has been removed in
     * between.
     */
    private List<WayBillListBean.ListBean> wayBillListBeans;
    private WayBillAdapter wayBillAdapter;
    /**
     * Layout the adapter shows when the list is empty. It is attached only after a tag 1 result,
     * so no empty message appears before the first load has answered.
     */
    private View emptyView;
    /**
     * Next page to request. onRefresh resets it to 1 and each tag 1 result adds one, so after a
     * refresh and one result it is 2. A failed location reading leaves it as it was, so the next
     * attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Current shipment dialog, kept as a field so addNewData tag 3 can close it once the presenter
     * reports the shipment.
     */
    private PopDialog sendPop;
    /**
     * Photo chosen in the shipment form. Submit refuses to send while it is null, and its
     * compressed path is the file that gets uploaded.
     */
    private LocalMedia sendimg;
    /**
     * year1 to minute1 hold the date and time being chosen in a time dialog, shared by the
     * shipment and arrival forms. month1 is 1-based, one more than the DatePicker month, so the
     * first month is held as 1 and handed back to the picker as 0.
     */
    private int year1;
    private int month1;
    private int day1;
    private int hour1;
    private int minute1;
    /**
     * Current unloading dialog, closed by addNewData tag 4.
     */
    private PopDialog arrivalsPop;
    /**
     * First unloading photo; submit refuses to send while it is null.
     */
    private LocalMedia arrivalsimg1;
    /**
     * Second unloading photo; optional, added to the request only when present.
     */
    private LocalMedia arrivalsimg2;
    /**
     * Delete confirmation. The confirm button does not close it; addNewData tag 2 does, so it
     * stays open until the presenter reports back.
     */
    private PopDialog deletePop;
    /**
     * Multipart fields of the form being submitted. A submit handler builds it fresh, then the
     * location listener adds localItude and passes the map to the presenter, so it has to be
     * filled before initLocation is called.
     */
    private Map<String, RequestBody> stringMap;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * The listener reads this when the reading arrives, not when it is requested, so the value set
     * just before the latest initLocation call decides what that reading is used for.
     */
    public int locationType = 0;//定位请求类型 0经纬度获取派单数据  1提交运输凭证  2提交卸货信息

    /**
     * Row the pending shipment or unloading refers to. addNewData reads the row from num for
     * tags 3 and 4.
     */
    public int currentposition = 0;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Handles each reading from the client. The coordinate is sent as longitude and latitude
        // joined by a comma, so longitude X and latitude Y give "X,Y". Type 0 requests the current
        // page, types 1 and 2 add the coordinate to stringMap and submit it for currentposition,
        // and any other value does nothing.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Success is judged by a non-empty city name, not by an error code, so a reading
            // without address data counts as failed; setNeedAddress(true) in initView is what asks
            // for that city with each reading.
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                if (locationType == 0) {
                    presenter.getWayBillList(getActivity(), aMapLocation.getLongitude() + "," + aMapLocation.getLatitude(), order_type, page);
                } else if (locationType == 1) {
                    // The coordinate goes in as a text part with no media type, next to the
                    // weight, id and photo the shipment form already put in the map.
                    stringMap.put("localItude", RequestBody.create(null, aMapLocation.getLongitude() + "," + aMapLocation.getLatitude()));
                    presenter.deliver(getActivity(), stringMap, currentposition);
                } else if (locationType == 2) {
                    stringMap.put("localItude", RequestBody.create(null, aMapLocation.getLongitude() + "," + aMapLocation.getLatitude()));
                    // Same coordinate field for the unloading map; confirm receives the row
                    // position that onItemChildClick stored when the button was tapped.
                    presenter.confirm(getActivity(), stringMap, currentposition);
                }
            } else {
                // The toast appears for any failed reading, whichever of the three purposes it was
                // requested for.
                ToastUtil.showLongToast("定位失败,请您检查定位权限是否开启!");
                // The spinner is stopped. For a list load the current rows are kept and the
                // load-more footer shows the failure; for a form nothing is sent.
                if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                    swipeRefreshWidget.setRefreshing(false);
                }
                // Only list loads use the load-more footer, so the forms skip this. page is not
                // advanced on failure, so a later load asks for the same page again.
                if (locationType == 0) {
                    wayBillAdapter.loadMoreFail();
                }
            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Builds the fragment with its category stored in the arguments bundle. onCreate reads it
     * back, and because Android keeps fragment arguments when it recreates a fragment, the
     * category survives that too.
     */
    public static WayBillTypeFragment newInstance(String orderType) {
        WayBillTypeFragment fragment = new WayBillTypeFragment();
        Bundle args = new Bundle();
        args.putString("order_type", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up the location client and the list. The client is configured here but started only by
     * initLocation, so no reading is taken until a category 3 load or a form submit asks for one.
     */
    @Override
    public void initView() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // setOnceLocation(true) makes each start deliver a single result, which matches the one
        // coordinate each request needs. The network timeout below is 20000 ms, that is 20
        // seconds.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置单次精确定位
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        // A pull-down gesture calls onRefresh.
        swipeRefreshWidget.setOnRefreshListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is created here and handed to the adapter; every other method looks rows up in
        // it by adapter position.
        wayBillListBeans = new ArrayList<>();
        wayBillAdapter = new WayBillAdapter(getActivity(), wayBillListBeans);
        // swapAdapter with true drops views recycled for any earlier adapter; bindToRecyclerView
        // then attaches the quick adapter to the view its footer and empty view are shown in.
        recycleView.swapAdapter(wayBillAdapter, true);
        wayBillAdapter.bindToRecyclerView(recycleView);
        emptyView = View.inflate(getActivity(), R.layout.layout_empty_waybill, null);
        TextView find_supply = emptyView.findViewById(R.id.find_supply);
        // The empty view's button posts a MessageEvent carrying 10 on the default EventBus.
        // throttleFirst lets one tap per second through, so two taps 300 ms apart post once.
        RxView.clicks(find_supply).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(new MessageEvent<Integer>(10));
            }
        });
        // When the footer is reached the adapter calls onLoadMoreRequested for the next page;
        // MyLoadMoreView draws that footer.
        wayBillAdapter.setOnLoadMoreListener(this, recycleView);
        wayBillAdapter.setLoadMoreView(new MyLoadMoreView());
        // A row tap opens the detail screen with the waybill id and the row position, using
        // request code 100. onActivityResult removes that same position when the screen returns
        // RESULT_OK.
        wayBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WayBillDetailActivity.class);
                intent.putExtra("waybillid", wayBillListBeans.get(position).getWaybillId());
                intent.putExtra("position", position);
                startActivityForResult(intent, 100);
            }
        });
        // Only tv_button is handled. The row state picks the dialog: 3 opens the shipment form, 4
        // the unloading form and 7 the delete prompt; any other state does nothing.
        // currentposition is stored first so the location listener later knows which row a submit
        // belongs to.
        wayBillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                currentposition = position;
                if (viewId == R.id.tv_button) {
                    if (wayBillListBeans.get(position).getState() == 3) {
                        //发货操作
                        showSendPop(position);
                    } else if (wayBillListBeans.get(position).getState() == 4) {
                        //到货
                        showArrivalsPop(position);
                    } else if (wayBillListBeans.get(position).getState() == 7) {
                        //删除
                        showDeletePop(position);
                    }
                }
            }
        });
    }

    /**
     * Each time the base class reports the fragment as shown, the list reloads from page 1 through
     * onRefresh, replacing the rows already loaded.
     */
    @Override
    public void onShow() {
        super.onShow();
        onRefresh();
    }

    /*
    发货操作
     */
    private void showSendPop(int position) {
        // Builds and shows the shipment form for the row at position. The handlers capture
        // position; submit checks agreement, weight and photo, builds stringMap and asks for a
        // location reading with locationType 1. The request itself is sent from the location
        // listener, and the dialog closes in addNewData tag 3.
        View inflate = View.inflate(getActivity(), R.layout.pop_send_waybill, null);
        // A new form starts without a photo, also when an earlier form was closed with one.
        sendimg = null;
        // The dialog spans the full display width and 90 percent of its height, anchored at the
        // bottom; on a display 2000 pixels tall that is 1800 pixels, with the background dimmed to
        // 0.35.
        PopDialog.Builder builder = new PopDialog.Builder(getActivity());
        sendPop = builder.create(inflate);
        Window window = sendPop.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = d.getWidth();
        params.height = (int) (d.getHeight() * 0.9);
        params.dimAmount = 0.35f;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);//弹窗选择器的对齐
        sendPop.setCanceledOnTouchOutside(true);
        TextView tvUnit = inflate.findViewById(R.id.tv_unit);
        ImageView ivClosed = inflate.findViewById(R.id.iv_closed);
        ImageView send_img = inflate.findViewById(R.id.send_img);
        ImageView iv_delete = inflate.findViewById(R.id.iv_delete);
        ImageView send_camear = inflate.findViewById(R.id.send_camear);
        TextView send_time = inflate.findViewById(R.id.send_time);
        EditText et_weight = inflate.findViewById(R.id.et_weight);
        final CheckBox cb_check = inflate.findViewById(R.id.cb_check);
        TextView tv_deal_text = inflate.findViewById(R.id.tv_deal_text);
        final TextView tv_submit = inflate.findViewById(R.id.tv_submit);
        // The time label starts at the current moment in yyyy-MM-dd HH:mm form, with hours and
        // minutes zero-padded.
        Date date = new Date();
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        send_time.setText(format);
        // The unit next to the weight field comes from the row.
        tvUnit.setText(wayBillListBeans.get(position).getNewUnit());
        // Opens the contract page linked from the row in a web view, throttled to one tap per
        // second.
        RxView.clicks(tv_deal_text).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                WebViewActivity.StartWebView(getActivity(), "货物运输合同", wayBillListBeans.get(position).getContractUrl());
            }
        });
        // The box only recolours the submit button; the submit handler reads isChecked itself, so
        // the colour does not decide whether the form is sent.
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    tv_submit.setBackgroundResource(R.drawable.bg_btn_red);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.bg_btn_gray2);
                }
            }
        });
        // Checks run in order and the first failure shows a toast and stops: unchecked agreement,
        // then a weight that is empty after trimming, so "   " counts as empty, then a missing
        // photo. The weight is sent as typed text and is not parsed as a number.
        RxView.clicks(tv_submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!cb_check.isChecked()) {
                    ToastUtil.showLongToast("必须同意《货物运输合同》,才能进行下一步操作!");
                    return;
                }
                String weight = et_weight.getText().toString().trim();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtil.showLongToast("请输入实际发货重量");
                    return;
                }
                if (sendimg == null) {
                    ToastUtil.showLongToast("请上传发货凭证");
                    return;
                }
                // A new map per submit, so fields from an unloading form or an earlier attempt do
                // not carry over into this request.
                stringMap = new HashMap<>();
                stringMap.put("actualSend", RequestBody.create(null, weight));
                // The waybill id is taken from the row captured when the form opened.
                stringMap.put("waybillId", RequestBody.create(null, wayBillListBeans.get(position).getWaybillId()));
                // The upload reads the compressed file the picker wrote, since isCompress(true)
                // was set when the photo was chosen.
                RequestBody requestUploadImage1 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(sendimg.getCompressPath()));
                // The key packs the field name, quote characters and a filename into one string
                // and is passed on unchanged, quotes included.
                stringMap.put("file\"; filename=\"send_image.jpg", requestUploadImage1);
                //定位后提交
                locationType = 1;
                initLocation();
            }
        });
        RxView.clicks(ivClosed).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Closing keeps sendimg; showSendPop clears it when the next form is built.
                sendPop.dismiss();
            }
        });
        //预览
        RxView.clicks(send_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the chosen photo at full size through FileUtils.
                FileUtils.showBigImage(getActivity(), sendimg);
            }
        });
        //删除图片
        RxView.clicks(iv_delete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Puts the placeholder back, hides the delete icon and shows the camera icon,
                // returning the form to its no-photo state; submit refuses again until a new photo
                // is picked.
                send_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.image_pingdan));
                iv_delete.setVisibility(View.GONE);
                sendimg = null;
                send_camear.setVisibility(View.VISIBLE);
            }
        });
        //上传图片
        RxView.clicks(send_camear).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // An action sheet offers camera or gallery; each choice asks for its permissions
                // through PermissionX before opening the picker.
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The camera needs only CAMERA. A refusal brings up an
                                        // explanation dialog, and a refusal that can no longer be
                                        // asked again brings a dialog pointing to app settings;
                                        // onResult gets allGranted false while any permission is
                                        // still missing.
                                        PermissionX.init(getActivity())
                                                .permissions(Manifest.permission.CAMERA)
                                                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                                    @Override
                                                    public void onExplainReason(@NotNull ExplainScope explainScope, @NotNull List<String> deniedList, boolean beforeRequest) {
                                                        explainScope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                                    }
                                                })
                                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                                    @Override
                                                    public void onForwardToSettings(@NotNull ForwardScope forwardScope, @NotNull List<String> deniedList) {
                                                        forwardScope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                                    }
                                                })
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                        if (allGranted) {
                                                            // At most one image is taken and it is compressed;
                                                            // the picker returns a list, and its first item
                                                            // becomes the form photo.
                                                            PictureSelector.create(getActivity())
                                                                    .openCamera(PictureMimeType.ofImage())
                                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                                    .maxSelectNum(1)
                                                                    .isCompress(true)
                                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                        @Override
                                                                        public void onResult(List<LocalMedia> result) {
                                                                            // 结果回调
                                                                            RequestOptions options = new RequestOptions()
                                                                                    .placeholder(R.drawable.image_pingdan)//图片加载出来前，显示的图片
                                                                                    .error(R.drawable.image_pingdan);//图片加载失败后，显示的图片
                                                                            // Storing the photo, loading its preview and
                                                                            // swapping the camera icon for the delete icon keep
                                                                            // all three in step with what the delete handler
                                                                            // resets.
                                                                            sendimg = result.get(0);
                                                                            Glide.with(getActivity()).load(sendimg.getCompressPath()).apply(options).into(send_img);
                                                                            iv_delete.setVisibility(View.VISIBLE);
                                                                            send_camear.setVisibility(View.GONE);
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            // 取消
                                                                        }
                                                                    });
                                                        } else {
                                                            // The toast shows the denied permission names as the
                                                            // list's toString, so one denied permission shows
                                                            // one name in square brackets.
                                                            Toast.makeText(getActivity(), "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }
                                })
                        .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The gallery asks for both storage permissions;
                                        // allGranted is true only when both were granted.
                                        PermissionX.init(getActivity())
                                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                                    @Override
                                                    public void onExplainReason(@NotNull ExplainScope explainScope, @NotNull List<String> deniedList, boolean beforeRequest) {
                                                        explainScope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                                    }
                                                })
                                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                                    @Override
                                                    public void onForwardToSettings(@NotNull ForwardScope forwardScope, @NotNull List<String> deniedList) {
                                                        forwardScope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                                    }
                                                })
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                        if (allGranted) {
                                                            // Same picker settings as the camera path, opened on
                                                            // the gallery instead.
                                                            PictureSelector.create(getActivity())
                                                                    .openGallery(PictureMimeType.ofImage())
                                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                                    .maxSelectNum(1)
                                                                    .isCompress(true)
                                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                        @Override
                                                                        public void onResult(List<LocalMedia> result) {
                                                                            // 结果回调
                                                                            RequestOptions options = new RequestOptions()
                                                                                    .placeholder(R.drawable.image_pingdan)//图片加载出来前，显示的图片
                                                                                    .error(R.drawable.image_pingdan);//图片加载失败后，显示的图片
                                                                            // Same bookkeeping as the camera result: photo
                                                                            // field, preview and icon swap change together.
                                                                            sendimg = result.get(0);
                                                                            Glide.with(getActivity()).load(sendimg.getCompressPath()).apply(options).into(send_img);
                                                                            iv_delete.setVisibility(View.VISIBLE);
                                                                            send_camear.setVisibility(View.GONE);
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            // 取消
                                                                        }
                                                                    });
                                                        } else {
                                                            Toast.makeText(getActivity(), "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }
                                })
                        .show();
            }
        });
        // Opens a second dialog over the form for picking the shipment time; confirming writes the
        // chosen value into the label.
        RxView.clicks(send_time).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //选择时间
                View inflate = View.inflate(getActivity(), R.layout.pop_choice_time, null);
                PopDialog.Builder builder = new PopDialog.Builder(getActivity());
                final PopDialog timePop = builder.create(inflate);
                Window window = timePop.getWindow();
                Display d = getActivity().getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = d.getWidth();
                // This dialog is 80 percent of the display height, shorter than the 90 percent
                // form beneath it.
                params.height = (int) (d.getHeight() * 0.8);
                params.dimAmount = 0.35f;
                window.setAttributes(params);
                window.setGravity(Gravity.BOTTOM);//弹窗选择器的对齐
                timePop.setCanceledOnTouchOutside(true);
                DatePicker datePicker = inflate.findViewById(R.id.datePicker);
                TimePicker timePicker = inflate.findViewById(R.id.timePicker);
                ImageView closed = inflate.findViewById(R.id.iv_closed);
                TextView submit = inflate.findViewById(R.id.submit);
                RxView.clicks(closed).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        timePop.dismiss();
                    }
                });
                // The fields are reset to the current time in GMT+8 each time the dialog opens, so
                // a value picked and then closed without confirming is not kept. Calendar.MONTH
                // counts from 0, hence the +1.
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                year1 = c.get(Calendar.YEAR); // 获取当前年份
                month1 = c.get(Calendar.MONTH) + 1;// 获取当前月份
                day1 = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
                hour1 = c.get(Calendar.HOUR_OF_DAY);
                minute1 = c.get(Calendar.MINUTE);
                // 初始化日期对话框为当前日期
                datePicker.init(year1, month1 - 1, day1, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        year1 = year; // 获取当前年份
                        month1 = monthOfYear + 1;// 获取当前月份
                        day1 = dayOfMonth;// 获取当日期
                    }
                });
                // Blocking descendant focus keeps the picker's inner number fields from taking
                // focus, so the time is changed by scrolling the wheels.
                timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
                timePicker.setIs24HourView(true);
                timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                        hour1 = hourOfDay;
                        minute1 = minute;
                    }
                });
                // The label is built by plain int concatenation without zero padding, so 9 hours
                // and 5 minutes show as "9:5", unlike the padded HH:mm text set when the form
                // opened.
                RxView.clicks(submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        send_time.setText(year1 + "-" + month1 + "-" + day1 + " " + hour1 + ":" + minute1);
                        timePop.dismiss();
                    }
                });
                timePop.show();
            }
        });
        sendPop.show();
    }

    /*
    到货操作
     */
    private void showArrivalsPop(int position) {
        // Builds and shows the unloading form for the row at position. It follows the shipment
        // form but has two photo slots, the first required and the second optional; submit asks
        // for a reading with locationType 2, and addNewData tag 4 closes the dialog.
        View inflate = View.inflate(getActivity(), R.layout.pop_arrivals_waybill, null);
        // Both photo fields are cleared so a new form starts empty, even if an earlier one was
        // closed holding photos.
        arrivalsimg1 = null;
        arrivalsimg2 = null;
        PopDialog.Builder builder = new PopDialog.Builder(getActivity());
        arrivalsPop = builder.create(inflate);
        Window window = arrivalsPop.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = d.getWidth();
        params.height = (int) (d.getHeight() * 0.9);
        params.dimAmount = 0.35f;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);//弹窗选择器的对齐
        arrivalsPop.setCanceledOnTouchOutside(true);
        TextView tvUnit = inflate.findViewById(R.id.tv_unit);
        ImageView ivClosed = inflate.findViewById(R.id.iv_closed);
        TextView arrive_time = inflate.findViewById(R.id.arrive_time);
        EditText et_weight = inflate.findViewById(R.id.et_weight);


        // Each slot has its own preview, delete icon and camera icon, wired to arrivalsimg1 for
        // the first three views below and arrivalsimg2 for the next three.
        ImageView iv_delete1 = inflate.findViewById(R.id.iv_delete1);
        ImageView iv_camear1 = inflate.findViewById(R.id.iv_camear1);
        ImageView iv_image1 = inflate.findViewById(R.id.iv_image1);

        ImageView iv_delete2 = inflate.findViewById(R.id.iv_delete2);
        ImageView iv_camear2 = inflate.findViewById(R.id.iv_camear2);
        ImageView iv_image2 = inflate.findViewById(R.id.iv_image2);

        final CheckBox cb_check = inflate.findViewById(R.id.cb_check);
        TextView tv_deal_text = inflate.findViewById(R.id.tv_deal_text);
        final TextView tv_submit = inflate.findViewById(R.id.tv_submit);
        Date date = new Date();
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        arrive_time.setText(format);
        // Unit label from the row, as in the shipment form.
        tvUnit.setText(wayBillListBeans.get(position).getNewUnit());
        RxView.clicks(tv_deal_text).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                WebViewActivity.StartWebView(getActivity(), "货物运输合同", wayBillListBeans.get(position).getContractUrl());
            }
        });
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    tv_submit.setBackgroundResource(R.drawable.bg_btn_red);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.bg_btn_gray2);
                }
            }
        });
        // Same check order as the shipment form, with the unloading weight and only the first
        // photo required.
        RxView.clicks(tv_submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!cb_check.isChecked()) {
                    ToastUtil.showLongToast("必须同意《货物运输合同》,才能进行下一步操作!");
                    return;
                }
                String weight = et_weight.getText().toString().trim();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtil.showLongToast("请输入实际卸货重量");
                    return;
                }
                if (arrivalsimg1 == null) {
                    ToastUtil.showLongToast("请上传卸货凭证");
                    return;
                }
                // A fresh map per submit holds the weight, the waybill id and the first photo,
                // plus the second photo only when that slot holds one, so the presenter gets three
                // or four fields before localItude is added.
                stringMap = new HashMap<>();
                stringMap.put("actualReceive", RequestBody.create(null, weight));
                stringMap.put("waybillId", RequestBody.create(null, wayBillListBeans.get(position).getWaybillId()));
                RequestBody requestUploadImage1 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(arrivalsimg1.getCompressPath()));
                stringMap.put("hfile\"; filename=\"hfile_image.jpg", requestUploadImage1);
                if (arrivalsimg2 != null) {
                    RequestBody requestUploadImage2 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(arrivalsimg2.getCompressPath()));
                    stringMap.put("zxfile\"; filename=\"zxfile_image.jpg", requestUploadImage2);
                }
                //定位后提交
                locationType = 2;
                // The listener with type 2 adds the coordinate and calls confirm for
                // currentposition.
                initLocation();
            }
        });
        RxView.clicks(ivClosed).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Dismissing keeps both photo fields; showArrivalsPop clears them when the next
                // form is built.
                arrivalsPop.dismiss();
            }
        });
        //查看
        RxView.clicks(iv_image1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                FileUtils.showBigImage(getActivity(), arrivalsimg1);
            }
        });
        RxView.clicks(iv_image2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                FileUtils.showBigImage(getActivity(), arrivalsimg2);
            }
        });
        //删除图片
        RxView.clicks(iv_delete1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Slot 1 goes back to image_pingdan and slot 2 to icon_defeat_image, the same
                // images each slot's picker uses as placeholder, so a slot looks the same before a
                // pick and after a delete.
                iv_image1.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.image_pingdan));
                iv_delete1.setVisibility(View.GONE);
                arrivalsimg1 = null;
                iv_camear1.setVisibility(View.VISIBLE);
            }
        });
        //删除图片
        RxView.clicks(iv_delete2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                iv_image2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_defeat_image));
                iv_delete2.setVisibility(View.GONE);
                arrivalsimg2 = null;
                iv_camear2.setVisibility(View.VISIBLE);
            }
        });
        //上传图片
        RxView.clicks(iv_camear1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Camera needs CAMERA only; refusals go through the same
                                        // explanation and settings dialogs as in the shipment
                                        // form.
                                        PermissionX.init(getActivity())
                                                .permissions(Manifest.permission.CAMERA)
                                                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                                    @Override
                                                    public void onExplainReason(@NotNull ExplainScope explainScope, @NotNull List<String> deniedList, boolean beforeRequest) {
                                                        explainScope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                                    }
                                                })
                                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                                    @Override
                                                    public void onForwardToSettings(@NotNull ForwardScope forwardScope, @NotNull List<String> deniedList) {
                                                        forwardScope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                                    }
                                                })
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                        if (allGranted) {
                                                            PictureSelector.create(getActivity())
                                                                    .openCamera(PictureMimeType.ofImage())
                                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                                    .maxSelectNum(1)
                                                                    .isCompress(true)
                                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                        @Override
                                                                        public void onResult(List<LocalMedia> result) {
                                                                            // 结果回调
                                                                            RequestOptions options = new RequestOptions()
                                                                                    .placeholder(R.drawable.image_pingdan)//图片加载出来前，显示的图片
                                                                                    .error(R.drawable.image_pingdan);//图片加载失败后，显示的图片
                                                                            // Slot 1 bookkeeping: photo field, preview and icon
                                                                            // swap change together so the delete handler can
                                                                            // undo all three.
                                                                            arrivalsimg1 = result.get(0);
                                                                            Glide.with(getActivity()).load(arrivalsimg1.getCompressPath()).apply(options).into(iv_image1);
                                                                            iv_delete1.setVisibility(View.VISIBLE);
                                                                            iv_camear1.setVisibility(View.GONE);
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            // 取消
                                                                        }
                                                                    });
                                                        } else {
                                                            Toast.makeText(getActivity(), "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }
                                })
                        .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Gallery needs both storage permissions before it opens.
                                        PermissionX.init(getActivity())
                                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                                    @Override
                                                    public void onExplainReason(@NotNull ExplainScope explainScope, @NotNull List<String> deniedList, boolean beforeRequest) {
                                                        explainScope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                                    }
                                                })
                                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                                    @Override
                                                    public void onForwardToSettings(@NotNull ForwardScope forwardScope, @NotNull List<String> deniedList) {
                                                        forwardScope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                                    }
                                                })
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                        if (allGranted) {
                                                            PictureSelector.create(getActivity())
                                                                    .openGallery(PictureMimeType.ofImage())
                                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                                    .maxSelectNum(1)
                                                                    .isCompress(true)
                                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                        @Override
                                                                        public void onResult(List<LocalMedia> result) {
                                                                            // 结果回调
                                                                            RequestOptions options = new RequestOptions()
                                                                                    .placeholder(R.drawable.image_pingdan)//图片加载出来前，显示的图片
                                                                                    .error(R.drawable.image_pingdan);//图片加载失败后，显示的图片
                                                                            arrivalsimg1 = result.get(0);
                                                                            Glide.with(getActivity()).load(arrivalsimg1.getCompressPath()).apply(options).into(iv_image1);
                                                                            iv_delete1.setVisibility(View.VISIBLE);
                                                                            iv_camear1.setVisibility(View.GONE);
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            // 取消
                                                                        }
                                                                    });
                                                        } else {
                                                            Toast.makeText(getActivity(), "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }
                                })
                        .show();
            }
        });
        // Slot 2 picker: the same flow, writing arrivalsimg2 and using icon_defeat_image as
        // placeholder and error image.
        RxView.clicks(iv_camear2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                new ActionSheetDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        PermissionX.init(getActivity())
                                                .permissions(Manifest.permission.CAMERA)
                                                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                                    @Override
                                                    public void onExplainReason(@NotNull ExplainScope explainScope, @NotNull List<String> deniedList, boolean beforeRequest) {
                                                        explainScope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                                    }
                                                })
                                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                                    @Override
                                                    public void onForwardToSettings(@NotNull ForwardScope forwardScope, @NotNull List<String> deniedList) {
                                                        forwardScope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                                    }
                                                })
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                        if (allGranted) {
                                                            PictureSelector.create(getActivity())
                                                                    .openCamera(PictureMimeType.ofImage())
                                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                                    .maxSelectNum(1)
                                                                    .isCompress(true)
                                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                        @Override
                                                                        public void onResult(List<LocalMedia> result) {
                                                                            // 结果回调
                                                                            RequestOptions options = new RequestOptions()
                                                                                    .placeholder(R.drawable.icon_defeat_image)//图片加载出来前，显示的图片
                                                                                    .error(R.drawable.icon_defeat_image);//图片加载失败后，显示的图片
                                                                            // Slot 2 bookkeeping, matching what the second
                                                                            // delete handler resets.
                                                                            arrivalsimg2 = result.get(0);
                                                                            Glide.with(getActivity()).load(arrivalsimg2.getCompressPath()).apply(options).into(iv_image2);
                                                                            iv_delete2.setVisibility(View.VISIBLE);
                                                                            iv_camear2.setVisibility(View.GONE);
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            // 取消
                                                                        }
                                                                    });
                                                        } else {
                                                            Toast.makeText(getActivity(), "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }
                                })
                        .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        PermissionX.init(getActivity())
                                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                                    @Override
                                                    public void onExplainReason(@NotNull ExplainScope explainScope, @NotNull List<String> deniedList, boolean beforeRequest) {
                                                        explainScope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                                    }
                                                })
                                                .onForwardToSettings(new ForwardToSettingsCallback() {
                                                    @Override
                                                    public void onForwardToSettings(@NotNull ForwardScope forwardScope, @NotNull List<String> deniedList) {
                                                        forwardScope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                                    }
                                                })
                                                .request(new RequestCallback() {
                                                    @Override
                                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                        if (allGranted) {
                                                            PictureSelector.create(getActivity())
                                                                    .openGallery(PictureMimeType.ofImage())
                                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                                    .maxSelectNum(1)
                                                                    .isCompress(true)
                                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                        @Override
                                                                        public void onResult(List<LocalMedia> result) {
                                                                            // 结果回调
                                                                            RequestOptions options = new RequestOptions()
                                                                                    .placeholder(R.drawable.icon_defeat_image)//图片加载出来前，显示的图片
                                                                                    .error(R.drawable.icon_defeat_image);//图片加载失败后，显示的图片
                                                                            arrivalsimg2 = result.get(0);
                                                                            Glide.with(getActivity()).load(arrivalsimg2.getCompressPath()).apply(options).into(iv_image2);
                                                                            iv_delete2.setVisibility(View.VISIBLE);
                                                                            iv_camear2.setVisibility(View.GONE);
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            // 取消
                                                                        }
                                                                    });
                                                        } else {
                                                            Toast.makeText(getActivity(), "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }
                                })
                        .show();
            }
        });
        // Arrival time dialog. It shares year1 to minute1 with the shipment time dialog and resets
        // them to the current GMT+8 time on each opening.
        RxView.clicks(arrive_time).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //选择时间
                View inflate = View.inflate(getActivity(), R.layout.pop_choice_time, null);
                PopDialog.Builder builder = new PopDialog.Builder(getActivity());
                final PopDialog timePop = builder.create(inflate);
                Window window = timePop.getWindow();
                Display d = getActivity().getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = d.getWidth();
                params.height = (int) (d.getHeight() * 0.8);
                params.dimAmount = 0.35f;
                window.setAttributes(params);
                window.setGravity(Gravity.BOTTOM);//弹窗选择器的对齐
                timePop.setCanceledOnTouchOutside(true);
                DatePicker datePicker = inflate.findViewById(R.id.datePicker);
                TimePicker timePicker = inflate.findViewById(R.id.timePicker);
                ImageView closed = inflate.findViewById(R.id.iv_closed);
                TextView submit = inflate.findViewById(R.id.submit);
                RxView.clicks(closed).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        timePop.dismiss();
                    }
                });
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                year1 = c.get(Calendar.YEAR); // 获取当前年份
                month1 = c.get(Calendar.MONTH) + 1;// 获取当前月份
                day1 = c.get(Calendar.DAY_OF_MONTH);// 获取当日期
                hour1 = c.get(Calendar.HOUR_OF_DAY);
                minute1 = c.get(Calendar.MINUTE);
                // 初始化日期对话框为当前日期
                datePicker.init(year1, month1 - 1, day1, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        year1 = year; // 获取当前年份
                        month1 = monthOfYear + 1;// 获取当前月份
                        day1 = dayOfMonth;// 获取当日期
                    }
                });
                timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
                timePicker.setIs24HourView(true);
                timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                        hour1 = hourOfDay;
                        minute1 = minute;
                    }
                });
                RxView.clicks(submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same unpadded format as the shipment label, so 9 hours 5 minutes shows
                        // as "9:5".
                        arrive_time.setText(year1 + "-" + month1 + "-" + day1 + " " + hour1 + ":" + minute1);
                        timePop.dismiss();
                    }
                });
                timePop.show();
            }
        });
        arrivalsPop.show();
    }

    /*
    删除操作
     */
    private void showDeletePop(int position) {
        // Builds a centred confirmation dialog 60 percent of the display wide, for example 648
        // pixels on a 1080-pixel display; its height comes from the layout.
        View inflate = View.inflate(getActivity(), R.layout.pop_delete_waybill, null);
        PopDialog.Builder builder = new PopDialog.Builder(getActivity());
        deletePop = builder.create(inflate);
        Window window = deletePop.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.6);
        params.dimAmount = 0.35f;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);//弹窗选择器的对齐
        deletePop.setCanceledOnTouchOutside(true);
        ImageView img_close = inflate.findViewById(R.id.img_close);
        TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        // The close icon and the cancel button both only dismiss, leaving the list untouched.
        RxView.clicks(img_close).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                deletePop.dismiss();
            }
        });
        RxView.clicks(tv_cancle).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                deletePop.dismiss();
            }
        });
        // Confirm only sends the request with the row id and position; addNewData tag 2 removes
        // the row and closes the dialog once the presenter reports back. Two taps within one
        // second send once.
        RxView.clicks(tv_sure).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //删除订单
                presenter.deleteWayBill(getActivity(), wayBillListBeans.get(position).getWaybillId(), position);
            }
        });
        deletePop.show();
    }

    /**
     * Supplies the presenter used through the presenter field for every list, delete, shipment and
     * unloading request.
     */
    @Override
    public WayBillTypeFragmentPresenter createPresenter() {
        return new WayBillTypeFragmentPresenter();
    }

    /**
     * Receives presenter results, and tag picks the operation. num means different things per
     * tag: the requested page for tag 1, and the row position for tags 2 to 4. Tag 5 only stops
     * the refresh spinner.
     */
    @Override
    public void addNewData(List list, int num, Object object, int tag) {
        switch (tag) {
            // A first-page result (num 1) replaces the rows and later pages append. A page of
            // exactly 20 rows keeps load-more open; any other size, for example 7, marks the end
            // so the footer stops asking.
            case 1://获取运单
                if (num == 1) {
                    wayBillListBeans.clear();
                }
                wayBillListBeans.addAll(list);
                if (list.size() == 20) {
                    wayBillAdapter.loadMoreComplete();
                } else {
                    wayBillAdapter.loadMoreEnd();
                }
                // Attaching the empty view here means it shows only when a load came back with no
                // rows at all; page then advances by one for the next request.
                wayBillAdapter.setEmptyView(emptyView);
                wayBillAdapter.notifyDataSetChanged();
                page++;
                if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                    swipeRefreshWidget.setRefreshing(false);
                }
                break;
            case 2://删除订单
                if (deletePop != null && deletePop.isShowing()) {
                    deletePop.dismiss();
                }
                // num is the row position given to deleteWayBill. The row is removed only once
                // the presenter reports the delete back here.
                wayBillAdapter.remove(num);
                break;
            case 3://发货
                //调用sdk
                ShippingNoteInfo[] infos1 = new ShippingNoteInfo[1];
                ShippingNoteInfo shippingNoteInfo1 = new ShippingNoteInfo();
                shippingNoteInfo1.setShippingNoteNumber(wayBillListBeans.get(num).getWaybillId());
                shippingNoteInfo1.setSerialNumber("0000");
                shippingNoteInfo1.setStartCountrySubdivisionCode(wayBillListBeans.get(num).getLoadPlaceCode());
                shippingNoteInfo1.setEndCountrySubdivisionCode(wayBillListBeans.get(num).getUnloadPlaceCode());
                infos1[0] = shippingNoteInfo1;
                // The SDK may answer after the row below has left the list, so it reports the id
                // kept here.
                final String waybillId1 = wayBillListBeans.get(num).getWaybillId();
                // The outcome goes to the presenter, true on success and false on failure. remove
                // runs right after start is called, whether or not this callback has fired yet.
                LocationOpenApi.start(getActivity(), infos1, new OnResultListener() {
                    @Override
                    public void onSuccess() {
                        presenter.startSDK(getActivity(), waybillId1, true);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        presenter.startSDK(getActivity(), waybillId1, false);
                    }
                });
                // Removing the row, closing the form and clearing the photo leave the fragment
                // ready for the next shipment.
                wayBillAdapter.remove(num);
                if (sendPop != null && sendPop.isShowing()) {
                    sendPop.dismiss();
                }
                sendimg = null;
                break;
            case 4://到货
                //调用sdk
                ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
                ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                shippingNoteInfo.setShippingNoteNumber(wayBillListBeans.get(num).getWaybillId());
                shippingNoteInfo.setSerialNumber("0000");
                shippingNoteInfo.setStartCountrySubdivisionCode(wayBillListBeans.get(num).getLoadPlaceCode());
                shippingNoteInfo.setEndCountrySubdivisionCode(wayBillListBeans.get(num).getUnloadPlaceCode());
                infos[0] = shippingNoteInfo;
                // The SDK may answer after the row below has left the list, so it reports the id
                // kept here.
                final String waybillId = wayBillListBeans.get(num).getWaybillId();
                LocationOpenApi.stop(getActivity(), infos, new OnResultListener() {
                    @Override
                    public void onSuccess() {
                        presenter.endSDK(getActivity(), waybillId, true);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        presenter.endSDK(getActivity(), waybillId, false);
                    }
                });
                // Same clean-up for the unloading form, clearing both photo slots.
                wayBillAdapter.remove(num);
                if (arrivalsPop != null && arrivalsPop.isShowing()) {
                    arrivalsPop.dismiss();
                }
                arrivalsimg1 = null;
                arrivalsimg2 = null;
                break;
            case 5://停止刷新
                if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                    swipeRefreshWidget.setRefreshing(false);
                }
                break;
        }
    }


    /**
     * Adds nothing to the base class's view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reads the category before the view exists, so initView and the first load already see it;
     * without arguments order_type stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order_type = getArguments().getString("order_type");
        }

    }

    /**
     * Layout that ButterKnife binds recycleView and swipeRefreshWidget from.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_waybill_order_type;
    }

    /**
     * Releases the location client when the view goes away; its listener refers to the swipe
     * widget and adapter of this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Loads the page held in page. Category 3 first takes a location reading and lets the listener
     * send the request with the coordinate; any other category requests at once with an empty
     * coordinate string. Results arrive as tag 1 in addNewData.
     */
    @Override
    public void onLoadMoreRequested() {
        if (Integer.parseInt(order_type) == 3) {
            locationType = 0;
            initLocation();
        } else {
            presenter.getWayBillList(getActivity(), "", order_type, page);
        }
    }

    /**
     * Reloads from the first page when UserInfo.getUser() returns a user, turning the spinner on
     * if it is not already running so that a refresh started from onShow also shows progress.
     * Without a user the spinner is stopped and the current rows are kept.
     */
    @Override
    public void onRefresh() {
        if (UserInfo.getUser() != null) {
            if (swipeRefreshWidget != null && !swipeRefreshWidget.isRefreshing()) {
                swipeRefreshWidget.setRefreshing(true);
            }
            // page must be 1 before onLoadMoreRequested reads it; the tag 1 result then arrives
            // with num 1 and clears the old rows.
            page = 1;
            onLoadMoreRequested();
        } else {
            if (swipeRefreshWidget != null && swipeRefreshWidget.isRefreshing()) {
                swipeRefreshWidget.setRefreshing(false);
            }
        }
    }

    //重新发起定位
    private void initLocation() {
        // Stopping before starting restarts the client even if an earlier request is still
        // running, so each call leads to a new reading for the current locationType.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    //当待运详情删除后 删除

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the detail screen started with request code 100. On RESULT_OK the row at the
        // returned position is removed; a result without the extra removes row 0, the default
        // passed to getIntExtra.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            wayBillAdapter.remove(position);
        }
    }
}
