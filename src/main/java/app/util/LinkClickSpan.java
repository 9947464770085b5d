/*
 * Both fields are fixed at construction. Each tap reads the wrapped span's URL at that moment and
 * passes it to the listener with the tapped view.
 */
package app.util;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * Stands over a URLSpan and hands its taps, with the link's address, to a LinkClickListener.
 */
public class LinkClickSpan extends ClickableSpan {
    public final LinkClickListener listener;
    public final URLSpan span;

    public LinkClickSpan(LinkClickListener listener, URLSpan span) {
        this.listener = listener;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        listener.onLinkClick(widget, span.getURL());
    }
}
