/*
 * Presenter contract for recommendations: loading the recommend page, loading a room list for a
 * request, and sending an action on a user card.
 */
package app.match.presenter3;

import app.base.mvp.IPresenter;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;

import app.nearby.dto.UserProfile;

public interface RecommendPresenter extends IPresenter {

    void loadRecommendPage(boolean refresh);

    void sendCardAction(ActionRequest request, UserProfile userProfile);

    void loadRoomList(RoomListRequest request, boolean refresh);

}
