/*
 * Shows a ranking list filtered by the subclass's lists() test. onCreateView inflates the list,
 * attaches the adapter and asks a new RankPresenter for the rankings; on success the rows that
 * pass lists() are kept in the server's order. RankAdapter numbers rows by their place in this
 * filtered list, so each tab starts at 1.
 */
package app.match.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alneto.app.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.base.image.ImageLoader;
import app.base.net.ResponseCallback;
import app.match.presenter3.BaseView;
import app.match.presenter3.RankPresenter;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FollowItem;

/**
 * One tab of the ranking: the users of one gender from the server's ranking, in its order.
 */
public abstract class RankListFragment extends Fragment implements BaseView {

    /**
     * Set only through setPresenter; onDestroy uses it only when set.
     */
    public RankPresenter presenter;
    public final RankAdapter adapter = new RankAdapter();

    /** True for the users this tab lists. */
    public abstract boolean lists(FollowItem item);

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (RankPresenter) presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_rank_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // A new presenter is made each time the view is created; the callback filters against this
        // fragment's lists().
        new RankPresenter(this).loadRankings(new ResponseCallback<ApiResult<List<FollowItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<FollowItem>> result) {
                List<FollowItem> rows = new ArrayList<>();
                // A null data list throws here.
                for (FollowItem item : result.data) {
                    if (lists(item)) rows.add(item);
                }
                adapter.setList(rows);
            }

            // A failed load leaves the list empty.
            @Override
            public void onError(int errorCode, String message) {
            }
        });
        return list;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    public static class RankAdapter extends BaseQuickAdapter<FollowItem, BaseViewHolder> {
        public RankAdapter() {
            super(R.layout.item_rank);
        }

        @Override
        protected void convert(BaseViewHolder holder, FollowItem item) {
            // The number is the row's place within this tab: for server order A "1", B "2", C "1",
            // the male tab shows A as 1 and C as 2.
            holder.setText(R.id.tv_rankNo, String.valueOf(getItemPosition(item) + 1));
            holder.setText(R.id.tv_rankName, item.nickname);
            // The score is passed as the argument of the rank_score format string.
            holder.setText(R.id.tv_rankScore, getContext().getString(R.string.rank_score, item.score));
            ImageLoader.load(getContext(), item.avatarUrl, (ImageView) holder.getView(R.id.iv_rankAvatar),
                    R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        }
    }
}
