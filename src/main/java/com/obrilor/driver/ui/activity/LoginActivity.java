/*
 * Runs the login screen. On start it asks the presenter for public data and sets up the one-tap
 * phone-number authorization page through PhoneNumberAuthHelper, which reports back through
 * mCheckListener. It also wires a manual path that validates a typed phone number and hands it to
 * LoginCodeActivity. A token from the SDK goes through getResultWithToken to
 * presenter.regoneclick, and the presenter's answers come back through addNewData as a type code.
 * sdkInit assigns mPhoneNumberAuthHelper and mUIConfig, and initView calls it before the click
 * handlers that use them are registered. Each handler that leaves this screen releases mUIConfig
 * and quits the authorization page first.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.obrilor.driver.R;
import com.obrilor.driver.api.UriUtils;
import com.obrilor.driver.app.MyApplication;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.PublicDataBean;
import com.obrilor.driver.fastlogin.AuthPageConfig;
import com.obrilor.driver.fastlogin.CustomXmlConfig;
import com.obrilor.driver.fastlogin.ExecutorManager;
import com.obrilor.driver.presenter.activity.LoginPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.PhoneFormatCheckUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ArrayObjectView {


    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.get_pass_code)
    TextView getPassCode;
    @BindView(R.id.tv_deal_text)
    TextView tvDealText;
    @BindView(R.id.tv_clear)
    ImageView tvClear;
    @BindView(R.id.is_deal)
    CheckBox isDeal;
    @BindView(R.id.logo_image)
    ImageView logoImage;
    /**
     * 用来控制一键登录授权页面。先设置好授权页面属性，再拉起授权页面。
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mCheckListener;//一键登录结果监听
    /**
     * Assigned once in sdkInit as a CustomXmlConfig around mPhoneNumberAuthHelper. release() is
     * called on token success, on token failure and before every navigation away from this screen.
     */
    private AuthPageConfig mUIConfig;
    /**
     * Holds the last token from a "600000" result. getResultWithToken receives the same value as
     * its parameter.
     */
    private String token;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        presenter.getPublicData(this);
        // This must come before the RxView subscriptions below. Their handlers dereference
        // mUIConfig and mPhoneNumberAuthHelper, which would still be null without it.
        sdkInit();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The span offsets below index into this exact text. Characters 8–15 are 《用户服务协议》, so the
        // end is 16. Characters 17–22 are 《隐私条款》, so the end is 23. If the wording changes, all
        // four offset pairs must change with it.
        stringBuilder.append("登录代表您已同意《用户服务协议》和《隐私条款》");
        stringBuilder.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {
                                      WebViewActivity.StartWebView(LoginActivity.this, "用户服务协议", UriUtils.USER_URL);
                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      // Turns off the default link underline, so the link is
                                      // marked only by the red ForegroundColorSpan over the same
                                      // range.
                                      ds.setUnderlineText(false);
                                  }
                              }, 8, 16,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 8, 16,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View widget) {
                                      WebViewActivity.StartWebView(LoginActivity.this, "隐私条款", UriUtils.USER_URL);
                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      ds.setUnderlineText(false);
                                  }
                              }, 17, 23,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), 17, 23,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDealText.setMovementMethod(LinkMovementMethod.getInstance());//不设置的话不能跳转
        tvDealText.setText(stringBuilder);
        tvDealText.setHighlightColor(getResources().getColor(R.color.transparent));//消除点击文字后文字背景颜色
        // Restores the agreement checkbox from the "isdeal" preference. It defaults to unchecked
        // on first launch.
        isDeal.setChecked(MyApplication.spUtils.getBoolean("isdeal", false));
        // throttleFirst drops any further taps within one second of an accepted tap, so a double
        // tap cannot start LoginCodeActivity twice. The checks run in order: agreement checked,
        // phone not empty, then China phone format. Each failure shows its own toast.
        RxView.clicks(getPassCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                String phone = edPhone.getText().toString().trim();
                if (isDeal.isChecked()) {
                    // The checked state is saved on every tap while the box is ticked, even if the
                    // phone check below fails. It is cleared only in the unchecked branch.
                    MyApplication.spUtils.put("isdeal", true);
                    if (!TextUtils.isEmpty(phone)) {

                        if (PhoneFormatCheckUtils.isChinaPhoneLegal(phone)) {
                            Intent intent = new Intent(LoginActivity.this, LoginCodeActivity.class);
                            intent.putExtra("phone_number", phone);
                            startActivity(intent);
                            // The auth config is released and the one-tap page is closed before
                            // this activity finishes, so the SDK page does not stay over
                            // LoginCodeActivity.
                            mUIConfig.release();
                            mPhoneNumberAuthHelper.quitLoginPage();
                            finish();
                        } else {
                            ToastUtil.showLongToast("请输入正确格式的手机号");
                        }

                    } else {
                        ToastUtil.showLongToast("请先输入手机号");
                    }
                } else {
                    ToastUtil.showLongToast("请阅读并勾选用户协议");
                    MyApplication.spUtils.put("isdeal", false);
                }


            }
        });

        // The back button skips login entirely and opens MainActivity. It performs the same
        // release and quit as the other exits.
        RxView.clicks(navLeftText).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                mUIConfig.release();
                mPhoneNumberAuthHelper.quitLoginPage();
                finish();
            }
        });
        RxView.clicks(tvClear).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                edPhone.setText("");
            }
        });
        // Removes this device's push alias whenever the login screen is built.
        JPushInterface.deleteAlias(getApplicationContext(), 100);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object data, int type) {
        // Type 1 means success: open MainActivity and close the auth page. Type 2 carries a
        // message in data: show it and close the auth page, but stay here so the manual path is
        // still available. Type 3 carries a PublicDataBean. Any other type is ignored.
        switch (type) {
            case 1:
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                mUIConfig.release();
                mPhoneNumberAuthHelper.quitLoginPage();
                finish();
                break;
            case 2:
                ToastUtil.showLongToast(data.toString());
                mUIConfig.release();
                mPhoneNumberAuthHelper.quitLoginPage();
                break;
            case 3:
                // The bean is stored in UserInfo before use. LoginCodeActivity reads the same logo
                // URL from UserInfo.getPub().
                UserInfo.setPub((PublicDataBean) data);
                Glide.with(this).load(UserInfo.getPub().getYzmdlLogo()).into(logoImage);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through LoginActivity_ViewBinding. Lookups go through the
        // window's decor view, so the content view has to exist when this runs.
        ButterKnife.bind(this);

    }

    public void sdkInit() {
        // The SDK calls this listener with a JSON string. It is parsed into TokenRet, and only the
        // code field decides what happens.
        mCheckListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                try {
                    TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);

                    if ("600001".equals(tokenRet.getCode())) {
                        //唤起授权页成功回调
                        Log.i("token", "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        //获取了token之后到自己的服务器请求号码认证接口

                        Log.i("token", "获取token成功");
                        // Only a "600000" result yields a token. Other success codes, such as
                        // "600001", only log.
                        token = tokenRet.getToken();
                        getResultWithToken(token);
                        mUIConfig.release();
                    }

                } catch (Exception e) {
                    // Malformed JSON or a null code lands here, and the result is dropped without
                    // any user feedback.
                    e.printStackTrace();

                }
            }

            @Override
            public void onTokenFailed(String ret) {
                //可能由于用户点击返回按钮，关闭授权页导致该回调。此时需要调用 mPhoneNumberAuthHelper.quitLoginPage() 退出授权页面
                try {
                    TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                    //700000 时不提示
                    if (!"700000".equals(tokenRet.getCode())) {
                        Toast.makeText(getApplicationContext(), "一键登录失败请使用验证码登录", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs outside the try block, so the auth page is closed and the config
                // released even when the failure JSON cannot be parsed.
                mPhoneNumberAuthHelper.quitLoginPage();
                mUIConfig.release();

            }
        };
        //获取SDK实例
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener);
        /**
         * 创建config 并放入实际的界面进行渲染
         */

        mUIConfig = new CustomXmlConfig(this, mPhoneNumberAuthHelper);
        // The page is configured before getLoginToken opens it. The second argument to
        // getLoginToken is 5*1000 = 5000.
        mUIConfig.configAuthPage();
        /**
         * 拉起授权页
         */

        mPhoneNumberAuthHelper.getLoginToken(this, 5*1000);
    }

    /**
     * Passes a task to ExecutorManager.run. That task at once posts presenter.regoneclick back
     * with runOnUiThread, so the presenter is always called on the main thread. The final
     * parameter shadows the token field; both hold the same value when called from onTokenSuccess.
     */
    public void getResultWithToken(final String token){
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.regoneclick(LoginActivity.this, token);
                    }
                });
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
