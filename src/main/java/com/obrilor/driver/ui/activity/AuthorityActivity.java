/*
 * Shows a consent screen: a sentence whose two bracketed agreement titles are red, non-underlined
 * links that open WebViewActivity, an agree button that opens LoginActivity and closes this
 * screen, and a decline button that ends the process. initView first starts a PermissionX request
 * for storage, phone-state and location permissions, then builds the linked text and wires both
 * buttons. ButterKnife fills the three TextView fields in onCreate once the base class's onCreate
 * has returned. The presenter reports through addNewData, which ignores every result.
 */
package com.obrilor.driver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrilor.driver.R;
import com.obrilor.driver.api.UriUtils;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.presenter.activity.AuthorityPresenter;
import com.obrilor.driver.presenter_view.ArrayObjectView;
import com.jakewharton.rxbinding2.view.RxView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AuthorityActivity extends BaseActivity<AuthorityPresenter> implements ArrayObjectView{
    @BindView(R.id.tv_deal_text)
    TextView tvDealText;
    @BindView(R.id.tv_allow)
    TextView tvAllow;
    @BindView(R.id.tv_noallow)
    TextView tvnoAllow;


    @Override
    public void initView() {
        getPermission();
        setText();
        // throttleFirst passes the first tap and drops any further taps in the next second, so a
        // quick double tap does not open LoginActivity twice.
        RxView.clicks(tvAllow).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent=new Intent(AuthorityActivity.this, LoginActivity.class);
                startActivity(intent);
                finishActivity();
            }
        });
        RxView.clicks(tvnoAllow).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Declining terminates the whole process rather than just finishing this activity.
                System.exit(0);
            }
        });
    }
    private void setText(){
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append("为保障您的个人隐私权益,请仔细阅读《用户服务协议》以及《隐私条款》");
        // Offsets count chars of the string above: the first 《 is at 17, and 17 + 8 = 25 is the
        // exclusive end, so the span covers the eight chars 《用户服务协议》 with their brackets.
        int startIndex1=17;
        int endIndex1=startIndex1+8;
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.StartWebView(AuthorityActivity.this,"用户服务协议", UriUtils.USER_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super keeps ClickableSpan from applying its default link color and
                // underline; only the underline is switched off here, and the red comes from the
                // ForegroundColorSpan below.
                ds.setUnderlineText(false);
            }
        }, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), startIndex1,
                endIndex1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Skips the two chars 以及 after the first title: 25 + 2 = 27 is the second 《, and 27 + 6 =
        // 33, the string's full length, so the span ends on the closing 》.
        int startIndex2=endIndex1+2;
        int endIndex2=startIndex2+6;
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens WebViewActivity with the second title and UriUtils.USER_URL.
                WebViewActivity.StartWebView(AuthorityActivity.this,"隐私条款", UriUtils.USER_URL);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), startIndex2,
                endIndex2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvDealText.setMovementMethod(LinkMovementMethod.getInstance());
        tvDealText.setText(spanStr);
        // A transparent highlight hides the background that LinkMovementMethod paints over a link
        // while it is pressed.
        tvDealText.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void addNewData(List list, int number, Object object, int type) {


    }

    @Override
    public AuthorityPresenter createPresenter() {

        return new AuthorityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_authority;
    }

    private void getPermission(){
        // All three callbacks are empty, so granting or denying any permission does not change
        // what this screen does next.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope explainScope, @NonNull List<String> deniedList, boolean beforeRequest) {

                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope forwardScope, @NonNull List<String> deniedList) {

                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {

                    }
                });
    }
}
