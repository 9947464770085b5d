/*
 * List view contract fixed to Object, adding no methods of its own.
 */
package app.match.presenter3;

import app.base.mvp.BaseListView;

public interface BaseView extends BaseListView<Object> {
}
