/*
 * Requests either a ranged item load or a detail load by id.
 */
package app.list.request;

import app.base.mvp.BaseView;

public interface ItemView extends BaseView {


    void loadItems(int start, int end);

    void loadDetail(int id);

}
