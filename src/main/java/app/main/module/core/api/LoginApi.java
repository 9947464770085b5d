/*
 * A Retrofit interface in which each method posts its request object as the body. Each returns an
 * RxJava Observable that emits the ApiResult wrapper around LoginData, and nothing is sent until
 * that Observable is subscribed.
 */
package app.main.module.core.api;

import app.main.module.core.api.model.LoginData;
import app.main.module.core.api.model.request.AccountRequest;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;
import app.nearby.dto.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sign-in at the server: third-party, Google, password, and registration of a new account. Each
 * reply names the signed-in account.
 */
public interface LoginApi {

    @POST("/_X0Qx45nFovsBFUZy1nMBw==/Bgo-z5skdGrkU2RfKGiQjQ==")
    Observable<ApiResult<LoginData>> loginWithFacebook(@Body LoginRequest request);

    @POST("/_X0Qx45nFovsBFUZy1nMBw==/0z7yYl6C-OpK8OTszVg5ew==")
    Observable<ApiResult<LoginData>> loginWithGoogle(@Body GoogleLoginRequest request);

    @POST("/_X0Qx45nFovsBFUZy1nMBw==/V76hidaYMNs6j0CgbTb2dg==")
    Observable<ApiResult<LoginData>> loginWithPassword(@Body AccountRequest request);

    /**
     * register and loginWithPassword take the same AccountRequest and give the same reply type;
     * only the path differs.
     */
    @POST("/_X0Qx45nFovsBFUZy1nMBw==/ySDtkg1aDGs7XsHAFsSl8A==")
    Observable<ApiResult<LoginData>> register(@Body AccountRequest request);
}
