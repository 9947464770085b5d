/*
 * As an ApiCallback, its onSuccess receives an AuthStatus. For an authenticated user it writes the
 * chosen age range, region and gender into the shared RoomListRequest, and also into the
 * fragment's popup when it was built with a FilterSelectListener. Two public constructors feed one
 * private one: the listener form takes the request from listener.fragment.matchRequest and leaves
 * context null, while the context form leaves listener null, so later code reads whichever is set.
 * The popup is dismissed after either answer but left open on error.
 */
package app.match.request;

import android.content.Context;

import com.alneto.app.android.home.fragment.FilterSelectListener;
import com.alneto.app.android.mine.activity.VipActivity;

import app.core.callback.ApiCallback;
import app.match.popup.AgeFilterPopup;
import app.nearby.dto.AuthStatus;
import app.nearby.request.RoomListRequest;
import common.util.AppUtils;

/**
 * The filter confirmed in the popup, waiting for the user's VIP state: a member's filter is saved
 * in the popup and goes with the next card load; anyone else is sent to the VIP page.
 */
public class FilterRequest implements ApiCallback {

    private final FilterSelectListener listener;
    private final Context context;
    private final RoomListRequest request;
    private final int minAge;
    private final int maxAge;
    private final String region;
    private final int gender;

    public FilterRequest(FilterSelectListener listener, int minAge, int maxAge, String region, int gender) {
        // listener must not be null here, because its fragment supplies the request.
        this(listener, null, listener.fragment.matchRequest, minAge, maxAge, region, gender);
    }

    /** For the copied match screens, whose popups close themselves and keep no saved filter. */
    public FilterRequest(Context context, RoomListRequest request, int minAge, int maxAge, String region, int gender) {
        this(null, context, request, minAge, maxAge, region, gender);
    }

    private FilterRequest(FilterSelectListener listener, Context context, RoomListRequest request, int minAge, int maxAge, String region, int gender) {
        this.listener = listener;
        this.context = context;
        this.request = request;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.region = region;
        this.gender = gender;
    }

    @Override
    public void onSuccess(Object data) {
        // Null for the context constructor, so the saved-filter and dismiss steps are skipped.
        AgeFilterPopup popup = listener == null ? null : listener.fragment.filterPopup;
        if (((AuthStatus) data).isAuthenticated) {
            if (popup != null) {
                popup.savedGender = gender;
                popup.savedRegion = region;
                popup.minAge = minAge;
                popup.maxAge = maxAge;
            }
            // A null region becomes "" because a null roomType would make RecommendPresenter load
            // the filter list instead of cards.
            request.roomType = region == null ? "" : region;
            request.minAge = minAge;
            request.maxAge = maxAge;
            request.gender = gender;
        } else {
            // Uses the listener's fragment as the Context when a listener is present, and the
            // stored context otherwise.
            VipActivity.startWithType(listener == null ? context : listener.fragment.getContext(), "3");
        }
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        AppUtils.logError("AgeFilterPopup", "confirmFilter", code, msg);
    }
}
