/*
 * Ranking loader whose caller supplies the ResponseCallback. The presenter starts the getRankList
 * request and passes that same callback to addSubscription, so results and errors go straight to
 * the caller.
 */
package app.match.presenter3;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FollowItem;
import app.network.api2.ApiProvider;

/**
 * Loads the ranking: every user by number of followers, most first.
 */
public class RankPresenter extends BasePresenter<BaseView> {

    public RankPresenter(BaseView view) {
        super(view);
    }

    public void loadRankings(ResponseCallback<ApiResult<List<FollowItem>>> callback) {
        ApiProvider.INSTANCE.api.getRankList().subscribeWith(callback);
        addSubscription(callback);
    }
}
