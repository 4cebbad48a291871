/*
 * Robolectric tests for the waybill detail screen, reached from the list or from the grab-success
 * screen. open starts it with a waybill id and row position 2. assertReturnedRow checks that
 * cancelling, departing, arriving and deleting each finish with RESULT_OK and hand that position
 * back. Other tests cover the sections and buttons shown per fixture state, the copy, dial,
 * preview, record and navigation links, and changing the truck through a truck picker and a driver
 * picker. Results are checked against the server's waybill and truck data, and departure and
 * arrival also against the recorded started and stopped waybills.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.obrilor.driver.R;
import com.obrilor.driver.WaybillTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The waybill detail: its sections per state and what each state lets the driver do. */
@RunWith(RobolectricTestRunner.class)
public class WayBillDetailActivityTest extends WaybillTestSupport {

    /** The detail as the list opens it: the waybill and its row. */
    private WayBillDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WayBillDetailActivity.class);
        intent.putExtra("waybillid", id);
        // Any row index works here. The detail returns it in its result so the list can update
        // that row.
        intent.putExtra("position", 2);
        WayBillDetailActivity detail = start(WayBillDetailActivity.class, intent);
        idleMain();
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * isShown() is false when the view or any ancestor is not visible, so a child inside a hidden
     * section counts as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    private static void assertReturnedRow(WayBillDetailActivity detail) {
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The default of -1 makes a missing position extra fail the check.
        assertEquals(2, shadowOf(detail).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void showsTheSectionsAndButtonsOfEachState() throws Exception {
        // YD1001 awaits departure: the truck change, cancel and confirm-departure actions are all
        // shown.
        WayBillDetailActivity awaiting = open("YD1001");
        assertEquals("YD1001", text(awaiting, R.id.tv_waybill_number));
        assertTrue(text(awaiting, R.id.tv_load).endsWith("王四营乡化工路18号物流园"));
        assertEquals("京A12345  李四", text(awaiting, R.id.tv_driver_bus));
        assertTrue(text(awaiting, R.id.tv_localDistanceStr).endsWith("公里"));
        assertTrue(shown(awaiting, R.id.tv_choice_bus) && shown(awaiting, R.id.tv_cancle_waybill) && shown(awaiting, R.id.tv_sure_send));
        assertTrue(!shown(awaiting, R.id.send_layout) && !shown(awaiting, R.id.tv_sure) && !shown(awaiting, R.id.tv_delete));

        // YD1002 is in transit and offers only confirmation of arrival.
        WayBillDetailActivity transit = open("YD1002");
        assertTrue(shown(transit, R.id.send_layout) && shown(transit, R.id.tv_sure));
        assertTrue(!shown(transit, R.id.arraival_layout) && !shown(transit, R.id.button_layout) && !shown(transit, R.id.layout_states3));

        // YD1003 has arrived: the arrival proofs are shown and no actions are offered.
        WayBillDetailActivity arrived = open("YD1003");
        assertTrue(shown(arrived, R.id.arraival_layout) && shown(arrived, R.id.image2_layout));
        assertTrue(!shown(arrived, R.id.tv_sure) && !shown(arrived, R.id.button_layout) && !shown(arrived, R.id.tv_delete));

        // A cancelled waybill can only be deleted.
        WayBillDetailActivity cancelled = open("YD1009");
        assertTrue(shown(cancelled, R.id.tv_delete) && !shown(cancelled, R.id.button_layout) && !shown(cancelled, R.id.send_layout));
    }

    @Test
    public void opensFromTheGrabSuccessScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealSupplySuccessActivity.class);
        intent.putExtra("waybillid", "YD1001");
        click(start(DealSupplySuccessActivity.class, intent).findViewById(R.id.tv_show_supply));
        WayBillDetailActivity detail = next(WayBillDetailActivity.class);
        idleMain();
        assertEquals("京A12345", text(detail, R.id.tv_car_number));
    }

    @Test
    public void copiesDialsPreviewsOpensRecordAndNavigates() throws Exception {
        WayBillDetailActivity detail = open("YD1003");
        click(detail.findViewById(R.id.iv_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YD1003", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail.findViewById(R.id.image_receive_phone));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number shown next to the icon.
        assertEquals("tel:" + text(detail, R.id.tv_receive_phone), dial.getDataString());
        click(detail.findViewById(R.id.send_image));
        // Tapping the send picture opens a preview dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(detail.findViewById(R.id.tv_waybill_record));
        assertEquals("YD1003", next(WaybillRecordActivity.class).getIntent().getStringExtra("waybillid"));
        click(detail.findViewById(R.id.tv_navigation));
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        String[] to = waybill("YD1003").get("unloadPlaceDestination").getAsString().split(",");
        // Same coordinate order as the settled detail: the stored value's second part comes first
        // in the geo URI.
        assertTrue(route.getDataString(), route.getDataString().startsWith("geo:" + to[1] + "," + to[0]));
    }

    @Test
    public void changeTruckBindsADriverFirstAndRefusesABusyTruck() throws Exception {
        WayBillDetailActivity detail = open("YD1001");
        click(detail.findViewById(R.id.tv_choice_bus));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView trucks = picker.findViewById(R.id.recycle_view);
        EditText search = picker.findViewById(R.id.ed_search_bus);
        // Filtering by "冀" hides row 0 by setting it to GONE instead of removing it from the
        // adapter.
        search.setText("冀");
        idleMain();
        assertEquals(View.GONE, trucks.findViewHolderForAdapterPosition(0).itemView.getVisibility());
        search.setText("");
        click(choice(trucks, 1)); // 冀B23456 is on the road with YD1002
        assertEquals("此车辆正在执行任务中", lastToast());
        click(choice(trucks, 4)); // 京E5678 failed its review and has no main driver
        Dialog drivers = ShadowDialog.getLatestDialog();
        RecyclerView list = drivers.findViewById(R.id.recycle_view);
        click(choice(list, 0)); // 李四 drives 京A12345
        assertEquals("不能重复绑定车辆,如需要,请先解绑!", lastToast());
        click(choice(list, 3)); // 孙七
        // Picking a driver who is free closes the driver dialog.
        assertTrue(!drivers.isShowing());
        // The same truck is still refused, now because its review failed.
        click(choice(trucks, 4));
        assertEquals("此车辆认证失败!", lastToast());
        click(choice(trucks, 2));
        assertEquals("更换车辆成功!", lastToast());
        assertEquals("京C34567  赵六", text(detail, R.id.tv_driver_bus));
        // Truck 2001, YD1001's truck before the change, is usable again.
        assertTrue(usable(2001));
    }

    /**
     * Scans the server's truck list for the id and throws if it is absent, so a typo fails loudly
     * instead of returning false.
     */
    private boolean usable(int truckId) throws Exception {
        for (JsonElement t : new Gson().fromJson(post("system/truck/trucks", ""), JsonArray.class)) {
            if (t.getAsJsonObject().get("truckId").getAsInt() == truckId) {
                return t.getAsJsonObject().get("usabled").getAsBoolean();
            }
        }
        throw new AssertionError("no truck " + truckId);
    }

    private static View choice(RecyclerView list, int position) {
        // Scrolls first, because findViewHolderForAdapterPosition returns null for a position that
        // is not laid out.
        list.scrollToPosition(position);
        idleMain();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_choice);
    }

    @Test
    public void cancelAfterConfirmationFreesTheTruck() throws Exception {
        WayBillDetailActivity detail = open("YD1001");
        click(detail.findViewById(R.id.tv_cancle_waybill));
        click(withText(ShadowDialog.getLatestDialog(), "取消"));
        // Dismissing the confirmation with "取消" leaves the waybill in state 3.
        assertEquals(3, waybill("YD1001").get("state").getAsInt());
        click(detail.findViewById(R.id.tv_cancle_waybill));
        click(withText(ShadowDialog.getLatestDialog(), "确认"));
        assertEquals(7, waybill("YD1001").get("state").getAsInt());
        // The record list starts with the new cancelled entry, since it is newest first.
        assertTrue(post("tsmanage/waybill/getWaybillRecord", "waybillId=YD1001").startsWith("[{\"state\":\"已取消\""));
        assertTrue(usable(2001));
        assertReturnedRow(detail);
    }

    @Test
    public void confirmDepartureShipsTracksAndReturns() throws Exception {
        WayBillDetailActivity detail = open("YD1001");
        click(detail.findViewById(R.id.tv_sure_send));
        Dialog form = ShadowDialog.getLatestDialog();
        click(form.findViewById(R.id.tv_deal_text));
        Intent contract = shadowOf(detail).getNextStartedActivity();
        // The contract link passes the waybill's contractUrl under the extra key "2".
        assertEquals(waybill("YD1001").get("contractUrl").getAsString(), contract.getStringExtra("2"));
        ((CheckBox) form.findViewById(R.id.cb_check)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_weight)).setText("15");
        pickPhoto(form.findViewById(R.id.send_camear));
        // Submits with the agreement ticked, a weight of 15 and one photo taken from the send
        // camera.
        click(form.findViewById(R.id.tv_submit));
        assertEquals(4, waybill("YD1001").get("state").getAsInt());
        assertEquals("15", waybill("YD1001").get("actualSend").getAsString());
        // Departure has started tracking exactly YD1001.
        assertEquals("[YD1001=true]", started.toString());
        assertReturnedRow(detail);
    }

    @Test
    public void confirmArrivalWithTheReceiptAloneReturns() throws Exception {
        WayBillDetailActivity detail = open("YD1002");
        click(detail.findViewById(R.id.tv_sure));
        Dialog form = ShadowDialog.getLatestDialog();
        ((CheckBox) form.findViewById(R.id.cb_check)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_weight)).setText("30");
        pickPhoto(form.findViewById(R.id.iv_camear1));
        click(form.findViewById(R.id.tv_submit));
        assertEquals(5, waybill("YD1002").get("state").getAsInt());
        // Only the receipt photo was given, so the unload picture is saved empty, while the
        // waybill still moves to state 5.
        assertTrue(waybill("YD1002").get("unloadPic").getAsString().isEmpty());
        // Arrival has stopped tracking exactly YD1002.
        assertEquals("[YD1002=true]", stopped.toString());
        assertReturnedRow(detail);
    }

    @Test
    public void deleteCancelledWaybillReturns() throws Exception {
        WayBillDetailActivity detail = open("YD1009");
        click(detail.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // After the delete is confirmed in the dialog, the server no longer has the waybill.
        assertNull(waybill("YD1009"));
        assertReturnedRow(detail);
    }
}
