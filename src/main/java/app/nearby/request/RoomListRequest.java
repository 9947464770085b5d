/*
 * Instances are shared and changed in place: FilterRequest writes the filter fields directly, so
 * the next load sends them. pageSize and the filters default to 0.
 */
package app.nearby.request;

/**
 * Card-list request of RecommendPresenter. With a null roomType the presenter loads the filter list
 * instead; roomType is the region filter ("" = all).
 */
public class RoomListRequest {

    public String roomType;

    public int pageSize;

    /** The match filter: age range and gender (1 male, 2 female); 0 means any. */
    public int minAge;

    public int maxAge;

    public int gender;
}
