/*
 * Shows one freight supply to a driver and lets them pick a truck and take the order. When the
 * intent carries a supply id, a one-shot location fix is requested, and its listener stores the
 * fix and asks the presenter for the supply details with the current "longitude,latitude". Replies
 * come back through addNewData, where actionType picks what to refresh: the bus list, the details,
 * the driver list, a driver bound to a bus, the finished order, a not-found reply or the pre-check
 * outcome. The picked bus is kept in currentBus, and taking the order runs the pre-check, then the
 * contract dialog, then the submit. The stored fix is also the start point of in-app navigation to
 * the loading place.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.ChoiceBusBean;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.bean.OrderBeforBean;
import com.obrilor.driver.bean.SupplyBillDetailBean;
import com.obrilor.driver.bean.WayBillOrderNumber;
import com.obrilor.driver.presenter.activity.SupplyBillDetailPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.ChoiceBusAdapter;
import com.obrilor.driver.ui.adapter.ChoiceDriverAdapter;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.PopDialog;
import com.obrilor.driver.view.TimerTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view through ArrayObjectView and as the callback of the navigation
 * page, whose callbacks are all left empty here.
 */
public class SupplyBillDetailActivity extends BaseActivity<SupplyBillDetailPresenter> implements ArrayObjectView, INaviInfoCallback {
    @BindView(R.id.tv_text_time)
    TimerTextView tvTextTime;
    @BindView(R.id.image_send_phone)
    ImageView imageSendPhone;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_contactName)
    TextView tvContactName;
    @BindView(R.id.tv_sendContactphone)
    TextView tvSendContactphone;
    @BindView(R.id.image_receive_phone)
    ImageView imageReceivePhone;
    @BindView(R.id.tv_un_load)
    TextView tvUnLoad;
    @BindView(R.id.tv_receivecontactname)
    TextView tvReceivecontactname;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_localDistanceStr)
    TextView tvLocalDistanceStr;
    @BindView(R.id.tv_distanceStr)
    TextView tvDistanceStr;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.tv_down_time)
    TextView tvDownTime;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_planLoad)
    TextView tvPlanLoad;
    @BindView(R.id.tv_truck)
    TextView tvTruck;
    @BindView(R.id.tv_soundLosston)
    TextView tvSoundLosston;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_driver_bus)
    TextView tvDriverBus;
    @BindView(R.id.soundLosston_layout)
    LinearLayout soundLosstonLayout;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    /**
     * Looked up again from each new bus popup, so it is reassigned every time choice_bus_pop runs.
     */
    private TextView tvCanChoice;

    /**
     * Driver rows for the binding popup; each ChoiceDriverAdapter gets this same list object, so
     * case 3 refills it in place with clear and addAll instead of replacing it.
     */
    private List<DriverItemBean> choiceDriverBeans;
    private ChoiceDriverAdapter choiceDriverAdapter;
    private ChoiceBusAdapter choiceBusAdapter;
    /**
     * Each popup field holds only the latest dialog, because a fresh PopDialog is built every time
     * one is opened.
     */
    private PopDialog pop_choice_bus;
    private PopDialog pop_deal_supply;
    @BindView(R.id.tv_choice_bus)
    TextView tvChoiceBus;
    private PopDialog pop_choice_driver;
    private TextView tvAddBus;
    /**
     * Bus rows shared by every bus popup adapter; the search box hides rows by setting show flags
     * on these items, not by removing them.
     */
    private List<ChoiceBusBean> choiceBusBeans;
    @BindView(R.id.tv_deal_supply)
    TextView tvDealSupply;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    private PopDialog popShowBroker;
    private PopDialog popShowDrive;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supply_bill_detail;
    }

    @Override
    public void initView() {
        setTitleContent("货源详情");
        // Both lists must exist before any popup or presenter reply, since the adapters and
        // addNewData write into these same objects.
        choiceBusBeans=new ArrayList<>();
        choiceDriverBeans=new ArrayList<>();
        // Without a supply_id extra no location is requested, so the details are never loaded and
        // supplyBillDetailBean stays null; the phone and navigation handlers then do nothing.
        if (getIntent().hasExtra("supply_id")) {
            supply_id=getIntent().getStringExtra("supply_id");
            // scan defaults to 0; only a value of 1 makes a not-found reply in case 6 close the
            // screen.
            scan=getIntent().getIntExtra("scan",0);
            initLocation();
        }
        // throttleFirst passes the first click and drops further clicks within one second, which
        // keeps a double tap from opening two dialers or two popups; the same pattern is used on
        // every button here.
        RxView.clicks(imageSendPhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (supplyBillDetailBean == null) {
                    return;
                }
                // ACTION_DIAL only puts the number into the dialer; the user still places the
                // call.
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supplyBillDetailBean.getSendContactPhone()));
                startActivity(phone);
            }
        });
        RxView.clicks(imageReceivePhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (supplyBillDetailBean == null) {
                    return;
                }
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supplyBillDetailBean.getReceiveContactPhone()));
                startActivity(phone);
            }
        });
        RxView.clicks(tvChoiceBus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                choice_bus_pop();
            }
        });
        RxView.clicks(tvNavigation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Navigation needs the loaded details for the loading place, while the start point
                // comes from the last fix stored by mLocationListener.
                if (supplyBillDetailBean!=null){
                    AMapCarInfo aMapCarInfo=new AMapCarInfo();
                    aMapCarInfo.setCarType("1");
                    aMapCarInfo.setVehicleLoadSwitch(true);
                    aMapCarInfo.setRestriction(true);

                    // The start point is labelled with the address returned with the fix, which is
                    // requested by setNeedAddress(true) in initLocation.
                    Poi start = new Poi(aMapLocation.getAddress(), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), "");
                    // loading place origins are "longitude,latitude"
                    String[] strings = supplyBillDetailBean.getLoadPlaceOrigins().split(",");
                    // Index 1 is latitude and index 0 is longitude, so "113.3,23.1" gives
                    // LatLng(23.1, 113.3).
                    Poi waypoint = new Poi("", new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0])), "");

                    List<Poi> list=new ArrayList<>();
                    // The loading place is passed as the end point, the waypoint list stays empty,
                    // and this activity is given as the INaviInfoCallback.
                    AmapNaviParams amapNaviParams = new AmapNaviParams(start, list, waypoint, AmapNaviType.DRIVER);
                    amapNaviParams.setCarInfo(aMapCarInfo);
                    amapNaviParams.setTheme(AmapNaviTheme.WHITE);
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), amapNaviParams, SupplyBillDetailActivity.this);
                }

            }
        });
        RxView.clicks(tvDealSupply).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Taking an order needs a bus chosen in the bus popup; the pre-check result is
                // handled in case 7 of addNewData, which opens the contract, bank card or driver
                // binding dialog.
                if (currentBus!=null){
                    presenter.robOrderBefor(SupplyBillDetailActivity.this,currentBus.getDriverId());//校验各个条件

                }else {
                    ToastUtil.showLongToast("请选择合适的车辆!");
                }
            }
        });
    }

    /**
     * Builds a new centered contract dialog on each call, dimming the screen behind it by 35%. The
     * submit button turns red while the agreement box is checked and gray otherwise, but sending
     * is gated by isChecked at click time, not by the color.
     */
    private void showDealPop() {
        View taskPop = View.inflate(this, R.layout.pop_deal_supply, null);
        pop_deal_supply = new PopDialog.Builder(this)
                .create(taskPop);
        Window window = pop_deal_supply.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.35f;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        pop_deal_supply.setCanceledOnTouchOutside(true);

        ImageView tvClose = taskPop.findViewById(R.id.tv_close);
        TextView tvSumit = taskPop.findViewById(R.id.tv_sumit);
        TextView tvDeal = taskPop.findViewById(R.id.tv_deal);
        CheckBox cbCheck = taskPop.findViewById(R.id.cb_check);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tvSumit.setBackgroundResource(R.drawable.bg_btn_red);
                }else {
                    tvSumit.setBackgroundResource(R.drawable.bg_btn_gray2);

                }
            }
        });
        RxView.clicks(tvDeal).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the contract page at the URL from the loaded details.
                WebViewActivity.StartWebView(SupplyBillDetailActivity.this,"司机承运合同",supplyBillDetailBean.getContractUrl());
            }
        });
        RxView.clicks(tvSumit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (cbCheck.isChecked()){
                    // Sends the supply id with the truck and driver of currentBus; success is
                    // handled in case 5, which closes this dialog and leaves the screen.
                    presenter.dealSupply( SupplyBillDetailActivity.this,supplyBillDetailBean.getGoodsSourceId(), currentBus.getTruckId(),currentBus.getDriverId());

                }else {
                    ToastUtil.showLongToast("请先同意司机承运合同条款");
                }
            }
        });

        RxView.clicks(tvClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pop_deal_supply.dismiss();
            }
        });
        pop_deal_supply.show();
    }

    /**
     * Opens a dialog anchored at the bottom, full width and 90% of the height, so a 1080x2340
     * screen gives 1080x2106 after the int cast. The list shows whatever choiceBusBeans already
     * holds, then getCarList asks for fresh data, and case 1 redraws while this dialog is showing.
     */
    private void choice_bus_pop() {
        View taskPop = View.inflate(this, R.layout.pop_choice_bus, null);
        pop_choice_bus = new PopDialog.Builder(this)
                .create(taskPop);
        Window window = pop_choice_bus.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth();
        attributes.height = (int) (defaultDisplay.getHeight() * 0.90);
        attributes.dimAmount = 0.35f;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        ImageView tvClose = taskPop.findViewById(R.id.iv_closed);
        tvAddBus = taskPop.findViewById(R.id.tv_add_bus);
        EditText editText = taskPop.findViewById(R.id.ed_search_bus);
        tvCanChoice = taskPop.findViewById(R.id.tv_can_choice);
        RecyclerView recyclerView = taskPop.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter only flips each bean's show flag; clearing the text restores every
                // row. Matching is a case-sensitive substring test on plate number or main driver,
                // so typing "12" keeps a plate containing "12" and hides the rest.
                String string = s.toString().trim();
                if (TextUtils.isEmpty(string)) {
                    for (ChoiceBusBean choiceBusBean : choiceBusBeans) {
                        choiceBusBean.setShow(1);
                    }

                } else {

                    for (ChoiceBusBean choiceBusBean : choiceBusBeans) {
                        if (choiceBusBean.getPlateNumber().contains(string) || choiceBusBean.getMainDriver().contains(string)){
                            choiceBusBean.setShow(1);



                        }else {
                            choiceBusBean.setShow(0);

                        }
                    }
                }

                // A full redraw is needed because any row's show flag may have changed.
                choiceBusAdapter.notifyDataSetChanged();
            }
        });
        RxView.clicks(tvClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pop_choice_bus.dismiss();
            }
        });

        // A new adapter over the shared choiceBusBeans is made per popup and replaces
        // choiceBusAdapter, so later notifications in addNewData reach the newest popup.
        choiceBusAdapter = new ChoiceBusAdapter(this,choiceBusBeans);
        recyclerView.swapAdapter(choiceBusAdapter, true);
        choiceBusAdapter.bindToRecyclerView(recyclerView);
        choiceBusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_choice) {

                    // The checks run in order. A bus with driver id 0 first opens the driver
                    // binding popup for this position. A verify value of 2 (failed) is refused. Only a
                    // usable bus becomes currentBus.
                    if (choiceBusBeans.get(position).getDriverId()==0){
                        binddriver(position);

                    }else if (choiceBusBeans.get(position).getVerify()==2){
                        ToastUtil.showLongToast("此车辆认证失败!");
                    }else {
                        if (choiceBusBeans.get(position).isUsabled()){
                            // Picking a bus also turns the take-order button red and relabels the
                            // choose button for changing the bus; closing the popup without a pick
                            // leaves currentBus as it was.
                            currentBus=choiceBusBeans.get(position);
                            tvDealSupply.setBackgroundResource(R.drawable.bg_btn_red);
                            pop_choice_bus.dismiss();
                            // Shows the plate and main driver separated by two spaces.
                            tvDriverBus.setText(currentBus.getPlateNumber()+"  "+currentBus.getMainDriver());
                            tvChoiceBus.setText("更换车辆");
                        }else {
                            ToastUtil.showLongToast("此车辆正在执行任务中");

                        }


                    }



                }
            }
        });
        // The empty view has its own add-bus button, so both it and the header button start
        // AddBusActivity with request code 100, and onActivityResult reloads the list on
        // RESULT_OK.
        View emptyBusView = View.inflate(this, R.layout.pop_choice_bus_empty, null);
        TextView tvAddbus = emptyBusView.findViewById(R.id.tv_add_bus);
        choiceBusAdapter.setEmptyView(emptyBusView);
        //添加车辆
        RxView.clicks(tvAddBus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(SupplyBillDetailActivity.this, AddBusActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        //添加车辆
        RxView.clicks(tvAddbus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(SupplyBillDetailActivity.this, AddBusActivity.class);
                startActivityForResult(intent, 100);
            }
        });

        if (!pop_choice_bus.isShowing()) {
            pop_choice_bus.show();
        }
        presenter.getCarList(this);//获取车辆列表
    }

    /**
     * num is the index in choiceBusBeans of the bus with no driver; the item listener captures it
     * and sends it with the bind request so the reply in case 4 updates that same row. The dialog
     * is sized like the bus popup, full width and 90% of the height.
     */
    private void binddriver(int num) {
        View taskPop = View.inflate(this, R.layout.pop_choice_driver, null);
        pop_choice_driver = new PopDialog.Builder(this)
                .create(taskPop);
        Window window = pop_choice_driver.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth();
        attributes.height = (int) (defaultDisplay.getHeight() * 0.9);
        attributes.dimAmount = 0.35f;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        ImageView tvClose = taskPop.findViewById(R.id.iv_closed);
        EditText editText = taskPop.findViewById(R.id.ed_search_driver);
        TextView tvAddDriver = taskPop.findViewById(R.id.tv_add_driver);
        RecyclerView recyclerView = taskPop.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        choiceDriverAdapter = new ChoiceDriverAdapter(this,choiceDriverBeans);
        recyclerView.swapAdapter(choiceDriverAdapter, true);
        choiceDriverAdapter.bindToRecyclerView(recyclerView);

        //关闭
        RxView.clicks(tvClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pop_choice_driver.dismiss();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                if (TextUtils.isEmpty(string)) {
                    for (DriverItemBean driverItemBean : choiceDriverBeans) {
                        driverItemBean.setShow(1);
                    }

                } else {

                    for (DriverItemBean driverItemBean : choiceDriverBeans) {
                        // Same show-flag filtering as the bus search, but it matches driver names
                        // only, case-sensitively.
                        if (driverItemBean.getName().contains(string)) {
                            driverItemBean.setShow(1);

                        } else {
                            driverItemBean.setShow(0);

                        }
                    }
                }

                choiceDriverAdapter.notifyDataSetChanged();
            }
        });
