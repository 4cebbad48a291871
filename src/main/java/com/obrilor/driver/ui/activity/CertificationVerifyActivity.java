/*
 * Collects both sides of the driver's ID card, has them recognised, shows the recognised name and
 * number, and submits pictures and text together for real-name authentication. The camera buttons
 * record which slot is being filled and open the picker. showImageView stores and displays the
 * picture, drops any earlier recognition and, once both slots hold a picture, asks the presenter
 * to recognise them. CertificationVerifyPresenter answers through addNewData: type 1 with the
 * recognised data, type 2 after the submit, and type 3 after the user was reloaded, which ends the
 * screen with RESULT_OK.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.BodyIdBean;
import com.obrilor.driver.presenter.activity.CertificationVerifyPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 实名认证页面: both ID card sides are recognised as soon as they are picked, and the
 * recognised name and number are submitted with them.
 */
public class CertificationVerifyActivity extends BaseActivity<CertificationVerifyPresenter> implements ArrayObjectView {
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
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_camear1)
    ImageView ivCamear1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_camear2)
    ImageView ivCamear2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.des_layout)
    LinearLayout desLayout;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.body_number)
    TextView bodyNumber;
    @BindView(R.id.body_layout)
    LinearLayout bodyLayout;

    /**
     * Slot being filled: 1 the portrait side, 2 the emblem side.
     */
    private int currentImage;
    /**
     * Picked pictures for slots 1 and 2. Each is null until picked, and null again after its
     * slot's delete button.
     */
    private LocalMedia image_picture1, image_picture2;
    /**
     * Recognition result of the current pair; null while a side is missing or not yet recognised.
     */
    private BodyIdBean bodyIdBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_certification_verify;
    }

    @Override
    public CertificationVerifyPresenter createPresenter() {
        return new CertificationVerifyPresenter();
    }

    @Override
    public void initView() {
        setTitleContent("实名认证");
        // The account's username is shown in the phone row.
        tvPhoneNum.setText(UserInfo.getUser().getUsername());
        RxView.clicks(ivCamear1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // currentImage has to be set before the picker opens, because showImageView reads
                // it when the result comes back to decide which slot the picture fills.
                currentImage = 1;
                chechPhotos();
            }
        });
        RxView.clicks(ivCamear2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                currentImage = 2;
                chechPhotos();
            }
        });
        RxView.clicks(ivImage1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping a slot that still shows its placeholder does nothing.
                if (image_picture1 != null) {
                    FileUtils.showBigImage(CertificationVerifyActivity.this, image_picture1);
                }
            }
        });
        RxView.clicks(ivImage2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (image_picture2 != null) {
                    FileUtils.showBigImage(CertificationVerifyActivity.this, image_picture2);
                }
            }
        });
        RxView.clicks(ivDelete1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ivCamear1.setVisibility(View.VISIBLE);
                ivDelete1.setVisibility(View.GONE);
                // Deleting puts the placeholder back, shows the camera button again and, through
                // clearBody, hides the recognised data. The user must then pick this side again
                // before a new recognition runs.
                ivImage1.setImageResource(R.drawable.driver_certificate1);
                image_picture1 = null;
                clearBody();
            }
        });
        RxView.clicks(ivDelete2).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ivCamear2.setVisibility(View.VISIBLE);
                ivDelete2.setVisibility(View.GONE);
                ivImage2.setImageResource(R.drawable.driver_certificate2);
                image_picture2 = null;
                clearBody();
            }
        });
        RxView.clicks(submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Checks run in order: portrait side, emblem side, then recognition. The first
                // failure shows its toast and stops.
                if (image_picture1 == null) {
                    ToastUtil.showLongToast("请上传身份证人像面");
                    return;
                }
                if (image_picture2 == null) {
                    ToastUtil.showLongToast("请上传身份证国徽面");
                    return;
                }
                if (bodyIdBean == null) {
                    ToastUtil.showLongToast("未识别到身份证信息,请重新上传");
                    return;
                }
                // The pictures are read from their compressed paths again and sent as new request
                // bodies, next to the recognised name and number as plain text parts.
                Map<String, RequestBody> params = idCardParts();
                // A null media type leaves these text parts without a Content-Type.
                params.put("name", RequestBody.create(null, bodyIdBean.getName()));
                params.put("idCard", RequestBody.create(null, bodyIdBean.getNum()));
                presenter.auth(CertificationVerifyActivity.this, params);
            }
        });
    }

    /**
     * The recognised data belongs to the pair it was made from, so removing a side drops it.
     */
    private void clearBody() {
        // Besides dropping the data, this puts the description block back in place of the
        // recognised name and number.
        bodyIdBean = null;
        bodyLayout.setVisibility(View.GONE);
        desLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both ID card sides as file parts idCardFront and idCardBack.
     */
    private Map<String, RequestBody> idCardParts() {
        Map<String, RequestBody> params = new HashMap<>();
        // Each file goes as its compressed copy. The keys embed a filename, so inside a quoted
        // part name they read as idCardFront with id_img_zheng.jpg and idCardBack with
        // id_img_fan.jpg.
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture1.getCompressPath()));
        params.put("idCardFront\"; filename=\"id_img_zheng.jpg", requestBody1);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(image_picture2.getCompressPath()));
        params.put("idCardBack\"; filename=\"id_img_fan.jpg", requestBody2);
        return params;
    }

    /**
     * 点击添加图片
     */
    private void chechPhotos() {
        FileUtils.choosePhoto(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // The picked list is handed on whole, and showImageView uses its first item.
                showImageView(result);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 选择完照片加载到页面上; once both sides are present they are sent for recognition.
     */
    private void showImageView(List<LocalMedia> result) {
        // A currentImage other than 1 or 2 returns before clearBody, leaving everything as it was.
        if (currentImage == 1) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate1)
                    .error(R.drawable.driver_certificate1);
            image_picture1 = result.get(0);
            Glide.with(this).load(image_picture1.getCompressPath()).apply(options).into(ivImage1);
            ivDelete1.setVisibility(View.VISIBLE);
            ivCamear1.setVisibility(View.GONE);
        } else if (currentImage == 2) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate2)
                    .error(R.drawable.driver_certificate2);
            image_picture2 = result.get(0);
            Glide.with(this).load(image_picture2.getCompressPath()).apply(options).into(ivImage2);
            ivDelete2.setVisibility(View.VISIBLE);
            ivCamear2.setVisibility(View.GONE);
        } else {
            return;
        }
        // Replacing either side clears the old recognition too, so an earlier result is dropped as
        // soon as the pair changes.
        clearBody();
        // Recognition runs when the second side arrives, and again each time a side is replaced
        // while the other is present. Example: pick front (no request), pick back (request),
        // replace front (request again).
        if (image_picture1 != null && image_picture2 != null) {
            presenter.OCRIdCard(this, idCardParts());
        }
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        switch (type) {
            case 1:
                // Storing the result is what lets submit pass its third check.
                bodyIdBean = (BodyIdBean) object;
                tvRealName.setText(bodyIdBean.getName());
                bodyNumber.setText(bodyIdBean.getNum());
                bodyLayout.setVisibility(View.VISIBLE);
                desLayout.setVisibility(View.GONE);
                break;
            case 2:
                ToastUtil.showLongToast("认证信息提交成功!");
                // A successful submit reloads the user, and the screen closes only after that
                // second answer arrives as type 3.
                presenter.getUserInfo(this);
                break;
            case 3:
                // The presenter has already cached the refreshed user.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
