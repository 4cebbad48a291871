/*
 * Password change form. A throttled submit click reads the three inputs, checks them in a fixed
 * order and stops at the first failure with a toast. Only when all checks pass does it ask the
 * presenter to change the password. The presenter reports back through addNewData, where type 0
 * shows a success toast and closes the screen. onCreate binds the annotated fields after the base
 * class's onCreate.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.ReSetPassWordPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReSetPassWordActivity extends BaseActivity<ReSetPassWordPresenter> implements ArrayObjectView {

    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.new_password2)
    EditText newPassword2;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    public void initView() {
        setTitleContent("修改密码");
        RxView.clicks(submit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // trim removes surrounding spaces, so input made only of spaces counts as empty
                // and is never sent.
                String oldpass = oldPassword.getText().toString().trim();
                String newpass = newPassword.getText().toString().trim();
                String newpass2 = newPassword2.getText().toString().trim();
                // The checks run in order: old password, then new password, then confirmation. If
                // both new fields are blank, the second check fires first, and the mismatch check
                // is never reached.
                if (TextUtils.isEmpty(oldpass)) {
                    ToastUtil.showLongToast("原密码不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(newpass)) {
                    ToastUtil.showLongToast("密码不能为空!");
                    return;
                }
                // Compares the trimmed values. For example, "abc1" and "abc1 " count as equal,
                // while "abc1" and "abc2" show the mismatch toast.
                if (!TextUtils.equals(newpass, newpass2)) {
                    ToastUtil.showLongToast("两次输入新密码必须相同!");
                    return;
                }
                // Sends only the old and new password. The confirmation field has already done its
                // job by this point.
                presenter.resetpassword(ReSetPassWordActivity.this, oldpass, newpass);
            }
        });
    }

    @Override
    public void addNewData(List data, int num, Object object, int type) {
        // Type 0 marks success and closes the screen. Other types leave the form open.
        if (type == 0) {
            ToastUtil.showLongToast("密码修改成功");
            finish();
        }
    }

    @Override
    public ReSetPassWordPresenter createPresenter() {
        return new ReSetPassWordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields through ReSetPassWordActivity_ViewBinding. Until this
        // call they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_re_set_pass_word;
    }
}
