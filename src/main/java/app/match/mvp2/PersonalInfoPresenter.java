/*
 * Contract for loading one user's personal info by uid.
 */
package app.match.mvp2;

import app.base.mvp.BaseView;

public interface PersonalInfoPresenter extends BaseView {
    void loadPersonalInfo(String uid);
}
