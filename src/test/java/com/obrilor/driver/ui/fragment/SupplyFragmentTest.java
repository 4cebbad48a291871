/*
 * Robolectric tests of the supply list on home tab 0, run with the CityGeocoder shadow and a 360
 * by 1600 dp screen. Before each test the phone is placed in Beijing with location granted. Tests
 * drive the DropDownMenu by clicks; its tab views are 0 sort, 1 loading cities, 2 unloading cities
 * and 3 filter. The list is compared as strings built by SupplyTests. rows binds every adapter
 * item and joins the chosen texts with a space, adding "|" after each row. shown and row read the
 * laid-out list of a dialog.
 */
package com.obrilor.driver.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.CityGeocoder;
import com.obrilor.driver.R;
import com.obrilor.driver.ui.activity.CertificationVerifyActivity;
import com.obrilor.driver.ui.activity.LoginActivity;
import com.obrilor.driver.ui.activity.MainActivity;
import com.obrilor.driver.ui.activity.SupplyBillDetailActivity;
import com.obrilor.driver.view.DropDownMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.obrilor.driver.ui.fragment.SupplyTests.row;
import static com.obrilor.driver.ui.fragment.SupplyTests.rows;
import static com.obrilor.driver.ui.fragment.SupplyTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The supply list (home tab 0): the fix, sort, loading and unloading cities, filter, and the user gates of a row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityGeocoder.class, qualifiers = "w360dp-h1600dp")
public class SupplyFragmentTest extends AppTestSupport {
    /** Freight of each row, in list order. */
    private static final int[] FREIGHT = {R.id.tv_freight};

    /**
     * Runs before each test; the test without a city overrides CityGeocoder afterwards.
     */
    @Before
    public void device() {
        SupplyTests.phoneInBeijing();
    }

    @Test
    public void listShowsOpenLoadsNearestToTheFixFirst() throws Exception {
        // No loginAs, so a guest sees the list.
        MainActivity main = start(MainActivity.class);
        idleMain();
        // Seven rows in rising distance from the Beijing location: 11.1, 11.1, 20.5, 148.0, 148.9,
        // 156.4 and 410.9 km.
        assertEquals("北京市 朝阳区 天津市 11.1公里 4500 元/车|北京市 朝阳区 廊坊市 11.1公里 1200 元/车|北京市 大兴区 济南市 20.5公里 3800 元/车|"
                        + "唐山市 丰南区 郑州市 148.0公里 210 元/吨|天津市 滨海新区 石家庄市 148.9公里 95 元/吨|"
                        + "唐山市 路北区 上海市 156.4公里 260 元/吨|太原市 小店区 廊坊市 410.9公里 150 元/吨|",
                rows(main, R.id.up_city, R.id.up_country, R.id.down_city, R.id.tv_distance2, R.id.tv_freight, R.id.tv_freightType));
    }

    @Test
    public void sortPanelOrdersTheListOnTheServer() throws Exception {
        MainActivity main = start(MainActivity.class);
        DropDownMenu menu = main.findViewById(R.id.dropDownMenu);
        // Child 0 of tabMenuView is the sort tab, and its text changes to the chosen sort.
        TextView sortTab = (TextView) menu.tabMenuView.getChildAt(0);
        click(sortTab);
        click(main.findViewById(R.id.layout2));
        assertEquals("装货时间", sortTab.getText().toString());
        // Sorting by loading time gives an order unlike the distance order; choosing loading
        // distance again restores the order of the first test.
        assertEquals("1200|95|4500|150|260|210|3800|", rows(main, FREIGHT));
        click(sortTab);
        click(main.findViewById(R.id.layout1));
        assertEquals("装货距离", sortTab.getText().toString());
        assertEquals("4500|1200|3800|210|95|260|150|", rows(main, FREIGHT));
    }

