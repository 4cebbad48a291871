/*
 * Robolectric tests of the trade-details screen, reached from the personal-centre tab. pick drags
 * the year and month wheels of the picker dialog with synthetic touch events.
 * assertTotalsMatchRows recomputes the header totals from the listed rows. Months are chosen
 * relative to now, so the tests hold in any current month, including across a year boundary.
 */
package com.obrilor.driver.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;
import com.obrilor.driver.ui.fragment.SupplyTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;

import static com.obrilor.driver.ui.fragment.SupplyTests.rows;
import static com.obrilor.driver.ui.fragment.SupplyTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Trade details (from the personal centre): a month picked on the wheels, its income and withdrawals, its trades. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DealListActivityTest extends AppTestSupport {
    /**
     * Read when the test instance is created; every wheel distance and expected yyyy-MM label is
     * counted from it.
     */
    private final Calendar now = Calendar.getInstance();

    @Before
    public void user() throws Exception {
        loginAs("13800000001");
    }

    @Test
    public void pickedMonthShowsItsTradesAndTotals() throws Exception {
        DealListActivity deals = openFromPersonalCentre();
        assertEquals(String.format(Locale.ROOT, "%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), text(deals, R.id.tv_time));
        assertTotalsMatchRows(deals);
        // The seeded waybill YD1007 was settled 20 days ago (4920.00, withdrawn 17 days ago).
        Calendar settled = Calendar.getInstance();
        settled.add(Calendar.DAY_OF_MONTH, -20);
        // Twenty days back may cross into the previous year: early in January the settled month is
        // December, and yearsBack is 1.
        pick(deals, now.get(Calendar.YEAR) - settled.get(Calendar.YEAR), settled.get(Calendar.MONTH) + 1);
        assertEquals(String.format(Locale.ROOT, "%d-%02d", settled.get(Calendar.YEAR), settled.get(Calendar.MONTH) + 1),
                text(deals, R.id.tv_time));
        // Rows are matched as space-joined fields between | marks, as the split in
        // assertTotalsMatchRows also relies on.
        assertTrue(rows(deals, R.id.tv_waybill_id, R.id.tv_bus_number, R.id.tv_money).contains("|YD1007 冀B23456 +4920.00|"));
        assertTotalsMatchRows(deals);
    }

    @Test
    public void monthPickedOnTheWheelIsSentAsYyyyMm() throws Exception {
        DealListActivity deals = openFromPersonalCentre();
        // January gets month 2 because month 1 would leave the month wheel undragged, (0-0+12)%12
        // = 0; in any other month, month 1 is at least one item away.
        int month = now.get(Calendar.MONTH) == 0 ? 2 : 1;
        pick(deals, 1, month);
        assertEquals(String.format(Locale.ROOT, "%d-%02d", now.get(Calendar.YEAR) - 1, month), text(deals, R.id.tv_time));
        assertEquals("收益 ￥ 0.00", text(deals, R.id.tv_income));
        // A year back there are no trades, so income is 0.00 and the list is empty.
        assertEquals("", rows(deals, R.id.tv_money));
    }

    private DealListActivity openFromPersonalCentre() throws Exception {
        MainActivity main = start(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        idleMain();
        click(main.findViewById(R.id.transaction_detail));
        DealListActivity deals = next(DealListActivity.class);
        // Idling again lets the month's data load and render.
        idleMain();
        return deals;
    }

    /** The header's income is the sum of the income rows, its withdrawals those of the rows that did not fail. */
    private static void assertTotalsMatchRows(DealListActivity deals) {
        // Scale 2 makes an empty month print as 0.00, matching the header.
        BigDecimal income = BigDecimal.ZERO.setScale(2), out = BigDecimal.ZERO.setScale(2);
        for (String row : rows(deals, R.id.tv_desc, R.id.tv_money).split("\\|")) {
            if (row.isEmpty()) {
                continue;
            }
            // Each row is a description and a signed amount: positive amounts count as income,
            // negative ones as withdrawals unless the description is 提现失败, so -4920.00 adds
            // 4920.00 to the withdrawal total.
            String[] p = row.split(" ");
            BigDecimal amount = new BigDecimal(p[1]);
            if (amount.signum() > 0) {
                income = income.add(amount);
            } else if (!p[0].equals("提现失败")) {
                out = out.subtract(amount);
            }
        }
        assertEquals("收益 ￥ " + income, text(deals, R.id.tv_income));
        assertEquals("提现 ￥ " + out, text(deals, R.id.tv_withdraw));
    }

    /** Opens the picker, turns the year wheel back by that many years and the month wheel to that month, confirms. */
    private void pick(DealListActivity deals, int yearsBack, int month) {
        click(deals.findViewById(R.id.tv_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        drag(picker.findViewById(R.id.year_select), yearsBack);
        // The forward distance modulo 12 from the current month: in May (index 4) with March as
        // target this gives (3-1-4+12)%12 = 10 items.
        drag(picker.findViewById(R.id.month_select), (month - 1 - now.get(Calendar.MONTH) + 12) % 12);
        click(picker.findViewById(R.id.tv_sure));
    }

    /** Drags a wheel up by that many items, slowly, and lets go. */
    private static void drag(View wheel, int items) {
        // One item is taken as 40 dp, converted to pixels.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, MotionEvent.ACTION_DOWN, y);
        for (int i = 1; i <= items; i++) {
            // Moves are a second apart, so each step is slow.
            touch(wheel, t + i * 1000, MotionEvent.ACTION_MOVE, y - i * step);
        }
        // A final two-second pause at the same spot before lifting leaves no release velocity, so
        // the wheel stops where it was dragged instead of flinging on.
        touch(wheel, t + items * 1000 + 2000, MotionEvent.ACTION_MOVE, y - items * step);
        touch(wheel, t + items * 1000 + 2010, MotionEvent.ACTION_UP, y - items * step);
        idleMain();
    }

    private static void touch(View v, long time, int action, float y) {
        // Each event lands at the wheel's horizontal centre and is recycled after dispatch, since
        // obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(time, time, action, v.getWidth() / 2f, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
