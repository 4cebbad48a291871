/*
 * Shows a web page inside the Tencent X5 WebView. StartWebView puts a title and URL into intent
 * extras under two fixed keys, and initView reads them back, sets the screen title, configures the
 * WebView, installs the page and browser clients, and only then loads the URL. Page errors stop
 * loading, and certificate errors cancel the request. Location requests ask the user in a dialog.
 * The back key steps back through the page history before it closes the screen, and onDestroy
 * releases the WebView.
 */
package com.obrilor.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import butterknife.BindView;

import com.obrilor.driver.R;
import com.obrilor.driver.base.BaseActivity;
import com.obrilor.driver.utils.LogTool;
import com.obrilor.driver.view.MyDialog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys; StartWebView writes under these and initView reads from them, so both
     * sides must use the same constants.
     */
    static final String titleParam = "1";
    static final String urlParam = "2";
    @BindView(R.id.twv_test)
    WebView twvTest;
    String title;
    String url;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context, such as the application,
     * and still start this screen.
     */
    public static void StartWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(titleParam, title);
        intent.putExtra(urlParam, url);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra was not supplied, so both title and url may
        // be null here.
        title = intent.getStringExtra(titleParam);
        url = intent.getStringExtra(urlParam);
        setTitleContent(title);
        LogTool.i("标题：" + title + "   网址：" + url);
        // JavaScript, DOM storage, the database and geolocation are switched on so that
        // script-driven pages can run and reach the location prompt below.
        WebSettings webSettings = twvTest.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);//支持缩放，false时 内置缩放机制也会无效
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        twvTest.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                webView.stopLoading();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel(); //Reject invalid SSL certificate

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
                super.doUpdateVisitedHistory(webView, url, isReload);

            }
        });
        twvTest.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

            }

        });
        twvTest.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // The user is asked for each request; the false means the answer is not remembered.
                // The engine's own default would grant it for good without asking.
                new MyDialog(WebViewActivity.this, "提示", "是否允许网页获取您的位置", "拒绝", "允许", true) {
                    @Override
                    public void onLeft() {
                        super.onLeft();
                        // The arguments are origin, allow and retain; here the request is refused
                        // and the choice is not kept.
                        callback.invoke(origin, false, false);
                    }

                    @Override
                    public void onRight() {
                        super.onRight();
                        // Grants this one request without keeping it, so the dialog appears again
                        // next time.
                        callback.invoke(origin, true, false);
                    }
                }.show();
            }

        });
        // The clients are installed before the load so that they also handle the first page's
        // callbacks.
        twvTest.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The reference is nulled after destroy so a repeated destroy is skipped; the back key
        // handler still calls twvTest, so it must not run after this.
        if (twvTest != null) {
            twvTest.destroy();
            twvTest = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back walks the WebView history first; when there is none, the screen is finished.
            // The back key is consumed in both cases.
            if (twvTest.canGoBack()) {
                twvTest.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }

        // Any other key is reported as not handled.
        return false;
    }

}
