/*
 * Request side of the personal info screen: load a user's info by id.
 */
package app.match.contract;

import app.base.mvp.BaseView;

public interface PersonalInfoView extends BaseView {

    void loadPersonalInfo(String userId);

}
