/*
 * Robolectric tests for the message list and a message's detail. The expected numbers are counted
 * from the test server's store for the logged-in account, so the assertions follow the seeded
 * messages rather than fixed totals. The adapter has one item beyond the messages, so each count
 * subtracts one. The list shows 20 messages a page, loads more when scrolled to its end and starts
 * over on refresh; opening a message or tapping all read marks messages read on the server, and
 * the row's unread dot follows.
 */
package com.obrilor.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.driver.AppTestSupport;
import com.obrilor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.Account;
import apistub.Store;

import static org.junit.Assert.assertEquals;

/** The message list (pages of 20, load more, refresh, all read) and a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends AppTestSupport {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int count(Account a, boolean unreadOnly) {
        int n = 0;
        for (Store.Message m : server.store.messages) {
            // Counts 1 for each message of the account, and when unreadOnly is set only those with
            // readed equal to 0.
            n += m.userId == a.id && (!unreadOnly || m.readed == 0) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void pagesOfTwentyLoadMoreAtTheEndAndRefreshStartsOver() throws Exception {
        loginAs("13800000001");
        Account a = server.store.byPhone("13800000001");
        MessageActivity msgs = start(MessageActivity.class);
        RecyclerView list = msgs.findViewById(R.id.recycle_view);
        assertEquals("未读消息" + count(a, true) + "条", text(msgs, R.id.tv_unread));
        // The first page holds 20 messages plus the adapter's extra item.
        assertEquals(20, list.getAdapter().getItemCount() - 1);

        // Scrolling to position 20 reaches the end of the first page, which loads the next; two
        // idle passes let the request and its result run.
        list.scrollToPosition(20);
        idleMain();
        idleMain();
        // After loading more, every message of the account is listed.
        assertEquals(count(a, false), list.getAdapter().getItemCount() - 1);

        // Refresh starts over with only the first page of 20.
        msgs.onRefresh();
        assertEquals(20, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void rowOpensItsDetailWhichTheServerMarksRead() throws Exception {
        loginAs("13955550001");
        Account a = server.store.byPhone("13955550001");
        MessageActivity msgs = start(MessageActivity.class);
        RecyclerView list = msgs.findViewById(R.id.recycle_view);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // An unread message shows its red dot.
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_point).getVisibility());
        click(row);
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        assertEquals("欢迎加入", text(detail, R.id.tv_title));
        // Opening the detail marks the message read on the server, so the account has no unread
        // messages left.
        assertEquals(0, count(a, true));
        assertEquals(server.store.messages.stream().filter(m -> m.userId == a.id).findFirst().get().content,
                text(detail, R.id.tv_content));
    }

    @Test
    public void allReadMarksEveryMessageOnTheServer() throws Exception {
        loginAs("13955550002");
        Account a = server.store.byPhone("13955550002");
        MessageActivity msgs = start(MessageActivity.class);
        assertEquals("未读消息1条", text(msgs, R.id.tv_unread));
        click(msgs.findViewById(R.id.tv_read));
        idleMain();
        assertEquals("未读消息0条", text(msgs, R.id.tv_unread));
        assertEquals(0, count(a, true));
        RecyclerView list = msgs.findViewById(R.id.recycle_view);
        // Once read, the dot is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.red_point).getVisibility());
    }
}