    @Test
    public void loadingAndUnloadingCitiesFilterTheList() throws Exception {
        MainActivity main = start(MainActivity.class);
        DropDownMenu menu = main.findViewById(R.id.dropDownMenu);
        click(menu.tabMenuView.getChildAt(1));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog offers the current city from CityGeocoder.
        assertEquals("北京市", ((TextView) loading.findViewById(R.id.tv_current_address)).getText().toString());
        assertEquals("北京市|天津市|唐山市|太原市|", shown(loading, R.id.tv_current_address));
        click(loading.findViewById(R.id.current_layout));
        click(loading.findViewById(R.id.tv_sure));
        // Only the three rows loading in Beijing remain: 4500, 1200 and 3800.
        assertEquals("4500|1200|3800|", rows(main, FREIGHT));

        click(menu.tabMenuView.getChildAt(2));
        Dialog unloading = ShadowDialog.getLatestDialog();
        assertEquals("天津市|石家庄市|廊坊市|济南市|郑州市|上海市|", shown(unloading, R.id.tv_current_address));
        // Six taps against a limit of five: the first five pick 天津市, 石家庄市, 廊坊市, 济南市 and 郑州市, and
        // the sixth is refused with the toast below.
        for (int i = 0; i < 6; i++) {
            click(row(unloading, i));
        }
        assertEquals("超出最大设置数量", lastToast());
        click(unloading.findViewById(R.id.current_layout));
        // Adding the current city is refused too once five are chosen.
        assertEquals("最多选择5个城市", lastToast());
        ViewGroup tags = unloading.findViewById(R.id.flowlayout);
        // Removing the first tag drops 天津市, leaving four.
        click(tags.getChildAt(0));
        assertEquals("4", ((TextView) unloading.findViewById(R.id.tv_choice_num)).getText().toString());
        ((EditText) unloading.findViewById(R.id.ed_up_place)).setText("济");
        // Typing narrows the shown cities but not the choice, since 廊坊市 still counts below.
        assertEquals("济南市|", shown(unloading, R.id.tv_current_address));
        click(unloading.findViewById(R.id.tv_sure));
        // Loading in Beijing and unloading in 石家庄市, 廊坊市, 济南市 or 郑州市 leaves 1200 (廊坊市) and 3800
        // (济南市).
        assertEquals("1200|3800|", rows(main, FREIGHT));

        click(menu.tabMenuView.getChildAt(1));
        // Resetting the loading cities keeps the unloading choice. That gives 1200, 3800, 210
        // (郑州市), 95 (石家庄市) and 150 (太原市 to 廊坊市), while 4500 (天津市) and 260 (上海市) stay out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset));
        assertEquals("1200|3800|210|95|150|", rows(main, FREIGHT));
    }

    @Test
    public void filterGroupsFilterTheListOnTheServer() throws Exception {
        MainActivity main = start(MainActivity.class);
        DropDownMenu menu = main.findViewById(R.id.dropDownMenu);
        click(menu.tabMenuView.getChildAt(3));
        Dialog filter = ShadowDialog.getLatestDialog();
        // Each group shows its name and whether it takes one item or several.
        assertEquals("车型 (单选)|货物类型 (多选)|计费方式 (单选)|", shown(filter, R.id.tv_name, R.id.tv_select_type));
        ViewGroup truckTypes = row(filter, 0).findViewById(R.id.flowlayout);
        ViewGroup goods = row(filter, 1).findViewById(R.id.flowlayout);
        // Truck type item 2 together with goods items 1 and 5 leaves 210 and 95.
        click(truckTypes.getChildAt(2));
        click(goods.getChildAt(1));
        click(goods.getChildAt(5));
        click(filter.findViewById(R.id.tv_sure));
        assertEquals("210|95|", rows(main, FREIGHT));

        // The reopened dialog keeps the earlier picks, so a single tap changes the result. Truck
        // type is single choice, so item 4 replaces item 2 and nothing matches.
        click(menu.tabMenuView.getChildAt(3));
        filter = ShadowDialog.getLatestDialog();
        truckTypes = row(filter, 0).findViewById(R.id.flowlayout);
        click(truckTypes.getChildAt(4));
        click(filter.findViewById(R.id.tv_sure));
        assertEquals("", rows(main, FREIGHT));
        click(menu.tabMenuView.getChildAt(3));
        filter = ShadowDialog.getLatestDialog();
        goods = row(filter, 1).findViewById(R.id.flowlayout);
        // Adding goods item 0 to the kept picks brings back 150.
        click(goods.getChildAt(0));
        click(filter.findViewById(R.id.tv_sure));
        assertEquals("150|", rows(main, FREIGHT));
        click(menu.tabMenuView.getChildAt(3));
        filter = ShadowDialog.getLatestDialog();
        // Reset and then confirm clears every group and restores all seven rows in distance order.
        click(filter.findViewById(R.id.tv_reset));
        click(filter.findViewById(R.id.tv_sure));
        assertEquals("4500|1200|3800|210|95|260|150|", rows(main, FREIGHT));
    }

