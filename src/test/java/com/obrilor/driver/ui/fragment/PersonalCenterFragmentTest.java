/*
 * Robolectric tests of MainActivity's personal centre page. centre() reaches it by selecting
 * bottom-bar tab 3 and returning the view of the attached PersonalCenterFragment. Each test sets
 * up the test server's account through loginAs and server.store before starting the activity, so
 * what the header shows must come from data loaded at start. Menu tests tap entries through
 * opened(), which clears the recorded activity starts and then reports the class of the next one.
 * They compare that class with SCREENS at the same index as ENTRIES.
 */
package com.obrilor.driver.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.ui.activity.AddBankCardActivity;
import com.obrilor.driver.ui.activity.BusManagementActivity;
import com.obrilor.driver.ui.activity.CertificationVerifyActivity;
import com.obrilor.driver.ui.activity.ComplaintListActivity;
import com.obrilor.driver.ui.activity.ContactCustomerActivity;
import com.obrilor.driver.ui.activity.DealListActivity;
import com.obrilor.driver.ui.activity.DriverManagementActivity;
import com.obrilor.driver.ui.activity.FeedbackActivity;
import com.obrilor.driver.ui.activity.LegalNoticeActivity;
import com.obrilor.driver.ui.activity.LoginActivity;
import com.obrilor.driver.ui.activity.MainActivity;
import com.obrilor.driver.ui.activity.MessageActivity;
import com.obrilor.driver.ui.activity.MywalletActivity;
import com.obrilor.driver.ui.activity.SettingActivity;
import com.obrilor.driver.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import apistub.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre: header, unread badge and red point, and the gate of its menu. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest extends AppTestSupport {

    /** The menu's entries (the first six need a verified user) and the screens they open. */
    private static final int[] ENTRIES = {R.id.tv_wallet, R.id.transaction_detail, R.id.tv_withdrawal,
            R.id.tv_driver_management, R.id.tv_bus_management, R.id.tv_complaint, R.id.tv_feedback,
            R.id.tv_legal_notice, R.id.tv_message, R.id.tv_setting, R.id.call_customer};
    /**
     * Parallel to ENTRIES: both hold eleven items, and index i of one pairs with index i of the
     * other. An entry added to one array must go into the other at the same position, or the loops
     * compare the wrong screen or run out of bounds.
     */
    private static final Class<?>[] SCREENS = {MywalletActivity.class, DealListActivity.class, WithdrawActivity.class,
            DriverManagementActivity.class, BusManagementActivity.class, ComplaintListActivity.class,
            FeedbackActivity.class, LegalNoticeActivity.class, MessageActivity.class, SettingActivity.class,
            ContactCustomerActivity.class};

    /**
     * Throws AssertionError rather than returning null, so a missing fragment fails with a clear
     * message instead of a later NullPointerException.
     */
    private static View centre(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Idles after the tab selection so the fragment it adds is in the manager's list, with a
        // view, before the search.
        idleMain();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no personal centre");
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerComesFromTheServersUserInfo() throws Exception {
        loginAs("13922220001");
        // The account is edited after login but before the activity starts, so the asserted header
        // values show the page reads them at start.
        Account a = server.store.byPhone("13922220001");
        a.name = "李四";
        a.cyrVerify = 3;
        a.headurl = server.baseUrl() + "files/cs-qr.png";
        View root = centre(start(MainActivity.class));
        assertEquals("李四", text(root, R.id.user_name));
        // The phone number is masked to its first three and last four digits: 13922220001 becomes
        // 139****0001.
        assertEquals("账号：139****0001", text(root, R.id.user_number));
        assertEquals(server.store.balance.apply(a), text(root, R.id.tv_balance));
        // cyrVerify 3 selects icon_certification3; the shadow reports which resource created the
        // drawable.
        assertEquals(R.drawable.icon_certification3,
                shadowOf(((ImageView) root.findViewById(R.id.iv_certification)).getDrawable()).getCreatedFromResId());
        ImageView head = root.findViewById(R.id.head_img);
        // The head image arrives off the main thread, so the loop sleeps real time and idles the
        // looper. It polls up to 100 times at 50 ms, about five seconds, while the placeholder
        // icon_headimg is still shown.
        for (int i = 0; i < 100 && shadowOf(head.getDrawable()).getCreatedFromResId() == R.drawable.icon_headimg; i++) {
            Thread.sleep(50);
            idleMain();
        }
        assertNotEquals(R.drawable.icon_headimg, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutUserHeaderSaysNotLoggedIn() throws Exception {
        // No loginAs here, so no user is stored.
        View root = centre(start(MainActivity.class));
        assertEquals("未登录", text(root, R.id.user_name));
        assertEquals(View.GONE, root.findViewById(R.id.user_number).getVisibility());
    }

    @Test
    public void badgeAndRedPointFollowTheUnreadCount() throws Exception {
        loginAs("13922220002");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // The badge is read from the tab bar before the page is opened; lastBadge picks the badge
        // of the last tab.
        View badge = lastBadge(c.get().findViewById(R.id.bottom_navigation_bar));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", ((TextView) badge).getText().toString());
        View root = centre(c.get());
        assertEquals(View.VISIBLE, root.findViewById(R.id.red_point).getVisibility());

        // Marks every message read on the server; the views already shown change only after the
        // activity refreshes.
        post("system/mess/allRead", "");
        // Pausing and resuming sends the activity through onResume again, where the test expects
        // the unread count to be fetched anew. Idling one second then lets delayed main-looper
        // work run before the checks.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, root.findViewById(R.id.red_point).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void verifiedUserReachesEveryScreen() throws Exception {
        // 13800000001 is the verified account, so each entry opens its own screen.
        loginAs("13800000001");
        View root = centre(start(MainActivity.class));
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(SCREENS[i].getName(), opened(root, ENTRIES[i]));
        }
    }

    @Test
    public void unverifiedUserIsSentToVerificationAndGuestToLogin() throws Exception {
        loginAs("13922220003");
        View root = centre(start(MainActivity.class));
        for (int i = 0; i < ENTRIES.length; i++) {
            // The first six entries, wallet through complaint, need verification; the rest open
            // their screens for any logged-in user.
            assertEquals(i < 6 ? CertificationVerifyActivity.class.getName() : SCREENS[i].getName(),
                    opened(root, ENTRIES[i]));
        }
        assertEquals(CertificationVerifyActivity.class.getName(), opened(root, R.id.iv_certification));

        // Changing the stored account needs a fresh activity so the new state is loaded; with
        // cyrVerify 1 the withdrawal entry opens AddBankCardActivity.
        server.store.byPhone("13922220003").cyrVerify = 1;
        root = centre(start(MainActivity.class));
        assertEquals(AddBankCardActivity.class.getName(), opened(root, R.id.tv_withdrawal));

        // With the stored user removed, every entry but call_customer sends the guest to
        // LoginActivity.
        com.obrilor.driver.app.UserInfo.delectUserInfo();
        root = centre(start(MainActivity.class));
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(ENTRIES[i] == R.id.call_customer ? ContactCustomerActivity.class.getName()
                    : LoginActivity.class.getName(), opened(root, ENTRIES[i]));
        }
    }

    /** The badge view of the last tab ("我的"). */
    private static View lastBadge(View v) {
        // Depth-first walk in which each later match overwrites an earlier one, so the badge found
        // last in tree order wins. With badges on tabs 0 to 3 it returns the one on tab 3; with no
        // badge in the tree it returns null.
        View found = v.getId() == com.ashokvarma.bottomnavigation.R.id.fixed_bottom_navigation_badge ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View last = lastBadge(((ViewGroup) v).getChildAt(i));
            found = last != null ? last : found;
        }
        return found;
    }

    private static String opened(View root, int id) {
        // Clears the queue first, so a tap that starts nothing yields null rather than an intent
        // left by an earlier tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(root.findViewById(id));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
