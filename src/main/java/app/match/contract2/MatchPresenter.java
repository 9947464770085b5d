package app.match.contract2;

import app.base.BasePresenter;
import app.match.repository.CandidateRepository;
import app.match.repository.MatchRepository;
import app.model.request.ActionRequest;
import app.model.request.MatchRequest;
import app.model.request.PageRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.net.ResponseCallback;
import app.util.AppUtils;

import java.util.List;

public class MatchPresenter extends BasePresenter<MatchListView> implements MatchRequestView {
    public MatchPresenter(MatchListView mView) {
        super(mView);
    }

    @Override
    public void loadMatchList(MatchRequest matchRequest, boolean isReset) {
        // A null tag skips the match list request and reloads candidates as a refresh, whatever
        // isReset says.
        if (matchRequest.tag == null) {
            loadCandidates(true);
            return;
        }
        j.b.b<ApiResult<List<UserProfile>>> request = MatchRepository.instance.api.fetchMatchList(matchRequest);

        ResponseCallback matchListResponseListener = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiResult<List<UserProfile>> response = (ApiResult<List<UserProfile>>) result;
                // response.data is passed on without a null check.
                view.showMatchList(response.data, isReset);
            }

            @Override
            public void onError(int code, String msg) {
                // A list failure only shows a toast. Detail failures instead go to onDetailError.
                view.showErrorToast(code, msg);
            }
        };
        request.a(matchListResponseListener);
        // Each callback is handed to a() and then registered with addRequest.
        addRequest(matchListResponseListener);
    }

    @Override
    public void loadMatchDetail(ActionRequest actionRequest, UserProfile userProfile) {
        j.b.b<ApiResult<SearchResult>> actionResponseRequest = MatchRepository.instance.api.fetchMatchDetail(actionRequest);
        ResponseCallback matchDetailResultResponseListener = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiResult<SearchResult> response = (ApiResult<SearchResult>) result;
                view.showMatchDetail(response.data, userProfile);
            }

            @Override
            public void onError(int code, String msg) {
                view.onDetailError(code, msg);
            }
        };
        actionResponseRequest.a(matchDetailResultResponseListener);
        addRequest(matchDetailResultResponseListener);
    }

    @Override
    public void loadCandidates(boolean isRefresh) {
        // 通过仓库加载候选列表
        CandidateRepository repository = CandidateRepository.instance;
        // Candidates are always requested for the current user's id.
        PageRequest pageRequest = new PageRequest(AppUtils.INSTANCE.getUserId());
        j.b.b<ApiResult<List<FilterItem>>> request = repository.api.fetchCandidates(pageRequest);
        ResponseCallback candidatesResponseListener = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiResult<List<FilterItem>> pp = (ApiResult<List<FilterItem>>) result;
                view.showCandidates(pp.data, isRefresh);
            }

            @Override
            public void onError(int code, String msg) {
                view.onCandidatesError(code, msg);
                // The error toast appears only on a refresh. For example, a failed load with
                // isRefresh false reaches only onCandidatesError.
                if (isRefresh) {
                    view.showErrorToast(code, msg);
                }
            }
        };
        request.a(candidatesResponseListener);
        addRequest(candidatesResponseListener);
    }

}
