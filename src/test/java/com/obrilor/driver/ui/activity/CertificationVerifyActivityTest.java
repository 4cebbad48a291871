/*
 * Robolectric tests of identity verification, run against the test server. card draws a portrait
 * side that the screen reads by OCR, and pick feeds pictures into the two slots. Submit is then
 * checked for its toasts, its result code and the verify state stored in UserInfo. The first test
 * also hands the activity's result back to MainActivity to check that the certification icon is
 * redrawn.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.obrilor.driver.R;
import com.obrilor.driver.app.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity verification: ID card pictures read by OCR, submitted, reviewed; the personal centre redraws. */
@RunWith(RobolectricTestRunner.class)
public class CertificationVerifyActivityTest extends FleetTestSupport {

    /** The portrait side of an ID card: the name (needs a Chinese font) and the number. */
    private static File card(String name, String number) throws Exception {
        // Two text lines, the name after a 姓名 label and the number below, drawn with the given
        // font into an image file.
        return png("WenQuanYi Zen Hei", "姓名 " + name, number);
    }

    @Test
    public void gatedEntryOpensVerificationAndPassedReviewRedrawsTheIcon() throws Exception {
        loginAs("13911150001");
        // Tapping bus management in the personal centre opens verification instead, with the
        // logged-in phone already filled in.
        MainActivity main = tapInPersonalCentre(R.id.tv_bus_management);
        CertificationVerifyActivity verify = next(CertificationVerifyActivity.class);
        assertEquals("13911150001", text(verify.getWindow().getDecorView(), R.id.tv_phone_num));

        pick(verify.findViewById(R.id.iv_camear1), true, card("王小明", "110101199003071233"));
        pick(verify.findViewById(R.id.iv_camear2), blank());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.body_layout).getVisibility());
        assertEquals("王小明", text(verify.getWindow().getDecorView(), R.id.tv_real_name));
        assertEquals("110101199003071233", text(verify.getWindow().getDecorView(), R.id.body_number));
        click(verify.findViewById(R.id.submit));
        assertEquals("认证信息提交成功!", lastToast());
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Verify state 1 follows a passed review; the wrong-check-digit test below gets 2.
        assertEquals(1, UserInfo.getUser().getCyrVerify());

        // Delivering RESULT_OK to the main screen triggers the redraw; drawables are compared by
        // constant state because each getDrawable call may return a new instance.
        shadowOf(main).receiveResult(verify.getIntent(), Activity.RESULT_OK, null);
        ImageView icon = main.findViewById(R.id.iv_certification);
        assertEquals(main.getResources().getDrawable(R.drawable.icon_certification).getConstantState(),
                icon.getDrawable().getConstantState());
    }

    @Test
    public void submitNeedsBothSidesAndAReadableCard() throws Exception {
        loginAs("13911150002");
        CertificationVerifyActivity verify = start(CertificationVerifyActivity.class);
        // Each missing side has its own toast, portrait before emblem; once both are picked, a
        // blank portrait makes OCR fail at once, and submit still refuses because nothing was
        // recognised.
        click(verify.findViewById(R.id.submit));
        assertEquals("请上传身份证人像面", lastToast());
        pick(verify.findViewById(R.id.iv_camear1), blank());
        click(verify.findViewById(R.id.submit));
        assertEquals("请上传身份证国徽面", lastToast());
        pick(verify.findViewById(R.id.iv_camear2), blank());
        assertEquals("身份证识别失败，请重新拍摄", lastToast());
        click(verify.findViewById(R.id.submit));
        assertEquals("未识别到身份证信息,请重新上传", lastToast());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void wrongCheckDigitFailsReview() throws Exception {
        loginAs("13911150003");
        CertificationVerifyActivity verify = start(CertificationVerifyActivity.class);
        // Ending 7 instead of 3 breaks the ID check digit, so review stores verify state 2 while
        // the screen still finishes as it does after a success.
        pick(verify.findViewById(R.id.iv_camear1), card("李小红", "110101199003071237"));
        pick(verify.findViewById(R.id.iv_camear2), blank());
        click(verify.findViewById(R.id.submit));
        assertTrue(verify.isFinishing());
        assertEquals(2, UserInfo.getUser().getCyrVerify());
    }
}
