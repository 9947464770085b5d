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

import j.b.b;
import q.u.a;
import q.u.m_2;

/**
 * Calls for profile tags, user info, gifts, match records, recommended users and banners. Each
 * returns a b, which presenters start by passing a ResponseCallback to its a(...). fetchUserInfo
 * and fetchBanners take no request body.
 */
public interface ProfileApi {

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/OXCvMzB4UP5OtJpNT2HzeiErcI8scepWDFxB2TZk3ME=")
    b<ApiResult<List<ProfileTag>>> fetchProfileTags(@a ProfileRequest request);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/kW9Kk9w__SzfBaPJccNxQGyQJ776p2LfRGFPQa_d3Y0=")
    b<ApiResult<UserInfo>> fetchUserInfo();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/9vq8vuCxE7B3_rdmwGsieQ==")
    b<ApiResult<List<ProfileGift>>> fetchProfileGifts(@a ProfileRequest request);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/8npCedJVRO-beqa3l_6XiHFoGczSHaCo7V04mOqaw28=")
    b<ApiResult<List<MatchRecord>>> fetchMatchRecords(@a MatchRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/lohmpSMoZXRl_QNuLdHqK3FoGczSHaCo7V04mOqaw28=")
    b<ApiResult<List<FilterItem>>> fetchRecommendUsers(@a KeywordRequest request);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
    b<ApiResult<List<PayType>>> fetchBanners();

    @m_2("/sMO8PeA3Bqe0g3kFiA2_2g==/GkVAFc6_RdlAWfdzi9Bhcw==")
    b<ApiResult<List<AnchorInfo>>> fetchNearby(@a NearbyQuery query);
}
