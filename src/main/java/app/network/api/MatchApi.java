/*
 * Retrofit interface with five POST calls, each sending one request object as its body and
 * returning an RxJava Observable of ApiResult. MatchApiHolder creates the proxy, and
 * ProfilePresenterImpl uses fetchPersonalInfo. fetchSetting and saveSetting share SettingRequest.
 */
package app.network.api;

import app.nearby.request.FeedbackRequest;
import app.nearby.request.MatchDetailRequest;
import app.nearby.request.PersonalInfoRequest;
import app.nearby.request.SettingRequest;

import app.nearby.dto.ApiResult;
import app.nearby.dto.MatchDetail;
import app.nearby.dto.PersonalInfo;
import app.nearby.dto.Setting;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MatchApi {

    @POST("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    Observable<ApiResult<PersonalInfo>> fetchPersonalInfo(@Body PersonalInfoRequest request);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/0ocHBJYr9ctjgmYmN1zjLCErcI8scepWDFxB2TZk3ME=")
    Observable<ApiResult<MatchDetail>> fetchMatchDetail(@Body MatchDetailRequest request);

    /**
     * Returns a raw ApiResult with no payload type, as saveSetting does below.
     */
    @POST("/c77JlRBKLFNX2oAmFbZ1Zg==/jx7_oKn7y_ZCkk8R5-I7wQ==")
    Observable<ApiResult> submitFeedback(@Body FeedbackRequest request);

    @POST("/WNWoleb94At1vtDVf9LL3w==/B65-BgnI4oSPd6T0Ag18YQ==")
    Observable<ApiResult<Setting>> fetchSetting(@Body SettingRequest request);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==")
    Observable<ApiResult> saveSetting(@Body SettingRequest request);
}
