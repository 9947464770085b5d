// Stand-in for an image-loading library known here only by obfuscated names (not served):
// one request. A URL is fetched and decoded off the main thread with the JDK; the placeholder shows
// meanwhile and the error image when it fails. Only the newest request per view is shown.
package h.c.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<ImageView, i> LATEST = new WeakHashMap<>();

    private String url;
    private int resId;
    private h.c.a.r.a options = new h.c.a.r.a();

    public i p(String url) {
        this.url = url;
        return this;
    }

    public i o(int resId) {
        this.resId = resId;
        return this;
    }

    public i a(h.c.a.r.a options) {
        this.options = options;
        return this;
    }

    public void I(ImageView view) {
        LATEST.put(view, this);
        if (options.circleCrop) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setOval(0, 0, v.getWidth(), v.getHeight());
                }
            });
            view.setClipToOutline(true);
        }
        if (resId != 0) {
            view.setImageResource(resId);
            return;
        }
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            showError(view);
            return;
        }
        String source = url;
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                // shown as the error image below
            }
            Bitmap result = bitmap;
            MAIN.post(() -> {
                if (LATEST.get(view) != this) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else {
                    showError(view);
                }
            });
        });
    }

    private void showError(ImageView view) {
        if (options.error != 0) {
            view.setImageResource(options.error);
        }
    }
}
