package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Change of phone number: check the current number (UnbindPhoneActivity), then bind the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest extends AppTestSupport {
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

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newNumberReplacesTheOldOneOnServerAndApp() throws Exception {
        int id = loginAs("13944440001").getId();
        UnbindPhoneActivity check = start(UnbindPhoneActivity.class);
        assertEquals("139****0001", ((TextView) check.findViewById(R.id.tv_phone_num)).getText().toString());
        tap(check.findViewById(R.id.get_code));
        assertEquals("验证码短信发送成功!请注意查收!", lastToast());
        type(check, R.id.code_number, server.store.smsCodes.get("13944440001"));
        tap(check.findViewById(R.id.tv_submit));
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertTrue(check.isFinishing());

        type(bind, R.id.tv_phone_num, "13944440002");
        tap(bind.findViewById(R.id.get_code));
        type(bind, R.id.code_number, server.store.smsCodes.get("13944440002"));
        tap(bind.findViewById(R.id.tv_submit));
        assertEquals("您已经成功绑定了新的手机号", lastToast());
        assertTrue(bind.isFinishing());
        assertEquals("13944440002", UserInfo.getUser().getUsername());
        assertNull(server.store.byPhone("13944440001"));
        assertEquals(id, loginAs("13944440002").getId());
    }

    @Test
    public void emptyOrMalformedInputIsRefusedAndAWrongCodeByTheServer() throws Exception {
        loginAs("13944440003");
        UnbindPhoneActivity check = start(UnbindPhoneActivity.class);
        tap(check.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", lastToast());
        tap(check.findViewById(R.id.get_code));
        String sent = server.store.smsCodes.get("13944440003");
        type(check, R.id.code_number, sent.equals("000000") ? "111111" : "000000");
        tap(check.findViewById(R.id.tv_submit));
        assertEquals("验证码错误", lastToast());
        assertFalse(check.isFinishing());

        BindPhoneActivity bind = start(BindPhoneActivity.class);
        tap(bind.findViewById(R.id.get_code));
        assertEquals("请输入手机号", lastToast());
        type(bind, R.id.tv_phone_num, "1394444");
        tap(bind.findViewById(R.id.get_code));
        assertEquals("请输入正确格式的手机号", lastToast());
        type(bind, R.id.tv_phone_num, "13944440004");
        tap(bind.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", lastToast());
        assertEquals("13944440003", UserInfo.getUser().getUsername());
    }
}
