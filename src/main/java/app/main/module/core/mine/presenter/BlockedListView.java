/*
 * Callbacks of the blocked-list screen, each driven by BlockedListPresenter after the server
 * answers.
 */
package app.main.module.core.mine.presenter;

import java.util.List;

import app.base.mvp.BaseListView;
import app.base.mvp.IPresenter;
import app.nearby.dto.BlockItem;

public interface BlockedListView extends BaseListView<IPresenter> {

    void onLoadSuccess(List<BlockItem> items);

    /** The item was unblocked at the server. */
    void onUnblocked(BlockItem item);

    void onLoadError();

    void onLoadFinished();
}
