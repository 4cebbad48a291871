/*
 * Walks the app from the splash screen through the consent screen, SMS code login and guest entry,
 * asserting with next which activity each step opens and what UserInfo holds after it. codeScreen
 * fills LoginActivity's phone field with the agreement box ticked, taps for a code and returns the
 * LoginCodeActivity it opens. The SMS tests then type, or deliberately miss, the code the test
 * server's store recorded for that number.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.api.UriUtils;
import com.obrilor.driver.app.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Start, consent, SMS login and guest entry, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppTestSupport {

    @Test
    public void splashShowsPictureThenConsentWithoutUser() throws Exception {
        // With no stored user the splash leads to AuthorityActivity, while its own picture must
        // still be set.
        SplashActivity splash = start(SplashActivity.class);
        next(AuthorityActivity.class);
        assertNotNull(((ImageView) splash.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void splashOpensMainForStoredUser() throws Exception {
        // A user stored by loginAs before the splash starts makes it skip consent and open
        // MainActivity.
        loginAs("13800000001");
        start(SplashActivity.class);
        next(MainActivity.class);
    }

    @Test
    public void consentAllowOpensLoginAndLinksOpenAgreement() throws Exception {
        AuthorityActivity consent = start(AuthorityActivity.class);
        TextView text = consent.findViewById(R.id.tv_deal_text);
        // The consent text must carry exactly two ClickableSpan links; the second opens
        // WebViewActivity with the title in extra "1" and UriUtils.USER_URL in extra "2".
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(text);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私条款", page.getStringExtra("1"));
        assertEquals(UriUtils.USER_URL, page.getStringExtra("2"));
        // The page is started with the captured intent to check it accepts it, and the consent
        // screen stays usable afterwards.
        start(WebViewActivity.class, page);
        click(consent.findViewById(R.id.tv_allow));
        next(LoginActivity.class);
    }

    private static LoginCodeActivity codeScreen(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.is_deal)).setChecked(true);
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        click(login.findViewById(R.id.get_pass_code));
        return next(LoginCodeActivity.class);
    }

    @Test
    public void smsLoginStoresUserAndOpensMain() throws Exception {
        LoginCodeActivity code = codeScreen("13912345678");
        ((EditText) code.findViewById(R.id.ppet)).setText(server.store.smsCodes.get("13912345678"));
        next(MainActivity.class);
        assertEquals("13912345678", UserInfo.getUser().getUsername());
    }

    @Test
    public void wrongCodeIsRefusedWithServerMessage() throws Exception {
        LoginCodeActivity code = codeScreen("13912340000");
        String sent = server.store.smsCodes.get("13912340000");
        ((EditText) code.findViewById(R.id.ppet)).setText(sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", lastToast());
        assertNull(UserInfo.getUser());
    }

    @Test
    public void loginFormRefusesUntickedBoxAndMalformedNumber() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13912345678");
        click(login.findViewById(R.id.get_pass_code));
        assertEquals("请阅读并勾选用户协议", lastToast());
        // The second case uses a new LoginActivity with the box ticked and a seven-digit number,
        // which must get the format toast instead.
        LoginActivity again = start(LoginActivity.class);
        ((CheckBox) again.findViewById(R.id.is_deal)).setChecked(true);
        ((EditText) again.findViewById(R.id.ed_phone)).setText("1391234");
        click(again.findViewById(R.id.get_pass_code));
        assertEquals("请输入正确格式的手机号", lastToast());
    }

    @Test
    public void backArrowEntersAsGuest() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The left navigation text enters MainActivity with no user stored.
        click(login.findViewById(R.id.nav_left_text));
        next(MainActivity.class);
        assertNull(UserInfo.getUser());
    }
}
