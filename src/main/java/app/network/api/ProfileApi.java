/*
 * Retrofit interface of POST calls that each return an RxJava Observable of ApiResult, mostly
 * wrapping a list. ProfileApiHolder creates the proxy. MatchPresenterImpl uses the records and
 * filter calls, RecommendPresenterImpl the filter call, RecordPresenterImpl the user info and
 * banner calls, and SettingPresenterImpl the tag call. fetchNearby, not named in the interface
 * comment, takes a NearbyQuery body.
 */
package app.network.api;

import app.nearby.request.KeywordRequest;
import app.nearby.request.MatchRequest;
import app.nearby.request.NearbyQuery;
import app.nearby.request.ProfileRequest;

import app.nearby.dto.AnchorInfo;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.MatchRecord;
import app.nearby.dto.PayType;
import app.nearby.dto.ProfileGift;
import app.nearby.dto.ProfileTag;
import account.model.UserInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Calls for profile tags, user info, gifts, match records, match filters and banners. Each
 * returns an Observable that presenters subscribe to with a ResponseCallback. fetchUserInfo
 * and fetchBanners take no request body.
 */
public interface ProfileApi {

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/OXCvMzB4UP5OtJpNT2HzeiErcI8scepWDFxB2TZk3ME=")
    Observable<ApiResult<List<ProfileTag>>> fetchProfileTags(@Body ProfileRequest request);

    /**
     * Used by RecordPresenterImpl.loadUserInfo, which hands the whole result to its view.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/kW9Kk9w__SzfBaPJccNxQGyQJ776p2LfRGFPQa_d3Y0=")
    Observable<ApiResult<UserInfo>> fetchUserInfo();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/9vq8vuCxE7B3_rdmwGsieQ==")
    Observable<ApiResult<List<ProfileGift>>> fetchProfileGifts(@Body ProfileRequest request);

    @POST("/WNWoleb94At1vtDVf9LL3w==/8npCedJVRO-beqa3l_6XiHFoGczSHaCo7V04mOqaw28=")
    Observable<ApiResult<List<MatchRecord>>> fetchMatchRecords(@Body MatchRequest request);

    /**
     * Shared by MatchPresenterImpl with a caller keyword and by RecommendPresenterImpl with the
     * current user id.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/lohmpSMoZXRl_QNuLdHqK3FoGczSHaCo7V04mOqaw28=")
    Observable<ApiResult<List<FilterItem>>> fetchMatchFilters(@Body KeywordRequest request);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
    Observable<ApiResult<List<PayType>>> fetchBanners();

    /**
     * Returns AnchorInfo items for a NearbyQuery; none of the presenters shown here call it.
     */
    @POST("/sMO8PeA3Bqe0g3kFiA2_2g==/GkVAFc6_RdlAWfdzi9Bhcw==")
    Observable<ApiResult<List<AnchorInfo>>> fetchNearby(@Body NearbyQuery query);
}