    @Test
    public void aFilterGroupSentWithoutItemsShowsEmptyAndFiltersNothing() throws Exception {
        // A fourth group with no items is added to the server's seed before the activity starts,
        // so it loads with the others.
        server.store.seed.getAsJsonArray("filters").add(new Gson().fromJson("{type:9,name:'装车要求',selectType:1}", JsonObject.class));
        MainActivity main = start(MainActivity.class);
        DropDownMenu menu = main.findViewById(R.id.dropDownMenu);
        click(menu.tabMenuView.getChildAt(3));
        Dialog filter = ShadowDialog.getLatestDialog();
        assertEquals("车型 (单选)|货物类型 (多选)|计费方式 (单选)|装车要求 (多选)|", shown(filter, R.id.tv_name, R.id.tv_select_type));
        click(filter.findViewById(R.id.tv_sure));
        assertEquals("4500|1200|3800|210|95|260|150|", rows(main, FREIGHT));
    }

    @Test
    public void fixWithoutCityToastsAndNothingLoads() throws Exception {
        // With no city from the geocoder the list does not load, the loading-city tab shows no
        // dialog and the filter tab only shows a toast.
        CityGeocoder.city = null;
        MainActivity main = start(MainActivity.class);
        idleMain();
        assertEquals("定位失败,请您检查定位权限是否开启!", lastToast());
        assertEquals("", rows(main, FREIGHT));
        DropDownMenu menu = main.findViewById(R.id.dropDownMenu);
        click(menu.tabMenuView.getChildAt(1));
        // Null because no dialog has been shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
        click(menu.tabMenuView.getChildAt(3));
        assertEquals("暂未获取到删选信息,请稍后再试", lastToast());
    }

    @Test
    public void callAndOpenNeedAVerifiedUser() throws Exception {
        MainActivity main = start(MainActivity.class);
        // As a guest, both the row and its call button lead to login.
        click(firstRow(main));
        next(LoginActivity.class);
        click(firstRow(main).findViewById(R.id.call_supplyer));
        next(LoginActivity.class);

        loginAs("13800000077");
        // 13800000077 is logged in but not verified: the row shows a dialog whose tv_now opens
        // verification and closes the dialog.
        click(firstRow(main));
        Dialog verify = ShadowDialog.getLatestDialog();
        click(verify.findViewById(R.id.tv_now));
        next(CertificationVerifyActivity.class);
        assertEquals(false, verify.isShowing());

        // The user changes while the same activity stays open, so these checks pass only if the
        // gate reads the login at tap time.
        loginAs("13800000001");
        click(firstRow(main).findViewById(R.id.call_supplyer));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL carries the supplier's number as a tel: URI; it opens the dialler without
        // placing the call.
        assertEquals("tel:13900000501", dial.getDataString());
        click(firstRow(main));
        // The detail screen gets the supply id under "supply_id".
        assertEquals("GS1001", next(SupplyBillDetailActivity.class).getIntent().getStringExtra("supply_id"));
    }

    private static View firstRow(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycle_view);
        // Idles first so the list is laid out; findViewHolderForAdapterPosition gives null for an
        // unbound position, and the next line would then throw.
        idleMain();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
