package app.mine.fragment;

import android.view.View;

import com.alneto.app.android.R;

import app.core.callback.ApiCallback;
import app.nearby.dto.AuthStatus;
import app.util.text.TextViewHelper;
import common.util.AppUtils;

/**
 * Callback for the VIP state request. It switches the fragment's membership views between the VIP
 * layout and the non-VIP layout.
 */
public class VipStateCallback implements ApiCallback {
    public final MineFragment fragment;

    public VipStateCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String msg) {
        // On failure the views keep whatever visibility they had. Only a toast is shown, and the
        // code and message are logged.
        AppUtils.showToast(fragment.getString(R.string.getvipStatefailed));
        TextViewHelper.appendAndReportLabel(new StringBuilder().append("code: ").append(code).append(",msg: "), msg,
                "MineFragment", "isMemberVip", 1019);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast requires the request to deliver an AuthStatus. Any other payload throws
        // ClassCastException.
        AuthStatus userResponse = (AuthStatus) data;
        if (userResponse.isAuthenticated) {
            // VIP: show the membership views and the expiry date
            fragment.binding.tvVipExpireDate.setVisibility(View.VISIBLE);
            fragment.binding.ivVipBadge.setVisibility(View.VISIBLE);
            fragment.binding.llVipInfo.setVisibility(View.VISIBLE);
            fragment.binding.llDiamonds.setVisibility(View.VISIBLE);
            String year = AppUtils.INSTANCE.getYear(userResponse.expireTime);
            String day = AppUtils.INSTANCE.getDay(userResponse.expireTime);
            String month = AppUtils.INSTANCE.getMonth(userResponse.expireTime);
            // The expiry date is joined with dots in year, month, day order.
            fragment.binding.tvVipExpireDate.setText(TextViewHelper.joinFiveStrings(year, ".", month, ".", day));
            fragment.binding.rlMembership.setVisibility(View.VISIBLE);
            fragment.binding.llRanking.setVisibility(View.VISIBLE);
            fragment.binding.llMember.setVisibility(View.GONE);
            fragment.binding.llDiamonds.setVisibility(View.VISIBLE);
        } else {
            // Non-VIP: every membership view is hidden and only llMember is shown, which opens the
            // VIP page when tapped.
            fragment.binding.tvVipExpireDate.setVisibility(View.GONE);
            fragment.binding.ivVipBadge.setVisibility(View.GONE);
            fragment.binding.llVipInfo.setVisibility(View.GONE);
            fragment.binding.llDiamonds.setVisibility(View.GONE);
            fragment.binding.rlMembership.setVisibility(View.GONE);
            fragment.binding.llRanking.setVisibility(View.GONE);
            fragment.binding.llMember.setVisibility(View.VISIBLE);
            fragment.binding.llDiamonds.setVisibility(View.GONE);
        }
    }
}
