package com.obrilor.driver.ui.activity;

import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The screens no code starts: opened by an explicit intent; the map demo's two buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test extends AppTestSupport {

    @Test
    public void buttonsOpenRoutePlanningAndMyLocation() throws Exception {
        MainActivity2 demo = start(MainActivity2.class);
        click(demo.findViewById(R.id.search_chewei));
        assertEquals("路线规划功能", next(BaiDuMapActivity.class).getTitle().toString());
        click(demo.findViewById(R.id.my_location));
        next(MyLoactionActivity.class);
    }
}
