/*
 * Binds a bank card to the logged-in driver. The name, ID number and phone come prefilled from the
 * cached user, the card number and bank can be typed or read from a photo, and an SMS code
 * confirms the request. Clicks go to BankCardPresenter, which answers through addNewData with a
 * type: 1 when the code was sent, 2 when the card was bound, and 4 with the recognised card.
 * Sending the code starts a 120 second cooldown on the code button. A successful bind marks the
 * cached user as having a card and closes the screen.
 */
package com.obrilor.driver.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.OCRBankcardBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.presenter.activity.BankCardPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.FileUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 * 绑定银行卡页面
 */
public class AddBankCardActivity extends BaseActivity<BankCardPresenter> implements ArrayObjectView {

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
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.ed_card_number)
    EditText edCardNumber;
    @BindView(R.id.iv_scan_card)
    ImageView ivScanCard;
    @BindView(R.id.ed_bank_name)
    EditText edBankName;
    /**
     * Read back on submit as the phone argument, so what initView shows here is what is sent.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * 120 second resend cooldown, as on the unbind screen.
     */
    private TimeCount timeFirst = new TimeCount(120000, 1000);

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter();
    }

    @Override
    public void initView() {
        setTitleContent("绑定银行卡");
        // The holder is the verified user. The SMS code goes to the account's phone, so that is
        // the phone bound with the card.
        UserBean user = UserInfo.getUser();
        edName.setText(user.getName());
        edIdCard.setText(user.getIdCard());
        tvPhone.setText(user.getUsername());
        // Each button drops repeat clicks within one second of the first, so a double tap cannot
        // send two OCR, SMS or bind requests.
        RxView.clicks(ivScanCard).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                chechPhotos();
            }
        });
        RxView.clicks(tvGetcode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The countdown does not start here but on the presenter's type 1 answer, so a
                // failed send leaves the button usable.
                presenter.sendsms(AddBankCardActivity.this);
            }
        });
        RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String name = edName.getText().toString().trim();
                String idCard = edIdCard.getText().toString().trim();
                String cardNum = edCardNumber.getText().toString().trim();
                String bank = edBankName.getText().toString().trim();
                String sms = etSmsCode.getText().toString().trim();
                // Fields are checked in screen order, and the first empty one stops the submit
                // with its own toast. Values are trimmed first, so a field holding only spaces
                // counts as empty.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showLongToast("请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtil.showLongToast("请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(cardNum)) {
                    ToastUtil.showLongToast("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(bank)) {
                    ToastUtil.showLongToast("请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(sms)) {
                    ToastUtil.showLongToast("请输入手机验证码");
                    return;
                }
                // The presenter passes its arguments by position to the API fields bank,
                // bankCardNum, code, idCard, name, phone.
                presenter.bindbankCard(AddBankCardActivity.this, bank, cardNum, sms, idCard, name, tvPhone.getText().toString());
            }
        });
    }

    /**
     * 拍摄或选择银行卡照片
     */
    private void chechPhotos() {
        FileUtils.choosePhoto(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first picked picture is recognised.
                ocrBankCard(result.get(0));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Sends the card picture as the file part "file"; the recognised card comes back as type 4.
     */
    private void ocrBankCard(LocalMedia media) {
        Map<String, RequestBody> params = new HashMap<>();
        // The compressed copy of the picture is sent, not the original file.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(media.getCompressPath()));
        // The key carries its own quoted filename: placed inside the quoted name of a multipart
        // Content-Disposition header, it yields name file plus filename bankcard.jpg.
        params.put("file\"; filename=\"bankcard.jpg", requestBody);
        presenter.OCRBankcard(this, params);
    }

    @Override
    public void addNewData(List list, int num, Object object, int type) {
        // Types not listed here, including 3, fall to default and change nothing.
        switch (type) {
            case 1:
                // The timer ticks at once, disabling the button and showing the seconds left.
                timeFirst.start();
                ToastUtil.showLongToast("验证码短信发送成功!请注意查收!");
                break;
            case 2:
                // The cached user now has a card, so the wallet and withdraw entries open
                // directly without reloading the user.
                UserBean user = UserInfo.getUser();
                user.setHasBankCard(1);
                UserInfo.setUser(user);
                ToastUtil.showLongToast("银行卡绑定成功!");
                finish();
                break;
            case 4:
                // Only the card number and bank are filled from the recognised card, and the user
                // can still edit both before submitting.
                OCRBankcardBean ocrBankcardBean = (OCRBankcardBean) object;
                edCardNumber.setText(ocrBankcardBean.getBankCardNum());
                edBankName.setText(ocrBankcardBean.getBank());
                break;
            default:
                break;
        }
    }

    /**
     * Resend cooldown for the code button.
     */
    class TimeCount extends CountDownTimer {
        /**
         * With 120000 and 1000 from the field, onTick runs about once a second for two minutes.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and makes the button clickable again so another code can be
            // requested.
            tvGetcode.setText("获取验证码");
            tvGetcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is reset on every tick. Integer division drops the fraction, so 119500 ms
            // left shows 重新获取(119).
            tvGetcode.setClickable(false);
            tvGetcode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }
}
