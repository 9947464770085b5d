package app.network.api2;

import h.e.a.a.r.a.a.CancelOrderRequest;
import h.e.a.a.r.a.a.ContactListRequest;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.DetailRequest;
import app.nearby.request.ItemsRequest;
import app.nearby.request.FeedbackRequest;
import h.e.a.a.r.a.a.FriendListRequest;
import h.e.a.a.r.a.a.GiftListRequest;
import app.nearby.request.GooglePayRequest;
import h.e.a.a.r.a.a.ItemRequest;
import h.e.a.a.r.a.a.MessageListRequest;
import h.e.a.a.r.a.a.OrderHistoryRequest;
import app.nearby.request.PageRequest;
import app.nearby.request.PersonalInfoRequest;
import h.e.a.a.r.a.a.PriceRequest;
import h.e.a.a.r.a.a.ProductListRequest;
import h.e.a.a.r.a.a.RemoveFavoriteRequest;
import h.e.a.a.r.a.a.SearchRequest;
import h.e.a.a.r.a.a.StatusRequest;
import h.e.a.a.r.a.a.SubmitOrderRequest;
import h.e.a.a.r.a.a.UpdateAddressRequest;
import h.e.a.a.r.a.a.UpdateStatusRequest;
import h.e.a.a.r.a.a.UpdateUserRequest;
import h.e.a.a.r.a.a.WalletRequest;
import app.nearby.dto.AccountInfo;
import app.nearby.dto.BannerItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.ApiResult;
import app.nearby.dto.BlockItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.Category;
import app.nearby.dto.ChatRecord;
import app.nearby.dto.Contact;
import app.nearby.dto.Coupon;
import app.nearby.dto.FollowItem;
import app.nearby.dto.Gift;
import app.nearby.dto.HomeConfig;
import app.nearby.dto.LevelInfo;
import app.nearby.dto.MatchRecord;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.dto.PageItem;
import app.nearby.dto.PayType;
import app.nearby.dto.PhotoItem;
import app.nearby.dto.ProductItem;
import app.nearby.dto.SystemNotifyItem;
import app.nearby.dto.RechargeInfo;
import app.nearby.dto.UserInfo;
import app.nearby.dto.UserSettings;
import app.nearby.dto.UserStats;
import app.nearby.dto.VisitorItem;
import app.nearby.request.RelationRequest;
import app.nearby.dto.WalletInfo;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;
import app.main.module.core.data.bean.request.ChangePasswordRequest;
import com.app.core.base.model.remote.request.PwbRequest;

import java.util.List;

import n.i0;

import q.u.j_2;
import q.u.m_2;

/**
 * Every path below must match the server exactly as written; the segments carry no readable
 * meaning and are not built at run time. Methods with no request parameter send no body. Each call
 * returns its payload inside ApiResult.
 */
public interface OrderApi {

    /**
     * Methods sharing a first path segment are grouped on the server under the same prefix, so a
     * change to one prefix has to be made for all of them.
     */
    @m_2("/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==")
    j.b.b<ApiResult<AccountInfo>> getAccountInfo();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
    j.b.b<ApiResult<UserInfo>> getUserInfo();

    @m_2("/WNWoleb94At1vtDVf9LL3w==/PNdjp94ov6V3yqNSfvc-1XQkcWGrIMYZV-byNPy3ves=")
    j.b.b<ApiResult<BubbleData>> getSettings();

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==")
    j.b.b<ApiResult<LevelInfo>> getLevelInfo();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==")
    j.b.b<ApiResult<HomeConfig>> getHomeConfig();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==")
    j.b.b<ApiResult<List<Coupon>>> getCoupons(@q.u.a PageRequest request);

    @m_2("/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=")
    j.b.b<ApiResult<WalletInfo>> getWallet(@q.u.a WalletRequest request);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=")
    j.b.b<ApiResult<List<Category>>> getCategories();

