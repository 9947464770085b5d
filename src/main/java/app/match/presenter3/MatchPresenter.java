/*
 * Presenter contract for the match screen: filters by keyword, the user profile, and match records
 * for a request plus a tag.
 */
package app.match.presenter3;

import app.base.mvp.IPresenter;
import app.nearby.request.MatchRequest;

public interface MatchPresenter extends IPresenter {

    void loadMatchFilters(String keyword, boolean refresh);

    void loadUserProfile();

    void loadMatchRecords(MatchRequest request, String tag);
}
