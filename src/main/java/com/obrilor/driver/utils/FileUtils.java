/*
 * Shows images full screen and lets the user pick one image from the camera or the gallery.
 * showBigImage with a LocalMedia picks a path and passes it to the string version, which shows a
 * black full-screen dialog that closes on tap. choosePhoto shows an action sheet, and each choice
 * calls pickPhoto. pickPhoto asks for camera or storage permissions first. Only when all of them
 * are granted does it open the picture selector for one compressed image and pass the result to
 * the caller's listener.
 */
package com.obrilor.driver.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.obrilor.driver.view.ActionSheetDialog;
import com.obrilor.driver.view.GlideEngine;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * 查看大图：全屏显示一张图片（本地选择的图片或网络地址），点击关闭
 */
public class FileUtils {

    /**
     * 预览本地选择的图片；压缩过的用压缩后的文件。media 为空时不显示
     */
    public static void showBigImage(Context context, LocalMedia media) {
        if (media == null) {
            return;
        }
        // A null or empty compress path falls back to the original path, as with an image picked
        // without compression.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        showBigImage(context, path);
    }

    /**
     * 预览图片地址（网址或本地路径）；为空时不显示
     */
    public static void showBigImage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The full-screen theme without a title bar lets the image cover the whole screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image view fills the dialog, so a tap anywhere on the screen closes it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads the image asynchronously, so the screen can stay black until the image
        // arrives.
        Glide.with(context).load(url).into(imageView);
        dialog.show();
    }

    /**
     * 拍照或相册选择一张图片（先申请相机或存储权限），交给 listener
     */
    public static void choosePhoto(final FragmentActivity activity, final OnResultCallbackListener<LocalMedia> listener) {
        // Both sheet items pass the same listener on. The camera item calls pickPhoto with true
        // and the album item calls it with false.
        new ActionSheetDialog(activity).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickPhoto(activity, true, listener);
                            }
                        })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickPhoto(activity, false, listener);
                            }
                        }).show();
    }

    private static void pickPhoto(final FragmentActivity activity, final boolean camera, final OnResultCallbackListener<LocalMedia> listener) {
        // The camera asks only for CAMERA, while the album asks for both write and read storage.
        // So true requests one permission and false requests two.
        PermissionX.init(activity)
                .permissions(camera ? new String[]{Manifest.permission.CAMERA}
                        : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // Shows a dialog listing the denied permissions with a button that asks
                        // again. The beforeRequest flag is not checked, so the dialog appears in
                        // both cases.
                        scope.showRequestReasonDialog(deniedList, "PermissionX需要以下权限才能继续", "允许");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // Runs for permissions that can no longer be requested in-app, and offers
                        // to open the app settings screen.
                        scope.showForwardToSettingsDialog(deniedList, "请在设置中允许以下权限", "允许");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The picker opens only if every permission is granted. A partial grant,
                        // such as read storage without write, takes the toast path.
                        if (allGranted) {
                            PictureSelector selector = PictureSelector.create(activity);
                            PictureSelectionModel model = camera ? selector.openCamera(PictureMimeType.ofImage())
                                    : selector.openGallery(PictureMimeType.ofImage());
                            // At most one image is selected and it is compressed, so the listener
                            // gets a result list of at most one item.
                            model.loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .isCompress(true)
                                    .forResult(listener);
                        } else {
                            // The toast shows the denied permission names through the list's
                            // toString, and the listener is not called in this case.
                            Toast.makeText(activity, "以下权限被拒绝：" + deniedList, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
