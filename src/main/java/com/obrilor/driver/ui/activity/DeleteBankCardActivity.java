/*
 * Shows a bank card taken from the "bean" extra and unbinds it after SMS verification. The code
 * button asks the presenter to send an SMS, and submit sends the card id with the typed code.
 * Results come back through addNewData: type 1 means the SMS was sent and starts a 120-second
 * cooldown on the code button, and type 3 means the card was unbound, so the cached user is marked
 * as having no card and the screen closes.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.bean.WalletDetailBean;
import com.obrilor.driver.presenter.activity.BankCardPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/*
* 解绑银行卡页面
*/

public class DeleteBankCardActivity extends BaseActivity<BankCardPresenter> implements ArrayObjectView {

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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_number)
    TextView tvUserNumber;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Card shown on the screen; its id is what the unbind request sends.
     */
    private WalletDetailBean.BankCardBeansBean bankCardBeansBean;
    /**
     * 120000 ms total with a tick every 1000 ms, so the button counts down from about 120 seconds.
     */
    private TimeCount timeFirst = new TimeCount(120000, 1000);
    @Override
    public void initView() {
        setTitleContent("解绑银行卡");
        // The caller must supply the "bean" parcelable; the next lines read it without a null
        // check.
        bankCardBeansBean = getIntent().getParcelableExtra("bean");
        tvName.setText(bankCardBeansBean.getName());
        tvUserNumber.setText(bankCardBeansBean.getIdCard());
        tvCardNumber.setText(bankCardBeansBean.getBankCardNum());
        tvBankName.setText(bankCardBeansBean.getBankSub());
        tvPhone.setText(bankCardBeansBean.getPhone());
        RxView.clicks(tvGetcode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The cooldown does not start here. It starts only when type 1 reports that the
                // SMS was sent.
                presenter.sendsms(DeleteBankCardActivity.this);
            }
        });
        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String sms = etSmsCode.getText().toString().trim();
                // An empty or all-space code is stopped here with a toast and no request is sent.
                if (TextUtils.isEmpty(sms)){
                    ToastUtil.showLongToast("请输入手机验证码");
                    return;
                }
                // The numeric id is turned into a String by appending an empty string.
                presenter.unbindbankCard(DeleteBankCardActivity.this,bankCardBeansBean.getId()+"",sms);
            }
        });
    }

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter();
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        switch (type){
            case 1:
                timeFirst.start();
                ToastUtil.showLongToast("验证码短信发送成功!请注意查收!");
                break;
            case 3:
                UserBean user = UserInfo.getUser();
                // Keeps the cached user in step with the server, so code that reads UserInfo sees
                // no bound card.
                user.setHasBankCard(0);
                UserInfo.setUser(user);
                ToastUtil.showLongToast("银行卡解绑成功!");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_delete_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The resend countdown ends with the screen.
        timeFirst.cancel();
    }
    /**
     * Drives the code button's cooldown label from the timer and makes the button clickable again
     * at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            tvGetcode.setText("获取验证码");
            tvGetcode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Set on every tick, so the button stays disabled for the whole countdown.
            tvGetcode.setClickable(false);
            // Whole seconds left, rounded down; 95400 ms left shows "重新获取(95)".
            tvGetcode.setText("重新获取("+millisUntilFinished / 1000+")");
        }
    }
}
