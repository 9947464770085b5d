package app.match.request;

import com.alneto.app.android.home.fragment.FilterSelectListener;
import com.alneto.app.android.home.fragment.MatchFragment;
import com.alneto.app.android.mine.activity.VipActivity;

import app.core.callback.ApiCallback;
import app.match.popup.AgeFilterPopup;
import app.nearby.dto.AuthStatus;
import common.util.AppUtils;

/**
 * The filter confirmed in the popup, waiting for the user's VIP state: a member's filter is saved
 * in the popup and goes with the next card load; anyone else is sent to the VIP page.
 */
public class FilterRequest implements ApiCallback {

    private final FilterSelectListener listener;
    private final int minAge;
    private final int maxAge;
    private final String region;
    private final int gender;

    public FilterRequest(FilterSelectListener listener, int minAge, int maxAge, String region, int gender) {
        this.listener = listener;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.region = region;
        this.gender = gender;
    }

    @Override
    public void onSuccess(Object data) {
        MatchFragment fragment = listener.fragment;
        AgeFilterPopup popup = fragment.filterPopup;
        if (((AuthStatus) data).isAuthenticated) {
            popup.savedGender = gender;
            popup.savedRegion = region;
            popup.minAge = minAge;
            popup.maxAge = maxAge;
            fragment.matchRequest.roomType = region == null ? "" : region;
            fragment.matchRequest.minAge = minAge;
            fragment.matchRequest.maxAge = maxAge;
            fragment.matchRequest.gender = gender;
        } else {
            VipActivity.startWithType(fragment.getContext(), "3");
        }
        popup.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        AppUtils.logError("AgeFilterPopup", "confirmFilter", code, msg);
    }
}
