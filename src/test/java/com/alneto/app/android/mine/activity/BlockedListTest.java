/*
 * Checks the blocked list screen against the backend. Rows come from the signed-in account's
 * blocked ids. Each unblock removes the id at the backend and the row on screen, and an empty list
 * shows the empty page state. When no one is signed in, the load fails and shows the error state.
 * A later VipUpdateEvent reloads the list once a session exists.
 */
package com.alneto.app.android.mine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alneto.app.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.VipUpdateEvent;
import backend.BackendRule;
import backend.Store;

/** Blocked list: the server's blocked accounts; unblock removes the row there and here. */
@RunWith(RobolectricTestRunner.class)
public class BlockedListTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * RecyclerView creates no row views until it is measured and laid out. The list is given a
     * fixed 480 × 800 size first, so the holder at the position exists before its unblock button
     * is clicked.
     */
    private static void unblockRow(BlockedListActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_block_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_unblock).performClick();
    }

    @Test
    public void unblockRemovesTheRowAtTheServerAndHereUntilTheListIsEmpty() {
        Store.Account me = SettingTest.signIn(server, "me");
        // Blocked ids keep the order they were added in, and Anna is expected as the first row.
        me.blocked.add(server.backend.store.newAccount("Anna").id);
        me.blocked.add(server.backend.store.newAccount("Olga").id);
        BlockedListActivity screen = Robolectric.buildActivity(BlockedListActivity.class).setup().get();
        BackendRule.await(() -> screen.adapter.getData().size() == 2);
        assertEquals("Anna", screen.adapter.getData().get(0).nickname);

        unblockRow(screen, 0);
        BackendRule.await(() -> screen.adapter.getData().size() == 1);
        // The unblock reached the backend: one blocked id is left there.
        assertEquals(1, me.blocked.size());
        assertEquals("Olga", screen.adapter.getData().get(0).nickname);

        unblockRow(screen, 0);
        BackendRule.await(() -> me.blocked.isEmpty() && screen.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, screen.pageStateView.getVisibility());
        assertEquals("Nothing here yet", screen.pageStateView.stateText.getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorStateAndAVipUpdateLoadsAgain() {
        // No one is signed in yet, so the first load fails.
        BlockedListActivity screen = Robolectric.buildActivity(BlockedListActivity.class).setup().get();
        BackendRule.await(() -> "Could not load, tap to retry".equals(screen.pageStateView.stateText.getText().toString()));

        Store.Account me = SettingTest.signIn(server, "me");
        me.blocked.add(server.backend.store.newAccount("Anna").id);
        // The event makes the screen load again, now with a session.
        EventBus.getDefault().post(new VipUpdateEvent());
        BackendRule.await(() -> screen.adapter.getData().size() == 1);
        // A successful load hides the page state view.
        assertEquals(View.GONE, screen.pageStateView.getVisibility());
    }
}
