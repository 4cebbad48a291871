/*
 * Drives the account screens through the UI against the test server, then checks the screens'
 * toasts and dialogs as well as the server's store. settings() reaches SettingActivity the way a
 * user does, from the splash through MainActivity's fourth tab, while the other tests open their
 * activity directly after loginAs. text() and type() read and set fields by id. Every tap goes
 * through click(), which moves the throttle clock on by two seconds, so repeated taps on one
 * button all count.
 */
package com.obrilor.driver.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.ui.fragment.PersonalCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and what it leads to: change phone, change password, close the account; a login replaced elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends AppTestSupport {

    /**
     * Reads a TextView's current text; the view for the id must be a TextView or the cast fails.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the EditText's text directly, with no key events, as if typing had finished.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** From the launcher through the personal centre's tv_setting, as a user gets there. */
    private SettingActivity settings() throws Exception {
        start(SplashActivity.class);
        // The splash must open MainActivity next; otherwise next() fails the test.
        MainActivity main = next(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Runs the tab switch on the main looper, so the personal centre fragment exists before
        // the search.
        idleMain();
        // If no PersonalCenterFragment is found, nothing is tapped and the next() below fails with
        // "no activity started".
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) {
                click(f.getView().findViewById(R.id.tv_setting));
            }
        }
        return next(SettingActivity.class);
    }

    @Test
    public void settingsOpensChangePhoneChangePasswordAndCloseAccount() throws Exception {
        loginAs("13933330001");
        SettingActivity settings = settings();
        // The same SettingActivity stays open for all three taps, and each next() takes the
        // following started intent in order.
        click(settings.findViewById(R.id.tv_unbind_phone));
        next(UnbindPhoneActivity.class);
        click(settings.findViewById(R.id.tv_reset_password));
        next(ReSetPassWordActivity.class);
        click(settings.findViewById(R.id.tv_delete_user));
        next(DeleteUserActivity.class);
    }

    @Test
    public void closingTheAccountRemovesItForgetsTheUserAndOpensLogin() throws Exception {
        loginAs("13933330002");
        click(settings().findViewById(R.id.tv_delete_user));
        DeleteUserActivity delete = next(DeleteUserActivity.class);
        // The screen shows the logoffTips text from the server's public data unchanged.
        assertEquals(server.store.seed.getAsJsonObject("publicData").get("logoffTips").getAsString(), text(delete, R.id.text));
        click(delete.findViewById(R.id.tv_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("注销后账号将无法恢复，确定要注销当前账号吗？",
                ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
        // In this dialog the left button confirms the closing.
        click(confirm.findViewById(R.id.tv_dialog_left));
        assertNull(server.store.byPhone("13933330002"));
        assertNull(UserInfo.getUser());
        // Closing the account clears the user but keeps the public data.
        assertNotNull("public data is kept", UserInfo.getPub());
        LoginActivity login = next(LoginActivity.class);
        assertNotNull(((android.widget.ImageView) login.findViewById(R.id.logo_image)).getDrawable());
    }

    @Test
    public void changePasswordChecksItsFieldsThenAnswersChanged() throws Exception {
        loginAs("13933330003");
        ReSetPassWordActivity form = start(ReSetPassWordActivity.class);
        // With every field empty, the old password is checked first, so only its message shows.
        click(form.findViewById(R.id.submit));
        assertEquals("原密码不能为空!", lastToast());
        type(form, R.id.old_password, "old123");
        click(form.findViewById(R.id.submit));
        assertEquals("密码不能为空!", lastToast());
        type(form, R.id.new_password, "new123");
        // Two different new passwords give the mismatch message; correcting the second one then
        // passes, and the form finishes.
        type(form, R.id.new_password2, "new124");
        click(form.findViewById(R.id.submit));
        assertEquals("两次输入新密码必须相同!", lastToast());
        type(form, R.id.new_password2, "new123");
        click(form.findViewById(R.id.submit));
        assertEquals("密码修改成功", lastToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void loginReplacedElsewhereForgetsTheUserAndLeadsToLogin() throws Exception {
        loginAs("13933330004");
        // Logs the same phone in again on the server, so the token the app stored at loginAs
        // belongs to the earlier login.
        server.store.login("13933330004");
        start(MessageActivity.class);
        // The notice is already up right after start, because AppTestSupport runs IO and
        // main-thread work at once.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备上登录，请重新登录",
                ((TextView) notice.findViewById(R.id.tv_dialog_message)).getText().toString());
        // The user is already cleared when the notice appears, before any tap.
        assertNull(UserInfo.getUser());
        click(notice.findViewById(R.id.tv_dialog_right));
        // Read with getNextStartedActivity rather than next(), since only the intent and its flags
        // are checked.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Exactly these two flags, so login opens in a new task and the old task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void aScreenLeftOpenAfterAReplacedLoginAsksToLogInAgain() throws Exception {
        loginAs("13933330005");
        server.store.login("13933330005");
        MessageActivity messages = start(MessageActivity.class);
        // The left button dismisses the notice instead of going to login, which leaves
        // MessageActivity open.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left));
        messages.onRefresh();
        Dialog notice = ShadowDialog.getLatestDialog();
        // Refreshing again runs into the replaced login and raises the notice anew.
        assertTrue(notice.isShowing());
        assertEquals("您的账号已在其他设备上登录，请重新登录",
                ((TextView) notice.findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    @Test
    public void newNumberReplacesTheOldOneOnServerAndApp() throws Exception {
        int id = loginAs("13944440001").getId();
        UnbindPhoneActivity check = start(UnbindPhoneActivity.class);
        // The number is masked to its first three and last four digits: 13944440001 becomes
        // 139****0001.
        assertEquals("139****0001", text(check, R.id.tv_phone_num));
        click(check.findViewById(R.id.get_code));
        assertEquals("验证码短信发送成功!请注意查收!", lastToast());
        // The code is read from the server store, which recorded it per phone when it was sent.
        type(check, R.id.code_number, server.store.smsCodes.get("13944440001"));
        click(check.findViewById(R.id.tv_submit));
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertTrue(check.isFinishing());

        type(bind, R.id.tv_phone_num, "13944440002");
        click(bind.findViewById(R.id.get_code));
        type(bind, R.id.code_number, server.store.smsCodes.get("13944440002"));
        click(bind.findViewById(R.id.tv_submit));
        assertEquals("您已经成功绑定了新的手机号", lastToast());
        assertTrue(bind.isFinishing());
        assertEquals("13944440002", UserInfo.getUser().getUsername());
        assertNull(server.store.byPhone("13944440001"));
        // Logging in with the new number gives the same id, so the account was renamed rather than
        // created.
        assertEquals(id, loginAs("13944440002").getId());
    }

    @Test
    public void emptyOrMalformedInputIsRefusedAndAWrongCodeByTheServer() throws Exception {
        loginAs("13944440003");
        UnbindPhoneActivity check = start(UnbindPhoneActivity.class);
        click(check.findViewById(R.id.tv_submit));
        // Submitting with no code typed is refused.
        assertEquals("请输入验证码", lastToast());
        click(check.findViewById(R.id.get_code));
        String sent = server.store.smsCodes.get("13944440003");
        // Picks a code sure to differ from the one sent: 111111 if 000000 was sent, else 000000.
        type(check, R.id.code_number, sent.equals("000000") ? "111111" : "000000");
        click(check.findViewById(R.id.tv_submit));
        // This refusal comes from the server, and the check screen stays open.
        assertEquals("验证码错误", lastToast());
        assertFalse(check.isFinishing());

        BindPhoneActivity bind = start(BindPhoneActivity.class);
        click(bind.findViewById(R.id.get_code));
        assertEquals("请输入手机号", lastToast());
        // 1394444 has only seven digits and is refused as malformed.
        type(bind, R.id.tv_phone_num, "1394444");
        click(bind.findViewById(R.id.get_code));
        assertEquals("请输入正确格式的手机号", lastToast());
        type(bind, R.id.tv_phone_num, "13944440004");
        click(bind.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", lastToast());
        // None of the refused steps changed the stored username.
        assertEquals("13944440003", UserInfo.getUser().getUsername());
    }
}
