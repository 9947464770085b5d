/*
 * Control runs from onCreateView, which loads the avatar and starts the animation, to the
 * animation's end, which dismisses the dialog, and then to onDismiss, which launches the next
 * page. avatarUrl must be set before the view is created; listener only needs to be set before
 * dismissal.
 */
package app.match.dialog;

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

/**
 * Frameless dialog showing the matched user's avatar. It dismisses itself when its animation ends,
 * and dismissing opens the match success page for that user when a listener is set.
 */
public class MatchSuccessDialog extends DialogFragment {
    public DialogMatchLoadingBinding binding;
    public String avatarUrl;
    public MatchSuccessDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        // Not cancelable, so back presses and outside touches do not close it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the dialog's content.
        binding = DialogMatchLoadingBinding.inflate(LayoutInflater.from(getContext()), null, false);

        // The same placeholder image shows while loading and on failure.
        ImageLoader.load(getActivity(), avatarUrl, binding.avatar, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        binding.loadingView.startAnimation(100, 100, 2000L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Allowing state loss lets the dismissal go through even if the host's state was
                // already saved by the time the animation ends.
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
        // Stops the loading animation once the dialog's view is gone.
        binding.loadingView.cancelAnimation();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // The listener is always the match fragment's callback; open the match success page
            MatchSuccessDialogListener callback = listener;
            // The listener's fragment must still have a context at dismissal.
            MatchSuccessActivity.launch(callback.fragment.getContext(), callback.matchedUser);
        }
    }
}
