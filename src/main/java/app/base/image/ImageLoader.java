/*
 * Fetches pictures with URL.openStream on a shared two-thread pool, decodes them with
 * BitmapFactory, and posts the result back to the view's own thread. The view's tag holds the URL
 * it last asked for, so a late result meant for a reused view is dropped. The circle and rounded
 * variants install an outline clip before loading, and the resource variants set a drawable
 * directly without any fetch.
 */
package app.base.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alneto.app.android.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from its URL into an ImageView off the main thread: the placeholder shows while
 * it loads, the error picture when the URL is empty or the load fails.
 */
public final class ImageLoader {

    /**
     * Two worker threads are shared by every load; further requests wait in the pool's queue until
     * a thread is free.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public static void load(Context context, String url, ImageView target, int placeholder, int error) {
        // The placeholder is set at once, even for an empty URL, where the error picture replaces
        // it on the next line.
        target.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(error);
            return;
        }
        // The tag is set before the task is queued, so the check in the posted runnable compares
        // against the newest URL given to this view.
        target.setTag(url);
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            // Any failure, such as a malformed URL or a network error, leaves bitmap null;
            // decodeStream also returns null for data it cannot decode.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // the error picture is shown below
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            Bitmap loaded = bitmap;
            // post runs the update on the view's UI thread, the only thread allowed to touch it.
            target.post(() -> {
                // a recycled view may have been given another URL meanwhile
                if (!url.equals(target.getTag())) return;
                if (loaded != null) {
                    target.setImageBitmap(loaded);
                } else {
                    target.setImageResource(error);
                }
            });
        });
    }

    public static void loadImage(Fragment fragment, String url, ImageView target, int placeholder, int error) {
        load(fragment.getContext(), url, target, placeholder, error);
    }

    /** As load, clipped to a circle. */
    public static void loadPortraitCircle(Context context, String url, ImageView target, int placeholder, int error) {
        // A radius of -1 selects the oval branch in clip.
        clip(target, -1);
        load(context, url, target, placeholder, error);
    }

    /** As load, with corners rounded by radius dp. */
    public static void loadRounded(Context context, String url, ImageView target, int placeholder, int error, int radius) {
        // Converts dp to pixels by the screen density, for example 8 dp at density 3 gives a 24 px
        // corner radius.
        clip(target, radius * context.getResources().getDisplayMetrics().density);
        load(context, url, target, placeholder, error);
    }

    /** Clips the view to a circle (radius below 0) or to a rectangle with rounded corners. */
    private static void clip(ImageView target, float radius) {
        // getOutline reads the view's width and height whenever the outline is built, so the clip
        // follows the view's laid-out size.
        target.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (radius < 0) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            }
        });
        // Without this flag the outline would only shape the shadow; with it, the drawn content is
        // cut to the shape.
        target.setClipToOutline(true);
    }

    public static void loadFlag(Fragment fragment, String url, ImageView target) {
        // Resource 0 for both leaves the view with no drawable while loading and after a failure.
        loadImage(fragment, url, target, 0, 0);
    }

    /** A drawable resource with its corners rounded by radius pixels. */
    public static void loadWithPlaceholder(Activity activity, int resId, ImageView target, int placeholder, int error, int radius) {
        clip(target, radius);
        target.setImageResource(resId);
    }

    /** The badge of a user level: one colour per band of levels. */
    public static void loadLevelIcon(Activity activity, int level, ImageView target) {
        target.setImageResource(R.drawable.ic_user_level);
        // The level goes to the drawable via setImageLevel; which picture shows for it is decided
        // by the ic_user_level resource.
        target.setImageLevel(level);
    }
}
