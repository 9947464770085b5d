package app.network.api;

import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;

import app.nearby.dto.ApiResult;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Room list and card action calls used by RecommendPresenterImpl. Each takes one request object as
 * its body.
 */
public interface RoomApi {

    @POST("/WNWoleb94At1vtDVf9LL3w==/Kf4MaM2xkWCnlpJOVSog-w==")
    Observable<ApiResult<List<UserProfile>>> fetchRoomList(@Body RoomListRequest request);

    @POST("/WNWoleb94At1vtDVf9LL3w==/jvhK76e_4jAv-YsPZa5xgw==")
    Observable<ApiResult<SearchResult>> sendCardAction(@Body ActionRequest request);
}
