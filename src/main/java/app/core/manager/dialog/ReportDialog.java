/*
 * Shows a full-width sheet at the bottom with one row per entry of the report_reasons string
 * array, plus a cancel row. Tapping a reason calls the static report with that row's own text and
 * then dismisses the sheet. report builds a LevelInfo request and shows a toast with the server's
 * answer.
 */
package app.core.manager.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alneto.app.android.R;

import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.LevelInfo;
import app.network.api2.ApiProvider;
import common.util.AppUtils;

/**
 * A sheet of report reasons at the bottom of the screen; picking one reports the user to the
 * server. type tells where the report came from.
 */
public class ReportDialog extends PopupWindow {

    public ReportDialog(Activity activity, String userId, int type) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(activity.getResources().getColor(R.color.match_page, null));
        int padding = AppUtils.dpToPx(activity, 16);
        // The reason sent is the displayed string itself, so the text the server receives follows
        // the device's language resources.
        for (String reason : activity.getResources().getStringArray(R.array.report_reasons)) {
            TextView item = new TextView(activity);
            item.setText(reason);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                report(userId, type, reason);
                // Dismissing at once does not stop the request. report is static and holds no
                // reference to the popup, so its toast can appear after the sheet is gone.
                dismiss();
            });
            list.addView(item);
        }
        TextView cancel = new TextView(activity);
        cancel.setText(R.string.filter_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        list.addView(cancel);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // ColorDrawable() defaults to color 0, which gives a transparent but non-null background.
        // Together with outside touchable, this lets taps outside the sheet dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static void report(String userId, int type, String reason) {
        // The request body is a LevelInfo that carries only userId, type and reason.
        LevelInfo report = new LevelInfo();
        report.userId = userId;
        report.type = type;
        report.reason = reason;
        ApiProvider.INSTANCE.api.reportUser(report).subscribeWith(new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult data) {
                AppUtils.showToast(R.string.report_done);
            }

            @Override
            public void onError(int errorCode, String message) {
                // The error toast shows the server's message text exactly as received.
                AppUtils.showToast(message);
            }
        });
    }
}
