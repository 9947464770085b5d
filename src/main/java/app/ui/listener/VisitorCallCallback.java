/*
 * Receives the outcome of a call-permission check started from the visitor list and acts on it for
 * the captured visitor. Each outcome first hides the loading state that the caller showed. Success
 * opens a video or voice chat according to eventType. An error shows a toast and logs the code and
 * message. A failure routes to the VIP or diamond purchase screen.
 */
package app.ui.listener;

import com.alneto.app.android.R;
import com.alneto.app.android.mine.activity.DiamondsActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.mine.activity.VisitorActivity;

import app.core.manager.PageTracker;
import common.util.AppUtils;
import app.nearby.dto.MatchDetail;
import app.nearby.dto.VisitorItem;
import app.util.text.TextViewHelper;

public class VisitorCallCallback implements PageTracker.CallCallback {

    public final VisitorActivity activity;

    public final String eventType;

    public final VisitorItem callInfo;

    public VisitorCallCallback(VisitorActivity activity, String eventType, VisitorItem callInfo) {
        this.activity = activity;
        this.eventType = eventType;
        this.callInfo = callInfo;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.hideLoading();
        AppUtils.showToast(R.string.check_allow_call_error);
        AppUtils.logError("PersonalInfoActivity", "onAllowCallError", 1008, "code:" + code + ", msg:" + msg);
    }

    @Override
    public void onSuccess(MatchDetail matchDetail) {
        this.activity.hideLoading();
        // On success, an eventType other than videoChat or voiceChat only hides loading.
        if (this.eventType.equals("videoChat")) {
            AppUtils.startVideoChat(this.activity, this.callInfo);
        } else if (this.eventType.equals("voiceChat")) {
            AppUtils.startVoiceChat(this.activity, this.callInfo);
        }
    }

    @Override
    public void onFailed(int type) {
        this.activity.hideLoading();
        // 2: VIP required, 1: not enough diamonds
        if (type == 2) {
            VipActivity.startWithType(this.activity, "3");
        } else if (type == 1) {
            DiamondsActivity.start(this.activity);
        }
        // The failure type is reported for every value, including values that open no screen.
        TextViewHelper.reportWithLabel("type:", type, "PersonalInfoActivity", "onAllowCallFailed", 1007);
    }
}
