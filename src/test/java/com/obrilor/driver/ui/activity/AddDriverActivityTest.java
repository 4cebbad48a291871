/*
 * Robolectric tests drive the add-driver form through its whole cycle against the test server.
 * identify fills the phone and both ID-card pictures, and licences fills the other three picture
 * slots. Each test then submits and checks the toasts, the activity's result, the follow-on
 * screens and the server's driver list. Each test logs in under its own phone number before it
 * touches any screen.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.obrilor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a driver (ID check, platform match, review) and re-submitting a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class AddDriverActivityTest extends FleetTestSupport {

    /** Phone and both ID sides, which runs the ID check. */
    private void identify(AddDriverActivity add, String phone, String idNumber) throws Exception {
        ((EditText) add.findViewById(R.id.user_phone)).setText(phone);
        // Only the portrait side carries text, the rendered ID number; the back side is a blank
        // image.
        pick(add.findViewById(R.id.icon_camcer1), true, idNumber(idNumber));
        pick(add.findViewById(R.id.icon_camcer2), blank());
    }

    /**
     * Fills the three remaining picture slots, camcer3 to camcer5, with blank images.
     */
    private void licences(AddDriverActivity add) throws Exception {
        pick(add.findViewById(R.id.icon_camcer3), blank());
        pick(add.findViewById(R.id.icon_camcer4), blank());
        pick(add.findViewById(R.id.icon_camcer5), blank());
    }

    @Test
    public void newDriverIsCheckedSubmittedAndPassesReview() throws Exception {
        loginAs("13911140001");
        click(start(DriverManagementActivity.class).findViewById(R.id.tv_edit_driver));
        AddDriverActivity add = next(AddDriverActivity.class);
        // Once both ID sides are in, the check reveals message_layout with the ID number and a
        // holder name.
        identify(add, "13912340001", "110101199003071233");
        assertEquals(View.VISIBLE, add.findViewById(R.id.message_layout).getVisibility());
        assertEquals("110101199003071233", text(add.getWindow().getDecorView(), R.id.tv_idcard_number));
        assertEquals("何立新", text(add.getWindow().getDecorView(), R.id.tv_name));
        licences(add);
        click(add.findViewById(R.id.tv_submit));
        // Submission ends the screen with RESULT_OK, and reopening the management list shows the
        // new driver first with its img marker visible.
        assertEquals("上传成功,请耐心等待审核!", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        View row = row(start(DriverManagementActivity.class).findViewById(R.id.recycle_view), 0);
        assertEquals("13912340001", text(row, R.id.tv_phone_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img).getVisibility());
    }

    @Test
    public void submitChecksPhoneLicencesThenIdCard() throws Exception {
        loginAs("13911140002");
        AddDriverActivity add = start(AddDriverActivity.class);
        // Validation runs in a fixed order, so each click exposes the next missing piece: the
        // phone first, then a picture check, with the ID-card check reached here only once the
        // other slots and the back side are filled but the front is not.
        click(add.findViewById(R.id.tv_submit));
        assertEquals("手机号码不能为空", lastToast());
        ((EditText) add.findViewById(R.id.user_phone)).setText("13912340002");
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请选择对应的证件号!", lastToast());
        licences(add);
        pick(add.findViewById(R.id.icon_camcer2), blank());
        click(add.findViewById(R.id.tv_submit));
        assertEquals("请上传完整身份证照片", lastToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void platformDriverMatchesByIdCardAndIsAddedDirectly() throws Exception {
        loginAs("13911140003");
        // The first dialog echoes the number masked: of 110101199003071233 the first 6 and last 4
        // digits stay and the middle 8 become stars; tv_sure just closes it.
        identify(start(AddDriverActivity.class), "13900000010", "110101199003071233");
        View noMatch = dialog().getWindow().getDecorView();
        assertEquals("身份证号：110101********1233", text(noMatch, R.id.tv_body_number));
        click(noMatch.findViewById(R.id.tv_sure));
        assertFalse(dialog().isShowing());

        AddDriverActivity add = start(AddDriverActivity.class);
        // Another phone and ID bring up a dialog with a driver's name and the phone masked to 3
        // digits, 4 stars and 4 digits; confirming adds that driver at once, with no pictures or
        // submit.
        identify(add, "13900000009", "110115199303147891");
        View match = dialog().getWindow().getDecorView();
        assertEquals("姓名：吴九", text(match, R.id.tv_name));
        assertEquals("手机号码：139****0009", text(match, R.id.tv_phone_number));
        click(match.findViewById(R.id.tv_sure));
        assertEquals("添加成功!", lastToast());
        assertTrue(add.isFinishing());

        // Repeating the same lookup is refused with a toast, so the same driver is not added
        // twice.
        identify(start(AddDriverActivity.class), "13900000009", "110115199303147891");
        assertEquals("该司机已在您的司机列表中", lastToast());
    }

    @Test
    public void wrongCheckDigitFailsReviewAndResubmitNeedsOnlyTheChangedIdSide() throws Exception {
        loginAs("13911140004");
        AddDriverActivity add = start(AddDriverActivity.class);
        // The last digit 7 is wrong: the 17 leading digits weighted
        // 7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2 sum to 174, 174 mod 11 is 9, and 9 maps to check
        // digit 3, so review rejects this number.
        identify(add, "13912340004", "110101199003071237");
        licences(add);
        click(add.findViewById(R.id.tv_submit));
        assertTrue(add.isFinishing());

        DriverManagementActivity list = start(DriverManagementActivity.class);
        click(row(list.findViewById(R.id.recycle_view), 0).findViewById(R.id.layout_detail));
        DriverDetailActivity detail = next(DriverDetailActivity.class);
        assertEquals("审核失败:身份证号码校验失败", text(detail.getWindow().getDecorView(), R.id.defeat_reason));
        click(detail.findViewById(R.id.tv_re_submit));
        AddDriverActivity edit = next(AddDriverActivity.class);
        assertEquals("13912340004", text(edit.getWindow().getDecorView(), R.id.user_phone));
        // Only the front side is picked again, with the corrected number, plus the three other
        // slots; the back side is not picked again.
        pick(edit.findViewById(R.id.icon_camcer1), idNumber("110101199003071233"));
        licences(edit);
        click(edit.findViewById(R.id.tv_submit));
        assertTrue(edit.isFinishing());
        // The server must still hold one driver, counted as occurrences of "id" (pieces minus
        // one), now with verify 1, so the resubmission updated the rejected record instead of
        // adding another.
        String drivers = post("system/driver/drivers", "");
        assertEquals(drivers, 1, drivers.split("\"id\"").length - 1);
        assertTrue(drivers, drivers.contains("\"verify\":1"));
    }
}
