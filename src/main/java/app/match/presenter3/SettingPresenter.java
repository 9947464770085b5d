/*
 * Presenter contract with one call: load profile tags for a ProfileRequest.
 */
package app.match.presenter3;

import app.base.mvp.IPresenter;
import app.nearby.request.ProfileRequest;

public interface SettingPresenter extends IPresenter {

    void loadProfileTags(ProfileRequest request);
}
