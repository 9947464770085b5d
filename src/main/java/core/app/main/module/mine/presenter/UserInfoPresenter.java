/*
 * The actions a user-info screen asks for: load link status, link a Google or Facebook account,
 * and unlink one by channel.
 */
package core.app.main.module.mine.presenter;

import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;

public interface UserInfoPresenter {

    void loadLinkStatus();

    void linkGoogle(GoogleLoginRequest request);

    void linkFacebook(LoginRequest request);

    void unlink(String channel);
}
