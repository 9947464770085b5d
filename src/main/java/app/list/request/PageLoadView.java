/*
 * Requests one page of a list, with an append flag that is passed through.
 */
package app.list.request;

import app.base.mvp.BaseView;

public interface PageLoadView extends BaseView {


    void loadPageList(int pageIndex, int pageSize, boolean append);

}
