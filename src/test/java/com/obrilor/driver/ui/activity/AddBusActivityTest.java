/*
 * Tests adding a truck through AddBusActivity and its dialogs against the test server. plate()
 * works the plate dialog in steps: category, province, the grid tap that makes the dialog check
 * them, then the character pad and its submit. choose() picks an option from a list dialog by its
 * text, and submit() taps the form's submit and checks the toast. The tests cover a full add
 * through review, the order of the form's checks, the platform match dialog, the server's refusal
 * and silence, and re-certifying a truck from its detail screen.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a truck (plate pad, options, pictures, platform match) and re-certifying a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class AddBusActivityTest extends FleetTestSupport {

    /** The cell of the list whose text view reads the text. */
    private static View cell(RecyclerView list, int textId, String text) {
        // Scans every adapter position in order and returns the first row whose text view reads
        // exactly the text; if none does, the failure names the missing text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = row(list, i);
            if (((TextView) v.findViewById(textId)).getText().toString().equals(text)) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Plate category, province and the characters on the pad; the pad's own submit. */
    private void plate(AddBusActivity add, int category, String province, String keys) {
        click(add.findViewById(R.id.tv_bus_number));
        View types = dialog().getWindow().getDecorView();
        RecyclerView grid = types.findViewById(R.id.recycle_view);
        // Categories 1 to 3 tap layout_type1 to layout_type3, so 3 taps layout_type3; 0 taps none.
        if (category > 0) {
            click(types.findViewById(new int[]{R.id.layout_type1, R.id.layout_type2, R.id.layout_type3}[category - 1]));
        }
        if (province != null) {
            click(cell(grid, R.id.textView, province));
        }
        // Tapping row 31 makes the dialog check its choices: with no category the tests see
        // 请选择车辆牌照类别, and with no province 请选择省份.
        click(row(grid, 31));
        // When a choice is missing no pad follows, and the caller dismisses the dialog that is
        // still showing.
        if (category == 0 || province == null) {
            return;
        }
        View pad = dialog().getWindow().getDecorView();
        // Each key maps to a button id by its lowercase character: G12345 taps button_g, then
        // button_1 through button_5.
        for (char c : keys.toLowerCase().toCharArray()) {
            click(pad.findViewById(add.getResources().getIdentifier("button_" + c, "id", add.getPackageName())));
        }
        click(pad.findViewById(R.id.tv_submit));
    }

    private void choose(AddBusActivity add, int field, String factor) {
        click(add.findViewById(field));
        // The list dialog's cells hold their text in text_view, unlike the province grid's
        // textView.
        click(cell(dialog().getWindow().getDecorView().findViewById(R.id.recycle_view), R.id.text_view, factor));
    }

    private void submit(Activity a, String toast) {
        click(a.findViewById(R.id.tv_submit));
        assertEquals(toast, lastToast());
    }

    @Test
    public void newTruckFromThePadWithPicturesPassesReview() throws Exception {
        loginAs("13911120001");
        click(start(BusManagementActivity.class).findViewById(R.id.tv_add_driver));
        AddBusActivity add = next(AddBusActivity.class);
        plate(add, 1, "冀", "G12345");
        assertEquals("冀G12345", ((TextView) add.findViewById(R.id.tv_bus_number)).getText().toString());
        choose(add, R.id.tv_bus_type, "厢式");
        choose(add, R.id.tv_bus_lenth, "9.6米");
        pick(add.findViewById(R.id.icon_camcer1), true, blank());
        pick(add.findViewById(R.id.icon_camcer2), blank());
        pick(add.findViewById(R.id.icon_camcer3), blank());
        // Once a picture is set, the slot's camera icon is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.icon_camcer3).getVisibility());
        // Tapping the picture opens a dialog, which is dismissed so the submit below reaches the
        // form.
        click(add.findViewById(R.id.img_image3));
        assertTrue(dialog().isShowing());
        dialog().dismiss();

        click(add.findViewById(R.id.tv_submit));
        assertTrue(add.isFinishing());
        // Submitting finishes the form with RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // A new list screen loads from the server and shows the truck in its first row with its
        // img view visible.
        View row = row(start(BusManagementActivity.class).findViewById(R.id.recycle_view), 0);
        assertEquals("冀G12345", ((TextView) row.findViewById(R.id.bus_numbwe)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img).getVisibility());
    }

    @Test
    public void formAndPadCheckInTheCodesOrder() throws Exception {
        loginAs("13911120002");
        AddBusActivity add = start(AddBusActivity.class);
        // With nothing filled in, the plate is checked first.
        submit(add, "车牌号不能为空!");
        plate(add, 0, null, null);
        assertEquals("请选择车辆牌照类别", lastToast());
        dialog().dismiss();
        plate(add, 3, null, null);
        assertEquals("请选择省份", lastToast());
        dialog().dismiss();
        plate(add, 3, "京", "A1234");
        // Under category 3, 京A1234 is refused as incomplete.
        assertEquals("请填写完整车牌号以后再提交!", lastToast());
        View pad = dialog().getWindow().getDecorView();
        click(pad.findViewById(R.id.button_d));
        click(pad.findViewById(R.id.button_6));
        click(pad.findViewById(R.id.button_7));
        // D and 6 fill the plate to seven characters after the province, and the extra 7 is
        // refused, so the field reads 京A1234D6.
        assertEquals("已经输入完毕", lastToast());
        click(pad.findViewById(R.id.tv_submit));
        assertEquals("京A1234D6", ((TextView) add.findViewById(R.id.tv_bus_number)).getText().toString());

        submit(add, "请选择车辆长度!");
        click(add.findViewById(R.id.tv_bus_lenth));
        ((EditText) dialog().findViewById(R.id.ed_search)).setText("4.2");
        RecyclerView lengths = dialog().findViewById(R.id.recycle_view);
        // Searching 4.2 hides row 1 and keeps row 0, which is then chosen.
        assertEquals(View.GONE, row(lengths, 1).getVisibility());
        click(row(lengths, 0));
        click(add.findViewById(R.id.tv_bus_lenth));
        // Reopening shows every row again, so the search is not kept.
        assertEquals(View.VISIBLE, row(dialog().findViewById(R.id.recycle_view), 1).getVisibility());
        dialog().dismiss();
        submit(add, "请选择车辆类型!");
        choose(add, R.id.tv_bus_type, "平板");
        // The three pictures are required in slot order: main page, sub page, then road transport
        // licence.
        submit(add, "请上传行驶证主页");
        pick(add.findViewById(R.id.icon_camcer1), blank());
        submit(add, "请上传行驶证副页");
        pick(add.findViewById(R.id.icon_camcer2), blank());
        submit(add, "请上传道路运输证");
        assertFalse(add.isFinishing());
        pick(add.findViewById(R.id.icon_camcer3), blank());
        server.stop();
        // With the server stopped, the submit times out and the form stays open.
        submit(add, "请求超时,请稍后再试...");
        assertFalse(add.isFinishing());
    }

    @Test
    public void platformTruckIsAddedFromTheMatchDialogOnce() throws Exception {
        loginAs("13911120003");
        AddBusActivity add = start(AddBusActivity.class);
        plate(add, 1, "津", "F67890");
        View match = dialog().getWindow().getDecorView();
        // The plate 津F67890 matches a truck the server already holds, shown with its 17.5米 length.
        assertEquals("车辆牌照：津F67890", ((TextView) match.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("车长：17.5米", ((TextView) match.findViewById(R.id.tv_phone_number)).getText().toString());
        click(match.findViewById(R.id.tv_sure));
        assertEquals("添加成功!", lastToast());
        assertTrue(add.isFinishing());

        plate(start(AddBusActivity.class), 1, "津", "F67890");
        assertEquals("该车辆已在您的车辆列表中", lastToast());
    }

    @Test
    public void theServersRefusalOrSilenceIsToldAtThePadAndTheMatch() throws Exception {
        loginAs("13911120005");
        AddBusActivity add = start(AddBusActivity.class);
        plate(add, 1, "津", "F67890");
        View match = dialog().getWindow().getDecorView();
        // Adds the plate through the API with the logged-in token while the match dialog is open,
        // so the confirm gets the server's refusal.
        post("system/truck/driectAddDriver", "plateNumber=津F67890&plateType=1"); // added meanwhile on another phone
        click(match.findViewById(R.id.tv_sure));
        assertEquals("该车辆已添加", lastToast());
        assertFalse(add.isFinishing());
        server.stop();
        // The pad's submit asks the server, so with the server stopped the plate step itself
        // reports the timeout.
        plate(add, 1, "冀", "G54321");
        assertEquals("请求超时,请稍后再试...", lastToast());
    }

    private AddBusActivity recertify(String truckId) throws Exception {
        // BusDetailActivity gets the truck's id in the bus_id extra, and its tv_re_submit opens
        // AddBusActivity.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BusDetailActivity.class).putExtra("bus_id", truckId);
        click(start(BusDetailActivity.class, open).findViewById(R.id.tv_re_submit));
        return next(AddBusActivity.class);
    }

    @Test
    public void recertifyNeedsAChangeAndAcceptsANewPlateCategory() throws Exception {
        loginAs("13911120004");
        post("system/truck/addOrEdit", "plateNumber=京A123456&length=3&type=2&plateType=2");
        String id = firstTruckId();
        AddBusActivity add = recertify(id);
        // The form opens filled in from the saved truck.
        assertEquals("9.6米", ((TextView) add.findViewById(R.id.tv_bus_lenth)).getText().toString());
        submit(add, "必须做出至少一个改动才可以提交");
        // Entering the same plate under category 3 counts as a change, so the submit goes through.
        plate(add, 3, "京", "A123456");
        click(add.findViewById(R.id.tv_submit));
        assertTrue(add.isFinishing());
        // Without the pictures, the server records why review failed.
        assertTrue(post("system/truck/getTruckByTruckId", "truckId=" + id).contains("\"failReason\":\"缺少行驶证照片；缺少道路运输证照片\""));

        add = recertify(id);
        pick(add.findViewById(R.id.icon_camcer1), blank());
        pick(add.findViewById(R.id.icon_camcer2), blank());
        pick(add.findViewById(R.id.icon_camcer3), blank());
        click(add.findViewById(R.id.tv_submit));
        String truck = post("system/truck/getTruckByTruckId", "truckId=" + id);
        // With all three pictures, the truck passes review and carries the type name 高栏.
        assertTrue(truck, truck.contains("\"verify\":1") && truck.contains("\"truckType\":\"高栏\""));
        // Counts occurrences of truckId in the list JSON: one truck gives two split parts, hence
        // 1, so re-certifying edited the truck rather than adding another.
        assertEquals(1, post("system/truck/trucks", "").split("truckId").length - 1);
    }
}
