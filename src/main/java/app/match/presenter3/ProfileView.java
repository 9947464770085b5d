/*
 * View contract for personal info: one callback for the loaded data, one for an error code and
 * message.
 */
package app.match.presenter3;

import app.base.mvp.BaseListView;

import app.nearby.dto.PersonalInfo;

public interface ProfileView extends BaseListView<ProfilePresenter> {

    void showPersonalInfo(PersonalInfo data);

    void showPersonalInfoError(int errorCode, String message);
}
