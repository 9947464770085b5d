/*
 * On popup creation, wires the close button and asks the activity's RankPresenter for the
 * rankings. On success it finds the signed-in user by id, then counts the rows of the same gender
 * up to that user to get a place, and shows the place and score. If the user is not in the list
 * the popup keeps its layout text.
 */
package app.match.listener;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.RankActivity;

import java.util.List;

import app.base.net.ResponseCallback;
import app.core.manager.dialog.PopupHelper;
import app.match.presenter3.RankPresenter;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FollowItem;
import core.util.AppUtils;

/**
 * Fills the my-ranking popup: the signed-in user's place among the users of the same gender, and
 * the followers counted, from the server's ranking.
 */
public class MyRankingCallback implements PopupHelper.Listener {

    /**
     * Its presenter must be a RankPresenter, as the cast below requires.
     */
    public final RankActivity activity;

    public MyRankingCallback(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupCreated(View contentView, PopupWindow popup) {
        TextView rankText = contentView.findViewById(R.id.tv_myRank);
        TextView scoreText = contentView.findViewById(R.id.tv_myScore);
        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> popup.dismiss());
        ((RankPresenter) activity.presenter).loadRankings(new ResponseCallback<ApiResult<List<FollowItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<FollowItem>> result) {
                String myId = AppUtils.getUserId();
                FollowItem me = null;
                // The loop does not stop at a match, so with a duplicate id the last row wins; a
                // row with a null userId throws.
                for (FollowItem item : result.data) {
                    if (item.userId.equals(myId)) me = item;
                }
                if (me == null) return;
                int place = 0;
                // The place is counted in the server's order, stopping at this same object, not at
                // an equal one.
                for (FollowItem item : result.data) {
                    // Two rows share a gender when both are "1" or both are not. Example: A "1", B
                    // "2", me "2" gives place 2.
                    boolean sameGender = "1".equals(item.gender) == "1".equals(me.gender);
                    if (sameGender) place++;
                    if (item == me) break;
                }
                rankText.setText(activity.getString(R.string.rank_my_position, place));
                scoreText.setText(activity.getString(R.string.rank_score, me.score));
            }

            // A failed load leaves the popup as laid out.
            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }
}
