/*
 * Display callbacks for the personal info screen, fed by PersonalInfoPresenter: the loaded data,
 * or an error.
 */
package app.match.contract;

import app.base.mvp.BaseListView;
import app.nearby.dto.PersonalInfo;

public interface PersonalInfoDisplay extends BaseListView<PersonalInfoView> {
    // 展示个人资料
    void showPersonalInfo(PersonalInfo data);

    // 展示个人资料获取失败
    void showPersonalInfoError(int code, String msg);
}
