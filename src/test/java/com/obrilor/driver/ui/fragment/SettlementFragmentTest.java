/*
 * Robolectric tests of the settlement tab (bottom-bar tab 2), a ViewPager of four lists split by
 * settlement state. settlementPager opens the tab. page() switches the pager, takes that page's
 * fragment from the adapter and measures and lays out its RecyclerView by hand so the rows exist
 * as children. waybills and getChildAt then read those rows. assertOpens taps a view and checks
 * the screen and waybill extra of the next started activity.
 */
package com.obrilor.driver.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.ui.activity.AddComplaintActivity;
import com.obrilor.driver.ui.activity.AddEvaluationActivity;
import com.obrilor.driver.ui.activity.EvaluationDetailActivity;
import com.obrilor.driver.ui.activity.MainActivity;
import com.obrilor.driver.ui.activity.WayBillDetail2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import per.wsj.library.AndRatingBar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settlement tab of the main screen: four lists by settlement state and what their rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettlementFragmentTest extends AppTestSupport {

    @Test
    public void tabsListTheWaybillsOfTheirStateAndRowsOpenTheirScreens() throws Exception {
        loginAs("13800000001");
        ViewPager pager = settlementPager();
        TabLayout tabs = pager.getRootView().findViewById(R.id.tabs);
        String[] titles = {"结算中", "待付款", "已结清", "已评价"};
        // ids[i] lists the waybills expected on the tab titled titles[i], in list order.
        String[][] ids = {{"YD1003"}, {"YD1004"}, {"YD1008", "YD1005", "YD1006"}, {"YD1007"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(Arrays.asList(ids[i]), waybills(page(pager, i)));
        }

        // Settling: a badge, no buttons. Settled: complaint only while none was filed, evaluation.
        View settling = page(pager, 0).getChildAt(0);
        // INVISIBLE rather than GONE: the button row of a settling waybill keeps its space but
        // shows nothing.
        assertEquals(View.INVISIBLE, settling.findViewById(R.id.layout_button).getVisibility());
        assertEquals(View.VISIBLE, settling.findViewById(R.id.img_hasgone).getVisibility());
        RecyclerView settled = page(pager, 2);
        // Child 0 is YD1008 and child 1 is YD1005, as in the settled ids above, so these checks
        // depend on that order.
        View yd1008 = settled.getChildAt(0), yd1005 = settled.getChildAt(1);
        assertEquals(View.VISIBLE, yd1005.findViewById(R.id.layout_button).getVisibility());
        assertEquals(View.VISIBLE, yd1005.findViewById(R.id.tv_button1).getVisibility());
        assertEquals(View.GONE, yd1008.findViewById(R.id.tv_button1).getVisibility());
        assertEquals(View.VISIBLE, yd1008.findViewById(R.id.tv_button2).getVisibility());
        View evaluated = page(pager, 3).getChildAt(0);
        // A delta of zero demands exactly five stars.
        assertEquals(5f, ((AndRatingBar) evaluated.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals("非常好", text(evaluated, R.id.tv_pingjia));

        assertOpens(yd1005.findViewById(R.id.tv_button1), AddComplaintActivity.class, "waybillId", "YD1005");
        assertOpens(yd1005.findViewById(R.id.tv_button2), AddEvaluationActivity.class, "waybillId", "YD1005");
        // A row tap puts the id under "waybillid" in lower case, while the buttons use
        // "waybillId"; extras are keyed case-sensitively, so each key must match as written.
        assertOpens(yd1005, WayBillDetail2Activity.class, "waybillid", "YD1005");
        assertOpens(evaluated, EvaluationDetailActivity.class, "waybillId", "YD1007");
    }

    @Test
    public void anEmptyListShowsThePictureOfItsTab() throws Exception {
        // An account with no settlement waybills, so each page's first child is its empty view.
        loginAs("13900000077");
        ViewPager pager = settlementPager();
        // One picture for each of the first three pages, indexed like the pages; the evaluated
        // page is not checked.
        int[] pictures = {R.drawable.empty_selment1, R.drawable.empty_selment2, R.drawable.empty_selment3};
        for (int i = 0; i < 3; i++) {
            ImageView image = page(pager, i).getChildAt(0).findViewById(R.id.image);
            assertEquals(pictures[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    private static ViewPager settlementPager() {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        idleMain();
        return main.findViewById(R.id.viewpager);
    }

    /** The list of the page, shown and laid out. */
    private static RecyclerView page(ViewPager pager, int index) {
        // false switches without smooth scrolling, so the page is current at once.
        pager.setCurrentItem(index, false);
        idleMain();
        // The test reads this fragment's view, so the adapter must give back the fragment attached
        // at that position.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        RecyclerView list = f.getView().findViewById(R.id.recycle_view);
        // Measured at exactly 1080 by 8000 so the list binds its rows as children. Rows below 8000
        // px would not become children, and waybills and getChildAt would miss them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    private static List<String> waybills(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without an order number are skipped.
            TextView number = list.getChildAt(i).findViewById(R.id.tv_order_number);
            if (number != null) {
                ids.add(number.getText().toString());
            }
        }
        return ids;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertOpens(View tapped, Class<?> screen, String key, String waybillId) {
        click(tapped);
        // The queue of started activities is not cleared first, so an unread earlier start would
        // be read here. If nothing started, started is null and the next line throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(waybillId, started.getStringExtra(key));
    }
}
