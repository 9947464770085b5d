package app.core.manager.image;

import android.app.Activity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alneto.app.android.R;

import h.c.a.b;
import h.c.a.r.f_2;

/**
 * Loads images into views through the image library. A placeholder or error image of -1 means
 * none.
 */
public class ImageLoader {

    public static void load(Activity activity, String url, ImageView view, int placeholder, int error) {
        b.h(activity).p(url).a(options(placeholder, error)).I(view);
    }

    public static void load(Fragment fragment, String url, ImageView view, int placeholder, int error) {
        b.g(fragment).p(url).a(options(placeholder, error)).I(view);
    }

    public static void loadFlag(Fragment fragment, String url, ImageView view) {
        load(fragment, url, view, -1, -1);
    }

    /**
     * A drawable resource with its corners rounded by radius pixels.
     */
    public static void loadWithPlaceholder(Activity activity, int resId, ImageView view, int placeholder, int error, int radius) {
        b.h(activity).o(resId).a(options(placeholder, error)).I(view);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * The badge of a user level: one colour per band of levels.
     */
    public static void loadLevelIcon(Activity activity, int level, ImageView view) {
        view.setImageResource(R.drawable.ic_user_level);
        view.setImageLevel(level);
    }

    private static f_2 options(int placeholder, int error) {
        return new f_2().m(Math.max(placeholder, 0)).h(Math.max(error, 0));
    }
}
