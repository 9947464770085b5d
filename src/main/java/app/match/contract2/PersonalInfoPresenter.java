/*
 * Contract for one call that loads profile data for a user id.
 */
package app.match.contract2;

import app.base.mvp.BaseView;

public interface PersonalInfoPresenter extends BaseView {
    // 加载个人资料
    void loadPersonalData(String userId);
}
