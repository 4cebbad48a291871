/*
 * Shows three settings rows that open the unbind-phone, reset-password and delete-user screens
 * with plain intents and no result.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_unbind_phone)
    TextView tvUnbindPhone;
    @BindView(R.id.tv_reset_password)
    TextView tvResetPassword;
    @BindView(R.id.tv_delete_user)
    TextView tvDeleteUser;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitleContent("设置");
        // throttleFirst keeps only the first click in each one-second window, so a fast double tap
        // opens one screen, not two.
        RxView.clicks(tvUnbindPhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // These starts pass no extras, so the screens opened get no data from here.
                startActivity(new Intent(SettingActivity.this, UnbindPhoneActivity.class));
            }
        });
        RxView.clicks(tvResetPassword).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(SettingActivity.this, ReSetPassWordActivity.class));
            }
        });
        // The delete-user row only opens its own screen; nothing here confirms or changes account
        // state.
        RxView.clicks(tvDeleteUser).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(SettingActivity.this, DeleteUserActivity.class));
            }
        });
    }
}
