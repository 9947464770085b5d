/*
 * Handles a child click in the blocked-user list by showing the loading state and asking the
 * activity's presenter to unblock the entry in that row.
 */
package app.ui.listener;

import android.view.View;

import com.alneto.app.android.mine.activity.BlockedListActivity;

import app.main.module.core.mine.presenter.BlockedListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class BlockedListItemClickListener implements OnItemChildClickListener {

    public final BlockedListActivity activity;

    public BlockedListItemClickListener(BlockedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Loading is shown before the call. The presenter is cast to BlockedListPresenter and
        // receives the data item at the clicked position.
        this.activity.showLoading();
        ((BlockedListPresenter) this.activity.presenter).unblock(this.activity.adapter.getData().get(position));
    }
}
