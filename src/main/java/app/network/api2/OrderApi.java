/*
 * Declares the Retrofit service behind ApiProvider. Each method posts to a fixed path, and
 * Retrofit generates the implementation. Each method returns an RxJava Observable that emits the
 * server's ApiResult wrapper, typed by its data payload, or raw where no payload type is declared.
 * A @Body argument is serialized by the converter on the shared Retrofit instance. Methods without
 * parameters send no body. With Retrofit's RxJava adapter, a request is made only when its
 * Observable is subscribed.
 */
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

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Part;

public interface OrderApi {

    @POST("/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==")
    Observable<ApiResult<AccountInfo>> getAccountInfo();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
    Observable<ApiResult<UserInfo>> getUserInfo();

    @POST("/WNWoleb94At1vtDVf9LL3w==/PNdjp94ov6V3yqNSfvc-1XQkcWGrIMYZV-byNPy3ves=")
    Observable<ApiResult<BubbleData>> getBubbles();

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==")
    Observable<ApiResult<LevelInfo>> getLevelInfo();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==")
    Observable<ApiResult<HomeConfig>> getHomeConfig();

    /**
     * PageRequest is the body type shared with getGoodsList, getPayBanners and getPageItems, so a
     * change to it affects all four calls.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==")
    Observable<ApiResult<List<Coupon>>> getCoupons(@Body PageRequest request);

    @POST("/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=")
    Observable<ApiResult<WalletInfo>> getWallet(@Body WalletRequest request);

    @POST("/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=")
    Observable<ApiResult<List<Category>>> getCategories();

    @POST("/WNWoleb94At1vtDVf9LL3w==/6hMYgPsbZNO3sycE-lrL_g==")
    Observable<ApiResult<List<ProductItem>>> getProductList(@Body ProductListRequest request);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
    Observable<ApiResult<List<PayType>>> getTransactions();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslEil6wITgFN-Mz2cW02ulxkc=")
    Observable<ApiResult<List<Gift>>> getGifts(@Body GiftListRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=")
    Observable<ApiResult<List<FollowItem>>> getLinkedAccounts();

    @POST("/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=")
    Observable<ApiResult<List<PhotoItem>>> getPhotos(@Body SearchRequest request);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/PfILRshS5jwoh8cbmLprOA==")
    Observable<ApiResult<List<BlockItem>>> getBlockedList();

    /**
     * The escaped quotes in the part name yield a header of name="image"; filename="image", so the
     * body travels as a file part and not as a plain field.
     */
    @Multipart
    @POST("/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=")
    Observable<ApiResult<PhotoItem>> uploadImage(@Part("image\"; filename=\"image") RequestBody body);

    /**
     * The part is named and filed as "icon" in the same way. The raw ApiResult leaves data
     * untyped, so a caller has to cast it.
     */
    @Multipart
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
    Observable<ApiResult> uploadIcon(@Part("icon\"; filename=\"icon") RequestBody body);

    @POST("/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==")
    Observable<ApiResult> sendFeedback(@Body FeedbackRequest request);

    /**
     * The payload is a boxed Integer, so unboxing a missing value throws a NullPointerException.
     */
    @POST("/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==")
    Observable<ApiResult<Integer>> getUnreadCount();

    /**
     * The method takes a FriendListRequest and parses ChatRecord items, so the declared types, not
     * the method name, decide what is sent and read.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/cowIkZgBF7IVTw-WJSryeZydnVJVRSGR_U4JqLLrc8Q=")
    Observable<ApiResult<List<ChatRecord>>> getPaymentHistory(@Body FriendListRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=")
    Observable<ApiResult> updateStatus(@Body UpdateStatusRequest request);

    @POST("/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==")
    Observable<ApiResult<List<Contact>>> getContacts(@Body ContactListRequest request);

    @POST("/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==")
    Observable<ApiResult<List<MatchRecord>>> getOrderHistory(@Body OrderHistoryRequest request);

    /**
     * This call and createOrder take the same CreateOrderRequest, but they post to different paths
     * and parse different payloads: RechargeInfo here and PayResult there.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=")
    Observable<ApiResult<RechargeInfo>> getRecharge(@Body CreateOrderRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R2RC7pBZhIpUvd7CEJiq8kk=")
    Observable<ApiResult> submitOrder(@Body SubmitOrderRequest request);

    /**
     * The PayResult payload here has the same shape that PurchaseCallback reads its status, type,
     * revenue and content fields from.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=")
    Observable<ApiResult<PayResult>> getPrice(@Body PriceRequest request);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/cmZr1KAgIZzjGvFRoYwiBw==")
    Observable<ApiResult> cancelOrder(@Body CancelOrderRequest request);

    /**
     * A GooglePayRequest body is answered with a PayInfo payload.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=")
    Observable<ApiResult<PayInfo>> getOrderDetail(@Body GooglePayRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=")
    Observable<ApiResult> updateUser(@Body UpdateUserRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R26SIlHPpIybivyGAuJ6M-0=")
    Observable<ApiResult> removeFavorite(@Body RemoveFavoriteRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/PB32txJrefg3FhEUXGRCOfoMR6sQQj7wldnw3GwZSfc=")
    Observable<ApiResult> updateAddress(@Body UpdateAddressRequest request);

    /**
     * This call and removeItem take the same ItemRequest type, so only the chosen method, through
     * its path, decides which server action runs.
     */
    @POST("/HVREsVQPXKWZsbymijucTg==/utK9ivCJCuM0ZqQ3FlwQ8Q==")
    Observable<ApiResult> deleteItem(@Body ItemRequest request);

