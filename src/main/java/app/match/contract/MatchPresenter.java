package app.match.contract;

import app.base.BasePresenter;
import app.match.model.FilterTagModel;
import app.match.model.RecommendModel;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.KeywordRequest;
import app.nearby.request.MatchRequest2;
import app.net.ResponseCallback;
import core.AppLogger;

import java.util.List;

/**
 * Each request subscribes a ResponseCallback and then registers it with addSubscription. Results
 * and errors go to the MatchListView passed in.
 */
public class MatchPresenter extends BasePresenter<MatchListView> implements MatchDetailView {

    public MatchPresenter(MatchListView view) {
        super(view);
    }

    @Override
    public void showRecommend(MatchRequest2 request, boolean isLoading) {

       // With no tag yet, this loads tags instead of recommendations. Passing true makes a tag
       // failure also report a list error.
       if (request.tag==null){
           showLoading(true);
           return;
       }
        j.b.b<ApiResult<List<UserProfile>>> src = RecommendModel.INSTANCE.api.getRecommendList(request);
        ResponseCallback<ApiResult<List<UserProfile>>> callback = new ResponseCallback<ApiResult<List<UserProfile>>>() {
            @Override
            public void onError(int code, String msg) {
                view.onListError(code, msg);
            }

            @Override
            public void onSuccess(ApiResult<List<UserProfile>> response) {
                // isLoading is handed through unchanged for the view to interpret.
                view.showUserList(response.data, isLoading);
            }
        };

        src.a(callback);
        addSubscription(callback);
    }

    @Override
    public void showLoading(boolean isLoading) {

        FilterTagModel model = FilterTagModel.INSTANCE;
        // Tags are fetched for the current user's id.
        j.b.b<ApiResult<List<FilterItem>>> src = model.api.getTagList(new KeywordRequest(AppLogger.APIS.getUserId()));
        ResponseCallback<ApiResult<List<FilterItem>>> callback = new ResponseCallback<ApiResult<List<FilterItem>>>() {
            @Override
            public void onError(int code, String msg) {
                // A failure always reports a match error. A list error is added only when called
                // with true, as showRecommend does when no tag is set.
                view.onMatchError(code, msg);
                if (isLoading)view.onListError(code, msg);

            }

            @Override
            public void onSuccess(ApiResult<List<FilterItem>> response) {
                view.showTagList(response.data, isLoading);
            }
        };

        src.a(callback);
        addSubscription(callback);
    }


    @Override
    public void showMatchResult(ActionRequest request, UserProfile friend) {

        j.b.b<ApiResult<SearchResult>> src = RecommendModel.INSTANCE.api.match(request);
        ResponseCallback<ApiResult<SearchResult>> callback = new ResponseCallback<ApiResult<SearchResult>>() {
            @Override
            public void onError(int code, String msg) {
                view.onMatchDetailError(code, msg);
            }

            @Override
            public void onSuccess(ApiResult<SearchResult> response) {
                // friend is the profile passed in, returned alongside the result so the view knows
                // who was matched.
                view.showDetail(response.data, friend);
            }
        };

        src.a(callback);
        addSubscription(callback);
    }
}
