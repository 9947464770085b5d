/*
 * Result callbacks for loading personal info: the loaded PersonalInfo on success, or the failure
 * code and message.
 */
package app.match.mvp;

import app.base.mvp.BaseListView;
import app.nearby.dto.PersonalInfo;

public interface UserInfoListView extends BaseListView<UserInfoView> {
	void onPersonalInfoFailed(int code, String msg);
	void showPersonalInfo(PersonalInfo personalInfo);
}
