/*
 * Presenter contract with two calls: load the user info and load the banners.
 */
package app.match.presenter3;

import app.base.mvp.IPresenter;

public interface RecordPresenter extends IPresenter {

    void loadUserInfo();

    void loadBanners();
}
