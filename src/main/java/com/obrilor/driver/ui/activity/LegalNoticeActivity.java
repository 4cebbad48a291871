/*
 * Shows two tabs, one for legal terms and one for notices, that swap a fragment in a frame
 * container. initView creates both fragments once, shows the legal one at start, and subscribes
 * throttled click handlers to the two tab labels. Each handler restyles both labels and replaces
 * the container's content with its own fragment instance.
 */
package com.obrilor.driver.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.ui.fragment.LegalFragment;
import com.obrilor.driver.ui.fragment.NoticeFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LegalNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_legal)
    TextView tvLegal;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.mframe)
    FrameLayout mframe;
    /**
     * Created once in initView and reused on every tab switch, so each tab keeps the same fragment
     * instance.
     */
    private LegalFragment legalFragment;
    private NoticeFragment noticeFragment;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_legal_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleContent("法律条款和公告");
        legalFragment = LegalFragment.newInstance();
        noticeFragment = NoticeFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Starts on the legal tab; the labels keep their layout styling until the first tab click.
        transaction.replace(R.id.mframe, legalFragment);
        transaction.commit();
        RxView.clicks(tvLegal).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // With legal selected, the legal label gets bg1 and white text and the notice
                // label gets bg2 and red text; the notice handler uses bg3 and bg4 for the
                // opposite state.
                tvLegal.setBackgroundResource(R.drawable.legal_bg1);
                tvNotice.setBackgroundResource(R.drawable.legal_bg2);
                tvLegal.setTextColor(getResources().getColor(R.color.white));
                tvNotice.setTextColor(getResources().getColor(R.color.text_red));
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Tapping the tab that is already shown still runs a replace with the same
                // fragment.
                transaction.replace(R.id.mframe, legalFragment);
                transaction.commit();
            }
        });
        RxView.clicks(tvNotice).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                tvLegal.setBackgroundResource(R.drawable.legal_bg3);
                tvNotice.setBackgroundResource(R.drawable.legal_bg4);
                tvLegal.setTextColor(getResources().getColor(R.color.text_red));
                tvNotice.setTextColor(getResources().getColor(R.color.white));
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.mframe, noticeFragment);
                transaction.commit();
            }
        });
    }

}
