/*
 * Covers the truck list (BusManagementActivity) and truck detail (BusDetailActivity) against the
 * test server through FleetTestSupport's helpers for login, posting, rows, text and dialogs.
 * Several tests first post the drivers and trucks they need, open the screen, act on it, then read
 * the server again to confirm the change. Search in both the list and the driver dialog is checked
 * with shown, which counts visible rows rather than adapter items.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/** Truck list and truck detail: search, delete, bind and unbind a driver, pictures, re-submit. */
@RunWith(RobolectricTestRunner.class)
public class TrucksTest extends FleetTestSupport {

    /**
     * Adds one for each adapter row whose view is VISIBLE; filtering hides rows while getItemCount
     * keeps its full value, so after searching "李四" the adapter still has 5 items but this returns
     * 1.
     */
    private static int shown(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            n += row(list, i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    @Test
    public void listShowsTrucksAndSearchesByPlateOrDriver() throws Exception {
        loginAs("13800000001");
        tapInPersonalCentre(R.id.tv_bus_management);
        BusManagementActivity list = next(BusManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        assertEquals(5, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("京A12345", text(first, R.id.bus_numbwe));
        assertEquals("平板", text(first, R.id.tv_bus_type));
        assertEquals("13米", text(first, R.id.tv_bus_lenth));
        assertEquals("32吨", text(first, R.id.tv_bus_weight));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img).getVisibility());
        // The row at index 4 is the one that failed review.
        assertEquals("未通过", text(row(rows, 4), R.id.tv_states));

        EditText search = list.findViewById(R.id.ed_search_driver);
        search.setText("李四");
        assertEquals(1, shown(rows));
        search.setText("冀");
        assertEquals(2, shown(rows));
        // A single space shows all five rows again, as no filter does.
        search.setText(" ");
        assertEquals(5, shown(rows));

        click(list.findViewById(R.id.tv_add_driver));
        next(AddBusActivity.class);
    }

    @Test
    public void deleteFromListRemovesTheRow() throws Exception {
        loginAs("13911110001");
        // Row 0 is the truck posted here, and after deleting it the server's truck list must be
        // "[]".
        post("system/truck/driectAddDriver", "plateNumber=津F67890&plateType=1");
        BusManagementActivity list = start(BusManagementActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        click(row(rows, 0).findViewById(R.id.tv_item_delete));
        assertEquals("删除成功!", lastToast());
        assertEquals("[]", post("system/truck/trucks", ""));
    }

    private BusDetailActivity detail(String truckId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusDetailActivity.class);
        // The detail loads the truck named by the bus_id extra.
        return start(BusDetailActivity.class, intent.putExtra("bus_id", truckId));
    }

    @Test
    public void detailShowsTruckDriverAndFullSizePicture() throws Exception {
        loginAs("13800000001");
        BusManagementActivity list = start(BusManagementActivity.class);
        click(row(list.findViewById(R.id.recycle_view), 0).findViewById(R.id.layout_detail));
        BusDetailActivity bus = next(BusDetailActivity.class);
        // The text helper is given the window's decor view as the root to search.
        assertEquals("京A12345", text(bus.getWindow().getDecorView(), R.id.tv_bus_number));
        assertEquals("李四  13900000002", text(bus.getWindow().getDecorView(), R.id.bus_number));
        // A truck that has a driver and passed review hides both the bind button and the failure
        // layout.
        assertEquals(View.GONE, bus.findViewById(R.id.tv_bind).getVisibility());
        assertEquals(View.GONE, bus.findViewById(R.id.fail_layout).getVisibility());

        click(bus.findViewById(R.id.iv_image1));
        assertTrue(dialog().isShowing());
        // Tapping the full-size picture, the first child of the dialog's content, closes the
        // dialog.
        click(((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(dialog().isShowing());

        BusDetailActivity noInspection = detail("2003");
        // Truck 2003's detail must hide layout_image5.
        assertEquals(View.GONE, noInspection.findViewById(R.id.layout_image5).getVisibility());
    }

    @Test
    public void bindRefusesABoundDriverThenBindsAndUnbinds() throws Exception {
        loginAs("13911110002");
        post("system/driver/driectAddDriver", "phone=13900000010");
        post("system/driver/driectAddDriver", "phone=13900000009");
        post("system/truck/addOrEdit", "plateNumber=苏A10001&length=2&type=3&plateType=2");
        // The two drivers and the truck are added first, so firstTruckId yields the new truck.
        String id = firstTruckId();
        BusDetailActivity bus = detail(id);
        click(bus.findViewById(R.id.tv_bind));
        View pop = dialog().getWindow().getDecorView();
        RecyclerView drivers = pop.findViewById(R.id.recycle_view);
        assertEquals(2, drivers.getAdapter().getItemCount());
        ((EditText) pop.findViewById(R.id.ed_search_driver)).setText("郑");
        // The name search leaves one of the two driver rows visible.
        assertEquals(1, shown(drivers));
        // Row order is not fixed, so the index of the already-bound driver is found by its name
        // text and the other driver is at 1 - bound.
        int bound = text(row(drivers, 0), R.id.tv_name).equals("吴九") ? 0 : 1;
        click(row(drivers, bound).findViewById(R.id.tv_choice));
        assertEquals("不能重复绑定车辆,如需要,请先解绑!", lastToast());

        click(row(drivers, 1 - bound).findViewById(R.id.tv_choice));
        assertEquals("绑定成功!", lastToast());
        assertEquals("郑十  13900000010", text(bus.getWindow().getDecorView(), R.id.bus_number));
        assertFalse(dialog().isShowing());

        click(bus.findViewById(R.id.tv_unbind));
        click(dialog().findViewById(R.id.tv_dialog_left));
        assertEquals("解绑成功!", lastToast());
        assertEquals(View.VISIBLE, bus.findViewById(R.id.tv_bind).getVisibility());
        // After unbinding, the server reports mainDriverId 0 for the truck.
        assertTrue(post("system/truck/getTruckByTruckId", "truckId=" + id).contains("\"mainDriverId\":0"));
    }

    @Test
    public void failedTruckShowsReasonResubmitsAndDeletes() throws Exception {
        loginAs("13911110003");
        post("system/truck/addOrEdit", "plateNumber=苏A10002&length=2&type=3&plateType=2");
        String id = firstTruckId();
        BusDetailActivity bus = detail(id);
        assertEquals(View.VISIBLE, bus.findViewById(R.id.fail_layout).getVisibility());
        assertEquals(View.GONE, bus.findViewById(R.id.delete_bus).getVisibility());
        // A truck added without licence photos fails review with both missing pictures listed, and
        // the detail shows delete_bus2 instead of delete_bus.
        assertEquals("审核失败：缺少行驶证照片；缺少道路运输证照片", text(bus.getWindow().getDecorView(), R.id.defeat_reason));

        click(bus.findViewById(R.id.tv_re_submit));
        AddBusActivity again = next(AddBusActivity.class);
        // Re-submitting opens AddBusActivity with the plate already filled in.
        assertEquals("苏A10002", ((TextView) again.findViewById(R.id.tv_bus_number)).getText().toString());

        click(bus.findViewById(R.id.delete_bus2));
        // Deleting is confirmed with the dialog's left button, after which the detail finishes.
        click(dialog().findViewById(R.id.tv_dialog_left));
        assertEquals("删除成功!", lastToast());
        assertTrue(bus.isFinishing());
    }
}
