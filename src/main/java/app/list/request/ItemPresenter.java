/*
 * Fetches room items and banner details through the shared API provider and hands each result or
 * error to the attached ItemListView. Each load builds a request, subscribes a ResponseCallback to
 * the returned Observable, and passes that callback to the base presenter's addSubscription. The
 * two loads are independent and share no state besides the view.
 */
package app.list.request;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.BannerItem;
import app.nearby.request.DetailRequest;
import app.nearby.request.ItemsRequest;
import app.network.api2.ApiProvider;
import com.call.sdk.model.RoomParams;

import java.util.List;

import io.reactivex.Observable;

public class ItemPresenter extends BasePresenter<ItemListView> implements ItemView {

    public ItemPresenter(ItemListView view) {
        super(view);
    }

    @Override
    public void loadItems(int start, int end) {
        // start and end go into ItemsRequest unchanged, and no range check is made here.
        Observable<ApiResult<List<RoomParams>>> itemsCall = ApiProvider.INSTANCE.api.getItems(new ItemsRequest(start, end));
        ResponseCallback<ApiResult<List<RoomParams>>> callback = new ResponseCallback<ApiResult<List<RoomParams>>>() {

            @Override
            public void onSuccess(ApiResult<List<RoomParams>> result) {
                // result.data is passed as it is, so a null list reaches the view unchanged.
                view.showItems(result.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.showItemsError(code, msg);
            }
        };
        itemsCall.subscribeWith(callback);
        // addSubscription runs after subscribeWith, so the callback it receives is already
        // subscribed.
        addSubscription(callback);

    }

    @Override
    public void loadDetail(int id) {
        DetailRequest request = new DetailRequest();
        request.id = id;
        Observable<ApiResult<List<BannerItem>>> detailApi = ApiProvider.INSTANCE.api.getDetail(request);
        ResponseCallback<ApiResult<List<BannerItem>>> callback = new ResponseCallback<ApiResult<List<BannerItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<BannerItem>> result) {
                view.showDetail(result.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.showDetailError(code, msg);
            }
        };
        detailApi.subscribeWith(callback);
        addSubscription(callback);
    }
}
