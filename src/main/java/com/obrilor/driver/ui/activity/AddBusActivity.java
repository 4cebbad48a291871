/*
 * Runs the screen that adds a vehicle or re-submits one for certification: the driver enters a
 * plate number on a pop-up keyboard, picks a vehicle type and length from lists the presenter
 * loads, and attaches up to four document photos. The submit button then builds a multipart map of
 * text and file parts and passes it to presenter.addoreditbus. Presenter replies come back through
 * addNewData, which branches on its type argument to enable the pickers, show a matching-vehicle
 * dialog, or finish with RESULT_OK. Plate entry runs showBustypePop, then showBusNumberPop, then
 * addText and deleteText, which share currentType, currentText, bustextlist and selectbackground.
 * A photo pick first sets currentImage, which showImageView later reads to decide which slot the
 * picked image fills.
 */
package com.obrilor.driver.ui.activity;

import android.Manifest;
import android.graphics.Color;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.AddBusSelectBean;
import com.obrilor.driver.bean.BusBodyBean;
import com.obrilor.driver.bean.BusDetailBean;
import com.obrilor.driver.presenter.activity.AddBusPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.ui.adapter.BusChoiceAdapter;
import com.obrilor.driver.ui.adapter.TextAdapter;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.ActionSheetDialog;
import com.obrilor.driver.view.GlideEngine;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity implements ArrayObjectView, so the presenter reports every result through
 * addNewData. Re-certification mode is on whenever the launching intent carries a "bean" extra,
 * and several checks in the submit handler test that extra again rather than checking
 * busDetailBean.
 */
