/*
 * Confirms a completed withdrawal. WithdrawActivity starts it with a WithdrawResultBean parcel
 * under the key "bean". initView shows the amount, balance and bank card from that bean, then
 * wires two throttled buttons: one opens MainActivity and one opens DealListActivity. The views
 * are bound in onCreate, after the base class has been set up.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.bean.WithdrawResultBean;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WithdrawSuccessActivity extends BaseActivity {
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
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.tv_deal_detail)
    TextView tvDealDetail;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields of this activity to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleContent("提现成功");
        // If the extra is missing, getParcelableExtra returns null and the next line throws a
        // NullPointerException.
        WithdrawResultBean bean = getIntent().getParcelableExtra("bean");
        tvAmount.setText(bean.getAmount() + "  元");
        tvBalance.setText(bean.getBalance() + "  元");
        // Shows the bank name followed by the card number in brackets.
        tvBankName.setText(bean.getBank() + "(" + bean.getBankCardNum() + ")");
        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // starts one screen, not two.
        RxView.clicks(tvKnow).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Starts MainActivity without finishing this screen, so the success page stays in
                // the back stack.
                Intent intent = new Intent(WithdrawSuccessActivity.this, MainActivity.class);
                startActivity(intent);

            }
        });
        // Leads to the transaction list, again throttled against repeated taps.
        RxView.clicks(tvDealDetail).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(WithdrawSuccessActivity.this, DealListActivity.class);
                startActivity(intent);
            }
        });
    }
}
