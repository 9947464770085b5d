/*
 * Presenter contract with one call: load personal info for a user id.
 */
package app.match.presenter3;

import app.base.mvp.IPresenter;

public interface ProfilePresenter extends IPresenter {
    void loadPersonalInfo(String userId);
}
