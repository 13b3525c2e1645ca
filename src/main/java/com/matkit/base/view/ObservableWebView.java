/*
 * A WebView that passes every scroll position change to an optional listener.
 */
package com.matkit.base.view;

import android.content.Context;
import android.webkit.WebView;

/** A web view that tells a listener when it scrolls. */
public class ObservableWebView extends WebView {
    public interface OnScrollListener {
        void onScroll(int x, int y, int oldx, int oldy);
    }

    public OnScrollListener onScrollListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The WebView's own handling runs first. The listener is told afterwards, and only when
        // one has been set.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListener != null) {
            onScrollListener.onScroll(x, y, oldx, oldy);
        }
    }
}
