/*
 * Loads one page of PageItem entries and forwards either the data or the error code and message to
 * the attached PageView. The callback captures the append flag and hands it back untouched with
 * the data, so the view decides whether the page extends or replaces its list.
 */
package app.list.request;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PageItem;
import app.nearby.request.PageRequest;
import app.network.api2.ApiProvider;

import java.util.List;

import io.reactivex.Observable;

public class PagePresenter extends BasePresenter<PageView> implements PageLoadView {

    public PagePresenter(PageView view) {
        super(view);
    }

    @Override
    public void loadPageList(int pageIndex, int pageSize, boolean append) {
        PageRequest request = new PageRequest(pageIndex, pageSize);
        Observable<ApiResult<List<PageItem>>> listApi = ApiProvider.INSTANCE.api.getPageItems(request);
        ResponseCallback<ApiResult<List<PageItem>>> callback = new ResponseCallback<ApiResult<List<PageItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<PageItem>> result) {
                // append is the value given to this call, even if a later call has started since.
                view.showList(result.data, append);
            }

            @Override
            public void onError(int code, String msg) {
                view.showError(code, msg);
            }
        };
        listApi.subscribeWith(callback);
        // kept so the request can be released with the presenter
        addSubscription(callback);

    }


}
