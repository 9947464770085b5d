/*
 * A singleton that builds the AuthApi Retrofit interface once through ServiceFactory and exposes
 * its single call. The returned Observable does nothing until subscribed.
 */
package app.base.net;

import app.nearby.dto.ApiResult;
import app.nearby.dto.AuthStatus;
import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * The VIP state of the signed-in user: whether the membership is active, and until when.
 */
public class AuthApiHolder {

    public interface AuthApi {
        @POST("/qmTsiuPPBbKiT0GuxRKwIg==/Wd3kq0nM7v2Jw9XyLp5TaA==")
        Observable<ApiResult<AuthStatus>> fetchAuthStatus();
    }

    public static final AuthApiHolder INSTANCE = new AuthApiHolder();

    /**
     * Built together with INSTANCE when this class is initialised, so ServiceFactory is
     * initialised at the same moment.
     */
    public final AuthApi api = ServiceFactory.RETROFIT.create(AuthApi.class);

    public Observable<ApiResult<AuthStatus>> fetchAuthStatus() {
        return api.fetchAuthStatus();
    }
}
