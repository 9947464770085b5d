package app.main.module.core.api;

import app.main.module.core.api.model.LoginData;
import app.main.module.core.api.model.request.AccountRequest;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;
import app.nearby.dto.ApiResult;
import j.b.b;
import q.u.a;
import q.u.m_2;

/**
 * Sign-in at the server: third-party, Google, password, and registration of a new account. Each
 * reply names the signed-in account.
 */
public interface LoginApi {

    @m_2("/_X0Qx45nFovsBFUZy1nMBw==/Bgo-z5skdGrkU2RfKGiQjQ==")
    b<ApiResult<LoginData>> loginWithAccount(@a LoginRequest request);

    @m_2("/_X0Qx45nFovsBFUZy1nMBw==/0z7yYl6C-OpK8OTszVg5ew==")
    b<ApiResult<LoginData>> loginWithGoogle(@a GoogleLoginRequest request);

    @m_2("/_X0Qx45nFovsBFUZy1nMBw==/V76hidaYMNs6j0CgbTb2dg==")
    b<ApiResult<LoginData>> loginWithPassword(@a AccountRequest request);

    @m_2("/_X0Qx45nFovsBFUZy1nMBw==/ySDtkg1aDGs7XsHAFsSl8A==")
    b<ApiResult<LoginData>> register(@a AccountRequest request);
}
