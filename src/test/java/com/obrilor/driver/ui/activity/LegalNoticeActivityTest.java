/*
 * Robolectric tests for the legal screen and the web page screen it opens. The legal screen has
 * two tabs, each listing three rows; tapping a row starts WebViewActivity with the title under
 * extra "1" and the document URL under extra "2". The web page screen's WebView wraps a platform
 * WebView whose Robolectric shadow lets the test push history entries, so the back key can be
 * checked going back through pages before the screen finishes. A geolocation prompt from a page is
 * answered only through a dialog button.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Legal terms and notices: two tabs listing type 1 and type 2; a row opens its document in the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class LegalNoticeActivityTest extends AppTestSupport {

    private static String row(LegalNoticeActivity a, int position) {
        RecyclerView rows = a.findViewById(R.id.recycle_view);
        // findViewHolderForAdapterPosition gives null for a position with no laid out holder, so
        // this reads only rows already on screen.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView))
                .getText().toString();
    }

    @Test
    public void tabsListLegalTermsAndNoticesAndARowOpensItsDocument() throws Exception {
        loginAs("13966660001");
        LegalNoticeActivity legal = start(LegalNoticeActivity.class);
        // The first tab lists three rows, the terms document first.
        assertEquals(3, ((RecyclerView) legal.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals("用户服务协议及隐私条款", row(legal, 0));

        // The notices tab replaces the list with its own three rows.
        click(legal.findViewById(R.id.tv_notice));
        assertEquals(3, ((RecyclerView) legal.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals("春节期间运营安排通知", row(legal, 1));

        RecyclerView rows = legal.findViewById(R.id.recycle_view);
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        WebViewActivity page = next(WebViewActivity.class);
        Intent intent = page.getIntent();
        // The title travels under extra "1" and the URL under extra "2", and the page shows the
        // title and loads that URL.
        assertEquals("春节期间运营安排通知", intent.getStringExtra("1"));
        assertEquals(server.baseUrl() + "files/notice-holiday.html", intent.getStringExtra("2"));
        assertEquals("春节期间运营安排通知", ((TextView) page.findViewById(R.id.center_title)).getText().toString());
        assertEquals(intent.getStringExtra("2"), ((WebView) page.findViewById(R.id.twv_test)).getUrl());
    }

    @Test
    public void webPageBackGoesThroughItsHistoryBeforeClosing() throws Exception {
        String first = server.baseUrl() + "files/carrier-rules.html";
        WebViewActivity.StartWebView(RuntimeEnvironment.getApplication(), "承运人接单规则", first);
        WebViewActivity page = next(WebViewActivity.class);
        WebView web = page.findViewById(R.id.twv_test);
        // The page's engine records each visited page; here a link to a second page is followed.
        ShadowWebView engine = shadowOf((android.webkit.WebView) web.getView());
        String second = server.baseUrl() + "files/freight-settlement.html";
        // After both pushes the second page is current and the first is in the history.
        engine.pushEntryToHistory(first);
        engine.pushEntryToHistory(second);
        // Back with an earlier page is consumed (true) and returns to the first page without
        // finishing.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(first, web.getUrl());
        assertFalse(page.isFinishing());
        // Back with no earlier page finishes the screen.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageGetsThePositionOnlyWhenTheUserAllowsIt() throws Exception {
        WebViewActivity.StartWebView(RuntimeEnvironment.getApplication(), "承运人接单规则", server.baseUrl() + "files/carrier-rules.html");
        WebViewActivity page = next(WebViewActivity.class);
        List<Boolean> answers = new ArrayList<>();
        ((WebView) page.findViewById(R.id.twv_test)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt(server.baseUrl(), (origin, allow, retain) -> answers.add(allow && !retain));
        // Nothing is answered until the user taps a dialog button.
        assertTrue(answers.isEmpty());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left));
        // The left button answers once, with a refusal.
        assertEquals(Collections.singletonList(false), answers);
    }
}
