/*
 * Shows one waybill's details to the driver and lets them act on it. Each resume starts a one-shot
 * location fix. When that fix carries a city, its "longitude,latitude" string and the waybill id
 * from the launching intent go to the presenter's detail request. addNewData, the ArrayObjectView
 * callback, then fills the views, picks between the status text and the complaint/evaluation
 * buttons, and loads the proof images. It also wires throttled click handlers for copying, the
 * record screen, dialling, image zoom and in-app truck navigation. The location client is rebuilt
 * on every resume and released in onDestroy.
 */
package com.obrilor.driver.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.WayBillDetailBean;
import com.obrilor.driver.presenter.activity.WayBillDetail2Presenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements ArrayObjectView to receive the detail object, and INaviInfoCallback so it can hand
 * itself to the navigation page as that page's listener.
 */
public class WayBillDetail2Activity extends BaseActivity<WayBillDetail2Presenter> implements ArrayObjectView, INaviInfoCallback {
    /**
     * ButterKnife fills these view fields in onCreate's bind call; the handlers in addNewData rely
     * on them being bound by then.
     */
    @BindView(R.id.nav_left_text)
     ImageButton navLeftText;
    @BindView(R.id.center_title)
     TextView centerTitle;
    @BindView(R.id.nav_right_imge_button)
     ImageView navRightImgeButton;
    @BindView(R.id.nav_right_text_button)
     TextView navRightTextButton;
    @BindView(R.id.toolbar)
     Toolbar toolbar;
    @BindView(R.id.tv_waybill_number)
     TextView tvWaybillNumber;
    @BindView(R.id.iv_copy)
     ImageView ivCopy;
    @BindView(R.id.tv_waybill_record)
     TextView tvWaybillRecord;
    @BindView(R.id.tv_load)
     TextView tvLoad;
    @BindView(R.id.tv_un_load)
     TextView tvUnLoad;
    @BindView(R.id.tv_contactName)
     TextView tvContactName;
    @BindView(R.id.tv_sendContactphone)
     TextView tvSendContactphone;
    @BindView(R.id.image_send_phone)
     ImageView imageSendPhone;
    @BindView(R.id.tv_receivecontactname)
     TextView tvReceivecontactname;
    @BindView(R.id.tv_receive_phone)
     TextView tvReceivePhone;
    @BindView(R.id.image_receive_phone)
     ImageView imageReceivePhone;
    @BindView(R.id.tv_distanceStr)
     TextView tvDistanceStr;
    @BindView(R.id.tv_localDistanceStr)
     TextView tvLocalDistanceStr;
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
    @BindView(R.id.soundLosston_layout)
     LinearLayout soundLosstonLayout;
    @BindView(R.id.tv_soundLosston)
     TextView tvSoundLosston;
    @BindView(R.id.tv_send_weight)
     TextView tvSendWeight;
    @BindView(R.id.tv_arraival_weight)
     TextView tvArraivalWeight;
    @BindView(R.id.tv_send_time)
     TextView tvSendTime;
    @BindView(R.id.tv_arraival_time)
     TextView tvArraivalTime;
    @BindView(R.id.tv_car_number)
     TextView tvCarNumber;
    @BindView(R.id.tv_car_driver)
     TextView tvCarDriver;
    @BindView(R.id.tv_car_phone)
     TextView tvCarPhone;
    @BindView(R.id.tv_total_price)
     TextView tvTotalPrice;
    @BindView(R.id.tv_states)
     TextView tvStates;
    @BindView(R.id.send_layout)
     LinearLayout sendLayout;
    @BindView(R.id.send_image)
     ImageView sendImage;
    @BindView(R.id.iv_image1)
     ImageView ivImage1;
    @BindView(R.id.arraival_layout)
     LinearLayout arraivalLayout;
    @BindView(R.id.iv_image2)
     ImageView ivImage2;
    @BindView(R.id.image2_layout)
     LinearLayout image2Layout;
    @BindView(R.id.tv_button1)
     TextView tvButton1;
    @BindView(R.id.tv_button2)
     TextView tvButton2;
    @BindView(R.id.tv_navigation)
     TextView tvNavigation;
    /**
     * The empty default is replaced when initView runs, by the intent's waybillid extra, which is
     * null if the extra is absent. The id is shown, copied, sent with the detail request and
     * passed to the record, complaint and evaluation screens.
     */
    private String waybillid = "";
    /**
     * Holds the last usable fix as longitude first, then latitude, which is the same order the
     * navigation handler reads from the place strings.
     */
    private String coordinate = "";
    /**
     * Set only when a detail arrives with type == 1.
     */
    private WayBillDetailBean wayBillDetailBean;
    /**
     * Latest fix whose city was non-empty; failed fixes never overwrite it.
     */
    private AMapLocation aMapLocation;
    @Override
    public void initView() {
        setTitleContent("运单详情");
        // Read once here; later resumes reuse this id for every new detail request.
        waybillid = getIntent().getStringExtra("waybillid");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail request starts only from the location callback, so every return to this
        // screen takes a new fix and fetches the detail again.
        initLocation();
    }

