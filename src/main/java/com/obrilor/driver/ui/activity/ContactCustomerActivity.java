/*
 * Shows customer-service contact details: working hours, a phone number, a WeChat id, a background
 * image and a QR image. initView asks the presenter for them, and a type 1 result in addNewData
 * fills the views and only then wires the tap handlers. Tapping the phone icon opens the dialer,
 * and tapping the copy icon puts the WeChat id on the clipboard. Long-pressing the QR image asks
 * for confirmation and storage permissions, then renders layout to a bitmap and writes it as a PNG
 * under external storage.
 */
package com.obrilor.driver.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.CustomerBean;
import com.obrilor.driver.presenter.activity.ContactCustomerPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.MyDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * describe;联系客服
 */
public class ContactCustomerActivity extends BaseActivity<ContactCustomerPresenter> implements ArrayObjectView {

    @BindView(R.id.cast_time)
    TextView castTime;
    @BindView(R.id.cast_phone)
    TextView castPhone;
    @BindView(R.id.cast_iv_phone)
    ImageView castIvPhone;
    @BindView(R.id.cast_tv_wx)
    TextView castTvWx;
    @BindView(R.id.iv_copy_wx)
    ImageView ivCopyWx;
    @BindView(R.id.iv_cast_qr)
    ImageView ivCastQr;
    /**
     * Container whose drawing is saved as the poster image by savePoster.
     */
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.image_view)
    ImageView imageView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contact_customer;
    }

    @Override
    public void initView() {
        setTitleContent("联系客服");
        // The screen stays blank until the presenter answers through addNewData.
        presenter.getCussercice(ContactCustomerActivity.this);
    }


    @Override
    public ContactCustomerPresenter createPresenter() {
        return new ContactCustomerPresenter();
    }

    @Override
    public void addNewData(List newDatas, int num, Object data, int type) {
        // Only type 1 fills the views and attaches the tap handlers. Until then, tapping the
        // phone, copy or QR views does nothing.
        if (type == 1) {
            // bean is captured by the handlers below, so they use the values from this result
            // rather than the text currently shown.
            CustomerBean bean = (CustomerBean) data;
            castTime.setText(bean.getWorkTime());
            castPhone.setText(bean.getCsPhone());
            castTvWx.setText(bean.getCsWechat());
            Glide.with(this).load(bean.getCsBack()).into(imageView);
            Glide.with(this).load(bean.getPublicAccountQr()).into(ivCastQr);

            RxView.clicks(castIvPhone)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // An empty or null number shows a toast instead of opening the dialer.
                            if (TextUtils.isEmpty(bean.getCsPhone())) {
                                ToastUtil.showLongToast("暂未获取到后台手机号");
                            } else {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getCsPhone()));
                                startActivity(intent);
                            }
                        }
                    });

            RxView.clicks(ivCopyWx)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (TextUtils.isEmpty(bean.getCsWechat())) {
                                ToastUtil.showLongToast("暂未获取到后台微信号");
                            } else {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Replaces the primary clip with the WeChat id as plain text,
                                // under the label "Label".
                                cm.setPrimaryClip(ClipData.newPlainText("Label", bean.getCsWechat()));
                                ToastUtil.showLongToast("复制微信号成功!");
                            }
                        }
                    });

            ivCastQr.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Confirmation dialog: the left callback starts the save, and the right
                    // callback does only the default handling.
                    new MyDialog(ContactCustomerActivity.this, "提示", "是否保存到本地相册?", "确认", "取消", false) {
                        @Override
                        public void onRight() {
                            super.onRight();
                        }

                        @Override
                        public void onLeft() {
                            super.onLeft();
                            // Asks for storage read and write permissions before saving. The
                            // callbacks below decide how to explain a denial and how to send the
                            // user to settings.
                            PermissionX.init(ContactCustomerActivity.this)
                                    .permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                                        @Override
                                        public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                                            // Runs both before the request and after a denial,
                                            // because beforeRequest is not checked. Either way it
                                            // shows a reason dialog for the denied permissions.
                                            scope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                                        }
                                    })
                                    .onForwardToSettings(new ForwardToSettingsCallback() {
                                        @Override
                                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                            // Called for permissions that can no longer be asked
                                            // for in-app, and offers the app settings page
                                            // instead.
                                            scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                                        }
                                    })
                                    .request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                            if (allGranted) {
                                                // The save runs only when every requested permission
                                                // is granted. Any denial lists the denied names in a
                                                // toast.
                                                savePoster();
                                            } else {
                                                Toast.makeText(ContactCustomerActivity.this, "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                    }.show();
                    // Returning true consumes the long press, so it does not also count as a click
                    // on the QR view.
                    return true;
                }
            });
        }
    }

    private void savePoster() {
        // The drawing cache must be on for getDrawingCache to return a bitmap of the layout.
        layout.setDrawingCacheEnabled(true);
        // 以UNSPECIFIED测量布局后取其绘图缓存
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // If the drawing cache is null, compress throws a NullPointerException, which the outer
        // catch reports as a failed save.
        saveToLocal(layout.getDrawingCache());
    }

    private void saveToLocal(Bitmap bm) {
        try {
            // Files go into a "Poster" directory under the external storage root. mkdir creates
            // that one level when it is absent.
            File appDir = new File(Environment.getExternalStorageDirectory(), "Poster");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The millisecond timestamp keeps names distinct between saves, for example
            // view_1700000000000.png, so earlier posters are not overwritten.
            String fileName = "view_" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            // try-with-resources closes the stream whether compress succeeds, fails or throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                boolean compress = bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
                // The stream is closed in any case. The media scan and the success toast happen
                // only when compress succeeds.
                if (compress) {
                    fos.flush();
                    // 通知图库更新
                    Uri uri = Uri.fromFile(file);// 传入图片路径
                    // The scan broadcast adds the new file to the media store so the gallery can
                    // show it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    Toast.makeText(ContactCustomerActivity.this, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ContactCustomerActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException ioe) {
                // Write failures land here and show the same failure toast as a false compress
                // result.
                ioe.printStackTrace();
                Toast.makeText(ContactCustomerActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Outer catch for anything thrown outside the stream block, such as a failure in
            // building the directory or file path.
            e.printStackTrace();
            Toast.makeText(ContactCustomerActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call runs.
        ButterKnife.bind(this);
    }
}
