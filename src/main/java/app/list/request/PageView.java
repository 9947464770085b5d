/*
 * Receives one page of items with the caller's append flag, or an error code and message.
 */
package app.list.request;

import app.base.mvp.BaseListView;
import app.nearby.dto.PageItem;

import java.util.List;

public interface PageView extends BaseListView<PageLoadView> {

    void showList(List<PageItem> data, boolean append);

    void showError(int code, String msg);
}
