/*
 * Lets the user confirm a phone-number change with an SMS code sent to the stored number, which is
 * shown with its middle digits masked. Tapping get-code asks the presenter for an SMS. A tag-1
 * reply starts a 120-second countdown that keeps the button unclickable while it runs. Submit
 * sends the entered code together with the stored number, and a tag-2 reply opens
 * BindPhoneActivity and closes this screen. Both taps are throttled to one per second.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.UnbindPhonePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UnbindPhoneActivity extends BaseActivity<UnbindPhonePresenter> implements ArrayObjectView {

    @BindView(R.id.nav_left_text)
    ImageButton navLeftText;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.nav_right_text_button)
    TextView navRightTextButton;
    @BindView(R.id.nav_right_imge_button)
    ImageView navRightImgeButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.code_number)
    EditText codeNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The countdown runs for 120000 ms and ticks every 1000 ms, so the label counts down from
     * about 119 to 0 before onFinish.
     */
    private TimeCount timeFirst = new TimeCount(1000 * 120, 1000);

    @Override
    public void initView() {
        setTitleContent("修改手机号");
        // Masks the middle four of eleven digits; for example, 13812345678 is shown as
        // 138****5678. A username that doesn't match the pattern is shown unchanged.
        // UserInfo.getUser() must be non-null here.
        tvPhoneNum.setText(UserInfo.getUser().getUsername().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1**" + "**$2"));
        codeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four or more characters turn submit red and clickable, and fewer characters turn
                // it gray and unclickable. The check runs after every edit, including deletions.
                if (s.toString().length() >= 4) {
                    tvSubmit.setBackgroundResource(R.drawable.red_background);
                    tvSubmit.setClickable(true);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.bg_btn_gray2);
                    tvSubmit.setClickable(false);
                }
            }
        });
        // throttleFirst lets the first tap through and then drops any tap within one second of it.
        RxView.clicks(getCode).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //获取短信  从缓存中取电话传递到接口
                        presenter.getSms(UnbindPhoneActivity.this, UserInfo.getUser().getUsername(),1);
                    }
                });
        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //解绑手机号
                        String  code=codeNumber.getText().toString().trim();
                        // The code is trimmed first, so input made only of spaces counts as empty
                        // and is not sent.
                        if (TextUtils.isEmpty(code)){
                            ToastUtil.showLongToast("请输入验证码");
                            return;
                        }
                        presenter.updatePhone(UnbindPhoneActivity.this,code,UserInfo.getUser().getUsername(),1);
                    }
                });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    public UnbindPhonePresenter createPresenter() {
        return new UnbindPhonePresenter();
    }

    @Override
    public void addNewData(List list, int num, Object data, int viewTag) {
        if (viewTag==1) {
            // The countdown starts only when the SMS request succeeds, not when the button is
            // tapped.
            timeFirst.start();
            ToastUtil.showLongToast("验证码短信发送成功!请注意查收!");
        }else if (viewTag==2){
            // Finishing after the start removes this screen, so pressing back from
            // BindPhoneActivity does not return here.
            startActivity(new Intent(this, BindPhoneActivity.class));
            finish();
        }
    }


    /**
     * An inner class, because it updates the outer activity's getCode view on each tick.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时过程中
        @Override
        public void onTick(long millisUntilFinished) {
            //防止计时过程中重复点击
            getCode.setClickable(false);
            // Integer division rounds down; for example, 119600 ms remaining shows 119.
            getCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        //计时完毕的方法
        @Override
        public void onFinish() {
            //重新给Button设置文字
            getCode.setText("重新获取验证码");
            //设置可点击
            getCode.setClickable(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields to the layout set up by the base class.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The resend countdown ends with the screen.
        timeFirst.cancel();
    }
}