    /**
     * Replaced by initLocation on each resume and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix without a city counts as failed. The city comes from the address lookup that
            // setNeedAddress(true) turns on in initLocation. A failed fix sends no detail request.
            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                WayBillDetail2Activity.this.aMapLocation = aMapLocation;
                // For longitude 116.4 and latitude 39.9 this builds "116.4,39.9".
                coordinate = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                presenter.getwaybilldetail(WayBillDetail2Activity.this, waybillid, coordinate);
            } else {
                ToastUtil.showLongToast("定位失败,请您检查定位权限是否开启!");
            }
        }
    };
    /**
     * Rebuilt together with the client in initLocation.
     */
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public WayBillDetail2Presenter createPresenter() {
        return new WayBillDetail2Presenter();
    }

    @Override
    public void addNewData(List data, int num, Object object, int type) {
        // Only type == 1 carries a detail object; other values are ignored.
        if (type == 1) {
            // The cast assumes type 1 always comes with a WayBillDetailBean; the list and count
            // arguments are not read. The bean is kept in a field, so the click handlers below
            // read whatever detail is current when tapped, not the one current when they were
            // subscribed.
            wayBillDetailBean = (WayBillDetailBean) object;
            tvWaybillNumber.setText(waybillid);
            // throttleFirst lets the first click through and drops further clicks for one second
            // after it, so a double tap copies once or opens one screen.
            RxView.clicks(ivCopy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", waybillid);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showLongToast("复制订单号成功!");

                }
            });
            RxView.clicks(tvWaybillRecord).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(WayBillDetail2Activity.this, WaybillRecordActivity.class);
                    intent.putExtra("waybillid", waybillid);
                    startActivity(intent);
                }
            });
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
            // The layout is shown only when this value is non-empty; nothing here hides it again.
            if (!TextUtils.isEmpty(wayBillDetailBean.getSoundLosston())) {
                tvSoundLosston.setText(wayBillDetailBean.getSoundLosston());
                soundLosstonLayout.setVisibility(View.VISIBLE);
            }
            tvSendWeight.setText(wayBillDetailBean.getActualSend());
            tvArraivalWeight.setText(wayBillDetailBean.getActualReceive());
            tvSendTime.setText(wayBillDetailBean.getActualPickTime());
            tvArraivalTime.setText(wayBillDetailBean.getActualArrivalTime());
            tvCarNumber.setText(wayBillDetailBean.getCarNumber());
            tvCarDriver.setText(wayBillDetailBean.getDriverName());
            tvCarPhone.setText(wayBillDetailBean.getDriverPhone());
            tvTotalPrice.setText(wayBillDetailBean.getTotalFreight());
            tvStates.setText(wayBillDetailBean.getVerifyStr());
            // All three views are hidden first. Then verify 6 shows both buttons, and any other
            // value shows only the status text, so exactly one of the two states is visible.
            tvStates.setVisibility(View.GONE);
            tvButton1.setVisibility(View.GONE);
            tvButton2.setVisibility(View.GONE);
            if (wayBillDetailBean.getVerify() == 6) {
                tvButton1.setVisibility(View.VISIBLE);
                tvButton2.setVisibility(View.VISIBLE);
            } else {
                tvStates.setVisibility(View.VISIBLE);
            }
            // Both buttons are subscribed whatever verify is, but they can only be tapped when
            // verify 6 made them visible.
            RxView.clicks(tvButton1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(WayBillDetail2Activity.this, AddComplaintActivity.class);
                    intent.putExtra("waybillId", waybillid);
                    startActivity(intent);
                }
            });
            RxView.clicks(tvButton2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(WayBillDetail2Activity.this, AddEvaluationActivity.class);
                    intent.putExtra("waybillId", waybillid);
                    startActivity(intent);
                }
            });
            // setClickable runs after the click subscriptions above, because subscribing sets an
            // OnClickListener and that makes the view clickable again. In this order, any value
            // other than 0 leaves the button not responding to taps. The same holds for the second
            // button below.
            if (wayBillDetailBean.getSjComplainted() == 0) {
                tvButton1.setClickable(true);
                tvButton1.setTextColor(Color.parseColor("#F50C0C"));
                tvButton1.setBackgroundResource(R.drawable.bg_kong_lines_red);
            } else {
                tvButton1.setClickable(false);
                tvButton1.setTextColor(getResources().getColor(R.color.hint));
                tvButton1.setBackgroundResource(R.drawable.bg_edit_line_gray);
            }
            if (wayBillDetailBean.getSjEvaluated() == 0) {
                tvButton2.setClickable(true);
                tvButton2.setBackgroundResource(R.drawable.bg_btn_red);
            } else {
                tvButton2.setClickable(false);
                tvButton2.setBackgroundResource(R.drawable.bg_btn_gray2);
            }
            // One placeholder-and-error image serves both proof photos, so a failed load of either
            // shows the same picture.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.image_pingdan)
                    .error(R.drawable.image_pingdan);
            Glide.with(this).load(wayBillDetailBean.getSendProof()).apply(options).into(sendImage);
            Glide.with(this).load(wayBillDetailBean.getReceiveProof()).apply(options).into(ivImage1);
            // The third image row appears only when an unload picture URL is present; otherwise
            // the whole row is hidden, not just the image.
            if (TextUtils.isEmpty(wayBillDetailBean.getUnloadPic())) {
                image2Layout.setVisibility(View.GONE);
            } else {
                image2Layout.setVisibility(View.VISIBLE);
                RequestOptions options11 = new RequestOptions()
                        .placeholder(R.drawable.icon_defeat_image)
                        .error(R.drawable.icon_defeat_image);
                Glide.with(this).load(wayBillDetailBean.getUnloadPic()).apply(options11).into(ivImage2);
            }
            // Each tap passes the current detail's URL to FileUtils.showBigImage, even if the view
            // is still showing its placeholder.
            RxView.clicks(sendImage).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FileUtils.showBigImage(WayBillDetail2Activity.this,wayBillDetailBean.getSendProof());
                }
            });
            RxView.clicks(ivImage1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FileUtils.showBigImage(WayBillDetail2Activity.this,wayBillDetailBean.getReceiveProof());
                }
            });
            RxView.clicks(ivImage2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FileUtils.showBigImage(WayBillDetail2Activity.this,wayBillDetailBean.getUnloadPic());
                }
            });
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            RxView.clicks(imageSendPhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + wayBillDetailBean.getSendContactPhone()));
                    startActivity(intent);
                }
            });
            RxView.clicks(imageReceivePhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + wayBillDetailBean.getReceiveContactPhone()));
                    startActivity(intent);
                }
            });
            RxView.clicks(tvNavigation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (wayBillDetailBean != null) {
                        // Car type "1" and the vehicle limits let the route page plan for this
                        // truck, with the load switch and restriction turned on. Each limit is set
                        // only when the detail has a non-empty value, so blank fields never reach
                        // the car info.
                        AMapCarInfo aMapCarInfo = new AMapCarInfo();
                        aMapCarInfo.setCarType("1");//设置车辆类型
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
                        aMapCarInfo.setVehicleLoadSwitch(true);
                        aMapCarInfo.setRestriction(true);
                        // Place strings hold longitude then latitude. "116.4,39.9" gives splits[0]
                        // = 116.4 and splits[1] = 39.9, and LatLng takes latitude first, hence
                        // index 1 before 0. A string without a comma throws on index 1, and a
                        // non-numeric part throws NumberFormatException.
                        String[] splits = wayBillDetailBean.getLoadPlaceOrigins().split(",");
                        Poi mstart = new Poi(wayBillDetailBean.getLoadPlaceDetail(), new LatLng(Double.parseDouble(splits[1]), Double.parseDouble(splits[0])), "");//开始点
                        String[] split2 = wayBillDetailBean.getUnloadPlaceDestination().split(",");
                        Poi mend = new Poi(wayBillDetailBean.getUnloadPlaceDetail(), new LatLng(Double.parseDouble(split2[1]), Double.parseDouble(split2[0])), "");//结束点
                        // Empty waypoint list: the route runs straight from the load place to the
                        // unload place.
                        ArrayList<Poi> poilist = new ArrayList<>();//途经点
                        AmapNaviParams amapNaviParams = new AmapNaviParams(mstart, poilist, mend, AmapNaviType.DRIVER);
                        amapNaviParams.setCarInfo(aMapCarInfo);
                        amapNaviParams.setTheme(AmapNaviTheme.WHITE);
                        // The route page opens from the application context, and this activity
                        // receives its callbacks.
                        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), amapNaviParams, WayBillDetail2Activity.this);

                    }
                }
            });
        }
    }

    private void initLocation() {
        // Each resume makes a new client, so the one of the last resume is let go first.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // The SignIn purpose is set and the client started with it first. The one-shot,
        // high-accuracy, address settings below are added afterwards.
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // The address is needed because the listener treats a fix without a city as a failure. The
        // network request is capped at 20000 ms.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(20000);
        // The options are applied again and the client restarted, so the later settings take
        // effect on top of the first start.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate; addNewData uses them once the detail
        // arrives.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last client made by initLocation; it stays null if the screen never
        // resumed.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * The route page reports its events through these callbacks, but none of them acts on any
     * event.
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
     * The three custom view getters all return null, so no custom view is supplied to the
     * navigation page.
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

    @Override
    protected int provideContentViewId() {
        // Layout whose view ids the @BindView fields above refer to.
        return R.layout.activity_way_bill_detail2;
    }
}
