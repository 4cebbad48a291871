/*
 * Opens the record screen for YD1006 and reads every row's state text and icon. Each position is
 * scrolled to first, so its holder exists. The test expects the four state changes newest first,
 * and checks the icons of the first, second and last rows.
 */
package com.obrilor.driver.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.driver.R;
import com.obrilor.driver.WaybillTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The waybill record: every state change, newest first, on a time line. */
@RunWith(RobolectricTestRunner.class)
public class WaybillRecordActivityTest extends WaybillTestSupport {

    @Test
    public void listsStateChangesNewestFirstOnATimeLine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaybillRecordActivity.class);
        intent.putExtra("waybillid", "YD1006");
        WaybillRecordActivity record = start(WaybillRecordActivity.class, intent);
        idleMain();
        RecyclerView rows = record.findViewById(R.id.recycle_view);
        List<String> states = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Scrolling and idling lays out this position, since off-screen rows have no holder.
            rows.scrollToPosition(i);
            idleMain();
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            states.add(((TextView) row.itemView.findViewById(R.id.states)).getText().toString());
            // Stores the drawable's resource id, so icons can be compared with R.drawable values.
            icons.add(shadowOf(((ImageView) row.itemView.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("[已完成, 已到达, 已发车, 已接单]", states.toString());
        // The newest row gets icon_end, the second icon_record1 and the oldest icon_start.
        assertEquals(R.drawable.icon_end, (int) icons.get(0));
        assertEquals(R.drawable.icon_record1, (int) icons.get(1));
        assertEquals(R.drawable.icon_start, (int) icons.get(3));
    }
}
