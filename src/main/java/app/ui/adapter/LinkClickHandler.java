/*
 * Implements LinkClickListener around the SystemNotifyAdapter, which creates one per bound row.
 */
package app.ui.adapter;

import app.util.LinkClickListener;

public class LinkClickHandler implements LinkClickListener {

    public final SystemNotifyAdapter adapter;

    public LinkClickHandler(SystemNotifyAdapter adapter) {
        this.adapter = adapter;
    }
}
