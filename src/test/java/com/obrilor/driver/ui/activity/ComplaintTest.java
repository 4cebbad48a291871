/*
 * Robolectric tests of filing, listing, withdrawing and deleting complaints against the test
 * server. They reuse EvaluationTest's helpers to lay out recycler views and read their rows. A
 * waybillId extra fixes the waybill on the form; without it the user chooses one through
 * ChoiceWayBillActivity, whose result the test routes back by hand. The picture selector is
 * skipped by calling onActivityResult with PictureSelector's own result intent, and detail screens
 * are opened by complaint id. Within a test, server changes carry over from one screen to the
 * next, and the list and detail assertions rely on that.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.obrilor.driver.ui.activity.EvaluationTest.laidOut;
import static com.obrilor.driver.ui.activity.EvaluationTest.listed;
import static com.obrilor.driver.ui.activity.EvaluationTest.picked;
import static com.obrilor.driver.ui.activity.EvaluationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filing a complaint (about a given waybill or one picked from a list) and the user's complaints. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends AppTestSupport {

    @Test
    public void complainAboutAWaybillToThePlatformWithAPicture() throws Exception {
        loginAs("13800000001");
        // Opened from a waybill row: the extra hides the waybill chooser and shows the fixed
        // number instead.
        Intent fromRow = new Intent(RuntimeEnvironment.getApplication(), AddComplaintActivity.class).putExtra("waybillId", "YD1005");
        AddComplaintActivity form = start(AddComplaintActivity.class, fromRow);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_show_bill).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_choice_waybill).getVisibility());
        assertEquals("YD1005", text(form, R.id.tv_waybill_number));
        // Tapping tv_platform makes the platform the complaint's target; without it the target is
        // the cargo owner, as the third test shows.
        click(form.findViewById(R.id.tv_platform));
        ((EditText) form.findViewById(R.id.ed_content)).setText("运费结算延迟");
        // Calls onActivityResult as the picture selector would on return, with one picked item
        // packed by PictureSelector.putIntentResult under CHOOSE_REQUEST.
        form.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked()))));
        click(form.findViewById(R.id.tv_submit));
        assertEquals("投诉已经发起", lastToast());
        assertTrue(form.isFinishing());

        ComplaintListActivity list = start(ComplaintListActivity.class);
        RecyclerView rows = laidOut(list, R.id.recycle_view);
        // The new complaint heads the list, above YD1006 and YD1008 already on the server; a
        // pending one reads 处理中 in orange #FA9319.
        assertEquals(Arrays.asList("YD1005", "YD1006", "YD1008"), listed(rows));
        View mine = rows.getChildAt(0);
        assertEquals("投诉人对象:平台", ((TextView) mine.findViewById(R.id.tv_cpobject)).getText().toString());
        TextView state = mine.findViewById(R.id.tv_states);
        assertEquals("处理中", state.getText().toString());
        assertEquals(Color.parseColor("#FA9319"), state.getCurrentTextColor());
        click(mine);
        ComplaintDetailActivity detail = next(ComplaintDetailActivity.class);
        assertEquals("运费结算延迟", text(detail, R.id.tv_content));
        // The detail shows the text typed and exactly the one picture attached.
        assertEquals(1, laidOut(detail, R.id.recycle_view).getChildCount());
        // The waybill can't be complained about twice.
        assertFalse(post("tsmanage/waybillsettle/get", "pageNum=1&pageSize=20&state=6").contains("YD1005"));
    }

    @Test
    public void aPasteOverTheLimitIsCutToFiveHundredAtOnce() throws Exception {
        loginAs("13800000001");
        AddComplaintActivity form = start(AddComplaintActivity.class);
        EditText content = form.findViewById(R.id.ed_content);
        // Builds 400 copies of one character by replacing the NUL chars of a fresh array; the
        // cursor then goes to the end.
        content.setText(new String(new char[400]).replace('\0', '好'));
        content.setSelection(400);
        // Resetting drops the earlier toasts, so the count below covers only the paste.
        ShadowToast.reset();
        // Inserting 300 more would make 700; the form trims to 500 with a single toast rather than
        // one per change, and the counter reads 500/500.
        content.getText().insert(400, new String(new char[300]).replace('\0', '差'));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("超出字数限制!", lastToast());
        assertEquals(500, content.length());
        assertEquals("500/500", text(form, R.id.tv_edit_num));
    }

    @Test
    public void withoutAWaybillTheUserPicksOneAndMustWriteText() throws Exception {
        loginAs("13800000001");
        click(start(ComplaintListActivity.class).findViewById(R.id.tv_to_complaint));
        AddComplaintActivity form = next(AddComplaintActivity.class);
        // Without a waybill, submit stops at the waybill check before it looks at the text.
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请选择投诉的运单", lastToast());

        click(form.findViewById(R.id.tv_choice_waybill));
        // The form's request is taken from the shadow and replayed into a real
        // ChoiceWayBillActivity, since Robolectric only records started activities and does not
        // launch them.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        ChoiceWayBillActivity choice = start(ChoiceWayBillActivity.class, asked);
        RecyclerView rows = laidOut(choice, R.id.recycle_view);
        assertEquals(Arrays.asList("YD1003", "YD1004", "YD1005", "YD1007"), listed(rows));
        // Index 2 of YD1003, YD1004, YD1005, YD1007 is YD1005; its button sets the result and
        // finishes the chooser.
        click(rows.getChildAt(2).findViewById(R.id.tv_button));
        assertTrue(choice.isFinishing());
        // The chooser's result code and intent go back by hand under request code 100, after which
        // the form shows the chosen waybill number.
        form.onActivityResult(100, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("YD1005", text(form, R.id.tv_waybill_number));
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请输入投诉内容", lastToast());
        ((EditText) form.findViewById(R.id.ed_content)).setText("装货等待超过六小时");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("投诉已经发起", lastToast());
        View filed = laidOut(start(ComplaintListActivity.class), R.id.recycle_view).getChildAt(0);
        assertEquals("YD1005", ((TextView) filed.findViewById(R.id.tv_order_number)).getText().toString());
        // No target was tapped, so the complaint goes to the cargo owner.
        assertEquals("投诉人对象:货主", ((TextView) filed.findViewById(R.id.tv_cpobject)).getText().toString());
    }

    @Test
    public void aPendingComplaintIsWithdrawnThenDeleted() throws Exception {
        loginAs("13800000001");
        ComplaintDetailActivity detail = start(ComplaintDetailActivity.class, complaint("7001"));
        // Complaint 7001 is pending: there is no feedback section, and the button offers
        // withdrawal.
        assertEquals(View.GONE, detail.findViewById(R.id.feedback_layout).getVisibility());
        assertEquals("撤销投诉", text(detail, R.id.tv_submit));
        RecyclerView pictures = laidOut(detail, R.id.recycle_view);
        assertEquals(1, pictures.getChildCount());
        // Tapping its one picture opens a dialog, which is dismissed again before the withdrawal
        // flow.
        click(pictures.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Withdrawal asks first, then confirms with a toast and closes the screen.
        assertEquals("是否撤销当前投诉", confirm(detail));
        assertEquals("撤销成功!", lastToast());
        assertTrue(detail.isFinishing());

        // Withdrawn: the button now deletes, and says so.
        detail = start(ComplaintDetailActivity.class, complaint("7001"));
        assertEquals("删除投诉", text(detail, R.id.tv_submit));
        assertEquals("是否删除当前投诉", confirm(detail));
        assertEquals("删除成功!", lastToast());
        // After deletion only YD1008 remains on the user's list.
        assertEquals(Collections.singletonList("YD1008"), listed(laidOut(start(ComplaintListActivity.class), R.id.recycle_view)));
    }

    @Test
    public void aHandledComplaintWithoutPicturesShowsTheAnswer() throws Exception {
        loginAs("13800000001");
        // Complaint 7002 is handled: the feedback section shows the answer, only deletion is
        // offered, and no picture rows are laid out.
        ComplaintDetailActivity detail = start(ComplaintDetailActivity.class, complaint("7002"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.feedback_layout).getVisibility());
        assertTrue(text(detail, R.id.tv_feedback).startsWith("已联系货主"));
        assertEquals("删除投诉", text(detail, R.id.tv_submit));
        assertEquals(0, laidOut(detail, R.id.recycle_view).getChildCount());
    }

    private static Intent complaint(String id) {
        // The complaint id travels as the id extra of the detail screen's intent.
        return new Intent(RuntimeEnvironment.getApplication(), ComplaintDetailActivity.class).putExtra("id", id);
    }

    /** Taps the screen's button and confirms its dialog; the dialog's question. */
    private static String confirm(ComplaintDetailActivity detail) {
        click(detail.findViewById(R.id.tv_submit));
        // The latest dialog is the one the tap just opened; tv_dialog_right confirms, as the
        // success toasts after this helper show.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
        click(dialog.findViewById(R.id.tv_dialog_right));
        return question;
    }
}
