package app.ui.listener;

import android.view.View;

import com.alneto.app.android.mine.activity.BlockedListActivity;

import app.ui.presenter.BlockedListPresenter;
import h.d.a.c.a.d;
import h.d.a.c.a.g.b;

/**
 * Unblocks the entry at the clicked position of the activity's adapter.
 */
public class BlockedListItemClickListener implements b {

    public final BlockedListActivity activity;

    public BlockedListItemClickListener(BlockedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d baseQuickAdapter, View view, int position) {
        // Loading is shown first, and this listener never hides it.
        this.activity.showLoading();
        ((BlockedListPresenter) BlockedListActivity.getPresenter(this.activity)).unblock(this.activity.adapter.a_4.get(position));
    }
}
