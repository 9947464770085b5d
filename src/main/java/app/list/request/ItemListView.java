/*
 * Declares what the item screen can receive from its presenter: room items or their error, and
 * banner detail items or their error.
 */
package app.list.request;

import app.base.mvp.BaseListView;
import app.nearby.dto.BannerItem;
import com.call.sdk.model.RoomParams;

import java.util.List;

public interface ItemListView extends BaseListView<ItemView> {


    void showItems(List<RoomParams> items);

    void showItemsError(int code, String msg);

    void showDetail(List<BannerItem> items);

    void showDetailError(int code, String msg);
}
