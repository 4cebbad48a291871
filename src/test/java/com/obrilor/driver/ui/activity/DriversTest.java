/*
 * Robolectric tests that drive the driver list and the driver detail screen through their views,
 * with native graphics so image views can be drawn into bitmaps and their pixels read. Each test
 * logs in with a phone number and opens a screen, either from the personal centre entry or with an
 * explicit intent carrying "driverId". It then checks shown text, toasts, whether the screen
 * finishes and what the server returns afterwards. The row, text and dialog helpers come from
 * FleetTestSupport, and shownColour waits for Glide to deliver a picture before its colour is
 * compared.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Driver list and driver detail: search, delete, the six pictures, re-submit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriversTest extends FleetTestSupport {

    @Test
    public void listShowsDriversSearchesByNameAndOpensAdd() throws Exception {
        // The five rows and their texts below come from this account's data on the test server.
        loginAs("13800000001");
        tapInPersonalCentre(R.id.tv_driver_management);
        DriverManagementActivity list = next(DriverManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        assertEquals(5, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("李四", text(first, R.id.tv_title));
        assertEquals("13900000002", text(first, R.id.tv_phone_num));
        // The ID number is shown masked: six digits kept at the front, eight asterisks and four
        // digits at the end, 18 characters in all.
        assertEquals("130102********3459", text(first, R.id.tv_body_number));
        assertEquals("认证失败", text(row(rows, 4), R.id.tv_states));

        ((EditText) list.findViewById(R.id.ed_search)).setText("周");
        assertEquals(View.GONE, row(rows, 0).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 4).getVisibility());

        click(list.findViewById(R.id.tv_edit_driver));
        next(AddDriverActivity.class);
    }

    @Test
    public void deleteFromListAndFromDetail() throws Exception {
        // The two drivers added next are this account's only ones, which is why deleting both
        // leaves the list as "[]" at the end.
        loginAs("13911130001");
        post("system/driver/driectAddDriver", "phone=13900000010");
        post("system/driver/driectAddDriver", "phone=13900000009");
        DriverManagementActivity list = start(DriverManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // Deleting from the list leaves one row, and the remaining driver is then deleted from its
        // detail screen.
        click(row(rows, 0).findViewById(R.id.tv_item_delete));
        assertEquals("删除成功", lastToast());
        assertEquals(1, rows.getAdapter().getItemCount());

        click(row(rows, 0).findViewById(R.id.layout_detail));
        DriverDetailActivity detail = next(DriverDetailActivity.class);
        assertEquals("郑十", text(detail.getWindow().getDecorView(), R.id.tv_name));
        click(detail.findViewById(R.id.tv_delete_driver));
        // Deleting from the detail screen needs confirming in a dialog, whose right button
        // confirms it.
        click(dialog().findViewById(R.id.tv_dialog_right));
        assertEquals("删除成功!", lastToast());
        // A delete that succeeds from the detail screen finishes that screen.
        assertTrue(detail.isFinishing());
        assertEquals("[]", post("system/driver/drivers", ""));
    }

    @Test
    public void deleteBeforeTheDetailsHaveComeDeletesNothing() throws Exception {
        loginAs("13911130002");
        // No driver has id 999999, so loading the details fails with a toast and the screen has
        // nothing loaded.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DriverDetailActivity.class).putExtra("driverId", "999999");
        DriverDetailActivity detail = start(DriverDetailActivity.class, open);
        assertEquals("司机不存在", lastToast());
        click(detail.findViewById(R.id.tv_delete_driver));
        click(dialog().findViewById(R.id.tv_dialog_right));
        // Confirming the delete with no details loaded leaves the screen open.
        assertFalse(detail.isFinishing());
    }

    /** The colour in the middle of what the image view shows, once Glide has loaded it. */
    private static int shownColour(ImageView view, int expected) throws InterruptedException {
        int colour = 0;
        // Polls up to 100 rounds, 50 ms apart (about five seconds), stopping early once the centre
        // pixel equals the expected colour; each round idles the main looper so Glide's result can
        // reach the view.
        for (int i = 0; i < 100 && colour != expected; i++) {
            idleMain();
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(b));
            // Reads the middle pixel: for a 300 by 200 view that is pixel (150, 100).
            colour = b.getPixel(view.getWidth() / 2, view.getHeight() / 2);
            Thread.sleep(50);
        }
        // When the colour never matched, the last one read is returned, so the caller's
        // assertEquals reports the colour actually shown.
        return colour;
    }

    @Test
    public void failedDriverShowsReasonEachPictureInItsPlaceAndResubmits() throws Exception {
        loginAs("13800000001");
        // Driver 3005 is one whose verification failed, so the screen shows a failure reason and a
        // re-submit button.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DriverDetailActivity.class).putExtra("driverId", "3005");
        DriverDetailActivity detail = start(DriverDetailActivity.class, open);
        View screen = detail.getWindow().getDecorView();
        assertEquals("周八", text(screen, R.id.tv_name));
        assertEquals("120116199108114567", text(screen, R.id.tv_idcard_number));
        assertEquals("审核失败:身份证号码校验失败", text(screen, R.id.defeat_reason));
        // The expected colour is both the poll's target and the assertion's value, so a match ends
        // the wait at once.
        assertEquals(Color.parseColor("#6A4A8E"), shownColour(detail.findViewById(R.id.img_image5), Color.parseColor("#6A4A8E")));
        int back = Color.parseColor("#7E5FA0");
        assertEquals(back, shownColour(detail.findViewById(R.id.img_image6), back));
        click(detail.findViewById(R.id.img_image6));
        // Tapping picture 6 opens a dialog whose content view's first child is an image view
        // showing the same picture.
        assertEquals(back, shownColour((ImageView) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0), back));
        dialog().dismiss();

        // Re-submit opens the add form filled with this driver's phone number.
        click(detail.findViewById(R.id.tv_re_submit));
        AddDriverActivity edit = next(AddDriverActivity.class);
        assertEquals("13900000006", text(edit.getWindow().getDecorView(), R.id.user_phone));
    }
}
