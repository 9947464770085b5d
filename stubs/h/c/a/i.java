// Stand-in for an image-loading library known here only by obfuscated names (not served):
// one request, handed on to the app's ImageLoader (placeholder meanwhile, error image on failure,
// clipped to a circle when the options ask for it).
package h.c.a;

import android.widget.ImageView;

import app.base.image.ImageLoader;

public class i {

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
        if (resId != 0) {
            view.setImageResource(resId);
        } else if (options.circleCrop) {
            ImageLoader.loadPortraitCircle(view.getContext(), url, view, options.placeholder, options.error);
        } else {
            ImageLoader.load(view.getContext(), url, view, options.placeholder, options.error);
        }
    }
}
