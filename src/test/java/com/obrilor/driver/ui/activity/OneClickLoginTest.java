/*
 * Drives LoginActivity's one-click login from a set SIM number to either MainActivity or back to
 * the SMS form. Each test first sets the line number with sim, then starts LoginActivity and takes
 * the AuthPageActivity it launches with next. Widgets on that page are located with find, which
 * walks the page's view tree. The tests check what UserInfo and the test server's store hold
 * afterwards, and which screens are finishing.
 */
package com.obrilor.driver.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthPageActivity;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-click login through the number-auth stand-in: its page, its token, reg/regoneclick. */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest extends AppTestSupport {

    /**
     * Grants READ_PHONE_STATE on the application's shadow and sets the line-1 number on the shadow
     * TelephonyManager, so the app can read the number; passing "" is how the no-number case is
     * set up.
     */
    private static void sim(String number) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    @Test
    public void simNumberLogsInCreatingTheAccountAndOpensMain() throws Exception {
        sim("13911110001");
        start(LoginActivity.class);
        AuthPageActivity page = next(AuthPageActivity.class);
        assertEquals("400-000-1234", ((TextView) page.findViewById(R.id.phone_num)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.imageview)).getDrawable());
        View root = page.findViewById(android.R.id.content);
        // With text null, find matches by type alone, so this ticks the first CheckBox in
        // depth-first order under the content root.
        find(root, CheckBox.class, null).setChecked(true);
        // The login button is matched by its exact label, since find compares getText().toString()
        // with equals.
        click(find(root, TextView.class, "\u2f00键登录"));
        next(MainActivity.class);
        assertTrue(page.isFinishing());
        // The account exists on the server side too: the stored user's access token must equal the
        // token the server store keeps for that phone.
        assertEquals("13911110001", UserInfo.getUser().getUsername());
        assertEquals(UserInfo.getUser().getAccessToken(), server.store.byPhone("13911110001").token);
    }

    @Test
    public void numberTheServerRefusesToastsItsMessageAndQuitsThePage() throws Exception {
        sim("12345");
        LoginActivity login = start(LoginActivity.class);
        AuthPageActivity page = next(AuthPageActivity.class);
        View root = page.findViewById(android.R.id.content);
        find(root, CheckBox.class, null).setChecked(true);
        click(find(root, TextView.class, "\u2f00键登录"));
        // The token goes to the server from the SDK's executor, and back on the main thread.
        for (int i = 0; i < 100 && lastToast() == null; i++) {
            // Polls at most 100 times with 50 ms real sleeps, about 5 s in all, idling the main
            // looper each round so the result posted back can show its toast; the loop ends as
            // soon as any toast appears.
            Thread.sleep(50);
            idleMain();
        }
        assertEquals("一键登录失败，请使用验证码登录", lastToast());
        // A refused number finishes only the auth page: LoginActivity stays open and no user is
        // stored.
        assertTrue(page.isFinishing());
        assertFalse(login.isFinishing());
        assertNull(UserInfo.getUser());
    }

    @Test
    public void withoutSimNumberToastsAndStaysOnSmsForm() throws Exception {
        sim("");
        LoginActivity login = start(LoginActivity.class);
        // With an empty line number no auth page is started at all, which getNextStartedActivity
        // returning null confirms after the looper has idled.
        idleMain();
        assertEquals("一键登录失败请使用验证码登录", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void switchAndBackQuitThePageAndServiceNumberDials() throws Exception {
        sim("13911110002");
        LoginActivity login = start(LoginActivity.class);
        AuthPageActivity page = next(AuthPageActivity.class);
        // The service button starts an ACTION_DIAL intent for the same number the page shows in
        // phone_num.
        click(page.findViewById(R.id.call_customer));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-1234", dial.getDataString());
        click(page.findViewById(R.id.tv_switch));
        assertTrue(page.isFinishing());

        // The first auth page has finished, so a new LoginActivity is started to reach a new page
        // for the back-button check.
        login = start(LoginActivity.class);
        page = next(AuthPageActivity.class);
        click(page.findViewById(R.id.btn_back));
        assertTrue(page.isFinishing());
        assertFalse(login.isFinishing());
        assertNull(UserInfo.getUser());
    }

    /**
     * Depth-first pre-order search returning the first view that is an instance of type and, when
     * text is non-null, whose text equals it exactly; returns null if nothing matches. With
     * non-null text, a matching type must be a TextView, or the cast throws.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (V) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
