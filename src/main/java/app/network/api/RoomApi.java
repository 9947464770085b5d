package app.network.api;

import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;

import app.nearby.dto.ApiResult;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;

import java.util.List;

import j.b.b;
import q.u.a;
import q.u.m_2;

/**
 * Room list and room detail calls used by RecommendPresenterImpl. Each takes one request object as
 * its body.
 */
public interface RoomApi {

    @m_2("/WNWoleb94At1vtDVf9LL3w==/Kf4MaM2xkWCnlpJOVSog-w==")
    b<ApiResult<List<UserProfile>>> fetchRoomList(@a RoomListRequest request);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/jvhK76e_4jAv-YsPZa5xgw==")
    b<ApiResult<SearchResult>> fetchRoomDetail(@a ActionRequest request);
}
