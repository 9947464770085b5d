/*
 * Frameless, non-cancelable dialog that shows the matched avatar over a loading animation,
 * dismisses itself when the 2000 ms animation ends, and then opens the match success screen.
 * avatarUrl must be set before the view is created, and listener before dismissal, since onDismiss
 * launches the activity from the listener's fragment.
 */
package app.match.popup;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.MatchSuccessActivity;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;

import app.base.image.ImageLoader;
import app.databinding.DialogMatchLoadingBinding;

public class MatchSuccessDialog extends DialogFragment {

    public MatchSuccessListener listener;

    /**
     * Read once in onCreateView; later changes are not shown.
     */
    public String avatarUrl;
    public DialogMatchLoadingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        //设置点击外部或返回键是否消失
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogMatchLoadingBinding.inflate(LayoutInflater.from(getContext()), null, false);
        ImageLoader.load(getActivity(), avatarUrl, binding.avatar, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        // Only the end callback acts; the other three are empty.
        binding.loadingView.startAnimation(100, 100, 2000L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Allows dismissal even after the host's state has been saved, since the animation
                // can end at any moment.
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animation along with the view, so its end callback is not left running.
        binding.loadingView.cancelAnimation();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MatchSuccessListener successListener = this.listener;
        // Without a listener the dialog just closes and no screen opens.
        if (successListener != null) {
            // the listener is the match fragment's callback; open the success page from its context
            MatchSuccessDialogListener fragmentListener = (MatchSuccessDialogListener) successListener;
            MatchSuccessActivity.launch(fragmentListener.fragment.getContext(), fragmentListener.matchedUser);
        }
    }

}
