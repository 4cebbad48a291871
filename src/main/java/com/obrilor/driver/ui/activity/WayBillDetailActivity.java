/*
 * Shows one waybill to the driver and runs the actions its state allows: changing truck (binding a
 * driver first if needed), cancelling, confirming departure with weight and photo, confirming
 * arrival with weight and up to two photos, deleting, navigating and copying the number. Every
 * step that needs the phone's position goes through one single-shot AMap location request.
 * locationType decides whether the position result loads the detail, sends the departure form or
 * sends the arrival form, and stringMap carries the form built before the request. addNewData
 * handles results by tag: it refreshes the page, the bus and driver lists or the dialogs, sets the
 * list result and closes the screen. Departure and arrival also start or stop the tracking SDK and
 * pass its outcome to the presenter.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.ChoiceBusBean;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.bean.WayBillDetailBean;
import com.obrilor.driver.presenter.activity.WayBillDetailPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.ChoiceBusAdapter;
import com.obrilor.driver.ui.adapter.ChoiceDriverAdapter;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.MyDialog;
import com.obrilor.driver.view.PopDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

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

/**
 * 运单详情页面. What it offers depends on the waybill state: 3 change truck, cancel and confirm
 * departure; 4 confirm arrival; 7 delete. A delete, cancel, departure or arrival returns
 * RESULT_OK with the "position" it was started with, so the list can drop that row.
 */
