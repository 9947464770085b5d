/*
 * Presenter contract with one call: load profile gifts for a ProfileRequest.
 */
package app.match.presenter3;

import app.base.mvp.IPresenter;
import app.nearby.request.ProfileRequest;

public interface GiftPresenter extends IPresenter {

    void loadProfileGifts(ProfileRequest request);
}
