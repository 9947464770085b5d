/*
 * View contract for profile tags: one callback takes the tag list, the other an error code and
 * message.
 */
package app.match.presenter3;

import app.base.mvp.BaseListView;

import app.nearby.dto.ProfileTag;

import java.util.List;

public interface SettingView extends BaseListView<SettingPresenter> {

    void showProfileTags(List<ProfileTag> data);

    void showProfileTagsError(int errorCode, String message);
}
