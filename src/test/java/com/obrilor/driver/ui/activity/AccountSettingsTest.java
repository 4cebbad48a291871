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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and what it leads to: change password, close the account; and a login replaced elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends AppTestSupport {
    /** The clock of the one-second click throttles, moved on before each tap. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void throttleClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private void tap(View v) {
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        click(v);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the launcher through the personal centre's tv_setting, as a user gets there. */
    private SettingActivity settings() throws Exception {
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        idleMain();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) {
                tap(f.getView().findViewById(R.id.tv_setting));
            }
        }
        return next(SettingActivity.class);
    }

    @Test
    public void settingsOpensChangePhoneChangePasswordAndCloseAccount() throws Exception {
        loginAs("13933330001");
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.tv_unbind_phone));
        next(UnbindPhoneActivity.class);
        tap(settings.findViewById(R.id.tv_reset_password));
        next(ReSetPassWordActivity.class);
        tap(settings.findViewById(R.id.tv_delete_user));
        next(DeleteUserActivity.class);
    }

    @Test
    public void closingTheAccountRemovesItForgetsTheUserAndOpensLogin() throws Exception {
        loginAs("13933330002");
        tap(settings().findViewById(R.id.tv_delete_user));
        DeleteUserActivity delete = next(DeleteUserActivity.class);
        assertEquals(server.store.seed.getAsJsonObject("publicData").get("logoffTips").getAsString(), text(delete, R.id.text));
        tap(delete.findViewById(R.id.tv_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("注销后账号将无法恢复，确定要注销当前账号吗？",
                ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
        tap(confirm.findViewById(R.id.tv_dialog_left));
        assertNull(server.store.byPhone("13933330002"));
        assertNull(UserInfo.getUser());
        assertNotNull("public data is kept", UserInfo.getPub());
        LoginActivity login = next(LoginActivity.class);
        assertNotNull(((android.widget.ImageView) login.findViewById(R.id.logo_image)).getDrawable());
    }

    @Test
    public void changePasswordChecksItsFieldsThenAnswersChanged() throws Exception {
        loginAs("13933330003");
        ReSetPassWordActivity form = start(ReSetPassWordActivity.class);
        tap(form.findViewById(R.id.submit));
        assertEquals("原密码不能为空!", lastToast());
        ((EditText) form.findViewById(R.id.old_password)).setText("old123");
        tap(form.findViewById(R.id.submit));
        assertEquals("密码不能为空!", lastToast());
        ((EditText) form.findViewById(R.id.new_password)).setText("new123");
        ((EditText) form.findViewById(R.id.new_password2)).setText("new124");
        tap(form.findViewById(R.id.submit));
        assertEquals("两次输入新密码必须相同!", lastToast());
        ((EditText) form.findViewById(R.id.new_password2)).setText("new123");
        tap(form.findViewById(R.id.submit));
        assertEquals("密码修改成功", lastToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void loginReplacedElsewhereForgetsTheUserAndLeadsToLogin() throws Exception {
        loginAs("13933330004");
        server.store.login("13933330004");
        start(MessageActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备上登录，请重新登录",
                ((TextView) notice.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertNull(UserInfo.getUser());
        tap(notice.findViewById(R.id.tv_dialog_right));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
