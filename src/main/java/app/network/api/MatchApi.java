package app.network.api;

import app.nearby.request.FeedbackRequest;
import app.nearby.request.MatchDetailRequest;
import app.nearby.request.PersonalInfoRequest;
import app.nearby.request.SettingRequest;

import app.nearby.dto.ApiResult;
import app.nearby.dto.MatchDetail;
import app.nearby.dto.PersonalInfo;
import app.nearby.dto.Setting;

import j.b.b;
import q.u.a;
import q.u.m_2;

/**
 * Personal info, match detail, feedback and setting calls. submitFeedback and saveSetting return a
 * raw ApiResult with no typed data. fetchSetting and saveSetting both take SettingRequest.
 */
public interface MatchApi {

    @m_2("/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=")
    b<ApiResult<PersonalInfo>> fetchPersonalInfo(@a PersonalInfoRequest request);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/0ocHBJYr9ctjgmYmN1zjLCErcI8scepWDFxB2TZk3ME=")
    b<ApiResult<MatchDetail>> fetchMatchDetail(@a MatchDetailRequest request);

    @m_2("/c77JlRBKLFNX2oAmFbZ1Zg==/jx7_oKn7y_ZCkk8R5-I7wQ==")
    b<ApiResult> submitFeedback(@a FeedbackRequest request);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/B65-BgnI4oSPd6T0Ag18YQ==")
    b<ApiResult<Setting>> fetchSetting(@a SettingRequest request);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==")
    b<ApiResult> saveSetting(@a SettingRequest request);
}
