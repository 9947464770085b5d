/*
 * Contract for requesting the profile that has a given id.
 */
package app.match.presenter;

import app.base.mvp.BaseView;

public interface DetailView extends BaseView {
    void loadInfo(String id);
}
