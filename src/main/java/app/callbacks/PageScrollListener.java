/*
 * Connects a scroll tracker to a CommonPageFragment. As soon as scrolling starts it hides the
 * fragment's loading view and clears its isLoading flag. Stop and idle events do nothing.
 */
package app.callbacks;

import android.view.View;

import com.matkit.base.fragment.CommonPageFragment;

import app.scroll.ScrollTracker;

public class PageScrollListener implements ScrollTracker.Listener {

    public final CommonPageFragment fragment;

    public PageScrollListener(CommonPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStarted(ScrollTracker scrollTracker) {
        this.fragment.loadingView.setVisibility(View.GONE);
        this.fragment.isLoading = false;
    }

    @Override
    public void onScrollStopped(ScrollTracker scrollTracker) {
    }

    @Override
    public void onScrollIdle(ScrollTracker scrollTracker) {
    }
}
