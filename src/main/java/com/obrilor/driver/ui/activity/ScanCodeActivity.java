/*
 * Opens the gallery from the album button, loads the chosen picture as a bitmap and runs the HMS
 * scan kit's photo mode on it, restricted to QR codes. The screen closes as soon as a code with a
 * value is found; otherwise it stays open for another pick.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.GlideEngine;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 扫码页面: reads a QR code from a picked picture and hands the HmsScan back under "scanResult".
 * The caller has already been granted CAMERA and READ_EXTERNAL_STORAGE.
 */
public class ScanCodeActivity extends BaseActivity {

    @BindView(R.id.tv_album)
    TextView tvAlbum;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initView() {
        setTitleContent("扫一扫");
        RxView.clicks(tvAlbum).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Allows at most one image and turns compression on, so the first result's
                // compressed path is the file decoded.
                PictureSelector.create(ScanCodeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .isCompress(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                decodePicture(result.get(0).getCompressPath());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }

    /**
     * A picture without a readable code leaves the screen open with a toast.
     */
    private void decodePicture(String path) {
        // decodeFile returns null when the file is missing or not a decodable image, which ends
        // here with a toast.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            ToastUtil.showLongToast("图片读取失败");
            return;
        }
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                .setPhotoMode(true)
                .create();
        HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options);
        // Only the first result counts, and it must be non-null with a non-empty value. An empty
        // array or a blank code falls to the toast below.
        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null
                && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
            Intent intent = new Intent();
            // HmsScan is a Parcelable, so the whole result, not just its text, goes back in the
            // intent.
            intent.putExtra("scanResult", hmsScans[0]);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showLongToast("未识别到二维码");
        }
    }
}
