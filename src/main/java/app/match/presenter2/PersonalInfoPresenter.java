/*
 * Presenter contract for loading one user's personal data by user id.
 */
package app.match.presenter2;

import app.base.mvp.BaseView;

public interface PersonalInfoPresenter extends BaseView {

    void loadPersonalData(String userId);
}
