/*
 * Lets the user replace the bound phone number in two steps. The code button checks the typed
 * number and asks the presenter to send an SMS; the submit button checks number and code and asks
 * the presenter to update. The presenter answers through addNewData: type 1 starts the TimeCount
 * on the code button, type 2 closes the screen. The timer is shared between those callbacks and
 * onDestroy, which cancels it.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.BindPhonePresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.obrilor.driver.utils.PhoneFormatCheckUtils;
import com.obrilor.driver.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements ArrayObjectView {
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
  EditText tvPhoneNum;
  @BindView(R.id.get_code)
  TextView getCode;
  @BindView(R.id.code_number)
  EditText codeNumber;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  //两分钟内可以再次生产验证码
  private TimeCount timeFirst = new TimeCount(120000, 1000);

  @Override
  public void initView() {
    setTitleContent("修改手机号");
    RxView.clicks(getCode).throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(@NonNull Object o) throws Exception {
            // Trimming first means input of only spaces counts as empty and gets the enter-number
            // toast.
            String strPhoneNum = tvPhoneNum.getText().toString().trim();
            if (TextUtils.isEmpty(strPhoneNum)) {
              ToastUtil.showLongToast("请输入手机号");
            } else {
              // A number failing isChinaPhoneLegal stops here with a format toast, so the
              // presenter only receives numbers that passed.
              if (!PhoneFormatCheckUtils.isChinaPhoneLegal(strPhoneNum)) {
                ToastUtil.showLongToast("请输入正确格式的手机号");
              } else {
                // The countdown is not started here; it starts only when addNewData reports type
                // 1.
                presenter.getSms(BindPhoneActivity.this, strPhoneNum, 2);
              }
            }

          }
        });
    RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(@NonNull Object o) throws Exception {
            // Submit repeats both phone checks, since the number may have been edited after the
            // code was sent.
            String strPhoneNum = tvPhoneNum.getText().toString().trim();
            if (TextUtils.isEmpty(strPhoneNum)) {
              ToastUtil.showLongToast("请输入手机号");
            } else {
              if (!PhoneFormatCheckUtils.isChinaPhoneLegal(strPhoneNum)) {
                ToastUtil.showLongToast("请输入正确格式的手机号");
              } else {
                String strCode = codeNumber.getText().toString().trim();
                // The code is only checked for being non-empty; judging its content is left to the
                // presenter.
                if (TextUtils.isEmpty(strCode)) {
                  ToastUtil.showLongToast("请输入验证码");
                } else {
                  // updatePhone takes the code first and the number second.
                  presenter.updatePhone(BindPhoneActivity.this, strCode,
                      strPhoneNum, 2);
                }
              }
            }
          }
        });
  }

  @Override
  public BindPhonePresenter createPresenter() {
    return new BindPhonePresenter();
  }

  @Override
  public void addNewData(List list, int number, Object object, int type) {
    // Type 1 starts the 120 s countdown on the code button. Type 2 closes the screen. Any
    // other type is ignored.
    switch (type) {
      case 1:
        // start() runs only once the presenter reports the send, so a failed send leaves the
        // button usable.
        timeFirst.start();
        ToastUtil.showLongToast("验证码短信发送成功!请注意查收!");
        break;
      case 2:
        ToastUtil.showLongToast("您已经成功绑定了新的手机号");
        finish();
        break;
    }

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

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_bind_phone;
  }

  /* 定义一个倒计时的内部类 */
  class TimeCount extends CountDownTimer {

    /**
     * Built with 120000 ms total and 1000 ms steps, so about 120 ticks fire before onFinish.
     */
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
    }

    @Override
    public void onFinish() {//计时完毕时触发
      // Restores the label and clickability that onTick took away, so another code can be
      // requested.
      getCode.setText("重新获取验证码");
      getCode.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
      // Clickable is turned off on each tick rather than at start(), so taps are blocked from the
      // first tick until onFinish.
      getCode.setClickable(false);
      // Integer division floors the remaining time: 119400 ms left shows 重新获取(119).
      getCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
    }
  }
}
