/*
 * Loads the blocked list and unblocks users through ApiRequestManager, always tagging the request
 * with view.toString(). A load ends with onLoadFinished on success and on failure, after
 * onLoadSuccess or onLoadError. An unblock reports onUnblocked(item) on success and only
 * onLoadFinished on failure, so the view learns the item is still blocked only from the list
 * staying unchanged.
 */
package app.main.module.core.mine.presenter;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.core.callback.ApiCallback;
import app.main.module.core.manager.global.ApiRequestManager;
import app.nearby.dto.BlockItem;
import app.network.api2.ApiProvider;

/**
 * Loads the accounts the user blocked and unblocks one. Calls are kept under the screen's tag.
 */
public class BlockedListPresenter extends BasePresenter<BlockedListView> implements BlockedPresenter {

    public BlockedListPresenter(BlockedListView view) {
        super(view);
    }

    @Override
    public void loadData() {
        ApiRequestManager.getInstance().request(view.toString(), ApiProvider.INSTANCE.api.getBlockedList(), new ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                // The cast to List is checked when it runs, but its elements are not, so a list of
                // another type fails later, in the view.
                view.onLoadSuccess((List<BlockItem>) data);
                view.onLoadFinished();
            }

            @Override
            public void onError(int code, String msg) {
                view.onLoadError();
                view.onLoadFinished();
            }
        });
    }

    public void unblock(BlockItem item) {
        // The item is captured by the callback and handed back unchanged, so the view can remove
        // exactly the row it asked to unblock.
        ApiRequestManager.getInstance().request(view.toString(), ApiProvider.INSTANCE.api.unblock(item), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onUnblocked(item);
            }

            @Override
            public void onError(int code, String msg) {
                view.onLoadFinished();
            }
        });
    }
}
