/*
 * Exercises SupplyBillDetailActivity against the test server: a load's fields and count-down,
 * dialling and navigation, choosing a truck and binding its driver through two dialogs, and
 * grabbing the load through the contract dialog. open builds the intent with supply_id and the
 * scan flag and idles the main looper so the server's answer is shown before any check. Each
 * dialog is read with ShadowDialog.getLatestDialog right after the tap that opens it, and its rows
 * through the SupplyTests helpers. Server state changed by one step, such as a grabbed load or an
 * unbound card or driver, is seen by later steps, and some changes are made with direct post calls
 * to set up a case.
 */
package com.obrilor.driver.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.CityGeocoder;
import com.obrilor.driver.ui.fragment.SupplyTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.obrilor.driver.ui.fragment.SupplyTests.row;
import static com.obrilor.driver.ui.fragment.SupplyTests.rows;
import static com.obrilor.driver.ui.fragment.SupplyTests.shown;
import static com.obrilor.driver.ui.fragment.SupplyTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A load's detail: its fields, count-down, dialling, navigation, choosing a truck (and its driver) and grabbing the load. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityGeocoder.class, qualifiers = "w360dp-h1600dp")
public class SupplyBillDetailActivityTest extends AppTestSupport {
    /**
     * Ids of a truck row's plate, driver name and choice label, in the order shown reads them for
     * each row.
     */
    private static final int[] BUS_ROW = {R.id.bus_number, R.id.tv_name, R.id.tv_choice};

    @Before
    public void device() throws Exception {
        SupplyTests.phoneInBeijing();
        loginAs("13800000001");
    }

