/*
 * Robolectric tests for evaluating a settled waybill: the form with its rating, 500-character text
 * and up to three pictures, the success screen listing the waybills still to evaluate, and the
 * detail of a sent evaluation. Pictures are not chosen through the picker's screens; the test
 * calls onActivityResult with request code 188 and a PictureSelector result built from temporary
 * PNG files. Recycler views are measured and laid out by hand so their children can be counted and
 * read. Server state is read and changed through post calls to the test server.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import per.wsj.library.AndRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluating a settled waybill, the success screen after it and viewing an evaluation. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest extends AppTestSupport {

    @Test
    public void evaluateWithAPictureThenViewTheEvaluationFromTheSuccessScreen() throws Exception {
        loginAs("13800000001");
        // The waybill helper puts the id under the extra "waybillId".
        AddEvaluationActivity form = start(AddEvaluationActivity.class, waybill(AddEvaluationActivity.class, "YD1005"));
        assertEquals("YD1005", text(form, R.id.tv_waybill_number));
        assertTrue(text(form, R.id.tv_message).contains("运费"));
        ((AndRatingBar) form.findViewById(R.id.rating_bar)).setRating(4);
        assertEquals("好", text(form, R.id.tv_zhuangtai));
        ((EditText) form.findViewById(R.id.ed_content)).setText("装卸及时");
        // The counter shows characters typed out of 500: the four characters typed give "4/500".
        assertEquals("4/500", text(form, R.id.tv_edit_num));
        // 188 is the request code the form handles as the picker's result.
        form.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked()))));
        RecyclerView grid = laidOut(form, R.id.recycle_view);
        // One picture and the add tile make two children.
        assertEquals(2, grid.getChildCount());
        // Tapping a picture tile opens a dialog instead of the picker.
        click(grid.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(form.findViewById(R.id.tv_submit));
        assertEquals("评价已提交", lastToast());
        assertTrue(form.isFinishing());
        EvaluationSuccessActivity success = next(EvaluationSuccessActivity.class);
        // The other settled waybills still to evaluate.
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_title).getVisibility());
        // The remaining settled waybills, in the order the list shows them; listed keeps only rows
        // with an order number.
        assertEquals(Arrays.asList("YD1008", "YD1006"), listed(laidOut(success, R.id.recycle_view)));

        // tv_show_pingjia opens the detail of the evaluation just sent.
        click(success.findViewById(R.id.tv_show_pingjia));
        EvaluationDetailActivity detail = next(EvaluationDetailActivity.class);
        assertEquals("YD1005", text(detail, R.id.tv_waybill_number));
        assertEquals(4f, ((AndRatingBar) detail.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals("装卸及时", text(detail, R.id.tv_content));
        assertEquals("张三", text(detail, R.id.tv_name));
        // The one picture sent comes back as the detail's one picture.
        assertEquals(1, laidOut(detail, R.id.recycle_view).getChildCount());
        click(detail.findViewById(R.id.layout_waybill));
        // The waybill screen is only checked through its intent; its id extra is "waybillid",
        // spelled differently from the "waybillId" the form is opened with.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WayBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("YD1005", opened.getStringExtra("waybillid"));
    }

    @Test
    public void aLowRatingWithoutTextIsRefusedAndNothingIsSent() throws Exception {
        loginAs("13800000001");
        AddEvaluationActivity form = start(AddEvaluationActivity.class, waybill(AddEvaluationActivity.class, "YD1005"));
        ((AndRatingBar) form.findViewById(R.id.rating_bar)).setRating(2);
        assertEquals("差", text(form, R.id.tv_zhuangtai));
        click(form.findViewById(R.id.tv_submit));
        // A low rating needs text, so submitting without it is refused with a toast.
        assertEquals("差评时,需要输入评价内容", lastToast());
        // No screen was opened after the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // YD1005 is still among the waybills listed with state=5, which shows no evaluation was
        // sent for it.
        assertTrue(post("tsmanage/waybillsettle/get", "pageNum=1&pageSize=20&state=5").contains("YD1005"));
    }

    @Test
    public void theTextStopsAt500CharactersAndThePicturesAtThree() throws Exception {
        loginAs("13800000001");
        AddEvaluationActivity form = start(AddEvaluationActivity.class, waybill(AddEvaluationActivity.class, "YD1005"));
        EditText content = form.findViewById(R.id.ed_content);
        // A new char array is all '\0', so replacing that character gives 500 copies of the one
        // typed.
        content.setText(new String(new char[500]).replace('\0', '好'));
        content.setSelection(500);
        // Inserting past 500 is refused: a toast shows and the length stays 500.
        content.getText().insert(500, "!");
        assertEquals("超出字数限制!", lastToast());
        assertEquals(500, content.length());
        assertEquals("500/500", text(form, R.id.tv_edit_num));

        RecyclerView grid = laidOut(form, R.id.recycle_view);
        click(grid.getChildAt(0));
        // With no pictures the grid's only child is the add tile, and tapping it starts
        // PictureSelectorActivity for a result.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        // Three pictures reach the limit, so the grid shows three picture tiles and no add tile.
        form.onActivityResult(188, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(picked(), picked(), picked()))));
        grid = laidOut(form, R.id.recycle_view);
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.iv_grid_image).getVisibility());
        }
    }

    @Test
    public void theSuccessScreenWithNothingLeftToEvaluateShowsItsEmptyView() throws Exception {
        loginAs("13800000001");
        // The other two settled waybills are evaluated directly, so once YD1005 is sent nothing is
        // left to list.
        for (String id : new String[]{"YD1006", "YD1008"}) {
            post("tsmanage/waybillsettle/evaluate", "star=5&waybillId=" + id);
        }
        AddEvaluationActivity form = start(AddEvaluationActivity.class, waybill(AddEvaluationActivity.class, "YD1005"));
        click(form.findViewById(R.id.tv_submit));
        EvaluationSuccessActivity success = next(EvaluationSuccessActivity.class);
        // With nothing left, the title is hidden and the list has no rows.
        assertEquals(View.GONE, success.findViewById(R.id.tv_title).getVisibility());
        assertEquals(Collections.emptyList(), listed(laidOut(success, R.id.recycle_view)));
    }

    private static Intent waybill(Class<?> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("waybillId", id);
    }

    /** A picture as the picker hands it back: a compressed PNG file. */
    static LocalMedia picked() throws Exception {
        // A 40 by 40 RGB PNG in a temp file deleted when the JVM exits; both paths point to it and
        // it is marked compressed, the way the picker returns a compressed picture.
        File png = File.createTempFile("evaluate", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        return media;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Measuring exactly at 1080 by 8000 and laying out makes the rows real children, so
        // getChildCount and getChildAt see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    static List<String> listed(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without tv_order_number are skipped, so the result holds only waybill
            // numbers.
            TextView number = list.getChildAt(i).findViewById(R.id.tv_order_number);
            if (number != null) {
                ids.add(number.getText().toString());
            }
        }
        return ids;
    }
}
