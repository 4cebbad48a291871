/*
 * Shared base for auth page configurations: it holds the activity, its application context and the
 * PhoneNumberAuthHelper that subclasses configure in configAuthPage. It also offers helpers for
 * building a switch link and for recording the screen size in dp. The static init factory picks
 * the concrete config from a UI type, and release undoes what a config registered on the helper by
 * clearing its listeners and its added XML and view registrations.
 */
package com.obrilor.driver.fastlogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseUIConfig implements AuthPageConfig {

    public Activity mActivity;
    public Context mContext;
    public PhoneNumberAuthHelper mAuthHelper;
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    /**
     * Only CUSTOM_XML is mapped; every other type falls through the switch and yields null, so
     * callers must check the result.
     */
    public static AuthPageConfig init(Constant.UI_TYPE type, Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        switch (type) {
            case CUSTOM_XML:
                return new CustomXmlConfig(activity, phoneNumberAuthHelper);
        }
        return null;
    }

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.mActivity = activity;
        // The measuring helpers and initSwitchView use the application context, not the activity;
        // the activity is kept for its window manager and requested orientation.
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = authHelper;
    }

    /**
     * 添加底部拓展框：切换到短信登录页面
     */
    protected View initSwitchView(final int top) {
        // Builds a horizontally centred text link 50dp tall whose top margin is the given top
        // value converted from dp; for example, top 400 at density 3 gives a 1200px margin.
        TextView switchView = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                AppUtils.dp2px(mContext, 50));
        layoutParams.setMargins(0, AppUtils.dp2px(mContext, top), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText("切换到短信登录页面");
        switchView.setTextColor(Color.BLACK);
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchView.setLayoutParams(layoutParams);
        return switchView;
    }

    /*
     * 屏幕方向改变时更新宽高
     */
    protected void updateScreenSize(int requestScreenOrientation) {
        // Both sides are measured in dp as the display currently stands, before any orientation is
        // considered. For example, a 1080x2340px screen at density 2.75 gives 393x851dp, which a
        // landscape request below turns into width 851 and height 393.
        int currentWidth = AppUtils.px2dp(mContext, AppUtils.getPhoneWidthPixels(mContext));
        int currentHeight = AppUtils.px2dp(mContext, AppUtils.getPhoneHeightPixels(mContext));
        //获取系统配置时手机的方向状态
        int currentOrientation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        //获取触发rotation方向状态
        int dstOrientation;
        // For SCREEN_ORIENTATION_BEHIND the activity's own requested orientation is used.
        if (requestScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            requestScreenOrientation = mActivity.getRequestedOrientation();
        }
        //横屏取值为0、6、11；竖屏取值为1、7、12
        if (requestScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requestScreenOrientation ==
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || requestScreenOrientation ==
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            //横屏
            dstOrientation = Surface.ROTATION_90;
        } else if (requestScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || requestScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || requestScreenOrientation ==
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            //竖屏
            dstOrientation = Surface.ROTATION_180;
        } else {
            //auto 以当前方向为主
            dstOrientation = currentOrientation;
        }
        // Landscape was mapped to ROTATION_90, so the measured sides are swapped. Portrait was
        // mapped to ROTATION_180, so they are kept. In auto mode the actual display rotation
        // decides.
        switch (dstOrientation) {
            case Surface.ROTATION_0:
                mScreenHeightDp = currentHeight;
                mScreenWidthDp = currentWidth;
                break;
            case Surface.ROTATION_90:
                mScreenHeightDp = currentWidth;
                mScreenWidthDp = currentHeight;
                break;
            case Surface.ROTATION_180:
                mScreenHeightDp = currentHeight;
                mScreenWidthDp = currentWidth;
                break;
            case Surface.ROTATION_270:
                mScreenHeightDp = currentWidth;
                mScreenWidthDp = currentHeight;
                break;
        }
    }

    @Override
    public void onResume() {

    }

    /**
     * Listeners are cleared before the registrations are removed, so the callbacks and custom
     * views set through this config are dropped from the helper.
     */
    @Override
    public void release() {
        //清除之前设置的内容
        mAuthHelper.setAuthListener(null);
        //点击验证码登录和其他登录时的监听
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }
}
