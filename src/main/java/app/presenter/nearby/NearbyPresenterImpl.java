/*
 * Sends the nearby query through ProfileApiHolder's API as an RxJava Observable and reports to the
 * NearbyView. On error it calls onLoadFailed; on success it calls onNearbyLoaded, then
 * onEmptyState when the list is null or empty. Each fetchNearby call starts a separate request.
 */
package app.presenter.nearby;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.core.UserManager;
import app.nearby.dto.AnchorInfo;
import app.nearby.dto.ApiResult;
import app.nearby.request.NearbyQuery;
import app.network.api.ProfileApiHolder;
import io.reactivex.Observable;

public class NearbyPresenterImpl extends BasePresenter<NearbyView> implements NearbyPresenter {

    public NearbyPresenterImpl(NearbyView view) {
        super(view);
    }

    @Override
    public void fetchNearby(NearbyQuery query, final boolean withLocation) {
        // The time of this fix lets a forced check skip the permission prompt for a while.
        if (withLocation) {
            UserManager.getInstance().setLastLocationTime(System.currentTimeMillis());
        }
        Observable<ApiResult<List<AnchorInfo>>> call = ProfileApiHolder.INSTANCE.api.fetchNearby(query);
        ResponseCallback<ApiResult<List<AnchorInfo>>> callback = new ResponseCallback<ApiResult<List<AnchorInfo>>>() {

            @Override
            public void onError(int errorCode, String message) {
                view.onLoadFailed();
            }

            @Override
            public void onSuccess(ApiResult<List<AnchorInfo>> data) {
                // onNearbyLoaded always runs first, even with a null or empty list, so the view
                // must accept null. onEmptyState follows only in those two cases.
                view.onNearbyLoaded(data.data, withLocation);
                if (data.data == null || data.data.isEmpty()) {
                    view.onEmptyState();
                }
            }
        };

        // subscribeWith returns the callback it is given. Passing that callback to addSubscription
        // keeps the request among this presenter's subscriptions.
        call.subscribeWith(callback);
        addSubscription(callback);
    }
}
