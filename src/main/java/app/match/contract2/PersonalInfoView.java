/*
 * View side of the profile screen: it receives either the loaded PersonalInfo or an error code and
 * message.
 */
package app.match.contract2;

import app.base.mvp.BaseListView;
import app.nearby.dto.PersonalInfo;

public interface PersonalInfoView extends BaseListView<PersonalInfoPresenter> {
    // 展示个人资料数据
    void showPersonalInfo(PersonalInfo info);

    // 数据加载失败展示
    void showError(int code, String msg);
}