    @m_2("/WNWoleb94At1vtDVf9LL3w==/6hMYgPsbZNO3sycE-lrL_g==")
    j.b.b<ApiResult<List<ProductItem>>> getProductList(@q.u.a ProductListRequest request);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
    j.b.b<ApiResult<List<PayType>>> getTransactions();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslEil6wITgFN-Mz2cW02ulxkc=")
    j.b.b<ApiResult<List<Gift>>> getGifts(@q.u.a GiftListRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=")
    j.b.b<ApiResult<List<FollowItem>>> getRankings();

    @m_2("/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=")
    j.b.b<ApiResult<List<PhotoItem>>> searchProducts(@q.u.a SearchRequest request);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/PfILRshS5jwoh8cbmLprOA==")
    j.b.b<ApiResult<List<BlockItem>>> getBanners();

    /**
     * Only the two upload calls carry this extra annotation, and only they take a raw body instead
     * of a request object.
     */
    @j_2
    @m_2("/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=")
    j.b.b<ApiResult<PhotoItem>> uploadImage(@q.u.o_2("image\"; filename=\"image") i0 body);

    @j_2
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
    j.b.b<ApiResult> uploadIcon(@q.u.o_2("icon\"; filename=\"icon") i0 body);

    /**
     * The path repeats one segment twice; both copies are needed.
     */
    @m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==")
    j.b.b<ApiResult> sendFeedback(@q.u.a FeedbackRequest request);

    @m_2("/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==")
    j.b.b<ApiResult<Integer>> getUnreadCount();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/cowIkZgBF7IVTw-WJSryeZydnVJVRSGR_U4JqLLrc8Q=")
    j.b.b<ApiResult<List<ChatRecord>>> getFriends(@q.u.a FriendListRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=")
    j.b.b<ApiResult> updateStatus(@q.u.a UpdateStatusRequest request);

    @m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==")
    j.b.b<ApiResult<List<Contact>>> getContacts(@q.u.a ContactListRequest request);

    @m_2("/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==")
    j.b.b<ApiResult<List<MatchRecord>>> getOrderHistory(@q.u.a OrderHistoryRequest request);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=")
    j.b.b<ApiResult<RechargeInfo>> getRecharge(@q.u.a CreateOrderRequest request);

    /**
     * Calls typed as a bare ApiResult have no declared payload type, so callers can only read the
     * wrapper and not typed data.
     */
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R2RC7pBZhIpUvd7CEJiq8kk=")
    j.b.b<ApiResult> submitOrder(@q.u.a SubmitOrderRequest request);

    /**
     * This returns the same PayResult type that the purchase callback reads for its status, type
     * and revenue fields.
     */
    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=")
    j.b.b<ApiResult<PayResult>> getPrice(@q.u.a PriceRequest request);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/cmZr1KAgIZzjGvFRoYwiBw==")
    j.b.b<ApiResult> cancelOrder(@q.u.a CancelOrderRequest request);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=")
    j.b.b<ApiResult<PayInfo>> getOrderDetail(@q.u.a GooglePayRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=")
    j.b.b<ApiResult> updateUser(@q.u.a UpdateUserRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R26SIlHPpIybivyGAuJ6M-0=")
    j.b.b<ApiResult> removeFavorite(@q.u.a RemoveFavoriteRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/PB32txJrefg3FhEUXGRCOfoMR6sQQj7wldnw3GwZSfc=")
    j.b.b<ApiResult> updateAddress(@q.u.a UpdateAddressRequest request);

    /**
     * deleteItem and removeItem take the same request type but go to different paths, so they are
     * not interchangeable.
     */
    @m_2("/HVREsVQPXKWZsbymijucTg==/utK9ivCJCuM0ZqQ3FlwQ8Q==")
    j.b.b<ApiResult> deleteItem(@q.u.a ItemRequest request);

    @m_2("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
    j.b.b<ApiResult> removeItem(@q.u.a ItemRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=")
    j.b.b<ApiResult> reportUser(@q.u.a LevelInfo request);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/3pbuJ3NWOQtqbnbdwKKsaAwL1ahidOAj8c1t_PZdDFU=")
    j.b.b<ApiResult<List<h.m.a.o.MessageItem>>> getMessages(@q.u.a MessageListRequest request);

    @m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/SHkdpXOU19hhxuY6YDk4dg==")
    j.b.b<ApiResult<Boolean>> checkStatus(@q.u.a StatusRequest request);

    @m_2("/S8pSKWB2rJbvaJuou4brIA==/1YgWFdbUSuqgV7Fj2JOLiA==")
    j.b.b<ApiResult> follow(@q.u.a PersonalInfoRequest request);

    @m_2("/fTv6yLxSK3lQypWw4BMo_Q==/thXX4rESNETUW3bc7Xxg3g==")
    j.b.b<ApiResult<UserSettings>> startVideoChat(@q.u.a PersonalInfoRequest request);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/qB7_VI7KKwTEg6vmppPxMQ==")
    j.b.b<ApiResult> unblock(@q.u.a BlockItem item);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/3coMBPMdQS-15GiTTsRfgg==")
    j.b.b<ApiResult> changePassword(@q.u.a ChangePasswordRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/wFZ3N90Z1CdEEv4mnEnlhw==")
    j.b.b<ApiResult> setPassword(@q.u.a PwbRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/9cIKev14AYBlSJr9TZmKgA==")
    j.b.b<ApiResult> linkGoogle(@q.u.a GoogleLoginRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/t97kGX1jRvwgJBP5DokOkw==")
    j.b.b<ApiResult> linkFacebook(@q.u.a LoginRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/3EKCnUqN5eqEtI6IDyRHjw==")
    j.b.b<ApiResult> unlink(@q.u.a FollowItem item);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/DX8-BHlOgLXUwA_VsfUq8w==")
    j.b.b<ApiResult<UserStats>> getUserStats();

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/wTswheVV5iN2zf3RiZPnSQ==")
    j.b.b<ApiResult<List<VisitorItem>>> getRelations(@q.u.a RelationRequest request);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/JPD6CGOMBSfiT8PUzUTAeA==")
    j.b.b<ApiResult<List<VisitorItem>>> getVisitors();

    @m_2("/Ka_oD7z2x6WKVd5intQx2w==/xS2V3ElHFE0_zDODlV0xSQ==")
    j.b.b<ApiResult<SystemNotifyItem>> getSystemNotices();

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/tHjO92slUZIcUeBCbSFXLA==")
    j.b.b<ApiResult<List<FollowItem>>> getRankList();

    @m_2("/WNWoleb94At1vtDVf9LL3w==/pUdjAwK34rr-t1PmOqAR3A==")
    j.b.b<ApiResult<GoodsListResult>> getGoodsList(@q.u.a PageRequest request);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/yHYyVkFiDFZyumzp8EoMvQ==")
    j.b.b<ApiResult<List<BannerItem>>> getPayBanners(@q.u.a PageRequest request);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/eh-x5zOznyVexrv9IXnsjg==")
    j.b.b<ApiResult<PayError>> getBalance();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/VXOlzlt4yPayb6kYhLuMVQ==")
    j.b.b<ApiResult<PayResult>> createOrder(@q.u.a CreateOrderRequest request);

    @m_2("/mwb_dkzW1qrsabiiNfiW5g==/OYLqNawh7-zc0yXBgTNI-w==")
    j.b.b<ApiResult<List<com.call.sdk.model.RoomParams>>> getItems(@q.u.a ItemsRequest request);

    @m_2("/FdaPar8xya86BO-mEPA9Lg==/Ie21ifld5lov-4NZfkIM9g==")
    j.b.b<ApiResult<List<BannerItem>>> getDetail(@q.u.a DetailRequest request);

    @m_2("/atyCN3dvG_LU2Bi28pJwSA==/dE2uI-7jaNenrJucEc_-uA==")
    j.b.b<ApiResult<List<PageItem>>> getPageItems(@q.u.a PageRequest request);
}