    @POST("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
    Observable<ApiResult> removeItem(@Body ItemRequest request);

    /**
     * The body is a LevelInfo object, the same type that getLevelInfo emits, so an object fetched
     * there can be posted back as it is.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=")
    Observable<ApiResult> reportUser(@Body LevelInfo request);

    @POST("/WNWoleb94At1vtDVf9LL3w==/3pbuJ3NWOQtqbnbdwKKsaAwL1ahidOAj8c1t_PZdDFU=")
    Observable<ApiResult<List<h.m.a.o.MessageItem>>> getMessages(@Body MessageListRequest request);

    /**
     * The Boolean payload is boxed as well, so a missing value must be checked before it is
     * unboxed.
     */
    @POST("/vwdMAnpngDlSLJW0zeJ4YQ==/SHkdpXOU19hhxuY6YDk4dg==")
    Observable<ApiResult<Boolean>> checkStatus(@Body StatusRequest request);

    /**
     * This call and startVideoChat share the PersonalInfoRequest body. This one returns no typed
     * data, and startVideoChat parses UserSettings.
     */
    @POST("/S8pSKWB2rJbvaJuou4brIA==/1YgWFdbUSuqgV7Fj2JOLiA==")
    Observable<ApiResult> follow(@Body PersonalInfoRequest request);

    @POST("/fTv6yLxSK3lQypWw4BMo_Q==/thXX4rESNETUW3bc7Xxg3g==")
    Observable<ApiResult<UserSettings>> startVideoChat(@Body PersonalInfoRequest request);

    /**
     * The BlockItem itself is the body, so an element emitted by getBlockedList can be sent back
     * unchanged.
     */
    @POST("/gK8pHk5NfNabKC7_04G0uQ==/qB7_VI7KKwTEg6vmppPxMQ==")
    Observable<ApiResult> unblock(@Body BlockItem item);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/3coMBPMdQS-15GiTTsRfgg==")
    Observable<ApiResult> changePassword(@Body ChangePasswordRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/wFZ3N90Z1CdEEv4mnEnlhw==")
    Observable<ApiResult> setPassword(@Body PwbRequest request);

    /**
     * The account-link calls reuse login request types from other packages, so those classes also
     * decide the JSON posted here.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/9cIKev14AYBlSJr9TZmKgA==")
    Observable<ApiResult> linkGoogle(@Body GoogleLoginRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/t97kGX1jRvwgJBP5DokOkw==")
    Observable<ApiResult> linkFacebook(@Body LoginRequest request);

    /**
     * The body is a FollowItem, the element type emitted by getLinkedAccounts and getRankList.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/3EKCnUqN5eqEtI6IDyRHjw==")
    Observable<ApiResult> unlink(@Body FollowItem item);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/DX8-BHlOgLXUwA_VsfUq8w==")
    Observable<ApiResult<UserStats>> getUserStats();

    /**
     * This call and getVisitors both parse VisitorItem lists, but only this one sends a body, a
     * RelationRequest.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/wTswheVV5iN2zf3RiZPnSQ==")
    Observable<ApiResult<List<VisitorItem>>> getRelations(@Body RelationRequest request);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/JPD6CGOMBSfiT8PUzUTAeA==")
    Observable<ApiResult<List<VisitorItem>>> getVisitors();

    /**
     * The payload is a single SystemNotifyItem, not a list.
     */
    @POST("/Ka_oD7z2x6WKVd5intQx2w==/xS2V3ElHFE0_zDODlV0xSQ==")
    Observable<ApiResult<SystemNotifyItem>> getSystemNotices();

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/tHjO92slUZIcUeBCbSFXLA==")
    Observable<ApiResult<List<FollowItem>>> getRankList();

    @POST("/WNWoleb94At1vtDVf9LL3w==/pUdjAwK34rr-t1PmOqAR3A==")
    Observable<ApiResult<GoodsListResult>> getGoodsList(@Body PageRequest request);

    @POST("/WNWoleb94At1vtDVf9LL3w==/yHYyVkFiDFZyumzp8EoMvQ==")
    Observable<ApiResult<List<BannerItem>>> getPayBanners(@Body PageRequest request);

    /**
     * The payload is parsed as a PayError object, so callers read that type's fields.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/eh-x5zOznyVexrv9IXnsjg==")
    Observable<ApiResult<PayError>> getBalance();

    /**
     * The response has the same ApiResult<PayResult> shape as getPrice, so one handler can process
     * either reply.
     */
    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/VXOlzlt4yPayb6kYhLuMVQ==")
    Observable<ApiResult<PayResult>> createOrder(@Body CreateOrderRequest request);

    /**
     * The element type is RoomParams from another package, so its fields must match the server's
     * JSON for parsing to succeed.
     */
    @POST("/mwb_dkzW1qrsabiiNfiW5g==/OYLqNawh7-zc0yXBgTNI-w==")
    Observable<ApiResult<List<com.call.sdk.model.RoomParams>>> getItems(@Body ItemsRequest request);

    /**
     * A DetailRequest body is answered with BannerItem elements, the same element type that
     * getPayBanners returns.
     */
    @POST("/FdaPar8xya86BO-mEPA9Lg==/Ie21ifld5lov-4NZfkIM9g==")
    Observable<ApiResult<List<BannerItem>>> getDetail(@Body DetailRequest request);

    /**
     * The method is paged with the shared PageRequest and parses PageItem elements.
     */
    @POST("/atyCN3dvG_LU2Bi28pJwSA==/dE2uI-7jaNenrJucEc_-uA==")
    Observable<ApiResult<List<PageItem>>> getPageItems(@Body PageRequest request);
}
