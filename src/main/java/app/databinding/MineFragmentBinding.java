/*
 * Holds the mine_fragment layout's thirty views under a ScrollView root. inflate builds the tree,
 * optionally against a parent, and bind runs one findViewById per child and passes the results
 * positionally to the constructor, which only stores them. Because bind and the constructor both
 * list thirty-one values in a fixed order, adding or moving a view means editing the field list,
 * the constructor parameters and the bind arguments together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.alneto.app.android.R;

/** View binding of R.layout.mine_fragment (hand-written). */
public final class MineFragmentBinding implements ViewBinding {
    /**
     * rootView is the ScrollView itself; every other field is a descendant found under it.
     */
    public final ScrollView rootView;
    public final RelativeLayout rlSetting;
    public final LinearLayout llMember;
    public final RelativeLayout rlVisitors;
    public final LinearLayout llDiamonds;
    public final ImageView ivHeaderCamera;
    public final RelativeLayout rlPayHistory;
    public final RelativeLayout rlEditInfo;
    public final LinearLayout llRanking;
    public final RelativeLayout rltNotify;
    public final LinearLayout llBuddy;
    public final LinearLayout llAttention;
    public final LinearLayout llFans;
    public final LinearLayout lltName;
    public final TextView tvCopy;
    public final TextView tvMineLogin;
    public final RelativeLayout rlMembership;
    public final LinearLayout llNewMessage;
    public final TextView ivCloseMessage;
    public final ImageView ivHeaderImg;
    public final TextView tvNickname;
    public final TextView tvUserId;
    public final TextView tvVisitorCount;
    public final TextView tvBuddyCount;
    public final TextView tvAttentionCount;
    public final TextView tvFansCount;
    public final TextView tvNewMessage;
    public final TextView tvVipExpireDate;
    public final View ivNotifyDot;
    public final ImageView ivVipBadge;
    public final LinearLayout llVipInfo;

    /**
     * Parameters follow the field order exactly. Many neighbours share a type, such as the runs of
     * LinearLayout and TextView, so an argument swap compiles and silently binds the wrong view.
     */
    private MineFragmentBinding(ScrollView rootView, RelativeLayout rlSetting, LinearLayout llMember, RelativeLayout rlVisitors, LinearLayout llDiamonds, ImageView ivHeaderCamera, RelativeLayout rlPayHistory, RelativeLayout rlEditInfo, LinearLayout llRanking, RelativeLayout rltNotify, LinearLayout llBuddy, LinearLayout llAttention, LinearLayout llFans, LinearLayout lltName, TextView tvCopy, TextView tvMineLogin, RelativeLayout rlMembership, LinearLayout llNewMessage, TextView ivCloseMessage, ImageView ivHeaderImg, TextView tvNickname, TextView tvUserId, TextView tvVisitorCount, TextView tvBuddyCount, TextView tvAttentionCount, TextView tvFansCount, TextView tvNewMessage, TextView tvVipExpireDate, View ivNotifyDot, ImageView ivVipBadge, LinearLayout llVipInfo) {
        // Fields are final and set once here, so the binding never reflects views added or
        // replaced after bind.
        this.rootView = rootView;
        this.rlSetting = rlSetting;
        this.llMember = llMember;
        this.rlVisitors = rlVisitors;
        this.llDiamonds = llDiamonds;
        this.ivHeaderCamera = ivHeaderCamera;
        this.rlPayHistory = rlPayHistory;
        this.rlEditInfo = rlEditInfo;
        this.llRanking = llRanking;
        this.rltNotify = rltNotify;
        this.llBuddy = llBuddy;
        this.llAttention = llAttention;
        this.llFans = llFans;
        this.lltName = lltName;
        this.tvCopy = tvCopy;
        this.tvMineLogin = tvMineLogin;
        this.rlMembership = rlMembership;
        this.llNewMessage = llNewMessage;
        this.ivCloseMessage = ivCloseMessage;
        this.ivHeaderImg = ivHeaderImg;
        this.tvNickname = tvNickname;
        this.tvUserId = tvUserId;
        this.tvVisitorCount = tvVisitorCount;
        this.tvBuddyCount = tvBuddyCount;
        this.tvAttentionCount = tvAttentionCount;
        this.tvFansCount = tvFansCount;
        this.tvNewMessage = tvNewMessage;
        this.tvVipExpireDate = tvVipExpireDate;
        this.ivNotifyDot = ivNotifyDot;
        this.ivVipBadge = ivVipBadge;
        this.llVipInfo = llVipInfo;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers get the scroll container
     * without casting.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static MineFragmentBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the ScrollView root has no LayoutParams until the
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    public static MineFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. Attaching happens through addView below,
        // which throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.mine_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MineFragmentBinding bind(View rootView) {
        // Each lookup's result is inferred as its parameter's type, so a view of another class
        // throws ClassCastException here and an absent id passes null through. The root cast fails
        // the same way if the layout's root is not a ScrollView.
        return new MineFragmentBinding((ScrollView) rootView, rootView.findViewById(R.id.rl_setting), rootView.findViewById(R.id.ll_member), rootView.findViewById(R.id.rl_visitors), rootView.findViewById(R.id.ll_diamonds), rootView.findViewById(R.id.iv_headerCamera), rootView.findViewById(R.id.rl_pay_history), rootView.findViewById(R.id.rl_edit_info), rootView.findViewById(R.id.ll_ranking), rootView.findViewById(R.id.rlt_notify), rootView.findViewById(R.id.ll_buddy), rootView.findViewById(R.id.ll_attention), rootView.findViewById(R.id.ll_fans), rootView.findViewById(R.id.llt_name), rootView.findViewById(R.id.tv_copy), rootView.findViewById(R.id.tv_mine_login), rootView.findViewById(R.id.rl_membership), rootView.findViewById(R.id.ll_newMessage), rootView.findViewById(R.id.iv_closeMessage), rootView.findViewById(R.id.iv_headerImg), rootView.findViewById(R.id.tv_nickname), rootView.findViewById(R.id.tv_userId), rootView.findViewById(R.id.tv_visitorCount), rootView.findViewById(R.id.tv_buddyCount), rootView.findViewById(R.id.tv_attentionCount), rootView.findViewById(R.id.tv_fansCount), rootView.findViewById(R.id.tv_newMessage), rootView.findViewById(R.id.tv_vipExpireDate), rootView.findViewById(R.id.iv_notifyDot), rootView.findViewById(R.id.iv_vipBadge), rootView.findViewById(R.id.ll_vipInfo));
    }
}
