/*
 * View contract for user info and banners: each takes the whole ApiResult on success and gets an
 * argument-less call on failure.
 */
package app.match.presenter3;

import app.base.mvp.BaseListView;

import app.nearby.dto.ApiResult;
import app.nearby.dto.PayType;
import account.model.UserInfo;

import java.util.List;

public interface RecordView extends BaseListView<RecordPresenter> {

    void showUserInfo(ApiResult<UserInfo> result);

    void showUserInfoError();

    void showBanners(ApiResult<List<PayType>> result);

    void showBannerError();
}