public class AddBusActivity extends BaseActivity<AddBusPresenter> implements ArrayObjectView {
    @BindView(R.id.img_image1)
    ImageView imgImage1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.icon_camcer1)
    ImageView iconCamcer1;
    @BindView(R.id.img_image2)
    ImageView imgImage2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.icon_camcer2)
    ImageView iconCamcer2;
    @BindView(R.id.img_image3)
    ImageView imgImage3;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    @BindView(R.id.icon_camcer3)
    ImageView iconCamcer3;
    @BindView(R.id.img_image5)
    ImageView imgImage5;
    @BindView(R.id.iv_delete5)
    ImageView ivDelete5;
    @BindView(R.id.icon_camcer5)
    ImageView iconCamcer5;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.tv_bus_number)
    TextView tvBusNumber;
    @BindView(R.id.tv_bus_type)
    TextView tvBusType;
    @BindView(R.id.tv_bus_lenth)
    TextView tvBusLenth;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Picked images for the four photo slots, numbered 1, 2, 3 and 5. A null value means the slot
     * is empty: the submit handler reads null as "no file to send", and in add mode it refuses to
     * submit while any of slots 1 to 3 is null.
     */
    private LocalMedia image_picture1;
    private LocalMedia image_picture2;
    private LocalMedia image_picture3;
    private LocalMedia image_picture5;
    private PopDialog choicePop;
    /**
     * Tells the shared list picker which field to fill. A tap on the type field sets it to 1 and a
     * tap on the length field sets it to 2, in both cases before showChoicePop runs. Any value
     * other than 1 is treated as length.
     */
    private int choicebustype;
    private PopDialog busTypePop;
    /**
     * currentType is the plate class picked in the class pop-up: 1, 2 or 3, or -1 for none.
     * currentText is the index of the next empty plate slot. Slot 0 always holds the province, so
     * currentText starts at 1 and always equals bustextlist.size().
     */
    private int currentType = -1, currentText;
    /**
     * Index into getTextList() of the highlighted province, or -1 when none is picked.
     * showBustypePop resets it on every opening.
     */
    private int currentPriv = -1;
    private PopDialog busNumberPop;
    /**
     * text00 to text07 are the eight character boxes of the plate keyboard pop-up, re-bound each
     * time showBusNumberPop inflates a fresh layout. text07 is shown only for plate class 3.
     */
    private TextView text00;
    private TextView text01;
    private TextView text02;
    private TextView text03;
    private TextView text04;
    private TextView text05;
    private TextView text06;
    private TextView text07;
    /**
     * Entries chosen in the length and type pickers. Submit sends their ids. In re-certification
     * mode it also compares their factor text with the stored vehicle to tell whether anything
     * changed.
     */
    private AddBusSelectBean.ScreensBean currentlenthBean, currenttypeBean;
    /**
     * Drawable that marks the cursor box on the plate keyboard. It is chosen by plate class
     * (yellow, blue or green) and reused by addText and deleteText whenever the cursor moves.
     */
    private int selectbackground;
    /**
     * Plate characters typed so far, with the province at index 0. submit concatenates them in
     * order. For example, a province followed by six keys gives seven entries, the length that
     * classes 1 and 2 need.
     */
    private List<String> bustextlist;
    private PopDialog matchPop;
    /**
     * Set only in re-certification mode. It supplies the plate, type and length shown at start,
     * the truckId and weightSize sent on submit, and the baseline for the "no changes" check.
     */
    private BusDetailBean busDetailBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_bus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field of this activity from the content view. The click wiring in
        // initView dereferences these fields.
        ButterKnife.bind(this);
    }

    @Override
    public AddBusPresenter createPresenter() {
        return new AddBusPresenter();
    }

    @Override
    public void initView() {
        setTitleContent("新增车辆");
        // The title is first set for adding and then replaced when a vehicle is passed in. The
        // three text fields are prefilled from the stored vehicle, so a re-submission can leave
        // them untouched.
        if (getIntent() != null && getIntent().hasExtra("bean")) {
            setTitleContent("重新认证");
            busDetailBean = getIntent().getParcelableExtra("bean");
            tvBusNumber.setText(busDetailBean.getPlateNumber());
            tvBusType.setText(busDetailBean.getTruckType());
            tvBusLenth.setText(busDetailBean.getTruckLength());
            // Sends the stored plate and plate class to the presenter straight away, the same call
            // the plate keyboard makes after the driver finishes a plate.
            presenter.addBefore(this, busDetailBean.getPlateNumber(), busDetailBean.getPlateType());
        }
        // Loads the type and length lists; their arrival in addNewData with type 1 enables the
        // two pickers.
        presenter.clickaddtruck(this);

        // throttleFirst lets through the first tap in each one-second window and drops the rest,
        // so a double tap opens only one plate-class pop-up. The same pattern guards every button
        // of the main form.
        RxView.clicks(tvBusNumber).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showBustypePop();
            }
        });

        RxView.clicks(iconCamcer1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // currentImage must be set before the picker opens, because the picker's result
                // callback runs later and showImageView reads this field to choose the slot.
                currentImage = 1;
                chechPhotos();
            }
        });

        // Clearing a slot restores its template drawable, camera icon and hint, and nulls the
        // picked media. Submit then treats the slot as empty: it is required again in add mode and
        // left out of the upload in re-certification mode.
        RxView.clicks(ivDelete1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                iconCamcer1.setVisibility(View.VISIBLE);
                ivDelete1.setVisibility(View.GONE);
                imgImage1.setImageResource(R.drawable.driver_certificate1);
                image_picture1 = null;
                text1.setText("点击拍摄/上传行驶证主页");
            }
        });

        RxView.clicks(iconCamcer2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                currentImage = 2;
                chechPhotos();
            }
        });

        RxView.clicks(ivDelete2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                iconCamcer2.setVisibility(View.VISIBLE);
                ivDelete2.setVisibility(View.GONE);
                imgImage2.setImageResource(R.drawable.driver_certificate2);
                image_picture2 = null;
                text2.setText("点击拍摄/上传行驶证副页");
            }
        });

        RxView.clicks(iconCamcer3).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                currentImage = 3;
                chechPhotos();
            }
        });

        RxView.clicks(ivDelete3).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                iconCamcer3.setVisibility(View.VISIBLE);
                ivDelete3.setVisibility(View.GONE);
                imgImage3.setImageResource(R.drawable.driver_certificate3);
                image_picture3 = null;
                text3.setText("点击拍摄/上传道路运输证");
            }
        });

        RxView.clicks(iconCamcer5).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                currentImage = 5;
                chechPhotos();
            }
        });

        RxView.clicks(ivDelete5).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                iconCamcer5.setVisibility(View.VISIBLE);
                ivDelete5.setVisibility(View.GONE);
                imgImage5.setImageResource(R.drawable.driver_certificate5);
                image_picture5 = null;
                text5.setText("点击拍摄/上传人车合照");
            }
        });

        // Tapping a photo opens a full-size view of whatever media the slot currently holds.
        RxView.clicks(imgImage1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                FileUtils.showBigImage(AddBusActivity.this, image_picture1);
            }
        });

        RxView.clicks(imgImage2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                FileUtils.showBigImage(AddBusActivity.this, image_picture2);
            }
        });

        RxView.clicks(imgImage3).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                FileUtils.showBigImage(AddBusActivity.this, image_picture3);
            }
        });

        RxView.clicks(imgImage5).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                FileUtils.showBigImage(AddBusActivity.this, image_picture5);
            }
        });

        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The map collects multipart parts keyed by field name. Plain text values are
                // created with a null media type, and files with "multipart/form-data".
                Map<String, RequestBody> maps = new HashMap<>();
                String plateNumber = tvBusNumber.getText().toString().trim();
                String length = "";
                String type = "";
                // Ids are sent as strings. When no entry was chosen, which passes validation only
                // in re-certification mode, the value stays "" and an empty part is still sent.
                if (currentlenthBean != null)
                    length = currentlenthBean.getId() + "";

                if (currenttypeBean != null)
                    type = currenttypeBean.getId() + "";

                // The plate text is trimmed before the check, so whitespace alone counts as empty.
                // The checks run in a fixed order: plate, then length, then type, each stopping at
                // the first failure with its own toast.
                if (TextUtils.isEmpty(plateNumber)) {
                    ToastUtil.showLongToast("车牌号不能为空!");
                    return;
                }

                // Length and type are required only when adding. In re-certification mode the
                // stored values stand in for an unselected picker.
                if (currentlenthBean == null && !getIntent().hasExtra("bean")) {
                    ToastUtil.showLongToast("请选择车辆长度!");
                    return;
                }

                if (currenttypeBean == null && !getIntent().hasExtra("bean")) {
                    ToastUtil.showLongToast("请选择车辆类型!");
                    return;
                }

                maps.put("length", RequestBody.create(null, length));
                maps.put("plateNumber", RequestBody.create(null, plateNumber));
                maps.put("type", RequestBody.create(null, type));

                // plateType is sent only after a plate class was picked in this session. Opening
                // the class pop-up resets currentType to -1, so opening it and closing it without
                // finishing leaves plateType out.
                if (currentType != -1)
                    maps.put("plateType", RequestBody.create(null, currentType + ""));


                // Worked case: the driver opens re-certification and taps submit without touching
                // anything. The plate equals the stored plate, currentType is -1, both picker
                // beans are null and all four photos are null, so the toast fires and nothing is
                // sent.
                if (getIntent() != null && getIntent().hasExtra("bean")) {
                    // when re-certifying, an unselected type or length counts as unchanged
                    if (TextUtils.equals(plateNumber, busDetailBean.getPlateNumber())
                            && (currentType == -1 || currentType == busDetailBean.getPlateType())
                            && (currenttypeBean == null || TextUtils.equals(currenttypeBean.getFactor(), busDetailBean.getTruckType()))
                            && (currentlenthBean == null || TextUtils.equals(currentlenthBean.getFactor(), busDetailBean.getTruckLength()))
                            && image_picture1 == null
                            && image_picture2 == null
                            && image_picture3 == null
                            && image_picture5 == null) {

                        ToastUtil.showLongToast("必须做出至少一个改动才可以提交");
                        return;
                    }

                    // Identifies the stored vehicle being updated. weightSize is copied from the
                    // stored vehicle only when no new plate class was chosen.
                    maps.put("truckId", RequestBody.create(null, busDetailBean.getId() + ""));

                    if (currentType == -1)
                        maps.put("weightSize", RequestBody.create(null, busDetailBean.getWeightSize()));

                    // Each file key closes the quoted part name and appends a filename attribute,
                    // so a Content-Disposition header built from the key carries both the field
                    // name and a file name. The compressed path is used because the pickers run
                    // with compression enabled.
                    if (image_picture1 != null)
                        maps.put("idtravlFront\"; filename=\"id_image1.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture1.getCompressPath())));

                    if (image_picture2 != null)
                        maps.put("idtravlBack\"; filename=\"id_image2.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture2.getCompressPath())));

                    if (image_picture3 != null)
                        maps.put("idrtFront\"; filename=\"id_image3.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture3.getCompressPath())));


                } else {


                    // In add mode the two licence pages and the transport certificate are
                    // mandatory and are checked in that order. Only the first missing photo is
                    // reported.
                    if (image_picture1 == null) {
                        ToastUtil.showLongToast("请上传行驶证主页");
                        return;
                    }

                    if (image_picture2 == null) {
                        ToastUtil.showLongToast("请上传行驶证副页");
                        return;
                    }

                    if (image_picture3 == null) {
                        ToastUtil.showLongToast("请上传道路运输证");
                        return;
                    }

                    maps.put("idtravlFront\"; filename=\"id_image1.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture1.getCompressPath())));
                    maps.put("idtravlBack\"; filename=\"id_image2.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture2.getCompressPath())));
                    maps.put("idrtFront\"; filename=\"id_image3.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture3.getCompressPath())));

                }


                // The combined driver-and-vehicle photo is optional in both modes and is added
                // only when a photo was picked.
                if (image_picture5 != null)
                    maps.put("yearInspect\"; filename=\"id_image5.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture5.getCompressPath())));


                // The finished map goes to the presenter. Its reply arrives in addNewData.
                presenter.addoreditbus(AddBusActivity.this, maps);
            }
        });

    }

    private void chechPhotos() {
        // Opens a two-item action sheet. "拍照" asks for the camera permission and opens the camera;
        // "相册" asks for the storage permissions and opens the album. Both paths end in
        // showImageView, which routes the picked image by currentImage.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // PermissionX shows a reason dialog for denied permissions and can
                                // send the user to system settings. The camera opens only when
                                // every requested permission is granted; otherwise a short toast
                                // lists the denied ones.
                                PermissionX.init(AddBusActivity.this).permissions(Manifest.permission.CAMERA)
                                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                            @Override
                                            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                                scope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                            }
                                        })
                                        .onForwardToSettings(new ForwardToSettingsCallback() {

                                            @Override
                                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                                scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                            }
                                        })
                                        .request(new RequestCallback() {
                                            @Override
                                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {

                                                if (allGranted) {

                                                    // The picker is limited to one image and compresses
                                                    // it. The compressed file is what both the preview
                                                    // and the upload use.
                                                    PictureSelector.create(AddBusActivity.this)
                                                            .openCamera(PictureMimeType.ofImage())
                                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                                            .maxSelectNum(1)
                                                            .isCompress(true)
                                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                @Override
                                                                public void onResult(List<LocalMedia> result) {
                                                                    showImageView(result);
                                                                }

                                                                @Override
                                                                public void onCancel() {

                                                                }
                                                            });
                                                } else {
                                                    Toast.makeText(AddBusActivity.this, "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The album path asks for both external-storage permissions, and
                                // allGranted is true only when both are granted.
                                PermissionX.init(AddBusActivity.this)
                                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                            @Override
                                            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                                scope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                            }
                                        })
                                        .onForwardToSettings(new ForwardToSettingsCallback() {

                                            @Override
                                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                                scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                            }
                                        })
                                        .request(new RequestCallback() {
                                            @Override
                                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {

                                                if (allGranted) {
                                                    // The album, like the camera, offers images only.
                                                    PictureSelector.create(AddBusActivity.this)
                                                            .openGallery(PictureMimeType.ofImage())
                                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                                            .maxSelectNum(1)
                                                            .isCompress(true)
                                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                @Override
                                                                public void onResult(List<LocalMedia> result) {
                                                                    showImageView(result);
                                                                }

                                                                @Override
                                                                public void onCancel() {

                                                                }
                                                            });

                                                } else {
                                                    Toast.makeText(AddBusActivity.this, "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        }).show();

    }

    private void showImageView(List<LocalMedia> result) {
        // Dispatches on the slot recorded when the camera icon was tapped. Slot 4 does not exist,
        // so the values used are 1, 2, 3 and 5, and any other value leaves every slot unchanged.
        if (currentImage == 1) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate1)
                    .error(R.drawable.driver_certificate1);
            // Only the first result is taken, which matches maxSelectNum(1). The template drawable
            // serves as both placeholder and error image, so a file that fails to load still shows
            // the slot's template.
            image_picture1 = result.get(0);
            Glide.with(AddBusActivity.this).load(image_picture1.getCompressPath()).apply(options).into(imgImage1);
            // Hides the camera icon and shows the delete icon. A new pick therefore requires
            // clearing the slot first, because the camera icon is the only control that starts a
            // pick for this slot.
            ivDelete1.setVisibility(View.VISIBLE);
            iconCamcer1.setVisibility(View.GONE);
            text1.setText("行驶证主页");
        } else if (currentImage == 2) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate2)
                    .error(R.drawable.driver_certificate2);
            image_picture2 = result.get(0);
            Glide.with(AddBusActivity.this).load(image_picture2.getCompressPath()).apply(options).into(imgImage2);
            ivDelete2.setVisibility(View.VISIBLE);
            iconCamcer2.setVisibility(View.GONE);
            text2.setText("行驶证副页");
        } else if (currentImage == 3) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate3)
                    .error(R.drawable.driver_certificate3);
            image_picture3 = result.get(0);
            Glide.with(AddBusActivity.this).load(image_picture3.getCompressPath()).apply(options).into(imgImage3);
            ivDelete3.setVisibility(View.VISIBLE);
            iconCamcer3.setVisibility(View.GONE);
            text3.setText("道路运输证");
        } else if (currentImage == 5) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate5)
                    .error(R.drawable.driver_certificate5);
            image_picture5 = result.get(0);
            Glide.with(AddBusActivity.this).load(image_picture5.getCompressPath()).apply(options).into(imgImage5);
            ivDelete5.setVisibility(View.VISIBLE);
            iconCamcer5.setVisibility(View.GONE);
            text5.setText("人车合照");
        }
    }


    /**
     * Slot number (1, 2, 3 or 5) of the photo being picked. Written by the camera-icon handlers
     * and read by showImageView.
     */
    private int currentImage;

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // type 1 delivers the selection lists loaded by clickaddtruck: entry 1 feeds the vehicle
        // type picker and entry 0 the length picker. The type and length fields react to taps only
        // after this callback has run.
        if (type == 1) {
            RxView.clicks(tvBusType).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    choicebustype = 1;
                    // The list reference captured here is the one delivered with this callback, so
                    // later taps always open the entries from that response.
                    AddBusSelectBean addBusSelectBean = (AddBusSelectBean) list.get(1);
                    List<AddBusSelectBean.ScreensBean> screens = addBusSelectBean.getScreens();
                    showChoicePop(screens);
                }
            });
            RxView.clicks(tvBusLenth).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    choicebustype = 2;
                    AddBusSelectBean addBusSelectBean = (AddBusSelectBean) list.get(0);
                    List<AddBusSelectBean.ScreensBean> screens = addBusSelectBean.getScreens();
                    showChoicePop(screens);
                }
            });
        } else if (type == 4) {
            // For type 4, state 101 offers the matching vehicle, 100 shows the server message,
            // and 99 ends the screen with RESULT_OK. type 2 handles 101 and 100 the same way but
            // has no finishing state.
            BusBodyBean busBodyBean = (BusBodyBean) object;
            if (busBodyBean.getState() == 101) {
                showMatchPop(busBodyBean.getObj());
            } else if (busBodyBean.getState() == 100) {
                ToastUtil.showLongToast(busBodyBean.getInfo());
            } else if (busBodyBean.getState() == 99) {
                // RESULT_OK tells the launching screen that the vehicle was saved, and finish
                // closes this one.
                setResult(RESULT_OK);
                finish();
            }
        } else if (type == 2) {
            BusBodyBean busBodyBean = (BusBodyBean) object;
            if (busBodyBean.getState() == 101) {
                showMatchPop(busBodyBean.getObj());
            } else if (busBodyBean.getState() == 100) {
                ToastUtil.showLongToast(busBodyBean.getInfo());
            }
        } else if (type == 3) {
            // type 3 closes the match popup if it is showing, then finishes the screen with
            // RESULT_OK.
            ToastUtil.showLongToast("添加成功!");
            // The match popup may still be showing when the success reply arrives. The null and
            // isShowing checks cover the case where it was never created or was already dismissed.
            if (null != matchPop && matchPop.isShowing())
                matchPop.dismiss();
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showMatchPop(BusBodyBean.ObjBean matchedBus) {
        View choiceview = View.inflate(this, R.layout.pop_match_bus, null);
        matchPop = new PopDialog.Builder(this).create(choiceview);
        Window window = matchPop.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 60 percent of the screen width, centred, with the background dimmed to
        // 0.35. It can be dismissed by tapping outside it.
        lp.width = (int) (d.getWidth() * 0.6);
        lp.dimAmount = (float) 0.35;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        matchPop.setCanceledOnTouchOutside(true);
        ImageView img_close = choiceview.findViewById(R.id.img_close);
        TextView tv_cancle = choiceview.findViewById(R.id.tv_cancle);
        TextView tv_sure = choiceview.findViewById(R.id.tv_sure);
        TextView tv_name = choiceview.findViewById(R.id.tv_name);
        TextView tv_body_number = choiceview.findViewById(R.id.tv_body_number);
        TextView tv_phone_number = choiceview.findViewById(R.id.tv_phone_number);

        // The dialog shows the matched vehicle's plate, type and length taken from the server
        // object.
        tv_name.setText("车辆牌照：" + matchedBus.getPlateNumber());
        tv_body_number.setText("车辆类型：" + matchedBus.getType());
        tv_phone_number.setText("车长：" + matchedBus.getLength());

        RxView.clicks(img_close).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Both the close icon and the cancel button just dismiss the dialog, and no
                // request is sent.
                if (null != matchPop && matchPop.isShowing())
                    matchPop.dismiss();
            }
        });

        RxView.clicks(tv_cancle).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != matchPop && matchPop.isShowing())
                    matchPop.dismiss();
            }
        });

        RxView.clicks(tv_sure).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Confirming sends the matched vehicle's own plate and plate class to the
                // presenter, not the values typed on this screen. The dialog stays open until a
                // later reply dismisses it.
                presenter.addBusBefore(AddBusActivity.this, matchedBus.getPlateNumber(), matchedBus.getPlateType());
            }
        });

        matchPop.show();
    }

    private void showChoicePop(List<AddBusSelectBean.ScreensBean> screens) {
        // Reset before display because the beans are shared with earlier openings, and a previous
        // search may have left some hidden.
        for (AddBusSelectBean.ScreensBean screensBean : screens) {
            screensBean.setShow(1);
        }
        View choiceview = View.inflate(this, R.layout.pop_show_bus_choice, null);
        choicePop = new PopDialog.Builder(this).create(choiceview);
        Window window = choicePop.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        // Bottom sheet at full screen width and 40 percent of its height.
        lp.height = (int) (d.getHeight() * 0.4); // 高度
        lp.dimAmount = (float) 0.35;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        choicePop.setCanceledOnTouchOutside(true);
        RecyclerView recycleView = choiceview.findViewById(R.id.recycle_view);
        EditText ed_search = choiceview.findViewById(R.id.ed_search);
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        // swapAdapter replaces any previous adapter. bindToRecyclerView ties the quick adapter to
        // this list so the adapter can reach its views.
        BusChoiceAdapter busChoiceAdapter = new BusChoiceAdapter(this, screens);
        recycleView.swapAdapter(busChoiceAdapter, true);
        busChoiceAdapter.bindToRecyclerView(recycleView);

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();

                // Filtering only flips each bean's show flag (1 shown, 0 hidden) and redraws; the
                // list itself is never shortened. An empty or blank keyword shows every entry.
                // Otherwise an entry stays when its factor contains the keyword as a
                // case-sensitive substring. Each opening starts with every entry shown.
                if (TextUtils.isEmpty(keyword)) {
                    for (AddBusSelectBean.ScreensBean screensBean : screens) {
                        screensBean.setShow(1);
                    }
                } else {
                    for (AddBusSelectBean.ScreensBean screensBean : screens) {
                        // Worked example: with factors such as "4.2米" and "6.8米", the keyword
                        // "4.2" keeps the first and hides the second. The keyword "米" keeps both.
                        if (screensBean.getFactor().contains(keyword))
                            screensBean.setShow(1);
                        else
                            screensBean.setShow(0);
                    }
                }

                // A full redraw is needed because any number of show flags may have changed in one
                // edit.
                busChoiceAdapter.notifyDataSetChanged();
            }
        });

        busChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the full screens list. Because filtering never removes entries,
                // positions stay aligned with the beans even while some are hidden.
                if (choicebustype == 1) {
                    currenttypeBean = screens.get(position);
                    tvBusType.setText(currenttypeBean.getFactor());
                } else {
                    currentlenthBean = screens.get(position);
                    tvBusLenth.setText(currentlenthBean.getFactor());
                }
                // The pop-up closes after every pick, so changing a choice means tapping the field
                // again.
                if (null != choicePop)
                    choicePop.dismiss();
            }
        });
        choicePop.show();
    }

    private void showBustypePop() {
        // Each opening starts with no plate class and no province chosen. A plate finished earlier
        // therefore has to be re-entered with a class to set plateType again.
        currentPriv = -1;
        currentType = -1;

        View choiceview = View.inflate(this, R.layout.pop_show_bus_type, null);
        busTypePop = new PopDialog.Builder(this).create(choiceview);
        Window window = busTypePop.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        lp.dimAmount = (float) 0.35;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        busTypePop.setCanceledOnTouchOutside(true);
        RecyclerView recycleView = choiceview.findViewById(R.id.recycle_view);
        LinearLayout layout_type1 = choiceview.findViewById(R.id.layout_type1);
        LinearLayout layout_type2 = choiceview.findViewById(R.id.layout_type2);
        LinearLayout layout_type3 = choiceview.findViewById(R.id.layout_type3);
        ImageView iv_closed = choiceview.findViewById(R.id.iv_closed);

        RxView.clicks(iv_closed).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != busTypePop)
                    busTypePop.dismiss();
            }
        });

        // All three class options start grey. A tap marks the chosen one red and greys the other
        // two, so exactly one appears selected at a time.
        layout_type1.setBackgroundResource(R.drawable.bg_edit_line_gray);
        layout_type2.setBackgroundResource(R.drawable.bg_edit_line_gray);
        layout_type3.setBackgroundResource(R.drawable.bg_edit_line_gray);

        RxView.clicks(layout_type1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Class 1 gives a seven-character plate with yellow highlights. Class 2 gives
                // seven characters with blue, and class 3 gives eight characters with green, as
                // set up in showBusNumberPop.
                currentType = 1;
                layout_type1.setBackgroundResource(R.drawable.bg_kong_lines_red);
                layout_type2.setBackgroundResource(R.drawable.bg_edit_line_gray);
                layout_type3.setBackgroundResource(R.drawable.bg_edit_line_gray);
            }
        });

        RxView.clicks(layout_type2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                currentType = 2;
                layout_type1.setBackgroundResource(R.drawable.bg_edit_line_gray);
                layout_type2.setBackgroundResource(R.drawable.bg_kong_lines_red);
                layout_type3.setBackgroundResource(R.drawable.bg_edit_line_gray);
            }
        });

        RxView.clicks(layout_type3).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                currentType = 3;
                layout_type1.setBackgroundResource(R.drawable.bg_edit_line_gray);
                layout_type2.setBackgroundResource(R.drawable.bg_edit_line_gray);
                layout_type3.setBackgroundResource(R.drawable.bg_kong_lines_red);
            }
        });

        recycleView.setHasFixedSize(true);
        recycleView.setNestedScrollingEnabled(false);
        // Eight columns lay out the 32 entries of getTextList() in four rows, with "完成" as the
        // last cell.
        recycleView.setLayoutManager(new GridLayoutManager(this, 8));

        // getTextList() builds a new list on every call. The item handler calls it again to read
        // the province, which works because the order never changes.
        TextAdapter textAdapter = new TextAdapter(this, getTextList());
        recycleView.swapAdapter(textAdapter, true);
        textAdapter.bindToRecyclerView(recycleView);
        busTypePop.show();


        textAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Index 31 is the "完成" entry, the 32nd element of getTextList(). Every other index
                // is a province.
                if (position != 31) {
                    if (currentPriv != -1) {
                        // Restores the previously highlighted cell before highlighting the new
                        // one, so only one province appears selected.
                        textAdapter.getViewByPosition(currentPriv, R.id.textView).setBackgroundResource(R.drawable.bg_normal_2);
                    }
                    currentPriv = position;
                    textAdapter.getViewByPosition(currentPriv, R.id.textView).setBackgroundResource(R.drawable.bg_normal_red_2);
                } else {
                    // Before the keyboard opens, a plate class must be picked first and then a
                    // province. The checks report in that order.
                    if (currentType == -1) {
                        ToastUtil.showLongToast("请选择车辆牌照类别");
                        return;
                    }
                    if (currentPriv == -1) {
                        ToastUtil.showLongToast("请选择省份");
                        return;
                    }
                    showBusNumberPop(currentType, getTextList().get(currentPriv));
                }
            }
        });
    }

    private void showBusNumberPop(int currentType, String province) {
        View choiceview = View.inflate(this, R.layout.pop_show_bus_number, null);
        busNumberPop = new PopDialog.Builder(this).create(choiceview);
        Window window = busNumberPop.getWindow();
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = d.getWidth();
        lp.dimAmount = (float) 0.35;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        busNumberPop.setCanceledOnTouchOutside(true);
        // The dialog is shown before its views are looked up. The lookups use the inflated view,
        // so they work either way.
        busNumberPop.show();

        ImageView iv_closed = choiceview.findViewById(R.id.iv_closed);
        text00 = choiceview.findViewById(R.id.text0);
        text01 = choiceview.findViewById(R.id.text1);
        text02 = choiceview.findViewById(R.id.text2);
        text03 = choiceview.findViewById(R.id.text3);
        text04 = choiceview.findViewById(R.id.text4);
        text05 = choiceview.findViewById(R.id.text5);
        text06 = choiceview.findViewById(R.id.text6);
        text07 = choiceview.findViewById(R.id.text7);

        TextView button_1 = choiceview.findViewById(R.id.button_1);
        TextView button_2 = choiceview.findViewById(R.id.button_2);
        TextView button_3 = choiceview.findViewById(R.id.button_3);
        TextView button_4 = choiceview.findViewById(R.id.button_4);
        TextView button_5 = choiceview.findViewById(R.id.button_5);
        TextView button_6 = choiceview.findViewById(R.id.button_6);
        TextView button_7 = choiceview.findViewById(R.id.button_7);
        TextView button_8 = choiceview.findViewById(R.id.button_8);
        TextView button_9 = choiceview.findViewById(R.id.button_9);
        TextView button_0 = choiceview.findViewById(R.id.button_0);

        TextView button_q = choiceview.findViewById(R.id.button_q);
        TextView button_w = choiceview.findViewById(R.id.button_w);
        TextView button_e = choiceview.findViewById(R.id.button_e);
        TextView button_r = choiceview.findViewById(R.id.button_r);
        TextView button_t = choiceview.findViewById(R.id.button_t);
        TextView button_y = choiceview.findViewById(R.id.button_y);
        TextView button_u = choiceview.findViewById(R.id.button_u);
        TextView button_i = choiceview.findViewById(R.id.button_i);
        TextView button_o = choiceview.findViewById(R.id.button_o);
        TextView button_p = choiceview.findViewById(R.id.button_p);

        TextView button_a = choiceview.findViewById(R.id.button_a);
        TextView button_s = choiceview.findViewById(R.id.button_s);
        TextView button_d = choiceview.findViewById(R.id.button_d);
        TextView button_f = choiceview.findViewById(R.id.button_f);
        TextView button_g = choiceview.findViewById(R.id.button_g);
        TextView button_h = choiceview.findViewById(R.id.button_h);
        TextView button_j = choiceview.findViewById(R.id.button_j);
        TextView button_k = choiceview.findViewById(R.id.button_k);
        TextView button_l = choiceview.findViewById(R.id.button_l);
        LinearLayout delete_layout = choiceview.findViewById(R.id.delete_layout);

        TextView button_z = choiceview.findViewById(R.id.button_z);
        TextView button_x = choiceview.findViewById(R.id.button_x);
        TextView button_c = choiceview.findViewById(R.id.button_c);
        TextView button_v = choiceview.findViewById(R.id.button_v);
        TextView button_b = choiceview.findViewById(R.id.button_b);
        TextView button_n = choiceview.findViewById(R.id.button_n);
        TextView button_m = choiceview.findViewById(R.id.button_m);

        TextView tv_submit = choiceview.findViewById(R.id.tv_submit);
        // The province fills box 0 and the first list entry, and currentText moves to 1 so the
        // first key press lands in box 1.
        text00.setText(province);
        currentText = 1;
        bustextlist = new ArrayList<>();
        bustextlist.add(province);

        // Class 3 shows the eighth box, text07. For classes 1 and 2 it stays hidden, matching
        // their seven-character limit in addText and submit.
        if (currentType == 1) {
            selectbackground = R.drawable.bg_yellow_cir_2;
            tv_submit.setBackgroundColor(Color.parseColor("#F7C11D"));
            text07.setVisibility(View.GONE);
        } else if (currentType == 2) {
            selectbackground = R.drawable.bg_blue_cir_2;
            tv_submit.setBackgroundColor(Color.parseColor("#2262C3"));
            text07.setVisibility(View.GONE);
        } else if (currentType == 3) {
            selectbackground = R.drawable.bg_green_cir_2;
            tv_submit.setBackgroundColor(Color.parseColor("#33AB2D"));
            text07.setVisibility(View.VISIBLE);
        }

        // Box 1 gets the cursor highlight because it is the next slot to fill.
        text01.setBackgroundResource(selectbackground);

        // The keyboard uses a zero throttle window, so rapid key taps are not dropped as they are
        // on the main form's one-second buttons.
        RxView.clicks(iv_closed).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != busNumberPop)
                    busNumberPop.dismiss();
            }
        });

        RxView.clicks(button_1).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "1");
            }
        });

        RxView.clicks(button_2).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "2");
            }
        });

        RxView.clicks(button_3).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "3");
            }
        });

        RxView.clicks(button_4).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "4");
            }
        });

        RxView.clicks(button_5).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "5");
            }
        });

        RxView.clicks(button_6).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "6");
            }
        });

        RxView.clicks(button_7).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "7");
            }
        });

        RxView.clicks(button_8).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "8");
            }
        });

        RxView.clicks(button_9).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "9");
            }
        });

        RxView.clicks(button_0).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "0");
            }
        });

        RxView.clicks(button_q).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "Q");
            }
        });

        RxView.clicks(button_w).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "W");
            }
        });

        RxView.clicks(button_e).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "E");
            }
        });

        RxView.clicks(button_r).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "R");
            }
        });

        RxView.clicks(button_t).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "T");
            }
        });

        RxView.clicks(button_y).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "Y");
            }
        });

        RxView.clicks(button_u).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "U");
            }
        });

        RxView.clicks(button_i).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "I");
            }
        });

        RxView.clicks(button_o).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "O");
            }
        });

        RxView.clicks(button_p).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "P");
            }
        });

        RxView.clicks(button_a).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "A");
            }
        });

        RxView.clicks(button_s).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "S");
            }
        });

        RxView.clicks(button_d).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "D");
            }
        });

        RxView.clicks(button_f).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "F");
            }
        });

        RxView.clicks(button_g).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "G");
            }
        });

        RxView.clicks(button_h).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "H");
            }
        });

        RxView.clicks(button_j).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "J");
            }
        });

        RxView.clicks(button_k).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "K");
            }
        });

        RxView.clicks(button_l).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "L");
            }
        });

        RxView.clicks(delete_layout).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                deleteText();
            }
        });

        RxView.clicks(button_z).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "Z");
            }
        });

        RxView.clicks(button_x).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "X");
            }
        });

        RxView.clicks(button_c).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "C");
            }
        });

        RxView.clicks(button_v).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "V");
            }
        });

        RxView.clicks(button_b).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "B");
            }
        });

        RxView.clicks(button_n).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "N");
            }
        });

        RxView.clicks(button_m).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                addText(currentType, "M");
            }
        });

        RxView.clicks(tv_submit).throttleFirst(0, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Submit is accepted only for a full plate. For example, class 1 needs province
                // plus six characters, seven entries; class 3 needs province plus seven, eight
                // entries. Anything shorter shows the "incomplete plate" toast.
                if ((currentType == 3 && bustextlist.size() == 8) || ((currentType == 1 || currentType == 2) && bustextlist.size() == 7)) {
                    String plateNumber = "";
                    for (String s : bustextlist) {
                        // Entries are joined in typing order, so the province always comes first.
                        plateNumber += s;
                    }
                    tvBusNumber.setText(plateNumber);

                    // Both the keyboard and the plate-class pop-up are closed. busTypePop is
                    // always set here, because the keyboard is opened only from that pop-up's
                    // handler.
                    busNumberPop.dismiss();
                    busTypePop.dismiss();
                    // The finished plate and its class go to the presenter, the same call used in
                    // re-certification mode at start.
                    presenter.addBefore(AddBusActivity.this, plateNumber, currentType);
                } else
                    ToastUtil.showLongToast("请填写完整车牌号以后再提交!");
            }
        });

    }

    /**
     * Backspace for the plate keyboard. For currentText from 2 to 8 it removes the last list entry
     * (index currentText - 1), clears that box, moves the cursor highlight back onto it and greys
     * the box after it. With only the province entered (currentText 1) it closes the keyboard
     * instead.
     */
    private void deleteText() {
        if (currentText == 1) {
            busNumberPop.dismiss();
        } else if (currentText == 8) {
            // Removing index currentText - 1 always removes the last entry, because the list size
            // equals currentText. Example: after province and two keys, currentText is 3, so index
            // 2 is removed and box 2 is cleared.
            bustextlist.remove(currentText - 1);
            text07.setText("");
            text07.setBackgroundResource(selectbackground);
        } else if (currentText == 7) {
            bustextlist.remove(currentText - 1);
            text06.setText("");
            text07.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text06.setBackgroundResource(selectbackground);
        } else if (currentText == 6) {
            bustextlist.remove(currentText - 1);
            text05.setText("");
            text06.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text05.setBackgroundResource(selectbackground);
        } else if (currentText == 5) {
            bustextlist.remove(currentText - 1);
            text04.setText("");
            text05.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text04.setBackgroundResource(selectbackground);
        } else if (currentText == 4) {
            bustextlist.remove(currentText - 1);
            text03.setText("");
            text04.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text03.setBackgroundResource(selectbackground);
        } else if (currentText == 3) {
            bustextlist.remove(currentText - 1);
            text02.setText("");
            text03.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text02.setBackgroundResource(selectbackground);
        } else if (currentText == 2) {
            bustextlist.remove(currentText - 1);
            text01.setText("");
            text02.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text01.setBackgroundResource(selectbackground);
        }
        // Moves the cursor back one box, keeping currentText equal to the list size after a
        // removal.
        currentText = currentText - 1;
    }

    /**
     * Appends one character at the cursor. The class argument caps the length: class 3 stops once
     * eight entries exist and classes 1 and 2 stop at seven, each with an "already complete"
     * toast.
     */
    private void addText(int currentType, String s) {
        if (currentType == 3) {
            if (currentText == 8) {
                ToastUtil.showLongToast("已经输入完毕");
                return;
            }
        } else if (currentType == 1 || currentType == 2) {
            if (currentText == 7) {
                ToastUtil.showLongToast("已经输入完毕");
                return;
            }
        }

        // Each branch writes the box at the cursor, appends to the list, greys the filled box and
        // highlights the next one. Box 7 has no next box, so only class 3 reaches that branch and
        // nothing is highlighted after it.
        if (currentText == 1) {
            text01.setText(s);
            bustextlist.add(s);
            text01.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text02.setBackgroundResource(selectbackground);
        } else if (currentText == 2) {
            text02.setText(s);
            bustextlist.add(s);
            text02.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text03.setBackgroundResource(selectbackground);
        } else if (currentText == 3) {
            text03.setText(s);
            bustextlist.add(s);
            text03.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text04.setBackgroundResource(selectbackground);
        } else if (currentText == 4) {
            text04.setText(s);
            bustextlist.add(s);
            text04.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text05.setBackgroundResource(selectbackground);
        } else if (currentText == 5) {
            text05.setText(s);
            bustextlist.add(s);
            text05.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text06.setBackgroundResource(selectbackground);
        } else if (currentText == 6) {
            text06.setText(s);
            bustextlist.add(s);
            text06.setBackgroundResource(R.drawable.bg_gray_cir_2);
            text07.setBackgroundResource(selectbackground);
        } else if (currentText == 7) {
            text07.setText(s);
            bustextlist.add(s);
            text07.setBackgroundResource(R.drawable.bg_gray_cir_2);
        }
        // Advancing after every accepted key keeps currentText equal to bustextlist.size().
        currentText = currentText + 1;
    }

    /**
     * Province abbreviations in a fixed order, with a "完成" action as the final entry. The item
     * handler relies on "完成" sitting at index 31 and on the provinces keeping their positions
     * between calls.
     */
    private List<String> getTextList() {
        List<String> mlist = new ArrayList<>();
        mlist.add("陕");
        mlist.add("京");
        mlist.add("津");
        mlist.add("沪");
        mlist.add("冀");
        mlist.add("豫");
        mlist.add("云");
        mlist.add("辽");
        mlist.add("黑");
        mlist.add("湘");
        mlist.add("皖");
        mlist.add("鲁");
        mlist.add("新");
        mlist.add("苏");
        mlist.add("浙");
        mlist.add("赣");
        mlist.add("鄂");
        mlist.add("桂");
        mlist.add("甘");
        mlist.add("晋");
        mlist.add("蒙");
        mlist.add("吉");
        mlist.add("闽");
        mlist.add("贵");
        mlist.add("粤");
        mlist.add("川");
        mlist.add("青");
        mlist.add("藏");
        mlist.add("琼");
        mlist.add("宁");
        mlist.add("渝");
        // Must stay last: the grid handler treats index 31 as "done" rather than as a province.
        mlist.add("完成");
        return mlist;
    }

}
