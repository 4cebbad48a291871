/*
 * Drives the SMS code step for the phone number passed by LoginActivity in the "phone_number"
 * extra. On open it asks the presenter to send a code. A six-cell PayPwdEditText collects the
 * entry and sends it to presenter.checkCode once complete. The presenter answers through
 * addNewData: type 1 starts a 120-second TimeCount that disables resending, and type 2 moves on to
 * MainActivity. The timer is shared state between addNewData, the resend button and onDestroy.
 */
package com.obrilor.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.LoginCodePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;
import com.obrilor.driver.view.PayPwdEditText;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginCodeActivity extends BaseActivity<LoginCodePresenter> implements ArrayObjectView {


    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.ppet)
    PayPwdEditText ppet;
    @BindView(R.id.tv_code_second)
    TextView tvCodeSecond;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.logo_image)
    ImageView logoImage;


    /**
     * 120000 ms in total with a tick every 1000 ms, which is two minutes of disabled resend. It is
     * created once per activity, and each start() restarts it from the full length.
     */
    private TimeCount timeFirst = new TimeCount(120000, 1000);

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initView() {
        // Reads the logo from the public data that LoginActivity stores with UserInfo.setPub.
        Glide.with(this).load(UserInfo.getPub().getYzmdlLogo()).into(logoImage);
        String phone_number = getIntent().getStringExtra("phone_number");
        // If the extra is missing, getStringExtra returns null and the label ends in "null".
        tvPhoneNumber.setText("已发送验证码至" + phone_number);

        // A code is requested as soon as the screen opens. The countdown starts only when the
        // presenter reports type 1, not when the request is made.
        presenter.getCode(this, phone_number);
        ppet.initStyle(R.color.white, 6, 0.33f
                , R.color.white, R.color.font_black
                ,20);
        ppet.setFocus();

        ppet.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {

                presenter.checkCode(LoginCodeActivity.this, phone_number, str);

                // peekDecorView does not create the decor view, so it can return null. The
                // keyboard is hidden only when a window token exists.
                View view=getWindow().peekDecorView();
                if (view != null) { //强制隐藏软键盘
                    InputMethodManager inputmanger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
                }
            }
        });
        // Resends a code to the same number. onTick makes codeLayout unclickable while the
        // countdown runs, so resends are possible only before the first success or after onFinish.
        RxView.clicks(codeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                presenter.getCode(LoginCodeActivity.this, phone_number);
            }
        });

        RxView.clicks(navLeftText).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

    }

    @Override
    public LoginCodePresenter createPresenter() {
        return new LoginCodePresenter();
    }

    @Override
    public void addNewData(List list, int num, Object data, int type) {
        // Type 2 means the code was accepted. Type 1 means the SMS was sent, which starts the
        // countdown. Other types are ignored.
        switch (type) {
            case 2:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case 1:
                timeFirst.start();
                ToastUtil.showLongToast("验证码短信发送成功!请注意查收!");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Cancelling stops further onTick/onFinish calls, which would otherwise keep writing to this
     * activity's views after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The resend countdown ends with the screen.
        timeFirst.cancel();
    }

    /**
     * A non-static inner class, so it can reach the bound views of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeLayout.setClickable(false);
            viewLine.setVisibility(View.INVISIBLE);

            // Integer division truncates. For example, 59500 ms left gives 59500 / 1000 = 59,
            // shown as "重新获取(59)". The clickable and line-visibility settings are applied again on
            // every tick.
            tvCodeSecond.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Restores the resend label, makes the layout clickable again and shows the line
            // hidden during the countdown.
            tvCodeSecond.setText("重新获取验证码");
            codeLayout.setClickable(true);
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