public class WayBillDetailActivity extends BaseActivity<WayBillDetailPresenter> implements ArrayObjectView, INaviInfoCallback {
    @BindView(R.id.tv_waybill_number)
    TextView tvWaybillNumber;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_waybill_record)
    TextView tvWaybillRecord;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_contactName)
    TextView tvContactName;
    @BindView(R.id.tv_sendContactphone)
    TextView tvSendContactphone;
    @BindView(R.id.image_send_phone)
    ImageView imageSendPhone;
    @BindView(R.id.tv_un_load)
    TextView tvUnLoad;
    @BindView(R.id.tv_receivecontactname)
    TextView tvReceivecontactname;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.image_receive_phone)
    ImageView imageReceivePhone;
    @BindView(R.id.tv_localDistanceStr)
    TextView tvLocalDistanceStr;
    @BindView(R.id.tv_distanceStr)
    TextView tvDistanceStr;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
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
    /**
     * Shown only when getSoundLosston is non-empty, so a waybill without that value shows no empty
     * row.
     */
    @BindView(R.id.soundLosston_layout)
    LinearLayout soundLosstonLayout;
    @BindView(R.id.tv_driver_bus)
    TextView tvDriverBus;
    @BindView(R.id.tv_choice_bus)
    TextView tvChoiceBus;
    @BindView(R.id.tv_cancle_waybill)
    TextView tvCancleWaybill;
    @BindView(R.id.tv_sure_send)
    TextView tvSureSend;
    @BindView(R.id.tv_send_weight)
    TextView tvSendWeight;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.send_image)
    ImageView sendImage;
    @BindView(R.id.tv_arraival_time)
    TextView tvArraivalTime;
    @BindView(R.id.tv_arraival_weight)
    TextView tvArraivalWeight;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.arraival_layout)
    LinearLayout arraivalLayout;
    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;
    @BindView(R.id.send_layout)
    LinearLayout sendLayout;
    /**
     * Section shown only in state 3, together with buttonLayout; showDetail hides it for every
     * other state.
     */
    @BindView(R.id.layout_states3)
    LinearLayout layoutStates3;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_driver)
    TextView tvCarDriver;
    @BindView(R.id.tv_car_phone)
    TextView tvCarPhone;
    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.nav_right_text_button)
    TextView navRightTextButton;
    @BindView(R.id.nav_right_imge_button)
    ImageView navRightImgeButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the optional unload picture; hidden whenever getUnloadPic is empty.
     */
    @BindView(R.id.image2_layout)
    LinearLayout image2Layout;

    /**
     * Set from the intent extra "waybillid" in initView, where a missing extra makes it null. It
     * goes with every presenter request from this screen and is the tracking note number.
     */
    private String waybillid = "";
    /**
     * Row of the calling list; sent back with RESULT_OK. Callers other than the list omit it.
     */
    private int position;
    /**
     * Null until the first detail arrives.
     */
    private WayBillDetailBean wayBillDetailBean;

    /**
     * Bus choices for the change-truck dialog. The list object is created once and refilled in
     * place by tag 2, and each new ChoiceBusAdapter is built over it, so positions reported by the
     * adapter index this list.
     */
    private List<ChoiceBusBean> choiceBusBeans;
    /**
     * Driver choices for the bind-driver dialog, refilled in place by tag 3 and indexed by the
     * driver adapter's positions.
     */
    private List<DriverItemBean> choiceDriverBeans;
    /**
     * Recreated each time the change-truck dialog opens; the search box and tag 4 notify it after
     * changing rows.
     */
    private ChoiceBusAdapter choiceBusAdapter;
    private ChoiceDriverAdapter choiceDriverAdapter;
    /**
     * Each dialog is rebuilt on every open. These fields keep the latest one so addNewData can
     * dismiss it when its request succeeds.
     */
    private PopDialog pop_choice_bus;
    private PopDialog pop_choice_driver;
    private PopDialog sendPop;
    private PopDialog arrivalsPop;
    private PopDialog deletePop;
    /**
     * Photos picked in the forms; null means none picked. sendimg and arrivalsimg1 must be set
     * before submit, while arrivalsimg2 is optional. All of them are cleared when their form opens
     * and after a successful submit.
     */
    private LocalMedia sendimg;
    private LocalMedia arrivalsimg1;
    private LocalMedia arrivalsimg2;
    /**
     * Working date and time of the open time picker; month1 is 1-based.
     */
    private int year1;
    private int month1;
    private int day1;
    private int hour1;
    private int minute1;
    /**
     * Departure or arrival form, completed with the coordinates when the fix arrives.
     */
    private Map<String, RequestBody> stringMap;

    /**
     * One AMap client reused for every position request. initView sets it to one high-accuracy
     * result per start, so each start brings one listener call.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * What the next fix is for: 0 load the detail, 1 send the departure form, 2 send the arrival
     * form.
     */
    public int locationType = 0;
    /**
     * Receives the position for the pending action. An empty city counts as a failed result,
     * because setNeedAddress(true) is what fills the address fields. Nothing is sent in that case,
     * and the prepared stringMap stays unused until the driver submits again, which rebuilds it.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                // Coordinates go out as "longitude,latitude": longitude 120.5 and latitude 30.2
                // give "120.5,30.2". This is the same order navigation() reads back from the
                // detail's place fields.
                String coordinate = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                if (locationType == 0) {
                    // Loads or reloads the detail together with the current position; the answer
                    // arrives as tag 1.
                    presenter.getwaybilldetail(WayBillDetailActivity.this, waybillid, coordinate);
                } else if (locationType == 1) {
                    // The position is added to the form built by the departure submit handler.
                    // With a null media type, OkHttp sends the string as UTF-8 text with no
                    // content type.
                    stringMap.put("localItude", RequestBody.create(null, coordinate));
                    presenter.deliver(WayBillDetailActivity.this, stringMap);
                } else if (locationType == 2) {
                    stringMap.put("localItude", RequestBody.create(null, coordinate));
                    // Arrival uses the same localItude key as departure; only the presenter call
                    // differs.
                    presenter.confirm(WayBillDetailActivity.this, stringMap);
                }
            } else {
                // The pending action is dropped; the driver has to tap again to request another
                // position.
                ToastUtil.showLongToast("定位失败,请您检查定位权限是否开启!");
            }
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_way_bill_detail;
    }

    @Override
    public WayBillDetailPresenter createPresenter() {
        return new WayBillDetailPresenter();
    }

    @Override
    public void initView() {
        setTitleContent("运单详情");
        // getStringExtra returns null when the extra is absent.
        waybillid = getIntent().getStringExtra("waybillid");
        // Defaults to 0 when the caller passed no position.
        position = getIntent().getIntExtra("position", 0);
        // Both lists are created once here and only refilled afterwards, so later code can clear
        // and addAll on them in place.
        choiceBusBeans = new ArrayList<>();
        choiceDriverBeans = new ArrayList<>();
        tvWaybillNumber.setText(waybillid);

        // The client is ready before any click handler can ask for a position.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // The SignIn purpose with setOnceLocation(true) gives one result per startLocation.
        // setNeedAddress(true) makes getCity available, which the listener uses to tell a good
        // result from a failed one.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        // The timeout is in milliseconds: 20000 ms is 20 seconds.
        mLocationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(mLocationOption);

        // Every click stream here uses throttleFirst(1, SECONDS). The first click passes and
        // further clicks within the next second are dropped, so a double tap does not send a
        // request twice.
        RxView.clicks(ivCopy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the waybill number as plain text; "Label" is only the clip's description.
                ClipData mClipData = ClipData.newPlainText("Label", waybillid);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showLongToast("复制订单号成功!");
            }
        });
        // Opens the record screen for the same waybill; it does not need the detail to be loaded.
        RxView.clicks(tvWaybillRecord).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(WayBillDetailActivity.this, WaybillRecordActivity.class);
                intent.putExtra("waybillid", waybillid);
                startActivity(intent);
            }
        });
        // The dial buttons do nothing until the first detail has arrived.
        RxView.clicks(imageSendPhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (wayBillDetailBean == null) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the driver still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + wayBillDetailBean.getSendContactPhone())));
            }
        });
        RxView.clicks(imageReceivePhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (wayBillDetailBean == null) {
                    return;
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + wayBillDetailBean.getReceiveContactPhone())));
            }
        });
        // Proof images are enlarged from the loaded detail's URLs; taps before the first detail
        // arrives are ignored.
        RxView.clicks(sendImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (wayBillDetailBean != null) {
                    FileUtils.showBigImage(WayBillDetailActivity.this, wayBillDetailBean.getSendProof());
                }
            }
        });
        RxView.clicks(ivImage1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (wayBillDetailBean != null) {
                    FileUtils.showBigImage(WayBillDetailActivity.this, wayBillDetailBean.getReceiveProof());
                }
            }
        });
        // Enlarges the unload picture, whose block is visible only when its URL is non-empty.
        RxView.clicks(ivImage2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (wayBillDetailBean != null) {
                    FileUtils.showBigImage(WayBillDetailActivity.this, wayBillDetailBean.getUnloadPic());
                }
            }
        });
        // navigation() reads coordinates and truck values from the detail, so it waits for the
        // bean too.
        RxView.clicks(tvNavigation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (wayBillDetailBean != null) {
                    navigation();
                }
            }
        });
        // Opens the change-truck dialog whatever the detail holds; the bus list is requested after
        // it shows.
        RxView.clicks(tvChoiceBus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                choice_bus_pop();
            }
        });
        RxView.clicks(tvCancleWaybill).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // onLeft sends the cancel request, while onRight adds nothing beyond the base
                // dialog behaviour. On success, tag 9 shows a toast, sets the list result and
                // closes the screen.
                MyDialog myDialog = new MyDialog(WayBillDetailActivity.this, "提示", "是否取消此运单?", "确认", "取消", false) {
                    @Override
                    public void onRight() {
                        super.onRight();

                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                        presenter.cancleWayBill(WayBillDetailActivity.this, waybillid);
                    }
                };
                myDialog.show();
            }
        });
        // The departure and arrival forms need the detail for the unit, the contract link and the
        // tracking region codes, so they open only once it is loaded.
        RxView.clicks(tvSureSend).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (wayBillDetailBean != null) {
                    showSendPop();
                }
            }
        });
        RxView.clicks(tvSure).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (wayBillDetailBean != null) {
                    showArrivalsPop();
                }
            }
        });
        // Delete needs only waybillid, so its dialog opens without waiting for the detail.
        RxView.clicks(tvDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showDeletePop();
            }
        });

        //定位后获取运单详情
        locationType = 0;
        // The first position result loads the detail. Until then the page shows only the waybill
        // number set above.
        initLocation();
    }

    //重新发起定位
    private void initLocation() {
        // Stopping first lets a new single-shot request start even if an earlier one is still
        // running. The listener reads locationType when the result lands, so the most recent
        // caller's purpose is the one carried out.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    /**
     * Truck navigation from the load place to the unload place, both given as "longitude,latitude".
     */
    private void navigation() {
        // Truck profile for truck-aware routing. The plate is always set, and each size, weight or
        // axle value is set only when the detail gives a non-empty string.
        AMapCarInfo aMapCarInfo = new AMapCarInfo();
        aMapCarInfo.setCarType("1");
        aMapCarInfo.setCarNumber(wayBillDetailBean.getCarNumber());
        if (!TextUtils.isEmpty(wayBillDetailBean.getVehicleLoad())) {
            aMapCarInfo.setVehicleLoad(wayBillDetailBean.getVehicleLoad());
        }
        if (!TextUtils.isEmpty(wayBillDetailBean.getVehicleWeight())) {
            aMapCarInfo.setVehicleWeight(wayBillDetailBean.getVehicleWeight());
        }
        if (!TextUtils.isEmpty(wayBillDetailBean.getVehicleLength())) {
            aMapCarInfo.setVehicleLength(wayBillDetailBean.getVehicleLength());
        }
        if (!TextUtils.isEmpty(wayBillDetailBean.getVehicleWidth())) {
            aMapCarInfo.setVehicleWidth(wayBillDetailBean.getVehicleWidth());
        }
        if (!TextUtils.isEmpty(wayBillDetailBean.getVehicleHeight())) {
            aMapCarInfo.setVehicleHeight(wayBillDetailBean.getVehicleHeight());
        }
        if (!TextUtils.isEmpty(wayBillDetailBean.getVehicleAxis())) {
            aMapCarInfo.setVehicleAxis(wayBillDetailBean.getVehicleAxis());
        }
        // Load limits and road restrictions are switched on, so routing takes the truck values
        // above into account.
        aMapCarInfo.setVehicleLoadSwitch(true);
        aMapCarInfo.setRestriction(true);
        // Places come as "longitude,latitude" while LatLng takes latitude first, hence index 1
        // before index 0: "120.5,30.2" becomes LatLng(30.2, 120.5). A value without a comma throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] splits = wayBillDetailBean.getLoadPlaceOrigins().split(",");
        Poi mstart = new Poi(wayBillDetailBean.getLoadPlaceDetail(), new LatLng(Double.parseDouble(splits[1]), Double.parseDouble(splits[0])), "");
        String[] split2 = wayBillDetailBean.getUnloadPlaceDestination().split(",");
        Poi mend = new Poi(wayBillDetailBean.getUnloadPlaceDetail(), new LatLng(Double.parseDouble(split2[1]), Double.parseDouble(split2[0])), "");
        // The waypoint list is empty, so the route goes straight from the load place to the unload
        // place.
        ArrayList<Poi> poilist = new ArrayList<>();
        AmapNaviParams amapNaviParams = new AmapNaviParams(mstart, poilist, mend, AmapNaviType.DRIVER);
        amapNaviParams.setCarInfo(aMapCarInfo);
        amapNaviParams.setTheme(AmapNaviTheme.WHITE);
        // Opens the SDK's route page with this activity as the callback; all the callback methods
        // below are left empty.
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), amapNaviParams, this);
    }

    /**
     * Fills the page and shows the sections and buttons of the waybill's state.
     */
    private void showDetail() {
        // Redraws every field from the current bean, so a reload after a truck change replaces all
        // the old values.
        tvWaybillNumber.setText(waybillid);
        tvLoad.setText(wayBillDetailBean.getLoadPlaceDetail());
        tvUnLoad.setText(wayBillDetailBean.getUnloadPlaceDetail());
        tvContactName.setText(wayBillDetailBean.getContactName());
        tvSendContactphone.setText(wayBillDetailBean.getSendContactPhone());
        tvReceivecontactname.setText(wayBillDetailBean.getReceiveContactName());
        tvReceivePhone.setText(wayBillDetailBean.getReceiveContactPhone());
        tvLocalDistanceStr.setText(wayBillDetailBean.getLocalDistanceStr());
        tvDistanceStr.setText(wayBillDetailBean.getDistanceStr());
        tvUpTime.setText(wayBillDetailBean.getPlanPickTime());
        tvDownTime.setText(wayBillDetailBean.getPlanArrivalTime());
        tvGoods.setText(wayBillDetailBean.getGoods());
        tvPlanLoad.setText(wayBillDetailBean.getPlanLoad());
        tvTruck.setText(wayBillDetailBean.getTruck());
        // The sound-loss row appears only when a value is present.
        if (!TextUtils.isEmpty(wayBillDetailBean.getSoundLosston())) {
            tvSoundLosston.setText(wayBillDetailBean.getSoundLosston());
            soundLosstonLayout.setVisibility(View.VISIBLE);
        } else {
            soundLosstonLayout.setVisibility(View.GONE);
        }
        tvDriverBus.setText(wayBillDetailBean.getTruckAndDriver());
        tvSendWeight.setText(wayBillDetailBean.getActualSend());
        tvSendTime.setText(wayBillDetailBean.getActualPickTime());
        tvArraivalWeight.setText(wayBillDetailBean.getActualReceive());
        tvArraivalTime.setText(wayBillDetailBean.getActualArrivalTime());
        tvCarNumber.setText(wayBillDetailBean.getCarNumber());
        tvCarDriver.setText(wayBillDetailBean.getDriverName());
        tvCarPhone.setText(wayBillDetailBean.getDriverPhone());
        // Both proof images use image_pingdan as placeholder and error image, so a missing or
        // failed URL still shows the default picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.image_pingdan)
                .error(R.drawable.image_pingdan);
        Glide.with(this).load(wayBillDetailBean.getSendProof()).apply(options).into(sendImage);
        Glide.with(this).load(wayBillDetailBean.getReceiveProof()).apply(options).into(ivImage1);
        // The unload picture is optional. Its block is hidden when the URL is empty, and when
        // shown it uses icon_defeat_image as its default.
        if (TextUtils.isEmpty(wayBillDetailBean.getUnloadPic())) {
            image2Layout.setVisibility(View.GONE);
        } else {
            image2Layout.setVisibility(View.VISIBLE);
            RequestOptions options2 = new RequestOptions()
                    .placeholder(R.drawable.icon_defeat_image)
                    .error(R.drawable.icon_defeat_image);
            Glide.with(this).load(wayBillDetailBean.getUnloadPic()).apply(options2).into(ivImage2);
        }

        // Everything state-bound is hidden first, so a reload after a change shows only the new
        // state's parts.
        layoutStates3.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.GONE);
        arraivalLayout.setVisibility(View.GONE);
        tvSure.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        // The state decides what is visible: 3 shows its section and the action buttons, 4 the
        // departure record and the arrive button, 5 and 6 both records, and 7 only delete. Any
        // other value leaves all of them hidden.
        int state = wayBillDetailBean.getState();
        if (state == 3) {//待发货
            layoutStates3.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        } else if (state == 4) {//运输中
            sendLayout.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
        } else if (state == 5 || state == 6) {//已到达 已完成
            sendLayout.setVisibility(View.VISIBLE);
            arraivalLayout.setVisibility(View.VISIBLE);
        } else if (state == 7) {//已取消
            tvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Result for the list that started this screen: the row at position has left its tab.
     */
    private void setPositionResult() {
        // setResult must come before finish for the caller to receive it. The departure and
        // arrival branches set it before tracking is reported, so the list gets the row even if
        // the screen is closed before tag 10 arrives.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Builds a one-element array describing this waybill for the tracking SDK: the waybill number,
     * serial "0000", and the load and unload region codes. It reads wayBillDetailBean, so the
     * detail must already be loaded.
     */
    private ShippingNoteInfo[] shippingNoteInfos() {
        ShippingNoteInfo[] infos = new ShippingNoteInfo[1];
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(waybillid);
        shippingNoteInfo.setSerialNumber("0000");
        shippingNoteInfo.setStartCountrySubdivisionCode(wayBillDetailBean.getLoadPlaceCode());
        shippingNoteInfo.setEndCountrySubdivisionCode(wayBillDetailBean.getUnloadPlaceCode());
        infos[0] = shippingNoteInfo;
        return infos;
    }

    @Override
    public void addNewData(List list, int num, Object object, int tag) {
        // The tag says which result arrived, and the other arguments mean different things per
        // tag: object is the detail for 1 and the bound driver for 4, list holds the new rows for
        // 2 and 3, and num is the bus position for 4.
        switch (tag) {
            case 1://运单详情
                // Keeps the detail for the click handlers; from here on they stop ignoring taps.
                wayBillDetailBean = (WayBillDetailBean) object;
                showDetail();
                break;
            case 2://车辆列表
                // Refilled in place; the adapter is notified only while the bus dialog is showing,
                // and a dialog opened later reads the list as it is.
                choiceBusBeans.clear();
                choiceBusBeans.addAll(list);
                if (pop_choice_bus != null && pop_choice_bus.isShowing()) {
                    choiceBusAdapter.notifyDataSetChanged();
                }
                break;
            case 3://司机列表
                choiceDriverBeans.clear();
                choiceDriverBeans.addAll(list);
                // The driver adapter exists only after the bind dialog has opened once, hence the
                // null check.
                if (choiceDriverAdapter != null) {
                    choiceDriverAdapter.notifyDataSetChanged();
                }
                break;
            case 4://绑定主驾
                DriverItemBean driverItemBean = (DriverItemBean) object;
                // Records the bound driver on the bus row at num, which binddriver passed along.
                // With driverId no longer 0, the next tap on that bus goes on to the verify and
                // usability checks instead of binding again.
                choiceBusBeans.get(num).setDriverId(driverItemBean.getId());
                choiceBusBeans.get(num).setMainDriver(driverItemBean.getName());
                choiceBusAdapter.notifyItemChanged(num);
                if (pop_choice_driver != null && pop_choice_driver.isShowing()) {
                    pop_choice_driver.dismiss();
                }
                break;
            case 5://更换车辆
                // A truck change alters the detail, so a new position request reloads it and
                // showDetail redraws the state-bound parts.
                if (pop_choice_bus != null && pop_choice_bus.isShowing()) {
                    pop_choice_bus.dismiss();
                }
                ToastUtil.showLongToast("更换车辆成功!");
                locationType = 0;
                initLocation();
                break;
            case 6://删除运单
                // Delete success dismisses the dialog, reports the row to the list and closes the
                // screen.
                if (deletePop != null && deletePop.isShowing()) {
                    deletePop.dismiss();
                }
                setPositionResult();
                finish();
                break;
            case 7://发货
                // Departure success: the form closes, its photo is cleared and the list result is
                // set, then tracking starts for this waybill.
                if (sendPop != null && sendPop.isShowing()) {
                    sendPop.dismiss();
                }
                sendimg = null;
                setPositionResult();
                // The screen closes once the tracking result has been reported (tag 10).
                LocationOpenApi.start(this, shippingNoteInfos(), new OnResultListener() {
                    // Both outcomes call startSDK and differ only in the flag; errorCode and
                    // errorMsg are not passed on.
                    @Override
                    public void onSuccess() {
                        presenter.startSDK(WayBillDetailActivity.this, waybillid, true);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        presenter.startSDK(WayBillDetailActivity.this, waybillid, false);
                    }
                });
                break;
            case 8://到货
                // Arrival success mirrors departure: the form closes, both photos are cleared and
                // the list result is set.
                if (arrivalsPop != null && arrivalsPop.isShowing()) {
                    arrivalsPop.dismiss();
                }
                arrivalsimg1 = null;
                arrivalsimg2 = null;
                setPositionResult();
                // Tracking stops for the same note; endSDK is called on success and on failure
                // alike, with the flag telling which.
                LocationOpenApi.stop(this, shippingNoteInfos(), new OnResultListener() {
                    @Override
                    public void onSuccess() {
                        presenter.endSDK(WayBillDetailActivity.this, waybillid, true);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        presenter.endSDK(WayBillDetailActivity.this, waybillid, false);
                    }
                });
                break;
            case 9://取消运单
                ToastUtil.showLongToast("运单已取消");
                // Cancel success reports the row to the list and closes right away, without
                // touching tracking.
                setPositionResult();
                finish();
                break;
            case 10://轨迹上报完成
                // Only closes the screen; it sets no result itself.
                finish();
                break;
        }
    }

    /*
    更换车辆
     */
    private void choice_bus_pop() {
        // Builds a fresh bottom sheet on every open: full display width and 90% of the display
        // height, e.g. 1800 px on a 2000 px tall display, with the background dimmed to 0.35.
        View taskPop = View.inflate(this, R.layout.pop_choice_bus, null);
        pop_choice_bus = new PopDialog.Builder(this).create(taskPop);
        Window window = pop_choice_bus.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = defaultDisplay.getWidth();
        attributes.height = (int) (defaultDisplay.getHeight() * 0.90);
        attributes.dimAmount = 0.35f;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        ImageView tvClose = taskPop.findViewById(R.id.iv_closed);
        TextView tvAddBus = taskPop.findViewById(R.id.tv_add_bus);
        EditText editText = taskPop.findViewById(R.id.ed_search_bus);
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
                // Filters while typing. An empty query shows every bus; otherwise a bus is shown
                // if its plate or main driver name contains the text, using String.contains, which
                // is case-sensitive.
                String string = s.toString().trim();
                // Only the show flag changes, so list positions stay equal to adapter positions.
                for (ChoiceBusBean choiceBusBean : choiceBusBeans) {
                    if (TextUtils.isEmpty(string) || choiceBusBean.getPlateNumber().contains(string) || choiceBusBean.getMainDriver().contains(string)) {
                        choiceBusBean.setShow(1);
                    } else {
                        choiceBusBean.setShow(0);
                    }
                }
                choiceBusAdapter.notifyDataSetChanged();
            }
        });
        // Closing only dismisses; the shared list and its show flags stay as they are for the next
        // open.
        RxView.clicks(tvClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                pop_choice_bus.dismiss();
            }
        });

        // A new adapter over the shared list for this dialog; swapAdapter and then
        // bindToRecyclerView attach it, and the empty view set below shows while the list has no
        // rows.
        choiceBusAdapter = new ChoiceBusAdapter(this, choiceBusBeans);
        recyclerView.swapAdapter(choiceBusAdapter, true);
        choiceBusAdapter.bindToRecyclerView(recyclerView);
        choiceBusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_choice) {
                    // Checks run in order. A bus without a driver (driverId 0) opens driver
                    // binding first, then verify 2 refuses the bus, and then isUsabled decides
                    // between sending changeTruck and refusing. The truck id is sent as a string.
                    if (choiceBusBeans.get(position).getDriverId() == 0) {
                        binddriver(position);
                    } else if (choiceBusBeans.get(position).getVerify() == 2) {
                        ToastUtil.showLongToast("此车辆认证失败!");
                    } else if (choiceBusBeans.get(position).isUsabled()) {
                        presenter.changeTruck(WayBillDetailActivity.this, waybillid, choiceBusBeans.get(position).getTruckId() + "");
                    } else {
                        ToastUtil.showLongToast("此车辆正在执行任务中");
                    }
                }
            }
        });
        // The empty-state layout has its own add-bus button. Both add buttons start AddBusActivity
        // with request 100, and onActivityResult requests the list again when it returns
        // RESULT_OK.
        View emptyBusView = View.inflate(this, R.layout.pop_choice_bus_empty, null);
        TextView tvAddbus = emptyBusView.findViewById(R.id.tv_add_bus);
        choiceBusAdapter.setEmptyView(emptyBusView);
        //添加车辆
        RxView.clicks(tvAddBus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivityForResult(new Intent(WayBillDetailActivity.this, AddBusActivity.class), 100);
            }
        });
        RxView.clicks(tvAddbus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivityForResult(new Intent(WayBillDetailActivity.this, AddBusActivity.class), 100);
            }
        });
        // The list is requested after the dialog shows. Until tag 2 arrives, the dialog shows
        // whatever the shared list held, or the empty view.
        pop_choice_bus.show();
        presenter.getCarList(this);//获取车辆列表
    }

    /**
     * num is the bus position; bindDriver echoes it back as num in tag 4.
     */
    private void binddriver(int num) {
        // Same bottom-sheet sizing as the bus dialog: full width and 90% of the display height.
        View taskPop = View.inflate(this, R.layout.pop_choice_driver, null);
        pop_choice_driver = new PopDialog.Builder(this).create(taskPop);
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
        // A new adapter over the shared driver list, attached the same way as the bus adapter.
        choiceDriverAdapter = new ChoiceDriverAdapter(this, choiceDriverBeans);
        recyclerView.swapAdapter(choiceDriverAdapter, true);
        choiceDriverAdapter.bindToRecyclerView(recyclerView);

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
                for (DriverItemBean driverItemBean : choiceDriverBeans) {
                    // An empty query shows every driver; otherwise only names containing the text
                    // stay shown.
                    if (TextUtils.isEmpty(string) || driverItemBean.getName().contains(string)) {
                        driverItemBean.setShow(1);
                    } else {
                        driverItemBean.setShow(0);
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
                    // A driver who is already bound is refused. Otherwise the request pairs the
                    // truck of bus num with this driver and carries num, so tag 4 can update that
                    // bus row and close this dialog.
                    if (choiceDriverBeans.get(position).isHasBind()) {
                        ToastUtil.showLongToast("不能重复绑定车辆,如需要,请先解绑!");
                    } else {
                        presenter.bindDriver(WayBillDetailActivity.this, choiceBusBeans.get(num).getTruckId(), choiceDriverBeans.get(position), num);
                    }
                }
            }
        });
        //添加司机
        View emptyDriverView = View.inflate(this, R.layout.pop_choice_driver_empty, null);
        TextView tvAdddriver = emptyDriverView.findViewById(R.id.tv_add_driver);
        choiceDriverAdapter.setEmptyView(emptyDriverView);
        RxView.clicks(tvAddDriver).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Both add buttons start AddDriverActivity with request 101; a RESULT_OK return
                // requests the driver list again.
                startActivityForResult(new Intent(WayBillDetailActivity.this, AddDriverActivity.class), 101);
            }
        });
        RxView.clicks(tvAdddriver).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivityForResult(new Intent(WayBillDetailActivity.this, AddDriverActivity.class), 101);
            }
        });
        // The driver list is requested after the dialog shows; tag 3 refills the shared list and
        // notifies this adapter.
        pop_choice_driver.show();
        presenter.getDriverList(this);
    }

    /**
     * The departure and arrival forms: a dialog at the bottom, 90% of the screen high.
     */
    private PopDialog bottomPop(View inflate) {
        // Worked size: on a 1080 x 2000 px display the dialog is 1080 px wide and 1800 px high,
        // and an outside tap dismisses it.
        PopDialog pop = new PopDialog.Builder(this).create(inflate);
        Window window = pop.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = d.getWidth();
        params.height = (int) (d.getHeight() * 0.9);
        params.dimAmount = 0.35f;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        pop.setCanceledOnTouchOutside(true);
        return pop;
    }

    /**
     * The form's weight unit, its contract link, and the submit button turning red once the contract box is ticked.
     */
    private void unitAndContract(View inflate, CheckBox cb_check, final TextView tv_submit) {
        ((TextView) inflate.findViewById(R.id.tv_unit)).setText(wayBillDetailBean.getNewUnit());
        // The contract title is fixed, and the page URL comes from the loaded detail.
        RxView.clicks(inflate.findViewById(R.id.tv_deal_text)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                WebViewActivity.StartWebView(WayBillDetailActivity.this, "货物运输合同", wayBillDetailBean.getContractUrl());
            }
        });
        // The colour only shows readiness. Each submit handler checks the box itself, so an
        // unticked form is not sent.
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
    }

    /*
    发货操作
     */
    private void showSendPop() {
        View inflate = View.inflate(this, R.layout.pop_send_waybill, null);
        // The field keeps this dialog so tag 7 can dismiss it after the departure succeeds.
        sendPop = bottomPop(inflate);
        ImageView ivClosed = inflate.findViewById(R.id.iv_closed);
        ImageView send_img = inflate.findViewById(R.id.send_img);
        ImageView iv_delete = inflate.findViewById(R.id.iv_delete);
        ImageView send_camear = inflate.findViewById(R.id.send_camear);
        TextView send_time = inflate.findViewById(R.id.send_time);
        EditText et_weight = inflate.findViewById(R.id.et_weight);
        final CheckBox cb_check = inflate.findViewById(R.id.cb_check);
        final TextView tv_submit = inflate.findViewById(R.id.tv_submit);
        // A new form starts without a photo.
        sendimg = null;
        // The time field starts at the current time in yyyy-MM-dd HH:mm form; showTimePop can
        // replace its text.
        send_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        unitAndContract(inflate, cb_check, tv_submit);
        RxView.clicks(tv_submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Checks run in order: contract, then weight, then photo, and each failure stops
                // with a toast.
                if (!cb_check.isChecked()) {
                    ToastUtil.showLongToast("必须同意《货物运输合同》,才能进行下一步操作!");
                    return;
                }
                // Only emptiness is checked; the weight is sent exactly as typed.
                String weight = et_weight.getText().toString().trim();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtil.showLongToast("请输入实际发货重量");
                    return;
                }
                if (sendimg == null) {
                    ToastUtil.showLongToast("请上传发货凭证");
                    return;
                }
                // A fresh map on every submit, so fields from an earlier form do not carry over.
                stringMap = new HashMap<>();
                stringMap.put("actualSend", RequestBody.create(null, weight));
                stringMap.put("waybillId", RequestBody.create(null, waybillid));
                // The upload uses the compressed file, the same path shown in the preview.
                RequestBody requestUploadImage1 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(sendimg.getCompressPath()));
                // The key holds the part name file followed by a quoted filename parameter for the
                // photo.
                stringMap.put("file\"; filename=\"send_image.jpg", requestUploadImage1);
                //定位后提交
                locationType = 1;
                initLocation();
            }
        });
        RxView.clicks(ivClosed).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                sendPop.dismiss();
            }
        });
        //预览
        RxView.clicks(send_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Preview works only after a photo has been picked.
                if (sendimg != null) {
                    FileUtils.showBigImage(WayBillDetailActivity.this, sendimg);
                }
            }
        });
        //删除图片
        RxView.clicks(iv_delete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Resets the slot to its default picture and brings back the camera button, so a
                // new photo can be picked.
                send_img.setImageResource(R.drawable.image_pingdan);
                iv_delete.setVisibility(View.GONE);
                sendimg = null;
                send_camear.setVisibility(View.VISIBLE);
            }
        });
        //上传图片
        RxView.clicks(send_camear).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                chechPhotos(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.image_pingdan)
                                .error(R.drawable.image_pingdan);
                        // Takes the first item of the picker result and previews its compressed
                        // file, the same path later uploaded.
                        sendimg = result.get(0);
                        Glide.with(WayBillDetailActivity.this).load(sendimg.getCompressPath()).apply(options).into(send_img);
                        iv_delete.setVisibility(View.VISIBLE);
                        send_camear.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        RxView.clicks(send_time).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The chosen time is written only into this text field.
                showTimePop(send_time);
            }
        });
        sendPop.show();
    }

    /*
    到货操作
     */
    private void showArrivalsPop() {
        View inflate = View.inflate(this, R.layout.pop_arrivals_waybill, null);
        // The field keeps this dialog so tag 8 can dismiss it after the arrival succeeds.
        arrivalsPop = bottomPop(inflate);
        ImageView ivClosed = inflate.findViewById(R.id.iv_closed);
        TextView arrive_time = inflate.findViewById(R.id.arrive_time);
        EditText et_weight = inflate.findViewById(R.id.et_weight);
        ImageView iv_delete1 = inflate.findViewById(R.id.iv_delete1);
        ImageView iv_camear1 = inflate.findViewById(R.id.iv_camear1);
        ImageView iv_image1 = inflate.findViewById(R.id.iv_image1);
        ImageView iv_delete2 = inflate.findViewById(R.id.iv_delete2);
        ImageView iv_camear2 = inflate.findViewById(R.id.iv_camear2);
        ImageView iv_image2 = inflate.findViewById(R.id.iv_image2);
        final CheckBox cb_check = inflate.findViewById(R.id.cb_check);
        final TextView tv_submit = inflate.findViewById(R.id.tv_submit);
        // A new form starts without photos.
        arrivalsimg1 = null;
        arrivalsimg2 = null;
        // Starts at the current time, in the same format as the departure form.
        arrive_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        unitAndContract(inflate, cb_check, tv_submit);
        RxView.clicks(tv_submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!cb_check.isChecked()) {
                    ToastUtil.showLongToast("必须同意《货物运输合同》,才能进行下一步操作!");
                    return;
                }
                // Only emptiness of the unload weight is checked, like the departure weight.
                String weight = et_weight.getText().toString().trim();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtil.showLongToast("请输入实际卸货重量");
                    return;
                }
                // The first photo is required; the second is added only when picked.
                if (arrivalsimg1 == null) {
                    ToastUtil.showLongToast("请上传卸货凭证");
                    return;
                }
                // A fresh map on every submit, so a second photo removed before submitting is not
                // sent.
                stringMap = new HashMap<>();
                stringMap.put("actualReceive", RequestBody.create(null, weight));
                stringMap.put("waybillId", RequestBody.create(null, waybillid));
                RequestBody requestUploadImage1 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(arrivalsimg1.getCompressPath()));
                // Required unload photo; the key carries the part name hfile and a quoted
                // filename.
                stringMap.put("hfile\"; filename=\"hfile_image.jpg", requestUploadImage1);
                if (arrivalsimg2 != null) {
                    RequestBody requestUploadImage2 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(arrivalsimg2.getCompressPath()));
                    // Optional second photo under its own part name zxfile.
                    stringMap.put("zxfile\"; filename=\"zxfile_image.jpg", requestUploadImage2);
                }
                //定位后提交
                locationType = 2;
                initLocation();
            }
        });
        RxView.clicks(ivClosed).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                arrivalsPop.dismiss();
            }
        });
        //查看
        RxView.clicks(iv_image1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Preview works only for a slot that holds a photo.
                if (arrivalsimg1 != null) {
                    FileUtils.showBigImage(WayBillDetailActivity.this, arrivalsimg1);
                }
            }
        });
        RxView.clicks(iv_image2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (arrivalsimg2 != null) {
                    FileUtils.showBigImage(WayBillDetailActivity.this, arrivalsimg2);
                }
            }
        });
        //删除图片
        RxView.clicks(iv_delete1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                iv_image1.setImageResource(R.drawable.image_pingdan);
                iv_delete1.setVisibility(View.GONE);
                arrivalsimg1 = null;
                iv_camear1.setVisibility(View.VISIBLE);
            }
        });
        RxView.clicks(iv_delete2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The second slot resets to icon_defeat_image, matching its own placeholder.
                iv_image2.setImageResource(R.drawable.icon_defeat_image);
                iv_delete2.setVisibility(View.GONE);
                arrivalsimg2 = null;
                iv_camear2.setVisibility(View.VISIBLE);
            }
        });
        //上传图片
        RxView.clicks(iv_camear1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                chechPhotos(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.image_pingdan)
                                .error(R.drawable.image_pingdan);
                        // Fills the first slot and swaps its camera button for the delete button.
                        arrivalsimg1 = result.get(0);
                        Glide.with(WayBillDetailActivity.this).load(arrivalsimg1.getCompressPath()).apply(options).into(iv_image1);
                        iv_delete1.setVisibility(View.VISIBLE);
                        iv_camear1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        RxView.clicks(iv_camear2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                chechPhotos(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.icon_defeat_image)
                                .error(R.drawable.icon_defeat_image);
                        // Fills the optional second slot, which uses icon_defeat_image as its
                        // default.
                        arrivalsimg2 = result.get(0);
                        Glide.with(WayBillDetailActivity.this).load(arrivalsimg2.getCompressPath()).apply(options).into(iv_image2);
                        iv_delete2.setVisibility(View.VISIBLE);
                        iv_camear2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        RxView.clicks(arrive_time).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showTimePop(arrive_time);
            }
        });
        arrivalsPop.show();
    }

    /*
    选择时间, written into timeView when submitted
     */
    private void showTimePop(TextView timeView) {
        // The time dialog is 80% of the display height, shorter than the 90% forms it opens over.
        View inflate = View.inflate(this, R.layout.pop_choice_time, null);
        final PopDialog timePop = new PopDialog.Builder(this).create(inflate);
        Window window = timePop.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = d.getWidth();
        params.height = (int) (d.getHeight() * 0.8);
        params.dimAmount = 0.35f;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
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
        // Starts from the current time read in GMT+8, whatever the device's zone. month1 is stored
        // 1-based and converted back to 0-based for DatePicker.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year1 = c.get(Calendar.YEAR);
        month1 = c.get(Calendar.MONTH) + 1;
        day1 = c.get(Calendar.DAY_OF_MONTH);
        hour1 = c.get(Calendar.HOUR_OF_DAY);
        minute1 = c.get(Calendar.MINUTE);
        // Calendar months are 0-based: in March, Calendar.MONTH is 2, so month1 becomes 3 and the
        // picker is initialised with 2.
        datePicker.init(year1, month1 - 1, day1, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                year1 = year;
                month1 = monthOfYear + 1;
                day1 = dayOfMonth;
            }
        });
        // Blocking descendant focus keeps the time spinners from taking keyboard input, so the
        // time changes only by scrolling.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setIs24HourView(true);
        // The working values change only through these listeners; if the driver submits without
        // touching a picker, the starting values are used.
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
                // Fields are joined without zero padding: month 3, day 5, hour 9 and minute 7 give
                // year1 followed by "-3-5 9:7".
                timeView.setText(year1 + "-" + month1 + "-" + day1 + " " + hour1 + ":" + minute1);
                timePop.dismiss();
            }
        });
        timePop.show();
    }

    /*
    删除操作
     */
    private void showDeletePop() {
        // A centred dialog 60% of the display width, e.g. 648 px on a 1080 px display; its height
        // is left to the layout.
        View inflate = View.inflate(this, R.layout.pop_delete_waybill, null);
        deletePop = new PopDialog.Builder(this).create(inflate);
        Window window = deletePop.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.6);
        params.dimAmount = 0.35f;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        deletePop.setCanceledOnTouchOutside(true);
        ImageView img_close = inflate.findViewById(R.id.img_close);
        TextView tv_cancle = inflate.findViewById(R.id.tv_cancle);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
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
        // Confirm sends the delete. The dialog stays open until tag 6 dismisses it and closes the
        // screen.
        RxView.clicks(tv_sure).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //删除订单
                presenter.deleteWayBill(WayBillDetailActivity.this, waybillid);
            }
        });
        deletePop.show();
    }

    /**
     * 拍照或相册选择一张图片, handed to listener.
     */
    private void chechPhotos(OnResultCallbackListener<LocalMedia> listener) {
        // FileUtils.choosePhoto does the picking; each caller in the forms reads the first result
        // item.
        FileUtils.choosePhoto(this, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns request again; a cancelled add leaves the lists as they are. The
        // new lists arrive in tags 2 and 3, which notify the dialogs that are open.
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
     * Navigation page callbacks: the route page is only opened, and none of its events is handled
     * here.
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

    /**
     * Returning null supplies no custom view to the navigation page.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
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
    public View getCustomMiddleView() {
        return null;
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
