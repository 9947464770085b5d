package app.match.mvp;

import app.base.BasePresenter;
import app.match.data.MatchApi;
import app.match.data.MatchRepository;
import app.model.request.ActionRequest;
import app.model.request.KeywordRequest;
import app.model.request.MatchRequest2;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.net.ResponseCallback;
import app.util.log.AppLogger;

import java.util.List;

public class RecommendPresenter extends BasePresenter<RecommendListView> implements RecommendView {

    public RecommendPresenter(RecommendListView listView) {
        super(listView);
    }

    @Override
    public void showMatchResult(MatchRequest2 keywords, boolean isRefresh) {
        // With no keyword, no user request is sent. The keyword list is reloaded with isRefresh
        // true, whatever the caller passed.
        if (keywords.keyword == null) {
            showLoading(true); // 没有关键词时，重新获取分类和关键词
            return;
        }

        // 从服务器获取筛选后的用户列表
        j.b.b<ApiResult<List<UserProfile>>> call = MatchApi.INSTANCE.service.filterUsers(keywords);
        ResponseCallback<ApiResult<List<UserProfile>>> callback = new ResponseCallback<ApiResult<List<UserProfile>>>() {
            @Override
            public void onSuccess(ApiResult<List<UserProfile>> model) {
                // 服务器成功返回用户数据，展示用户
                RecommendListView listView = mView;
                listView.showFilteredUsers(model.data, isRefresh);
            }

            @Override
            public void onFailure(int code, String msg) {
                // 服务器失败时，展示错误信息
                mView.onRecommendFailed(code, msg);
            }
        };
        // call.a starts the asynchronous request. The callback is then tracked through
        // addDisposable, tying its lifetime to the presenter.
        call.a(callback);
        addDisposable(callback);
    }

    @Override
    public void showMatchDetail(ActionRequest user, UserProfile action) {
        j.b.b<ApiResult<SearchResult>> call = MatchApi.INSTANCE.service.getUserDetail(user);
        ResponseCallback<ApiResult<SearchResult>> callback = new ResponseCallback<ApiResult<SearchResult>>() {
            @Override
            public void onSuccess(ApiResult<SearchResult> model) {
                mView.showRecommendDetail(model.data, action);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onDetailFailed(code, msg);
            }
        };
        call.a(callback);
        addDisposable(callback);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        // 获取分类和关键词
        MatchRepository repository = MatchRepository.INSTANCE;
        // Keywords are requested for the current user id.
        KeywordRequest request = new KeywordRequest(AppLogger.AppUtils.getUserId());
        j.b.b<ApiResult<List<FilterItem>>> call = repository.service.getKeywords(request);
        ResponseCallback<ApiResult<List<FilterItem>>> callback = new ResponseCallback<ApiResult<List<FilterItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<FilterItem>> resp) {
                mView.showRecommendUsers(resp.data, isRefresh);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onListFailed(code, msg);
                // On a failed refresh both failure callbacks fire, so the view gets two calls for
                // one error.
                if(isRefresh) {
                    mView.onRecommendFailed(code, msg);
                }
            }
        };
        call.a(callback);
        addDisposable(callback);
    }

}
