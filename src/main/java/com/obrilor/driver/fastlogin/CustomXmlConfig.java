/*
 * Configures the one-tap phone login page on the shared PhoneNumberAuthHelper. configAuthPage
 * first removes earlier registrations, then registers a custom XML layout whose delegate fills in
 * the logo and customer-service number from UserInfo.getPub() and wires its buttons, and finally
 * sets the page style through AuthUIConfig. The back and switch buttons both close the login page
 * through the helper, while the call button opens the phone dialer. configAuthPage can be called
 * again, since each call starts from a cleared helper.
 */
package com.obrilor.driver.fastlogin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrilor.driver.R;
import com.obrilor.driver.api.UriUtils;
import com.obrilor.driver.app.UserInfo;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class CustomXmlConfig extends BaseUIConfig {

    public CustomXmlConfig(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }

    @Override
    public void configAuthPage() {
        //清除之前设置的内容
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        //设置授权页面
        int screenOrientation;
        // Only on API 26 exactly does the page follow the orientation of the activity behind it;
        // on every other level it is locked to portrait, with the sensor allowed to flip it.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // The layout's custom views are set up in onViewCreated, so they can be filled and wired
        // only after the helper inflates the page.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_fast_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Runs once the custom layout is inflated. Glide loads the logo
                        // asynchronously from the URL in the public config, and the
                        // customer-service number shown here is the same one that showPop later
                        // dials.
                        Glide.with(view.getContext()).load(UserInfo.getPub().getYjdlLogo()).into((ImageView) findViewById(R.id.imageview));
                        ((TextView) findViewById(R.id.phone_num)).setText(UserInfo.getPub().getCsPhone());
                        //自定义控件处理逻辑
                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                            }
                        });
                        // The switch link does nothing beyond closing the login page, exactly like
                        // the back button.
                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                            }
                        });
                        findViewById(R.id.call_customer).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPop();
                            }
                        });
                    }
                })
                .build());
        //自定义授权页面样式
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 协议一
                .setAppPrivacyOne("《用户服务协议》", UriUtils.USER_URL)
                // 协议二
                .setAppPrivacyTwo("《隐私条款》", UriUtils.USER_URL)
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#E63024"))
                .setPrivacyOffsetY(460)
                //无导航栏
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                //设置隐私条款复选框状态false为未选中
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                // 协议周围添加框(check)选中时的图片
                .setCheckedImgPath("icon_select_on2")
                // 协议周围添加框(check)未选中时的图片
                .setUncheckedImgPath("icon_select_off2")
                .setLightColor(true)
                // 设置授权页面button
                .setLogBtnText("\u2f00键登录")
                //设置授权页面登录按钮字体颜色
                .setLogBtnTextColor(Color.WHITE)
                //设置授权页面登录按钮字号
                .setLogBtnTextSize(14)
                //设置授权页面登录按钮图片路径——按钮背景的图片（Drawable一样）
                .setLogBtnBackgroundPath("red_background")
                //显示logo
                .setLogoHidden(false)
                // 设置Button的左右边距
                .setLogBtnMarginLeftAndRight(47)
                .setLogBtnOffsetY(316)
                // slogan可用性
                .setSloganHidden(false)
                .setSloganOffsetY(245)
                .setSloganTextSize(10)
                .setSloganTextColor(Color.parseColor("#666666"))
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
     * permission is needed. It is started from the activity rather than the application context,
     * which would require FLAG_ACTIVITY_NEW_TASK.
     */
    private void showPop() {
        //调起系统拨号页面
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + UserInfo.getPub().getCsPhone()));
        mActivity.startActivity(intent);
    }
}
