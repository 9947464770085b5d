/*
 * Callbacks for the personal info screen: the loaded PersonalInfo, or an error code and message.
 */
package app.match.presenter2;

import app.base.mvp.BaseListView;
import app.nearby.dto.PersonalInfo;

public interface PersonalInfoView extends BaseListView<PersonalInfoPresenter> {

    void showPersonalData(PersonalInfo personalInfo);

    void showLoadError(final int code, final String msg);
}
