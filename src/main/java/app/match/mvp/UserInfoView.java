/*
 * The request side of the personal info screen, which UserInfoPresenter implements.
 */
package app.match.mvp;

import app.base.mvp.BaseView;

public interface UserInfoView extends BaseView {
	//加载个人信息
	void loadPersonalData(String source);
}
