/*
 * Robolectric tests for the settled-waybill detail screen, opened from the third page of the
 * waybill tab's pager or started directly with a waybillid extra. They check which of the
 * complaint and evaluation buttons each fixture waybill still allows and the geo intent used for
 * navigation. They also check that resuming adds no GPS listener while destroying removes one, and
 * which placeholder each missing proof picture gets. The fixture waybills come from
 * WaybillTestSupport, and serve adds one more for the picture test.
 */
package com.obrilor.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrilor.driver.R;
import com.obrilor.driver.WaybillTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settled waybill's detail: complaint and evaluation while allowed, navigation, its pictures. */
@RunWith(RobolectricTestRunner.class)
public class WayBillDetail2ActivityTest extends WaybillTestSupport {

    /**
     * Starts the detail with the waybillid extra and idles the main looper, so pending main-thread
     * work has run before callers read the views.
     */
    private WayBillDetail2Activity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WayBillDetail2Activity.class);
        intent.putExtra("waybillid", id);
        WayBillDetail2Activity detail = start(WayBillDetail2Activity.class, intent);
        idleMain();
        return detail;
    }

    @Test
    public void settledRowOpensDetailWithComplaintAndEvaluationUntilUsed() throws Exception {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        idleMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(2); // 已结清
        idleMain();
        // Reaches page 2's list through the adapter's fragment. getView() is only non-null because
        // the idle above let that page be created.
        RecyclerView settled = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2)
                .getView().findViewById(R.id.recycle_view);
        click(settled.findViewHolderForAdapterPosition(0).itemView);
        WayBillDetail2Activity detail = next(WayBillDetail2Activity.class);
        idleMain();
        assertEquals("YD1008", ((TextView) detail.findViewById(R.id.tv_waybill_number)).getText().toString());
        // For this settled waybill the action buttons are shown and the state label is hidden.
        assertTrue(detail.findViewById(R.id.tv_button2).isShown() && !detail.findViewById(R.id.tv_states).isShown());
        assertTrue(!detail.findViewById(R.id.tv_button1).isClickable()); // complained about already
        click(detail.findViewById(R.id.tv_button2));
        // Evaluating passes the waybill on under the key "waybillId", which differs in case from
        // the detail's own "waybillid".
        assertEquals("YD1008", next(AddEvaluationActivity.class).getIntent().getStringExtra("waybillId"));

        WayBillDetail2Activity open = open("YD1005");
        // YD1005 still allows both a complaint and an evaluation, while YD1007's evaluation is
        // used up.
        assertTrue(open.findViewById(R.id.tv_button1).isClickable() && open.findViewById(R.id.tv_button2).isClickable());
        assertTrue(!open("YD1007").findViewById(R.id.tv_button2).isClickable());
        click(open.findViewById(R.id.tv_navigation));
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The stored destination is split on its comma, and the geo URI puts the second part
        // first. This matches geo's latitude,longitude order against a value stored as
        // longitude,latitude.
        String[] to = new Gson().fromJson(post("tsmanage/waybillsettle/getbyid", "waybillId=YD1005"), JsonObject.class)
                .get("unloadPlaceDestination").getAsString().split(",");
        assertTrue(route.getDataString(), route.getDataString().startsWith("geo:" + to[1] + "," + to[0]));
        WayBillDetail2Activity unpaid = open("YD1004");
        assertEquals("待付款", ((TextView) unpaid.findViewById(R.id.tv_states)).getText().toString());
        // An unpaid waybill shows its state text in place of the action buttons.
        assertTrue(unpaid.findViewById(R.id.tv_states).isShown() && !unpaid.findViewById(R.id.tv_button1).isShown());
    }

    @Test
    public void eachReturnLocatesWithOneClientAndLeavingLetsItGo() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null); // no fix yet: the screen waits for one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WayBillDetail2Activity.class).putExtra("waybillid", "YD1005");
        ActivityController<WayBillDetail2Activity> screen = Robolectric.buildActivity(WayBillDetail2Activity.class, intent).setup();
        idleMain();
        // Records how many GPS listeners the screen registered while waiting, whatever that number
        // is.
        int waiting = shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size();
        screen.pause().resume();
        idleMain();
        // Pausing and resuming adds no further listener.
        assertEquals(waiting, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        screen.pause().stop().destroy();
        // Destroying the screen removes exactly one listener.
        assertEquals(waiting - 1, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void unloadPictureShowsItsOwnPlaceholder() throws Exception {
        // A settled waybill whose proofs and unload picture all point at files/none.png.
        JsonObject w = new Gson().fromJson("{waybillId:'YD3001',ownerId:1,goodsSourceId:'GS0905',truckId:2002,driverId:3002,"
                + "state:6,settle:3,createdDaysAgo:9,sentDaysAgo:8.9,arrivedDaysAgo:8,settledDaysAgo:7,endedDaysAgo:7,"
                + "actualSend:'20',actualReceive:'20',sendProof:'files/none.png',receiveProof:'files/none.png',"
                + "unloadPic:'files/none.png'}", JsonObject.class);
        JsonArray more = new JsonArray();
        more.add(w);
        serve(more);
        WayBillDetail2Activity detail = open("YD3001");
        assertTrue(detail.findViewById(R.id.image2_layout).isShown());
        ImageView receipt = detail.findViewById(R.id.iv_image1), unload = detail.findViewById(R.id.iv_image2);
        // Each image falls back to its own drawable: the receipt to image_pingdan and the unload
        // picture to icon_defeat_image.
        assertEquals(R.drawable.image_pingdan, shadowOf(receipt.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_defeat_image, shadowOf(unload.getDrawable()).getCreatedFromResId());
    }
}
