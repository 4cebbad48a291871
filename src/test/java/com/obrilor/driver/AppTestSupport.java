package com.obrilor.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obrilor.driver.api.UriUtils;
import com.obrilor.driver.app.UserInfo;
import com.obrilor.driver.bean.UserBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import apistub.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts a fresh API stand-in for each test, points the app at it and runs RxJava at once on the test thread. */
public abstract class AppTestSupport {
    protected static ApiServer server;
    /** The clock of the buttons' one-second tap throttle (RxBinding's throttleFirst): click() moves it on. */
    protected static final TestScheduler clock = new TestScheduler();

    @Before
    public void pointAppAtServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        UriUtils.API_SERVER_URL = server.baseUrl();
        UriUtils.USER_URL = server.baseUrl() + "files/agreement.html";
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        UserInfo.spUtils = null;
        UserInfo.gson = null;
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    /** Logs the phone in on the server and stores the user as the app does after a login. */
    protected UserBean loginAs(String phone) throws Exception {
        String code = server.store.sendSms(phone);
        UserBean user = new Gson().fromJson(post("reg/useSMSReg", "code=" + code + "&phone=" + phone), UserBean.class);
        UserInfo.setUser(user);
        return user;
    }

    /** The data of a POST to the stand-in, as JSON text; fails on an error answer. */
    protected String post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (UserInfo.getUser() != null) {
            c.setRequestProperty("authorization", UserInfo.getToken());
        }
        c.getOutputStream().write(form.getBytes("UTF-8"));
        com.google.gson.JsonObject o = new Gson().fromJson(new java.io.InputStreamReader(c.getInputStream(), "UTF-8"), com.google.gson.JsonObject.class);
        assertEquals(o.toString(), 200, o.get("code").getAsInt());
        return o.get("data").toString();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The intent of the next activity the app started, waiting for background threads. */
    protected static Intent nextIntent() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) Thread.sleep(50);
        }
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The next activity the app started (waiting for background threads), opened as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** A tap a user makes some seconds after the last one. */
    public static void click(View v) {
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        v.performClick();
        idleMain();
    }

    protected static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
