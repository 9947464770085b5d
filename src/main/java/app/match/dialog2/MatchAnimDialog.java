/*
 * Frameless, non-cancelable dialog that shows a portrait and plays a two-second loading animation,
 * then dismisses itself. Closing it launches MatchSuccessActivity for the listener's matched user.
 * The caller sets portraitUrl, and listener if the success screen should open, before the dialog
 * is shown.
 */
package app.match.dialog2;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alneto.app.android.R;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;

import app.databinding.DialogMatchLoadingBinding;
import com.alneto.app.android.home.activity.MatchSuccessActivity;
import app.base.image.ImageLoader;

public class MatchAnimDialog extends DialogFragment {

    public String portraitUrl;
    public DialogMatchLoadingBinding binding;
    public MatchSuccessDialogListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With back and outside touches disabled, the dialog closes only when the animation ends
        // or dismiss is called directly.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The same placeholder drawable is passed for both of the image
        // loader's fallback slots.
        binding = DialogMatchLoadingBinding.inflate(LayoutInflater.from(getContext()), null, false);
        ImageLoader.load(getActivity(), portraitUrl, binding.avatar, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        binding.loadingView.startAnimation(100, 100, 2000L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Allows the dismiss even after the host's state has been saved, since the
                // animation can finish while the screen is in the background.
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
        // Stops the animation together with the view it runs on.
        binding.loadingView.cancelAnimation();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When the listener is null, dismissing opens nothing.
        if (listener != null) {
            // Starts the activity with the listener fragment's context, so that fragment must
            // still have a context when the dialog closes.
            MatchSuccessDialogListener callback = listener;
            MatchSuccessActivity.launch(callback.fragment.getContext(), callback.matchedUser);
        }
    }
}
