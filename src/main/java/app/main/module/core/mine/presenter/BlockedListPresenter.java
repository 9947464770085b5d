package app.main.module.core.mine.presenter;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.main.module.core.manager.global.ApiRequestManager;
import app.nearby.dto.ApiResult;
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
        ApiProvider.INSTANCE.api.getBanners().a(ApiRequestManager.getInstance().add(view.toString(),
                new ResponseCallback<ApiResult<List<BlockItem>>>() {
                    @Override
                    public void onSuccess(ApiResult<List<BlockItem>> result) {
                        view.onLoadSuccess(result.data);
                        view.onLoadFinished();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        view.onLoadError();
                        view.onLoadFinished();
                    }
                }));
    }

    public void unblock(BlockItem item) {
        ApiProvider.INSTANCE.api.unblock(item).a(ApiRequestManager.getInstance().add(view.toString(),
                new ResponseCallback<ApiResult>() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        view.onBlockItemAdded(item);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        view.onLoadFinished();
                    }
                }));
    }
}
