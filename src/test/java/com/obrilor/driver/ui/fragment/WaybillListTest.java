/*
 * Robolectric tests of the waybill tab (bottom-bar tab 1), a ViewPager of four lists running from
 * awaiting departure to cancelled. openTab starts a fresh MainActivity and keeps it and its pager
 * in the fields that fragment() and list() read, so it must run first in each test. Rows are read
 * by position through the WayBillAdapter after scrolling to them. Row actions run through dialogs,
 * and their effects are checked on WaybillTestSupport's waybill store and its started and stopped
 * records.
 */
package com.obrilor.driver.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrilor.driver.R;
import com.obrilor.driver.WaybillTestSupport;
import com.obrilor.driver.ui.activity.MainActivity;
import com.obrilor.driver.ui.activity.WayBillDetailActivity;
import com.obrilor.driver.ui.adapter.WayBillAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The waybill tab: lists by state, paging, the empty list, and the row actions. */
@RunWith(RobolectricTestRunner.class)
public class WaybillListTest extends WaybillTestSupport {
    /**
     * Set by openTab; null until then.
     */
    private MainActivity main;
    private ViewPager pager;

    /** The waybill tab of the main screen, on its page (0 awaiting departure … 3 cancelled). */
    private RecyclerView openTab(int page) {
        // Each call builds a new MainActivity and replaces the one held in main.
        main = start(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        idleMain();
        pager = main.findViewById(R.id.viewpager);
        // Idles after switching pages so that page's fragment has created its view and list.
        pager.setCurrentItem(page);
        idleMain();
        return list(page);
    }

    private Fragment fragment(int page) {
        // list() reads the view of the fragment returned here, so getItem must hand back the
        // attached fragment; a new fragment would have no view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    private RecyclerView list(int page) {
        return fragment(page).getView().findViewById(R.id.recycle_view);
    }

    /** The waybill numbers of the rows, scrolling each into view. */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls to each position and idles so that row is laid out before getViewByPosition
            // looks for it. Scrolling to the end can load another page, and the loop reads
            // getItemCount on every pass, so the list may grow while it is read.
            list.scrollToPosition(i);
            idleMain();
            TextView number = rowView(list, i, R.id.tv_order_number);
            if (number != null) {
                ids.add(number.getText().toString());
            }
        }
        // Scrolls back to the top so later reads of row 0 find it.
        list.scrollToPosition(0);
        idleMain();
        return ids;
    }

    private static TextView rowView(RecyclerView list, int position, int id) {
        return (TextView) ((WayBillAdapter) list.getAdapter()).getViewByPosition(position, id);
    }

    @Test
    public void tabsListTheCarriersWaybillsByState() throws Exception {
        RecyclerView awaiting = openTab(0);
        assertEquals("[YD1001]", ids(awaiting).toString());
        // Each row's button names the next step: 确认发车 on the awaiting page, 确认到达 in transit.
        assertEquals("确认发车", rowView(awaiting, 0, R.id.tv_button).getText().toString());
        assertTrue(rowView(awaiting, 0, R.id.tv_distance2).getText().toString().endsWith("公里"));
        pager.setCurrentItem(1);
        idleMain();
        assertEquals("[YD1002]", ids(list(1)).toString());
        assertEquals("确认到达", rowView(list(1), 0, R.id.tv_button).getText().toString());
        pager.setCurrentItem(2);
        idleMain();
        // Only the count and one id of page 2 are checked.
        assertEquals(6, ids(list(2)).size());
        assertTrue(ids(list(2)).contains("YD1003"));
        pager.setCurrentItem(3);
        idleMain();
        assertEquals("[YD1009]", ids(list(3)).toString());
        // Cancelled waybills offer deletion.
        assertEquals("删除运单", rowView(list(3), 0, R.id.tv_button).getText().toString());
    }

    @Test
    public void confirmDepartureFromRowChecksFormThenShipsAndTracks() throws Exception {
        RecyclerView awaiting = openTab(0);
        click(rowView(awaiting, 0, R.id.tv_button));
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("吨", ((TextView) form.findViewById(R.id.tv_unit)).getText().toString());
        // Submits are refused one at a time in a fixed order: contract box, then weight, then
        // proof photo. Each later submit fills one more field to reach the next toast.
        click(form.findViewById(R.id.tv_submit));
        assertEquals("必须同意《货物运输合同》,才能进行下一步操作!", lastToast());
        ((CheckBox) form.findViewById(R.id.cb_check)).setChecked(true);
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请输入实际发货重量", lastToast());
        ((EditText) form.findViewById(R.id.et_weight)).setText("31.5");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请上传发货凭证", lastToast());
        pickPhoto(form.findViewById(R.id.send_camear));
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_delete).getVisibility());
        click(form.findViewById(R.id.tv_submit));

        // After shipping, the waybill is in state 4 with the weight as typed and a .jpg proof.
        // started records YD1001 with true, the row leaves the awaiting list and the form closes.
        JsonObject shipped = waybill("YD1001");
        assertEquals(4, shipped.get("state").getAsInt());
        assertEquals("31.5", shipped.get("actualSend").getAsString());
        assertTrue(shipped.get("sendProof").getAsString().endsWith(".jpg"));
        assertEquals("[YD1001=true]", started.toString());
        assertTrue(ids(awaiting).isEmpty());
        assertTrue(!form.isShowing());
    }

    @Test
    public void photoOfClosedFormIsNotSentUnseen() throws Exception {
        RecyclerView awaiting = openTab(0);
        click(rowView(awaiting, 0, R.id.tv_button));
        Dialog first = ShadowDialog.getLatestDialog();
        pickPhoto(first.findViewById(R.id.send_camear));
        // Closing the form discards its photo. The reopened form shows the camera button again and
        // submitting still asks for proof, so YD1001 stays in state 3.
        click(first.findViewById(R.id.iv_closed));
        click(rowView(awaiting, 0, R.id.tv_button));
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, again.findViewById(R.id.send_camear).getVisibility());
        ((CheckBox) again.findViewById(R.id.cb_check)).setChecked(true);
        ((EditText) again.findViewById(R.id.et_weight)).setText("30");
        click(again.findViewById(R.id.tv_submit));
        assertEquals("请上传发货凭证", lastToast());
        assertEquals(3, waybill("YD1001").get("state").getAsInt());
    }

    @Test
    public void confirmArrivalFromRowNeedsReceiptAndTakesUnloadPicture() throws Exception {
        RecyclerView transit = openTab(1);
        click(rowView(transit, 0, R.id.tv_button));
        Dialog form = ShadowDialog.getLatestDialog();
        ((CheckBox) form.findViewById(R.id.cb_check)).setChecked(true);
        // The arrival form checks weight before proof, and both pictures are picked before the
        // final submit.
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请输入实际卸货重量", lastToast());
        ((EditText) form.findViewById(R.id.et_weight)).setText("29.8");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请上传卸货凭证", lastToast());
        pickPhoto(form.findViewById(R.id.iv_camear1));
        pickPhoto(form.findViewById(R.id.iv_camear2));
        click(form.findViewById(R.id.tv_submit));

        // Arrival moves YD1002 to state 5 with weight, time, receipt and unload picture set, and
        // stopped records it.
        JsonObject arrived = waybill("YD1002");
        assertEquals(5, arrived.get("state").getAsInt());
        assertEquals("29.8", arrived.get("actualReceive").getAsString());
        assertTrue(!arrived.get("actualArrivalTime").getAsString().isEmpty());
        assertTrue(arrived.get("receiveProof").getAsString().endsWith(".jpg"));
        assertTrue(arrived.get("unloadPic").getAsString().endsWith(".jpg"));
        assertEquals("[YD1002=true]", stopped.toString());
        assertTrue(ids(transit).isEmpty());
    }

    @Test
    public void deleteCancelledFromRowAfterConfirmation() throws Exception {
        RecyclerView cancelled = openTab(3);
        click(rowView(cancelled, 0, R.id.tv_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation keeps the waybill; only tv_sure deletes it.
        click(confirm.findViewById(R.id.tv_cancle));
        assertNotNull(waybill("YD1009"));
        click(rowView(cancelled, 0, R.id.tv_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertNull(waybill("YD1009"));
        assertTrue(ids(cancelled).isEmpty());
    }

    @Test
    public void loadsMoreByPagesOfTwentyAndRefreshStartsAgain() throws Exception {
        // 21 cancelled waybills plus the seeded YD1009 make 22, more than one page of 20.
        JsonArray more = new JsonArray();
        for (int i = 0; i < 21; i++) {
            JsonObject w = new Gson().fromJson("{ownerId:1,goodsSourceId:'GS0909',truckId:2004,driverId:3004,state:7,"
                    + "createdDaysAgo:5,endedDaysAgo:4}", JsonObject.class);
            w.addProperty("waybillId", "YD2" + (100 + i));
            more.add(w);
        }
        serve(more);
        RecyclerView cancelled = openTab(3);
        // The first page holds 20 waybills and one more adapter item, so 21.
        assertEquals(20 + 1, cancelled.getAdapter().getItemCount());
        List<String> all = ids(cancelled);
        // Reading through scrolls to the end, which loads the rest: 22 waybills, with YD1009
        // first.
        assertEquals(22, all.size());
        assertEquals("YD1009", all.get(0));
        ((SwipeRefreshLayout.OnRefreshListener) fragment(3)).onRefresh();
        idleMain();
        assertEquals(20 + 1, cancelled.getAdapter().getItemCount());
    }

    @Test
    public void emptyListFindSupplyOpensSupplyTab() throws Exception {
        // 13900002222 has no waybills, so the awaiting page shows the empty view holding
        // find_supply.
        loginAs("13900002222");
        RecyclerView awaiting = openTab(0);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        assertEquals(1, bar.getCurrentSelectedPosition());
        click(awaiting.findViewById(R.id.find_supply));
        assertEquals(0, bar.getCurrentSelectedPosition());
    }

    @Test
    public void detailOpenedFromRowReturnsAndItsCancelledRowGoes() throws Exception {
        RecyclerView awaiting = openTab(0);
        click(awaiting.findViewHolderForAdapterPosition(0).itemView);
        // The detail is started for a result, with the id under "waybillid".
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("YD1001", opened.intent.getStringExtra("waybillid"));
        // The detail activity is built by hand from the captured intent.
        WayBillDetailActivity detail = start(WayBillDetailActivity.class, opened.intent);
        click(detail.findViewById(R.id.tv_cancle_waybill));
        // Confirming the cancel on the detail sets state 7 and finishes the detail.
        click(withText(ShadowDialog.getLatestDialog(), "确认"));
        assertTrue(detail.isFinishing());
        assertEquals(7, waybill("YD1001").get("state").getAsInt());
        // Passes the detail's result code and intent back to main by hand; the awaiting list must
        // then be empty.
        shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idleMain();
        assertTrue(ids(awaiting).isEmpty());
    }

    @Test
    public void withLocationOffTheAwaitingTabAsksForItAndLoadsNothing() throws Exception {
        // No last known location and both providers off, so no location can be obtained.
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        RecyclerView awaiting = openTab(0);
        assertEquals("定位失败,请您检查定位权限是否开启!", lastToast());
        assertEquals(0, awaiting.getAdapter().getItemCount());
        // The refresh indicator must not be left spinning when nothing loads.
        assertTrue(!((SwipeRefreshLayout) awaiting.getParent()).isRefreshing());
    }
}
