/*
 * View contract for profile gifts: one callback takes the gift list, the other an error code and
 * message.
 */
package app.match.presenter3;

import app.base.mvp.BaseListView;

import app.nearby.dto.ProfileGift;

import java.util.List;

public interface GiftView extends BaseListView<GiftPresenter> {

    void showProfileGifts(List<ProfileGift> data);

    void showProfileGiftsError(int errorCode, String message);
}
