package app.nearby.request;

/**
 * Card-list request of RecommendPresenter. With a null roomType the presenter loads the filter list
 * instead.
 */
public class RoomListRequest {

    public String roomType;

    public int pageSize;

}
