package app.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from its URL into an ImageView off the main thread: the placeholder shows while
 * it loads, the error picture when the URL is empty or the load fails.
 */
public final class ImageLoader {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public static void load(Context context, String url, ImageView target, int placeholder, int error) {
        target.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(error);
            return;
        }
        target.setTag(url);
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // the error picture is shown below
            }
            Bitmap loaded = bitmap;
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

    public static void loadAvatar(Context context, String url, ImageView target, int placeholder, int error) {
        load(context, url, target, placeholder, error);
    }
}