//选择司机
        choiceDriverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_choice) {
                    // A driver already bound to a truck is refused before any request; otherwise
                    // the bus's truck id, the chosen driver bean and the bus index go to
                    // bindDriver.
                    if (choiceDriverBeans.get(position).isHasBind()) {
                        ToastUtil.showLongToast("不能重复绑定车辆,如需要,请先解绑!");
                    }else {
                        presenter.bindDriver(SupplyBillDetailActivity.this,choiceBusBeans.get(num).getTruckId(),choiceDriverBeans.get(position),num);
                    }

                }
            }
        });

//添加司机
        View emptyDriverView = View.inflate(this, R.layout.pop_choice_driver_empty, null);
        // As in the bus popup, both the header and empty-view buttons start AddDriverActivity,
        // with request code 101 so onActivityResult reloads the driver list.
        TextView tvAdddriver = emptyDriverView.findViewById(R.id.tv_add_driver);
        choiceDriverAdapter.setEmptyView(emptyDriverView);

        // 去添加司机界面
        RxView.clicks(tvAddDriver).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(SupplyBillDetailActivity.this, AddDriverActivity.class);
                startActivityForResult(intent, 101);
            }
        });
        RxView.clicks(tvAdddriver).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(SupplyBillDetailActivity.this, AddDriverActivity.class);
                startActivityForResult(intent, 101);
            }
        });
        // The dialog shows the current choiceDriverBeans at once, and getDriverList then refreshes
        // them through case 3.
        pop_choice_driver.show();
        presenter.getDriverList(this);

    }


    @Override
    public SupplyBillDetailPresenter createPresenter() {
        return new SupplyBillDetailPresenter();
    }

    /**
     * Null until case 2 of addNewData stores the loaded details; the phone and navigation handlers
     * check it first.
     */
    private SupplyBillDetailBean supplyBillDetailBean;

    /**
     * One callback for every presenter reply; list, position and data mean different things for
     * each actionType, and each case reads only the arguments it needs.
     */
    @Override
    public void addNewData(List list, int position, Object data, int actionType) {
        switch (actionType) {
            case 1:
                // Refilled in place so the adapter holding this same list sees the new items; the
                // redraw is skipped while the popup is closed, since the next popup builds a new
                // adapter over the list.
                choiceBusBeans.clear();
                choiceBusBeans.addAll(list);

                if (pop_choice_bus != null ) {
                    if (pop_choice_bus.isShowing()) {
                        choiceBusAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
//获取货源详情
                supplyBillDetailBean = (SupplyBillDetailBean) data;
                tvLoad.setText(supplyBillDetailBean.getLoadPlaceDetail());
                tvContactName.setText(supplyBillDetailBean.getContactName());
                tvSendContactphone.setText(supplyBillDetailBean.getSendContactPhone());
                tvUnLoad.setText(supplyBillDetailBean.getUnloadPlaceDetail());
                tvReceivecontactname.setText(supplyBillDetailBean.getReceiveContactName());
                tvReceivePhone.setText(supplyBillDetailBean.getReceiveContactPhone());
                tvLocalDistanceStr.setText(supplyBillDetailBean.getLocalDistanceStr());
                tvDistanceStr.setText(supplyBillDetailBean.getDistanceStr());
                tvUpTime.setText(supplyBillDetailBean.getPlanPickTime());
                tvDownTime.setText(supplyBillDetailBean.getPlanArrivalTime());
                tvGoods.setText(supplyBillDetailBean.getGoods());
                tvPlanLoad.setText(supplyBillDetailBean.getPlanLoad());
                tvTruck.setText(supplyBillDetailBean.getTruck());
                // The sound-loss row stays hidden unless a non-empty value is given.
                if (!TextUtils.isEmpty(supplyBillDetailBean.getSoundLosston())) {
                    tvSoundLosston.setText(supplyBillDetailBean.getSoundLosston());
                    soundLosstonLayout.setVisibility(View.VISIBLE);

                }
                // The countdown row is shown only when longterm is 0; the isRun check keeps a
                // second details reply from starting the timer again.
                if (supplyBillDetailBean.getLongterm()==0) {
                    layoutTime.setVisibility(View.VISIBLE);
                    tvTextTime.setTimes(supplyBillDetailBean.getRemainTime());

                    if (!tvTextTime.isRun()) {
                        tvTextTime.start();
                    }
                }

                // Freight and its type text are joined with no separator.
                tvFee.setText(supplyBillDetailBean.getFreight() + supplyBillDetailBean.getFreightType());
                break;
            case 3:
                choiceDriverBeans.clear();
                choiceDriverBeans.addAll(list);
                choiceDriverAdapter.notifyDataSetChanged();
//获取司机列表
                break;
            case 4:
                DriverItemBean driverItemBean = (DriverItemBean) data;
                // position is used as an index into choiceBusBeans, matching the bus index given
                // to bindDriver; once driverId is nonzero, the next pick of that bus skips binding
                // and goes on to the verify and usable checks.
                choiceBusBeans.get(position).setDriverId(driverItemBean.getId());
                choiceBusBeans.get(position).setMainDriver(driverItemBean.getName());
                choiceBusAdapter.notifyItemChanged(position);
                if (pop_choice_driver != null && pop_choice_driver.isShowing()) {
                    pop_choice_driver.dismiss();

                }

                break;
            case 5:
                // The success screen gets the new waybill id, and finish removes this detail
                // screen from the back stack.
                if (pop_deal_supply!=null&&pop_deal_supply.isShowing()) {
                    pop_deal_supply.dismiss();
                }
                WayBillOrderNumber wayBillOrderNumber= (WayBillOrderNumber) data;
                Intent intent = new Intent(this, DealSupplySuccessActivity.class);
                intent.putExtra("waybillid",wayBillOrderNumber.getWaybillId());
                startActivity(intent);
                finish();

                break;
            case 6:
                // A missing order closes the screen only when it was opened with scan 1; otherwise
                // the reply is ignored.
                if (scan==1) {
                    ToastUtil.showLongToast("没有找到该订单");
                    finish();
                }

                break;
            case 7:
                // A result other than 0, 1 or 2 opens no dialog.
                OrderBeforBean orderBeforBean= (OrderBeforBean) data;
                if (orderBeforBean.getResult()==0) {//   0   允许响应
                    showDealPop();
                } else if (orderBeforBean.getResult()==1) {//   1   显示绑卡弹窗
                    showbrokerbindPop();
                }else if (orderBeforBean.getResult()==2) {//   2   显示司机绑定弹窗
                    showdrivebindPop();

                }

                break;

        }
    }

    /**
     * Shows a centered dialog 68% wide and 39% tall, so a 1080x2340 screen gives 734x912 because
     * the int cast drops the fractions. Its button opens AddBankCardActivity without waiting for a
     * result and closes the dialog.
     */
    private void showbrokerbindPop() {
        View toArrivePop = View.inflate(this, R.layout.pop_chow_broker_bind, null);
        popShowBroker = new PopDialog.Builder(this).create(toArrivePop);
        TextView bindNowView=toArrivePop.findViewById(R.id.bind_now);

        Window window = popShowBroker.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.68);
        attributes.height = (int) (defaultDisplay.getHeight() * 0.39);
        attributes.dimAmount = 0.35f;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);

        RxView.clicks(bindNowView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(SupplyBillDetailActivity.this, AddBankCardActivity.class);
                startActivity(intent);
                popShowBroker.dismiss();
            }


        });
        popShowBroker.show();
    }

    /**
     * Same size and placement as the bank card dialog; its only button closes it.
     */
    private void showdrivebindPop() {
        View toArrivePop = View.inflate(this, R.layout.pop_chow_driver_bind, null);
        popShowDrive = new PopDialog.Builder(this).create(toArrivePop);
        TextView iKnowView=toArrivePop.findViewById(R.id.i_know);

        Window window = popShowDrive.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (defaultDisplay.getWidth() * 0.68);
        attributes.height = (int) (defaultDisplay.getHeight() * 0.39);
        attributes.dimAmount = 0.35f;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        RxView.clicks(iKnowView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                popShowDrive.dismiss();
            }
        });
        popShowDrive.show();
    }

    /**
     * Empty by default and replaced from the intent only when the supply_id extra exists.
     */
    private String supply_id = "";
    /**
     * Built as "longitude,latitude" from each accepted fix, for example "113.3,23.1", the same
     * order used by the loading place origins.
     */
    private String coordinate = "";
    private AMapLocation aMapLocation;
    private int scan;
    /**
     * Null until a usable bus is picked; its driverId feeds the pre-check, and its truckId and
     * driverId feed the order submission.
     */
    private ChoiceBusBean currentBus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the content view; they stay null before
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client exists only when initView found a supply_id, so it is checked before
        // being released.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
    /**
     * Options are applied twice. The first pass sets only the SignIn purpose, then stops and
     * starts the client. The second pass adds high accuracy, a single latest fix, address lookup
     * and a 20000 ms network timeout, applies the full set and starts again.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        /**
         * 获取本地定位时设置
         */
        mLocationOption.setLocationPurpose(
                AMapLocationClientOption.AMapLocationPurpose.SignIn);

        // 异步定位 ，利用异步来进行定位的获取。

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效，如果是使用setLocationOption对应设置，则设置完之后可以直接调用start
            // 停止定位后，本地定位服务并不会被销毁
            mLocationClient.stopLocation();
            // 启动定位
            mLocationClient.startLocation();
        }
        // 定位模式 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 获取一次定位结果：该方法默认为false。
        mLocationOption.setOnceLocation(true);
        // 获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);

        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

        //设置定位请求超时时间 设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mLocationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位-这里是真正的启动操作
        mLocationClient.startLocation();


    }

    public AMapLocationClient mLocationClient = null;
    /**
     * A fix with an empty city is treated as a failure and only shows a permission hint, so no
     * details are requested. A fix with a city is stored for navigation and triggers the details
     * request.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                    SupplyBillDetailActivity.this.aMapLocation=aMapLocation;
                    coordinate = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                    presenter.getSupplyOrderDetail(SupplyBillDetailActivity.this, supply_id,coordinate);
            }else {
                ToastUtil.showLongToast("定位失败,请您检查定位权限是否开启!");

            }
        }
    };
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled returns from the add screens reload nothing; only RESULT_OK with code 100 or
        // 101 refreshes the bus or driver list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100://添加车辆成功，再请求车辆列表接口
                    presenter.getCarList(this);

                    break;
                case 101://添加司机成功，再请求司机列表接口
                    presenter.getDriverList(this);

                    break;

            }
        }

    }

    /**
     * Returning null from these three methods supplies no custom view to the navigation page.
     */
    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    /**
     * The remaining navigation callbacks are empty, so navigation events and route results are not
     * handled by this screen.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }
}
