package app.base.net;

import app.nearby.dto.ApiResult;
import app.nearby.dto.AuthStatus;
import j.b.b;
import q.u.m_2;

/**
 * The VIP state of the signed-in user: whether the membership is active, and until when.
 */
public class AuthApiHolder {

    public interface AuthApi {
        @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/Wd3kq0nM7v2Jw9XyLp5TaA==")
        b<ApiResult<AuthStatus>> fetchAuthStatus();
    }

    public static final AuthApiHolder INSTANCE = new AuthApiHolder();

    public final AuthApi api = ServiceFactory.RETROFIT.create(AuthApi.class);

    public b<ApiResult<AuthStatus>> fetchAuthStatus() {
        return api.fetchAuthStatus();
    }
}
