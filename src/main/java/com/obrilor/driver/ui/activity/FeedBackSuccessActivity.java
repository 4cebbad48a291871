/*
 * Shows a confirmation screen with one button that returns to the main screen. initView subscribes
 * to tvKnow clicks, throttled to the first tap per second. Each accepted tap starts MainActivity
 * and finishes this activity, so Back does not return here.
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

public class FeedBackSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_know)
    TextView tvKnow;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feed_back_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        RxView.clicks(tvKnow).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(FeedBackSuccessActivity.this, MainActivity.class);
                startActivity(intent);
                // finish comes after startActivity, so this screen leaves the back stack once the
                // main screen has been started.
                finish();
            }
        });
    }

}
