/*
 * Screen callbacks: one receives loaded personal info, the other a failed load's code and message.
 */
package app.match.mvp2;

import app.nearby.dto.PersonalInfo;
import app.base.mvp.BaseListView;

public interface PersonalInfoView extends BaseListView<PersonalInfoPresenter> {
    void showPersonalInfo(PersonalInfo personalInfo);

    void showPersonalInfoError(int code, String msg);
}
