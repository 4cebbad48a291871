package com.obrilor.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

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
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(url).into(imageView);
        dialog.show();
    }
}
