/*
 * Screen that receives either one loaded profile or the error code and message from loading it.
 */
package app.match.presenter;

import app.base.mvp.BaseListView;
import app.nearby.dto.PersonalInfo;

public interface InfoView extends BaseListView<DetailView> {

    void showPersonalInfo(PersonalInfo result);

    void showInfoError(int code, String msg);
}
