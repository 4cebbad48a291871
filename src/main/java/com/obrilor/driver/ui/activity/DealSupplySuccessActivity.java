/*
 * Reads a "waybillid" extra and offers two buttons: one opens WayBillDetailActivity with the same
 * id and closes this screen, and the other only closes it. Each button ignores repeat taps for one
 * second.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/*
* 补运费成功页面
*/

public class DealSupplySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_show_supply)
    TextView tvShowSupply;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    private String waybillid;
    @Override
    public void initView() {
        // Passed on unchanged, so it is null if the extra was not given.
        waybillid = getIntent().getStringExtra("waybillid");
        RxView.clicks(tvShowSupply).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(DealSupplySuccessActivity.this,WayBillDetailActivity.class);
                intent.putExtra("waybillid",waybillid);
                startActivity(intent);
                // finish removes this screen, so Back from the detail screen does not return here.
                finish();
            }
        });
        RxView.clicks(tvKnow).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_deal_supply_success;
    }
}
