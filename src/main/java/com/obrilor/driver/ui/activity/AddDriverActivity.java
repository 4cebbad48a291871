/*
 * Collects a driver's phone number and up to six certificate photos, has the server check the
 * driver, and then submits the record as a multipart form. The six photo slots are two ID card
 * sides, two driving-licence pages and two qualification-certificate sides. A camera button
 * records its slot in currentImage and opens chechPhotos, which asks for permission and starts
 * PictureSelector; showImageView then stores the picked LocalMedia in that slot's image_pictureN
 * field and redraws the slot. getbodyMessage sends the phone and both ID photos to
 * presenter.addBefore once they are ready, and the submit button sends the whole form to
 * presenter.addoredit. Server results come back through addNewData, which fills the name and ID
 * panel, opens the match or mismatch dialog, or finishes the activity with RESULT_OK.
 */
package com.obrilor.driver.ui.activity;

import android.Manifest;
import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.DriverBodyBean;
import com.obrilor.driver.bean.DriverDetailBean;
import com.obrilor.driver.presenter.activity.AddDriverPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加司机页面
 */
public class AddDriverActivity extends BaseActivity<AddDriverPresenter> implements ArrayObjectView {
    /**
     * Toolbar views bound by ButterKnife in onCreate; none of them is read again in this class.
     */
    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.nav_right_imge_button)
    ImageView navRightImgeButton;
    @BindView(R.id.nav_right_text_button)
    TextView navRightTextButton;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Each photo slot N from 1 to 6 uses four views: textN is the caption, icon_camcerN opens the
     * picker, img_imageN shows the photo and opens the preview, and iv_deleteN clears the slot.
     * While a slot holds a photo, its delete button is visible and its camera button is gone;
     * deleting swaps them back.
     */
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.icon_camcer1)
    ImageView iconCamcer1;
    @BindView(R.id.img_image1)
    ImageView imgImage1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.icon_camcer2)
    ImageView iconCamcer2;
    @BindView(R.id.img_image2)
    ImageView imgImage2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;

    /**
     * Panel that shows the name and ID number returned by the driver check; it is shown for states
     * 99, 101 and 102 and hidden whenever the check result is dropped.
     */
    @BindView(R.id.message_layout)
    LinearLayout messageLayout;
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_idcard_number)
    TextView tvIdcardNumber;//身份证号

    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.icon_camcer3)
    ImageView iconCamcer3;
    @BindView(R.id.img_image3)
    ImageView imgImage3;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;

    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.icon_camcer4)
    ImageView iconCamcer4;
    @BindView(R.id.img_image4)
    ImageView imgImage4;
    @BindView(R.id.iv_delete4)
    ImageView ivDelete4;

    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.icon_camcer5)
    ImageView iconCamcer5;
    @BindView(R.id.img_image5)
    ImageView imgImage5;
    @BindView(R.id.iv_delete5)
    ImageView ivDelete5;


    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.icon_camcer6)
    ImageView iconCamcer6;
    @BindView(R.id.img_image6)
    ImageView imgImage6;
    @BindView(R.id.iv_delete6)
    ImageView ivDelete6;
    /**
     * Slot number from 1 to 6 of the camera button tapped last. The picker returns through
     * callbacks, so showImageView reads this field later to know which slot receives the photo. It
     * must therefore be set before chechPhotos, and a cancelled pick leaves it unchanged.
     */
    private int currentImage;/*选中的图片*/

    /**
     * Phone number input; every edit reruns the driver check through the TextWatcher set up in
     * initView.
     */
    @BindView(R.id.user_phone)
    EditText userPhone;


    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Photo picked for each slot, or null while the slot is empty. Submission needs slots 3, 4 and
     * 5. Slots 1 and 2 are also needed unless an existing record with a creation time is being
     * edited. Slot 6 is optional. Only the compressed path of each entry is ever uploaded or
     * displayed.
     */
    private LocalMedia image_picture1, image_picture2,
            image_picture3, image_picture4,
            image_picture5, image_picture6;

    /**
     * Newest match dialog. showMatchPop replaces it on each call, and both its own buttons and the
     * type 3 result read it to dismiss it.
     */
    private PopDialog matchPop;
    /**
     * Newest mismatch dialog, created again on each showNoMatchPop call.
     */
    private PopDialog nomatchPop;

    /**
     * Latest driver-check result from addNewData. It is set back to null when the phone length is
     * not 11, when either ID photo is deleted, and when the server answers with state 100.
     */
    private DriverBodyBean driverBodyBean;

    /**
     * Existing driver passed in the "bean" extra. It is non-null only in edit mode, and edit mode
     * adds driverId to the submission and gives the two ID previews a server image to fall back
     * on.
     */
    private DriverDetailBean driverDetailBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the layout; the views are not usable before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The "bean" extra switches the page into edit mode. The title changes and the stored
        // phone number is prefilled. The TextWatcher is registered further down, after this
        // setText, so the prefill does not start a driver check on its own.
        if (intent != null && intent.hasExtra("bean")) {
            setTitleContent("司机信息");
            driverDetailBean = intent.getParcelableExtra("bean");
            userPhone.setText(driverDetailBean.getPhone());
        } else {
            setTitleContent("添加司机");
        }


        //预览本地图片
        RxView.clicks(imgImage1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // throttleFirst lets through only the first tap in each one-second window.
                        // A locally picked front photo takes priority. Otherwise, in edit mode,
                        // the stored front image reference is previewed; with neither, the tap
                        // does nothing.
                        if (image_picture1 != null) {
                            FileUtils.showBigImage(AddDriverActivity.this, image_picture1);
                        } else if (driverDetailBean != null) {
                            FileUtils.showBigImage(AddDriverActivity.this,
                                    driverDetailBean.getIdcardFront());
                        }
                    }
                });
        //预览本地图片
        RxView.clicks(imgImage2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same order as slot 1: the local back photo first, then the stored back
                        // image reference in edit mode.
                        if (image_picture2 != null) {
                            FileUtils.showBigImage(AddDriverActivity.this, image_picture2);
                        } else if (driverDetailBean != null) {
                            FileUtils.showBigImage(AddDriverActivity.this,
                                    driverDetailBean.getIdcardBack());
                        }
                    }
                });
        //预览本地图片
        RxView.clicks(imgImage3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Slots 3 to 6 have no server fallback, so the preview always receives the
                        // local pick, which is still null before a photo is chosen.
                        FileUtils.showBigImage(AddDriverActivity.this, image_picture3);
                    }
                });
        //预览本地图片
        RxView.clicks(imgImage4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        FileUtils.showBigImage(AddDriverActivity.this, image_picture4);
                    }
                });
        //预览本地图片
        RxView.clicks(imgImage5)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        FileUtils.showBigImage(AddDriverActivity.this, image_picture5);
                    }
                });
        //预览本地图片
        RxView.clicks(imgImage6)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        FileUtils.showBigImage(AddDriverActivity.this, image_picture6);
                    }
                });

        userPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change to the text, not just when typing ends. Once the trimmed
                // text has exactly 11 characters and both ID photos are picked, each further edit
                // that keeps 11 characters sends another check request.
                getbodyMessage();
            }
        });


        /**
         * 选择身份证号正面
         */
        RxView.clicks(iconCamcer1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The slot number has to be stored before the picker opens, because
                        // showImageView reads it only after the user returns with a photo.
                        currentImage = 1;
                        chechPhotos();
                    }
                });
        /**
         * 删除身份证号正面
         */
        RxView.clicks(ivDelete1)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Empties slot 1 and drops the check result together with its panel,
                        // because that result was based on the deleted photo. getbodyMessage is
                        // not called here, so no new check is sent until a new ID photo is picked
                        // or the phone is edited.
                        iconCamcer1.setVisibility(View.VISIBLE);
                        ivDelete1.setVisibility(View.GONE);
                        imgImage1.setImageResource(R.drawable.driver_certificate1);
                        image_picture1 = null;
                        text1.setText("点击拍摄/上传身份证人像面");
                        driverBodyBean = null;
                        messageLayout.setVisibility(View.GONE);

                        // When no local back photo exists either, slot 2 is also reset to its
                        // empty caption and image, so both ID sides show the empty state together.
                        if (image_picture2 == null) {
                            iconCamcer2.setVisibility(View.VISIBLE);
                            ivDelete2.setVisibility(View.GONE);
                            imgImage2.setImageResource(R.drawable.driver_certificate2);
                            text2.setText("点击拍摄/上传身份证国徽面");
                        }
                        // In edit mode, both stored ID image references are blanked, so deleting
                        // either side drops the server copies of both. The preview handlers for
                        // slots 1 and 2 then pass an empty string instead of the old image.
                        if (driverDetailBean != null) {
                            driverDetailBean.setIdcardBack("");
                            driverDetailBean.setIdcardFront("");
                        }
                    }
                });


        /**
         * 选择身份证号背面
         */
        RxView.clicks(iconCamcer2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentImage = 2;
                        chechPhotos();
                    }
                });
        /**
         * 删除身份证号背面
         */
        RxView.clicks(ivDelete2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Mirror of the front-side delete: empties slot 2, drops the check result,
                        // resets slot 1 when it has no local photo, and blanks both stored ID
                        // references in edit mode.
                        iconCamcer2.setVisibility(View.VISIBLE);
                        ivDelete2.setVisibility(View.GONE);
                        imgImage2.setImageResource(R.drawable.driver_certificate2);
                        image_picture2 = null;
                        text2.setText("点击拍摄/上传身份证国徽面");
                        driverBodyBean = null;
                        messageLayout.setVisibility(View.GONE);
                        if (image_picture1 == null) {
                            iconCamcer1.setVisibility(View.VISIBLE);
                            ivDelete1.setVisibility(View.GONE);
                            imgImage1.setImageResource(R.drawable.driver_certificate1);
                            text1.setText("点击拍摄/上传身份证人像面");
                        }
                        if (driverDetailBean != null) {
                            driverDetailBean.setIdcardBack("");
                            driverDetailBean.setIdcardFront("");
                        }
                    }
                });

        /**
         * 选择驾驶证主页
         */
        RxView.clicks(iconCamcer3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentImage = 3;
                        chechPhotos();
                    }
                });
        /**
         * 删除驾驶证主页
         */
        RxView.clicks(ivDelete3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The licence slots are not part of the driver check, so deleting them
                        // only resets the slot and keeps driverBodyBean and the panel as they are.
                        iconCamcer3.setVisibility(View.VISIBLE);
                        ivDelete3.setVisibility(View.GONE);
                        imgImage3.setImageResource(R.drawable.driver_certificate3);
                        image_picture3 = null;
                        text3.setText("点击拍摄/上传驾驶证主页");
                    }
                });

        /**
         * 选择驾驶证副页
         */
        RxView.clicks(iconCamcer4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentImage = 4;
                        chechPhotos();
                    }
                });
        /**
         * 删除驾驶证副页
         */
        RxView.clicks(ivDelete4)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        iconCamcer4.setVisibility(View.VISIBLE);
                        ivDelete4.setVisibility(View.GONE);
                        imgImage4.setImageResource(R.drawable.driver_certificate4);
                        image_picture4 = null;
                        text4.setText("点击拍摄/上传驾驶证副页");
                    }
                });
        /**
         * 选择从业资格证正面
         */
        RxView.clicks(iconCamcer5)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentImage = 5;
                        chechPhotos();
                    }
                });
        /**
         * 选择从业资格证反面
         */
        RxView.clicks(iconCamcer6)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        currentImage = 6;
                        chechPhotos();
                    }
                });

        /**
         * 删除从业资格证正面
         */
        RxView.clicks(ivDelete5)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Resets the qualification front slot, which submission requires, so the
                        // submit button will refuse until it is picked again.
                        iconCamcer5.setVisibility(View.VISIBLE);
                        ivDelete5.setVisibility(View.GONE);
                        imgImage5.setImageResource(R.drawable.driver_certificate5);
                        image_picture5 = null;
                        text5.setText("从业资格证正面");
                    }
                });

        /**
         * 删除从业资格证反面
         */
        RxView.clicks(ivDelete6)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Resets the optional qualification back slot. It reuses the
                        // driver_certificate5 drawable as its empty image, the same one slot 5
                        // uses.
                        iconCamcer6.setVisibility(View.VISIBLE);
                        ivDelete6.setVisibility(View.GONE);
                        imgImage6.setImageResource(R.drawable.driver_certificate5);
                        image_picture6 = null;
                        text6.setText("从业资格证反面（选填）");
                    }
                });

        /**
         * 提交
         */
        RxView.clicks(tvSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // The trimmed phone is both checked for emptiness and sent. Its length is
                        // not checked here, unlike in getbodyMessage.
                        String number = userPhone.getText().toString().trim();
                        if (TextUtils.isEmpty(number)) {
                            ToastUtil.showLongToast("手机号码不能为空");
                            return;
                        }
                        // Licence main page, licence secondary page and qualification front are
                        // required in every mode; the qualification back in slot 6 may be missing.
                        if (image_picture3 == null || image_picture4 == null
                                || image_picture5 == null) {
                            ToastUtil.showLongToast("请选择对应的证件号!");
                            return;
                        }

                        // ID photos may be skipped only when editing a record that has a non-empty
                        // creation time. For example, a new driver with only the front ID picked
                        // gets the toast and nothing is sent, while the same screen opened with a
                        // bean whose creation time is set submits without either ID photo.
                        if (driverDetailBean == null || TextUtils.isEmpty(driverDetailBean.getCreatetime())) {
                            if (!(image_picture1 != null && image_picture2 != null)) {
                                ToastUtil.showLongToast("请上传完整身份证照片");
                                return;
                            }
                        }


                        // Part map handed to the presenter. Plain text values are created with a
                        // null media type, and each file part uses multipart/form-data.
                        Map<String, RequestBody> params = new HashMap<>();
                        if (driverDetailBean != null) {
                            // The driver id is added only in edit mode, which is the only
                            // difference between an add request and an edit request built here.
                            params.put("driverId", RequestBody.create(null, driverDetailBean.getId() + ""));
                        }
                        params.put("phone", RequestBody.create(null, number));

                        // Uploads the compressed file, which exists because the picker is started
                        // with isCompress(true).
                        File file3 = new File(image_picture3.getCompressPath());
                        RequestBody requestBody3 = RequestBody.create(
                                MediaType.parse("multipart/form-data"), file3);
                        // The key contains a closing quote and a filename attribute. When it is
                        // placed inside a quoted Content-Disposition name, the part reads
                        // name="idDriveFront"; filename="id_drive_zheng.jpg", so the server
                        // receives it as a file upload.
                        params.put("idDriveFront\"; filename=\"id_drive_zheng.jpg", requestBody3);

                        File file4 = new File(image_picture4.getCompressPath());
                        RequestBody requestBody4 = RequestBody.create(
                                MediaType.parse("multipart/form-data"), file4);
                        params.put("idDriveBack\"; filename=\"id_drive_fan.jpg", requestBody4);

                        File file5 = new File(image_picture5.getCompressPath());
                        RequestBody requestBody5 = RequestBody.create(
                                MediaType.parse("multipart/form-data"), file5);
                        params.put("qualificateFront\"; filename=\"id_congye_zheng.jpg", requestBody5);


                        // Optional parts are added only when a local photo exists. In edit mode, a
                        // photo that was not picked again is simply left out of the request.
                        if (image_picture1 != null) {
                            File file1 = new File(image_picture1.getCompressPath());
                            RequestBody requestBody1 = RequestBody.create(
                                    MediaType.parse("multipart/form-data"), file1);
                            params.put("idCardFront\"; filename=\"id_img_zheng.jpg", requestBody1);
                        }

                        if (image_picture2 != null) {
                            File file2 = new File(image_picture2.getCompressPath());
                            RequestBody requestBody2 = RequestBody.create(
                                    MediaType.parse("multipart/form-data"), file2);
                            params.put("idCardBack\"; filename=\"id_img_fan.jpg", requestBody2);
                        }

                        if (image_picture6 != null) {
                            File file6 = new File(image_picture6.getCompressPath());
                            RequestBody requestBody6 = RequestBody.create(
                                    MediaType.parse("multipart/form-data"), file6);
                            params.put("qualificateBack\"; filename=\"qualificateBack.jpg", requestBody6);
                        }

                        // Submission result comes back asynchronously through addNewData.
                        presenter.addoredit(AddDriverActivity.this, params);
                    }
                });
    }

    /**
     * Gate and trigger for the driver check. It is called after every phone edit and after an ID
     * front or back photo is picked.
     */
    private void getbodyMessage() {
        // Any trimmed phone length other than 11 hides the panel and drops the old result. For
        // example, a 10-character entry clears the panel left by an earlier 11-character check.
        if (userPhone.getText().toString().trim().length() != 11) {
            messageLayout.setVisibility(View.GONE);
            driverBodyBean = null;
        } else {
            //手机号为11位且身份证正反面都已选择时,先校验司机信息
            if (userPhone.getText().toString().trim().length() == 11 && image_picture1 != null && image_picture2 != null) {

                // The check request carries only the phone and the two ID photos; the licence and
                // qualification slots play no part in it.
                Map<String, RequestBody> params = new HashMap<>();
                params.put("phone", RequestBody.create(null, userPhone.getText().toString().trim()));
                File file1 = new File(image_picture1.getCompressPath());
                RequestBody requestBody1 = RequestBody.create(
                        MediaType.parse("multipart/form-data"), file1);
                params.put("idCardFront\"; filename=\"id_img_zheng.jpg", requestBody1);

                File file2 = new File(image_picture2.getCompressPath());
                RequestBody requestBody2 = RequestBody.create(
                        MediaType.parse("multipart/form-data"), file2);
                params.put("idCardBack\"; filename=\"id_img_fan.jpg", requestBody2);
                // The answer arrives later in addNewData, which reads its state code to decide
                // what to show.
                presenter.addBefore(this, params);
            }


        }


    }

    /**
     * 点击添加图片
     */
    private void chechPhotos() {
        // Action sheet with a camera item and a gallery item. Each item first asks PermissionX for
        // its permissions, showing an explanation dialog for denied permissions and a settings
        // dialog for permanently denied ones. The picker opens only if every requested permission
        // is granted.
        new ActionSheetDialog(AddDriverActivity.this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The camera path asks only for CAMERA.
                                PermissionX.init(AddDriverActivity.this)
                                        .permissions(
                                                Manifest.permission.CAMERA)
                                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                            @Override
                                            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                                scope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续",
                                                        "允许");
                                            }
                                        })
                                        .onForwardToSettings(new ForwardToSettingsCallback() {
                                            @Override
                                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                                scope.showForwardToSettingsDialog(deniedList,
                                                        "请在设置中允许以下权限", "允许");
                                            }
                                        })
                                        .request(new RequestCallback() {
                                            @Override
                                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                                if (allGranted) {
                                                    // maxSelectNum(1) limits the pick to one image, and
                                                    // isCompress(true) provides the compressed path that
                                                    // showImageView and the upload read.
                                                    PictureSelector.create(AddDriverActivity.this)
                                                            .openCamera(PictureMimeType.ofImage())
                                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                                            .maxSelectNum(1)//最多选择几张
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
                                                    // On refusal, the toast lists the denied permission
                                                    // names and the picker is not opened.
                                                    Toast.makeText(AddDriverActivity.this, "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The gallery path needs both storage permissions; if either one
                                // is denied, the picker stays closed.
                                PermissionX.init(AddDriverActivity.this)
                                        .permissions(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                            @Override
                                            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                                scope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续",
                                                        "允许");
                                            }
                                        })
                                        .onForwardToSettings(new ForwardToSettingsCallback() {
                                            @Override
                                            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                                scope.showForwardToSettingsDialog(deniedList,
                                                        "请在设置中允许以下权限", "允许");
                                            }
                                        })
                                        .request(new RequestCallback() {
                                            @Override
                                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                                if (allGranted) {
                                                    // Same picker settings as the camera path, but it
                                                    // opens the gallery.
                                                    PictureSelector.create(AddDriverActivity.this)
                                                            .openGallery(PictureMimeType.ofImage())
                                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                                            .maxSelectNum(1)//最多选择几张
                                                            .isCompress(true)
                                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                                @Override
                                                                public void onResult(List<LocalMedia> result) {
                                                                    //结果回调
                                                                    showImageView(result);
                                                                }

                                                                @Override
                                                                public void onCancel() {

                                                                }
                                                            });
                                                } else {
                                                    // Same refusal toast as the camera path.
                                                    Toast.makeText(AddDriverActivity.this, "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });


                            }
                        }).show();
    }

    /**
     * 选择完照片加载到页面上
     *
     * @param result
     */
    private void showImageView(List<LocalMedia> result) {
        // Only the first entry of the result is used, which matches the single-image limit. A
        // currentImage value outside 1 to 6 leaves the page unchanged.
        if (currentImage == 1) {
            // The slot's empty drawable serves as both the placeholder and the error image, so a
            // file that fails to load shows the empty picture while the delete button is still
            // visible.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate1)
                    .error(R.drawable.driver_certificate1);
            image_picture1 = result.get(0);
            Glide.with(this)
                    .load(image_picture1.getCompressPath())
                    .apply(options)
                    .into(imgImage1);
            ivDelete1.setVisibility(View.VISIBLE);
            iconCamcer1.setVisibility(View.GONE);
            text1.setText("身份证人像面");
            // Picking either ID side may complete the phone, front and back set, so the driver
            // check is tried again here. Slots 3 to 6 do not trigger it.
            getbodyMessage();
        } else if (currentImage == 2) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate2)
                    .error(R.drawable.driver_certificate2);
            image_picture2 = result.get(0);
            Glide.with(this)
                    .load(image_picture2.getCompressPath())
                    .apply(options)
                    .into(imgImage2);
            ivDelete2.setVisibility(View.VISIBLE);
            iconCamcer2.setVisibility(View.GONE);
            text2.setText("身份证国徽面");
            // Same retry for the back side; if the front is still missing, getbodyMessage sends
            // nothing.
            getbodyMessage();
        } else if (currentImage == 3) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate3)
                    .error(R.drawable.driver_certificate3);
            image_picture3 = result.get(0);
            Glide.with(this)
                    .load(image_picture3.getCompressPath())
                    .apply(options)
                    .into(imgImage3);
            ivDelete3.setVisibility(View.VISIBLE);
            iconCamcer3.setVisibility(View.GONE);
            text3.setText("驾驶证主页");
        } else if (currentImage == 4) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate4)
                    .error(R.drawable.driver_certificate4);
            image_picture4 = result.get(0);
            Glide.with(this)
                    .load(image_picture4.getCompressPath())
                    .apply(options)
                    .into(imgImage4);
            ivDelete4.setVisibility(View.VISIBLE);
            iconCamcer4.setVisibility(View.GONE);
            text4.setText("驾驶证副页");
        } else if (currentImage == 5) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate5)
                    .error(R.drawable.driver_certificate5);
            image_picture5 = result.get(0);
            Glide.with(this)
                    .load(image_picture5.getCompressPath())
                    .apply(options)
                    .into(imgImage5);
            ivDelete5.setVisibility(View.VISIBLE);
            iconCamcer5.setVisibility(View.GONE);
            text5.setText("驾驶员从业资格证");
        } else if (currentImage == 6) {
            // Slot 6 uses driver_certificate4 as its placeholder and error image, while its delete
            // handler resets it to driver_certificate5.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate4)
                    .error(R.drawable.driver_certificate4);
            image_picture6 = result.get(0);
            Glide.with(this)
                    .load(image_picture6.getCompressPath())
                    .apply(options)
                    .into(imgImage6);
            ivDelete6.setVisibility(View.VISIBLE);
            iconCamcer6.setVisibility(View.GONE);
            text6.setText("驾驶员从业资格证背面");
        }
    }

    @Override
    protected int provideContentViewId() {
        // Layout inflated for this screen; every @BindView id above must exist in it.
        return R.layout.activity_add_driver;
    }

    @Override
    public AddDriverPresenter createPresenter() {
        // New presenter for this screen; all three server calls used here (addBefore, addoredit,
        // driectAddDriver) go through it.
        return new AddDriverPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // State codes mean the same for type 1 and type 2. 100 shows the server message and clears
        // the result, 101 opens the match dialog and 102 opens the mismatch dialog. Only 99
        // differs: type 1 just fills the panel, while type 2 closes the page. getObj() is read
        // without a null check for 99, 101 and 102.
        switch (type) {
            case 1:
                // For types 1 and 2, the object must be a DriverBodyBean, because the cast is not
                // guarded.
                driverBodyBean = (DriverBodyBean) object;
                if (driverBodyBean.getState() == 100) {
                    messageLayout.setVisibility(View.GONE);
                    ToastUtil.showLongToast(driverBodyBean.getInfo());
                    // Dropping the result means a later state 101 or 102 must come from a fresh
                    // check.
                    driverBodyBean = null;
                } else if (driverBodyBean.getState() == 101) {
                    messageLayout.setVisibility(View.VISIBLE);
                    tvIdcardNumber.setText(driverBodyBean.getObj().getNum());
                    tvName.setText(driverBodyBean.getObj().getName());
                    // Only state 101 opens the match dialog, whose confirm button starts a direct
                    // add for the returned phone.
                    showMatchPop(driverBodyBean.getObj());
                } else if (driverBodyBean.getState() == 102) {
                    messageLayout.setVisibility(View.VISIBLE);
                    tvIdcardNumber.setText(driverBodyBean.getObj().getNum());
                    tvName.setText(driverBodyBean.getObj().getName());
                    showNoMatchPop(driverBodyBean.getObj());
                } else if (driverBodyBean.getState() == 99) {//直接提交就行
                    messageLayout.setVisibility(View.VISIBLE);
                    tvIdcardNumber.setText(driverBodyBean.getObj().getNum());
                    tvName.setText(driverBodyBean.getObj().getName());
                }
                break;
            case 2:
                // Same handling as type 1, except that state 99 ends the page.
                driverBodyBean = (DriverBodyBean) object;
                if (driverBodyBean.getState() == 100) {
                    messageLayout.setVisibility(View.GONE);
                    ToastUtil.showLongToast(driverBodyBean.getInfo());
                    driverBodyBean = null;
                } else if (driverBodyBean.getState() == 101) {
                    messageLayout.setVisibility(View.VISIBLE);
                    tvIdcardNumber.setText(driverBodyBean.getObj().getNum());
                    tvName.setText(driverBodyBean.getObj().getName());
                    showMatchPop(driverBodyBean.getObj());
                } else if (driverBodyBean.getState() == 102) {
                    messageLayout.setVisibility(View.VISIBLE);
                    tvIdcardNumber.setText(driverBodyBean.getObj().getNum());
                    tvName.setText(driverBodyBean.getObj().getName());
                    showNoMatchPop(driverBodyBean.getObj());
                } else if (driverBodyBean.getState() == 99) {
                    ToastUtil.showLongToast("上传成功,请耐心等待审核!");
                    // The caller sees a successful result.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            // Closes the match dialog if it is still open, then reports success and returns
            // RESULT_OK to the caller.
            case 3:
                if (matchPop != null && matchPop.isShowing()) {
                    matchPop.dismiss();
                }
                ToastUtil.showLongToast("添加成功!");
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 显示司机信息不匹配的弹窗
     */
    private void showNoMatchPop(DriverBodyBean.BodyCard bodyCard) {
        // A new view and a new dialog are built on every call, and the field is pointed at the
        // newest one.
        View view = View.inflate(this, R.layout.pop_nomatch_driver, null);

        PopDialog.Builder builder = new PopDialog.Builder(AddDriverActivity.this);
        nomatchPop = builder.create(view);
        Window window = nomatchPop.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Width is 60 percent of the display width, truncated to int. For example, a 1080-pixel
        // display gives 648. dimAmount 0.35 darkens what lies behind the dialog.
        p.width = (int) (display.getWidth() * 0.6); //宽度设置为屏幕的0.6
        p.dimAmount = 0.35f;
        window.setAttributes(p);     //设置生效
        window.setGravity(Gravity.CENTER);
        nomatchPop.setCanceledOnTouchOutside(true);

        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvBodyNumber = view.findViewById(R.id.tv_body_number);
        TextView tvPhoneNumber = view.findViewById(R.id.tv_phone_number);


        tvName.setText("姓名：" + bodyCard.getName());
        // The pattern hides the middle eight digits of the first run of 18 digits. For example,
        // 123456789012345678 becomes 123456********5678. A number ending in a letter, such as
        // 12345678901234567X, has no 18-digit run and is shown unchanged.
        tvBodyNumber.setText("身份证号：" + bodyCard.getNum().replaceAll("(\\d{6})\\d{8}(\\d{4})", "$1********$2"));
        // The pattern keeps the first three and last four of the first run of 11 digits. For
        // example, 12345678901 becomes 123****8901, and a shorter number is shown unchanged.
        tvPhoneNumber.setText("手机号码：" + bodyCard.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));


        RxView.clicks(imgClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both buttons of the mismatch dialog only close it; nothing is sent and
                        // the check result is kept.
                        if (nomatchPop != null && nomatchPop.isShowing()) {
                            nomatchPop.dismiss();
                        }
                    }
                });

        RxView.clicks(tvSure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (nomatchPop != null && nomatchPop.isShowing()) {
                            nomatchPop.dismiss();
                        }


                    }
                });
        nomatchPop.show();


    }

    private void showMatchPop(DriverBodyBean.BodyCard bodyCard) {
        // Same construction, sizing and masking as the mismatch dialog, but with a cancel button
        // and a confirm button that sends a request.
        View view = View.inflate(this, R.layout.pop_match_driver, null);

        PopDialog.Builder builder = new PopDialog.Builder(AddDriverActivity.this);
        // The field always holds the newest match dialog; the handlers below and the type 3 branch
        // of addNewData read it.
        matchPop = builder.create(view);
        Window window = matchPop.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.6); //宽度设置为屏幕的0.6
        p.dimAmount = 0.35f;
        window.setAttributes(p);     //设置生效
        window.setGravity(Gravity.CENTER);
        matchPop.setCanceledOnTouchOutside(true);

        ImageView imgClose = view.findViewById(R.id.img_close);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvBodyNumber = view.findViewById(R.id.tv_body_number);
        TextView tvPhoneNumber = view.findViewById(R.id.tv_phone_number);


        tvName.setText("姓名：" + bodyCard.getName());
        tvBodyNumber.setText("身份证号：" + bodyCard.getNum().replaceAll("(\\d{6})\\d{8}(\\d{4})", "$1********$2"));
        tvPhoneNumber.setText("手机号码：" + bodyCard.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));


        RxView.clicks(imgClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The close and cancel buttons only dismiss the dialog; the check result
                        // and the panel stay as they are.
                        if (matchPop != null && matchPop.isShowing()) {
                            matchPop.dismiss();
                        }
                    }
                });

        RxView.clicks(tvCancle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (matchPop != null && matchPop.isShowing()) {
                            matchPop.dismiss();
                        }
                    }
                });

        RxView.clicks(tvSure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    // The confirm button does not close the dialog itself. The dialog stays open
                    // until the type 3 result dismisses it, and the phone sent is the one in the
                    // returned card, not the text in the input field.
                    @Override
                    public void accept(Object o) throws Exception {
                        //走直接添加司机接口
                        presenter.driectAddDriver(AddDriverActivity.this, bodyCard.getPhone());


                    }
                });
        // Shown last, after the size, gravity and handlers are in place.
        matchPop.show();


    }
}
