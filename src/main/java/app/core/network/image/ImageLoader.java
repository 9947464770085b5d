package app.core.network.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from a URL into views: the placeholder first, the picture when it arrives, the
 * error image when it can't be had.
 */
public class ImageLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void display(final Fragment fragment, final String url, final ImageView view,
                               int placeholder, final int error) {
        view.setImageResource(placeholder);
        view.setTag(url);
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            MAIN.post(() -> {
                // The view may have been given another URL, or its screen closed, meanwhile.
                if (!fragment.isAdded() || !url.equals(view.getTag())) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else {
                    view.setImageResource(error);
                }
            });
        });
    }
}
