/*
 * Shows one page of users in a list, loaded when the view is created. onCreateView wires the
 * adapter and starts loadUsers; the answer lands in callback, which fills the adapter and toggles
 * emptyView. onDestroyView disposes that callback before nulling binding, so a late answer doesn't
 * reach the released view.
 */
package app.main.module.core.home.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.base.net.ResponseCallback;
import app.databinding.FragmentHotBinding;
import app.main.module.core.manager.common.ImageLoader;
import app.nearby.dto.ApiResult;
import app.nearby.dto.UserProfile;
import app.nearby.request.RoomListRequest;
import app.network.api.RoomApiHolder;

/** The Hot tab: users from the server's room list; a tap opens the user's profile. */
public class HotFragment extends Fragment {

    public FragmentHotBinding binding;
    public HotAdapter adapter;
    /**
     * Kept so onDestroyView can dispose the request that may still be running.
     */
    public ResponseCallback<ApiResult<List<UserProfile>>> callback;

    /** One row per user: cover, nickname and age. */
    public static class HotAdapter extends BaseQuickAdapter<UserProfile, BaseViewHolder> {

        public HotAdapter() {
            super(R.layout.item_hot);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, UserProfile user) {
            holder.setText(R.id.tv_name, user.title);
            // Turned into text so the int isn't read as a string resource id.
            holder.setText(R.id.tv_age, String.valueOf(user.age));
            // ImageLoader tags the view with the URL, so a recycled row shows only its own cover.
            ImageLoader.INSTANCE.loadImage(holder.getView(R.id.iv_cover), user.coverUrl);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHotBinding.inflate(inflater, container, false);
        adapter = new HotAdapter();
        adapter.setOnItemClickListener((clickedAdapter, view, position) ->
                PersonalInfoActivity.launch(requireContext(), adapter.getItem(position).signature));
        binding.hotList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.hotList.setAdapter(adapter);
        loadUsers();
        return binding.getRoot();
    }

    public void loadUsers() {
        RoomListRequest request = new RoomListRequest();
        // Only the page size is set; other request fields keep their defaults.
        request.pageSize = 20;
        callback = new ResponseCallback<ApiResult<List<UserProfile>>>() {
            @Override
            public void onSuccess(ApiResult<List<UserProfile>> data) {
                List<UserProfile> users = data.data;
                adapter.setList(users);
                // Shown for a null or empty list, hidden otherwise.
                binding.emptyView.setVisibility(users == null || users.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure the current rows stay; emptyView shows only when the adapter holds
                // none.
                binding.emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        RoomApiHolder.INSTANCE.api.fetchRoomList(request).subscribeWith(callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback.dispose();
        // Released so the fragment doesn't keep the old view tree after it is gone.
        binding = null;
    }
}
