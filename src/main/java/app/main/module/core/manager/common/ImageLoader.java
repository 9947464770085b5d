/*
 * Both loadImage forms go through load: a memory hit is shown at once, otherwise one of two worker
 * threads downloads and decodes the URL, caches the bitmap and posts it to the main thread.
 */
package app.main.module.core.manager.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads images from their URLs off the main thread and keeps them in memory for later use. */
public class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Default sizing counts entries, so at most 32 bitmaps stay in memory.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    private final ExecutorService workers = Executors.newFixedThreadPool(2);

    /** Loads the image into memory, so it shows at once where it is used later. */
    public void loadImage(Context context, String url) {
        load(url, null);
    }

    /** Shows the image in the view once loaded; a failed load leaves the view as it is. */
    public void loadImage(ImageView view, String url) {
        // The tag marks the URL this view wants now; show checks it.
        view.setTag(url);
        load(url, view);
    }

    private void load(String url, ImageView view) {
        // Returns before the cache, leaving the view's image as it was.
        if (url == null || url.isEmpty()) {
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            show(view, url, cached);
            return;
        }
        workers.execute(() -> {
            Bitmap bitmap = null;
            // Any failure leaves bitmap null: nothing is cached or shown.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            if (bitmap != null) {
                cache.put(url, bitmap);
                Bitmap loaded = bitmap;
                new Handler(Looper.getMainLooper()).post(() -> show(view, url, loaded));
            }
        });
    }

    private void show(ImageView view, String url, Bitmap bitmap) {
        // Example: a row tagged A is rebound to B; A arrives, the tag reads B, and A is dropped.
        if (view != null && url.equals(view.getTag())) {
            view.setImageBitmap(bitmap);
        }
    }
}
