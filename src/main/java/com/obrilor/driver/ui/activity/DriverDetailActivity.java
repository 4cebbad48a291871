/*
 * Shows one driver's details and lets the user delete or re-submit the driver. initView sends the
 * intent's "driverId" to the presenter. The reply comes back as tag 1 in addNewData: it is stored
 * in driverDetailBean, the text fields are filled, six document images load with Glide, and
 * tapping an image enlarges it. The delete dialog and the re-submit button both read that stored
 * bean, so both depend on the tag 1 reply arriving first. Tag 2 confirms a delete and closes the
 * screen.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.DriverDetailBean;
import com.obrilor.driver.presenter.activity.DriverDetailpresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.MyDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DriverDetailActivity extends BaseActivity<DriverDetailpresenter> implements ArrayObjectView {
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
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.img_image1)
    ImageView imgImage1;
    @BindView(R.id.img_image2)
    ImageView imgImage2;
    @BindView(R.id.img_image3)
    ImageView imgImage3;
    @BindView(R.id.img_image4)
    ImageView imgImage4;
    @BindView(R.id.img_image5)
    ImageView imgImage5;
    @BindView(R.id.tv_delete_driver)
    TextView tvDeleteDriver;
    /**
     * Stays null until the tag 1 reply; the delete dialog checks for null before using it.
     */
    private DriverDetailBean driverDetailBean;
    @BindView(R.id.tv_re_submit)
    TextView tvReSubmit;
    @BindView(R.id.defeat_reason)
    TextView defeatReason;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard_number)
    TextView tvIdcardNumber;
    @BindView(R.id.img_image6)
    ImageView imgImage6;

    @Override
    public void initView() {
        setTitleContent("司机信息");
        // Without a "driverId" extra no request is sent, and the fields keep their layout content.
        if (getIntent() != null && getIntent().hasExtra("driverId")) {
            String driverId = getIntent().getStringExtra("driverId");
            presenter.getDriverDetail(DriverDetailActivity.this, driverId);
        }
        //删除司机
        RxView.clicks(tvDeleteDriver).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Here the labels run the other way from the logoff dialog: left is "取消"
                        // (cancel) and right is "确定" (confirm), so the delete call sits in
                        // onRight.
                        MyDialog myDialog = new MyDialog(DriverDetailActivity.this, "提示", "是否删除司机信息", "取消", "确定", false) {
                            @Override
                            public void onRight() {
                                super.onRight();
                                // The id comes from the loaded bean, not from the intent's
                                // driverId string; before the details arrive there is none to delete.
                                if (driverDetailBean != null) {
                                    presenter.deleteDriver(DriverDetailActivity.this, driverDetailBean.getId());
                                }

                            }

                            @Override
                            public void onLeft() {
                                // Cancel only runs the base behaviour and sends nothing.
                                super.onLeft();
                            }
                        };
                        myDialog.show();
                    }
                });
        //重新提交审核
        RxView.clicks(tvReSubmit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The loaded bean goes to AddDriverActivity under the key "bean". putExtra
                        // accepts it only because DriverDetailBean is Serializable or Parcelable.
                        // Before the details arrive the extra is null.
                        Intent intent = new Intent(DriverDetailActivity.this, AddDriverActivity.class);
                        intent.putExtra("bean", driverDetailBean);
                        startActivity(intent);
                    }
                });
    }


    @Override
    public DriverDetailpresenter createPresenter() {
        return new DriverDetailpresenter();
    }

    @Override
    public void addNewData(List list, int num, Object object, int tag) {
        // Tag 1 carries the loaded details; tag 2 confirms the delete sent from the dialog.
        if (tag == 1) {
            // object must be a DriverDetailBean, or this cast throws ClassCastException.
            driverDetailBean = (DriverDetailBean) object;
            userPhone.setText(driverDetailBean.getPhone());
            tvName.setText(driverDetailBean.getName());
            tvIdcardNumber.setText(driverDetailBean.getIdcard());
            // Each image gets its own loading and error drawable. Images 1–2 show getIdcardFront
            // and getIdcardBack, 3–4 show getIddriveFront and getIddriveBack, and 5–6 show
            // getQualificateFront and getQualificateBack.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate1)//加载中默认显示图片
                    .error(R.drawable.driver_certificate1);//加载错误显示的图片
            Glide.with(this)
                    .load(driverDetailBean.getIdcardFront())
                    .apply(options)
                    .into(imgImage1);
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate2)//加载中默认显示图片
                    .error(R.drawable.driver_certificate2);//加载错误显示的图片
            Glide.with(this)
                    .load(driverDetailBean.getIdcardBack())
                    .apply(options1)
                    .into(imgImage2);
            RequestOptions options2 = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate3)//加载中默认显示图片
                    .error(R.drawable.driver_certificate3);//加载错误显示的图片
            Glide.with(this)
                    .load(driverDetailBean.getIddriveFront())
                    .apply(options2)
                    .into(imgImage3);
            RequestOptions options3 = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate4)//加载中默认显示图片
                    .error(R.drawable.driver_certificate4);//加载错误显示的图片
            Glide.with(this)
                    .load(driverDetailBean.getIddriveBack())
                    .apply(options3)
                    .into(imgImage4);
            RequestOptions options4 = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate5)//加载中默认显示图片
                    .error(R.drawable.driver_certificate5);//加载错误显示的图片
            Glide.with(this)
                    .load(driverDetailBean.getQualificateFront())
                    .apply(options4)
                    .into(imgImage5);
            // The sixth image reuses driver_certificate5 for its loading and error drawables, the
            // same as the fifth.
            RequestOptions options5 = new RequestOptions()
                    .placeholder(R.drawable.driver_certificate5)//加载中默认显示图片
                    .error(R.drawable.driver_certificate5);//加载错误显示的图片
            Glide.with(this)
                    .load(driverDetailBean.getQualificateBack())
                    .apply(options5)
                    .into(imgImage6);
            //点击图片放大
            RxView.clicks(imgImage1).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            FileUtils.showBigImage(DriverDetailActivity.this, driverDetailBean.getIdcardFront());
                        }
                    });
            RxView.clicks(imgImage2).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            FileUtils.showBigImage(DriverDetailActivity.this, driverDetailBean.getIdcardBack());
                        }
                    });
            RxView.clicks(imgImage3).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            FileUtils.showBigImage(DriverDetailActivity.this, driverDetailBean.getIddriveFront());
                        }
                    });
            RxView.clicks(imgImage4).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            FileUtils.showBigImage(DriverDetailActivity.this, driverDetailBean.getIddriveBack());
                        }
                    });
            RxView.clicks(imgImage5).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            FileUtils.showBigImage(DriverDetailActivity.this, driverDetailBean.getQualificateFront());
                        }
                    });
            RxView.clicks(imgImage6).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            FileUtils.showBigImage(DriverDetailActivity.this, driverDetailBean.getQualificateBack());
                        }
                    });
            // Verify value 2 shows the re-submit button and the failure text, for example "审核失败:"
            // followed by getFailReason(). Other values leave both views as the layout set them.
            if (driverDetailBean.getVerify() == 2) {
                tvReSubmit.setVisibility(View.VISIBLE);
                defeatReason.setVisibility(View.VISIBLE);
                defeatReason.setText("审核失败:" + driverDetailBean.getFailReason());
            }

        } else if (tag == 2) {
            // After a successful delete the screen closes and the user returns to the previous
            // one.
            ToastUtil.showLongToast("删除成功!");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        // This screen uses the layout activity_edit_driver.
        return R.layout.activity_edit_driver;
    }
}