    @Test
    public void grabALoadFromTheListWithATruckWhoseDriverIsBoundFirst() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycle_view);
        idleMain();
        click(list.findViewHolderForAdapterPosition(0).itemView);
        SupplyBillDetailActivity detail = next(SupplyBillDetailActivity.class);
        idleMain();
        assertEquals("天津市滨海新区天津港散货物流中心东区", text(detail, R.id.tv_un_load));
        click(detail.findViewById(R.id.tv_deal_supply));
        // Grabbing before a truck is chosen only toasts and leaves the detail open.
        assertEquals("请选择合适的车辆!", lastToast());

        click(detail.findViewById(R.id.tv_choice_bus));
        Dialog buses = ShadowDialog.getLatestDialog();
        // Rows 3 and 4 have no driver, so their name part is empty and their choice label asks to
        // bind a main driver.
        assertEquals("京A12345 李四 选择|冀B23456 王五 选择|京C34567 赵六 选择|冀D45678  绑定主驾|京E5678  绑定主驾|", shown(buses, BUS_ROW));
        // Tapping choose on a truck without a driver opens the driver dialog rather than choosing
        // the truck.
        click(row(buses, 3).findViewById(R.id.tv_choice));
        Dialog drivers = ShadowDialog.getLatestDialog();
        assertEquals("李四 13900000002|王五 13900000003|赵六 13900000004|孙七 13900000005|周八 13900000006|",
                shown(drivers, R.id.tv_name, R.id.tv_phone));
        click(row(drivers, 3).findViewById(R.id.tv_choice));
        assertFalse(drivers.isShowing());
        // Picking driver index 3 closes the driver dialog and binds that driver to truck row 3,
        // which now shows the name and the plain choice label.
        assertEquals("冀D45678 孙七 选择", shown(buses, BUS_ROW).split("\\|")[3]);
        // A second tap on the now-bound row chooses it, closes the truck list and writes plate and
        // driver, two spaces apart, into tv_driver_bus.
        click(row(buses, 3).findViewById(R.id.tv_choice));
        assertFalse(buses.isShowing());
        assertEquals("冀D45678  孙七", text(detail, R.id.tv_driver_bus));

        click(detail.findViewById(R.id.tv_deal_supply));
        Dialog deal = ShadowDialog.getLatestDialog();
        click(deal.findViewById(R.id.tv_sumit));
        // Submitting without ticking cb_check only toasts.
        assertEquals("请先同意司机承运合同条款", lastToast());
        click(deal.findViewById(R.id.tv_deal));
        // The contract link opens a web page whose URL ends with the id of the load at list
        // position 0.
        assertTrue(next(WebViewActivity.class).getIntent().getStringExtra("2").endsWith("contract_GS1001.html"));
        ((CheckBox) deal.findViewById(R.id.cb_check)).setChecked(true);
        click(deal.findViewById(R.id.tv_sumit));
        DealSupplySuccessActivity success = next(DealSupplySuccessActivity.class);
        // A successful grab opens DealSupplySuccessActivity and finishes the detail; the success
        // screen's waybillid extra must then be the number WayBillDetailActivity shows.
        assertTrue(detail.isFinishing());
        String waybill = success.getIntent().getStringExtra("waybillid");
        click(success.findViewById(R.id.tv_show_supply));
        WayBillDetailActivity opened = next(WayBillDetailActivity.class);
        idleMain();
        assertEquals(waybill, text(opened, R.id.tv_waybill_number));
        assertEquals("冀D45678  孙七", text(opened, R.id.tv_driver_bus));
        assertEquals(View.VISIBLE, opened.findViewById(R.id.layout_states3).getVisibility());
        assertTrue(success.isFinishing());

        // The load left the open list, and the truck is busy with the new waybill.
        assertEquals("1200|3800|210|95|260|150|", rows(start(MainActivity.class), R.id.tv_freight));
        // Truck row 3 now carries the new waybill, so choosing it for another load is refused.
        SupplyBillDetailActivity other = open("GS1002", 0);
        click(other.findViewById(R.id.tv_choice_bus));
        click(row(ShadowDialog.getLatestDialog(), 3).findViewById(R.id.tv_choice));
        assertEquals("此车辆正在执行任务中", lastToast());
    }

    @Test
    public void detailShowsTheLoadCountsDownDialsAndNavigatesToTheLoadingPlace() throws Exception {
        // GS1007 has a deadline: the count-down layout is visible and the loss section hidden.
        SupplyBillDetailActivity detail = open("GS1007", 0);
        int[] ids = {R.id.tv_load, R.id.tv_contactName, R.id.tv_sendContactphone, R.id.tv_un_load, R.id.tv_receivecontactname,
                R.id.tv_receive_phone, R.id.tv_localDistanceStr, R.id.tv_distanceStr, R.id.tv_goods, R.id.tv_planLoad,
                R.id.tv_truck, R.id.tv_fee};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            shown.append(text(detail, id)).append('|');
        }
        assertEquals("北京市朝阳区王四营乡化工路18号物流园|王经理|13900000501|河北省廊坊市广阳区新源东道物流园3号库|孙经理|13700000603|"
                + "11.1公里|41.8公里|日用百货|6吨|6.8米 厢式|1200元/车|", shown.toString());
        assertEquals(View.GONE, detail.findViewById(R.id.soundLosston_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_time).getVisibility());
        // The count-down starts just under four hours, above 4 * 3600 - 300 = 14100 and at most
        // 14400 seconds; after 60 s of main-looper time the shown value must be exactly 60 less,
        // so it ticks on the looper.
        int left = seconds(text(detail, R.id.tv_text_time));
        assertTrue(left > 4 * 3600 - 300 && left <= 4 * 3600);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(left - 60, seconds(text(detail, R.id.tv_text_time)));

        click(detail.findViewById(R.id.image_send_phone));
        // Each contact icon starts a tel: intent for that contact's number.
        assertEquals("tel:13900000501", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail.findViewById(R.id.image_receive_phone));
        assertEquals("tel:13700000603", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail.findViewById(R.id.tv_navigation));
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // Navigation starts ACTION_VIEW with a geo: URI at the loading place's coordinates,
        // followed by a query string.
        assertTrue(route.getDataString(), route.getDataString().startsWith("geo:39.8722,116.5306?"));

        // GS1005 hides the count-down and shows soundLosston_layout instead.
        SupplyBillDetailActivity longterm = open("GS1005", 0);
        assertEquals(View.GONE, longterm.findViewById(R.id.layout_time).getVisibility());
        assertEquals(View.VISIBLE, longterm.findViewById(R.id.soundLosston_layout).getVisibility());
    }

    @Test
    public void trucksAndDriversThatCannotTakeTheLoadAreRefused() throws Exception {
        SupplyBillDetailActivity detail = open("GS1002", 0);
        click(detail.findViewById(R.id.tv_choice_bus));
        Dialog buses = ShadowDialog.getLatestDialog();
        click(row(buses, 0).findViewById(R.id.tv_choice));
        // The truck in row 0 is busy, so choosing it only toasts.
        assertEquals("此车辆正在执行任务中", lastToast());
        ((EditText) buses.findViewById(R.id.ed_search_bus)).setText("赵");
        assertEquals("京C34567 赵六 选择|", shown(buses, BUS_ROW));
        ((EditText) buses.findViewById(R.id.ed_search_bus)).setText("");

        click(row(buses, 4).findViewById(R.id.tv_choice));
        Dialog drivers = ShadowDialog.getLatestDialog();
        click(row(drivers, 0).findViewById(R.id.tv_choice));
        // Driver index 0 is already bound to another truck, and driver index 4 is not certified;
        // both taps only toast.
        assertEquals("不能重复绑定车辆,如需要,请先解绑!", lastToast());
        click(row(drivers, 4).findViewById(R.id.tv_choice));
        assertEquals("该司机未通过认证", lastToast());
        ((EditText) drivers.findViewById(R.id.ed_search_driver)).setText("孙");
        assertEquals("孙七|", shown(drivers, R.id.tv_name));
        // Index 3 still names the same driver after filtering, since filtered rows keep their
        // adapter positions.
        click(row(drivers, 3).findViewById(R.id.tv_choice));
        assertFalse(drivers.isShowing());
        // The truck failed its certification: bound, but still not chosen.
        click(row(buses, 4).findViewById(R.id.tv_choice));
        assertEquals("此车辆认证失败!", lastToast());
        // The truck list stays open and tv_driver_bus stays empty.
        assertTrue(buses.isShowing());
        assertEquals("", text(detail, R.id.tv_driver_bus));
    }

    @Test
    public void addedDriverIsListedOnReturnAndCanBeBound() throws Exception {
        SupplyBillDetailActivity detail = open("GS1002", 0);
        click(detail.findViewById(R.id.tv_choice_bus));
        Dialog buses = ShadowDialog.getLatestDialog();
        click(row(buses, 3).findViewById(R.id.tv_choice));
        Dialog drivers = ShadowDialog.getLatestDialog();
        click(drivers.findViewById(R.id.tv_add_driver));
        // The add screen is started for a result; the driver is added on the server with post, and
        // returning RESULT_OK makes the still-open driver dialog list the new driver last.
        ShadowActivity.IntentForResult add = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AddDriverActivity.class.getName(), add.intent.getComponent().getClassName());
        post("system/driver/driectAddDriver", "phone=13900000010");
        shadowOf(detail).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertTrue(shown(drivers, R.id.tv_name).endsWith("周八|郑十|"));
        // The new driver is the sixth row, index 5, and choosing it binds it to truck row 3.
        click(row(drivers, 5).findViewById(R.id.tv_choice));
        assertEquals("冀D45678 郑十 选择", shown(buses, BUS_ROW).split("\\|")[3]);
    }

    @Test
    public void withoutABankCardTheGrabAsksToBindOne() throws Exception {
        // Unbinding card 4001 with an SMS code sent to the logged-in number leaves the account
        // without a card, so the grab shows the bind-card prompt.
        post("system/wallet/unbind", "bankCardId=4001&code=" + server.store.sendSms("13800000001"));
        SupplyBillDetailActivity detail = chooseZhaoLiusTruck("GS1002");
        click(detail.findViewById(R.id.tv_deal_supply));
        Dialog prompt = ShadowDialog.getLatestDialog();
        click(prompt.findViewById(R.id.bind_now));
        next(AddBankCardActivity.class);
        assertFalse(prompt.isShowing());
    }

    @Test
    public void driverUnboundMeanwhileGetsTheBindingNoticeInsteadOfTheContract() throws Exception {
        SupplyBillDetailActivity detail = chooseZhaoLiusTruck("GS1002");
        // Unbinding the chosen truck's driver on the server after the choice makes the grab show
        // the notice dialog, with i_know and no cb_check, in place of the contract.
        post("system/truck/bindOrUnbindDriver", "bindType=2&driverId=3003&truckId=2003&type=1");
        click(detail.findViewById(R.id.tv_deal_supply));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.findViewById(R.id.i_know) != null && notice.findViewById(R.id.cb_check) == null);
        click(notice.findViewById(R.id.i_know));
        assertFalse(notice.isShowing());
    }

    @Test
    public void scannedLoadNoLongerOpenToastsAndCloses() throws Exception {
        // A scanned load (scan 1) that is no longer open toasts and finishes the detail.
        SupplyBillDetailActivity scanned = open("GS0901", 1);
        assertEquals("没有找到该订单", lastToast());
        assertTrue(scanned.isFinishing());
    }

    /** "hh:mm:ss" in seconds. */
    private static int seconds(String time) {
        // Example: "03:59:12" gives 3 * 3600 + 59 * 60 + 12 = 14352; fewer than three
        // colon-separated parts throw.
        String[] p = time.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    private SupplyBillDetailActivity chooseZhaoLiusTruck(String load) {
        SupplyBillDetailActivity detail = open(load, 0);
        click(detail.findViewById(R.id.tv_choice_bus));
        // Truck row 2 already has a driver, so one tap chooses it and fills tv_driver_bus.
        click(row(ShadowDialog.getLatestDialog(), 2).findViewById(R.id.tv_choice));
        assertEquals("京C34567  赵六", text(detail, R.id.tv_driver_bus));
        return detail;
    }

    private static SupplyBillDetailActivity open(String id, int scan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupplyBillDetailActivity.class);
        intent.putExtra("supply_id", id);
        intent.putExtra("scan", scan);
        SupplyBillDetailActivity detail = start(SupplyBillDetailActivity.class, intent);
        // Idling lets the server's answer fill the screen before the caller reads it.
        idleMain();
        return detail;
    }
}
