/*
 * Turns a view's stream of scroll-change events into start and stop notices: the first event after
 * a pause reports a start, and each event pushes back a main-thread timer whose firing reports
 * stop and then idle.
 */
package app.scroll;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Tells a listener when a view starts scrolling, and when it has stopped for a moment. */
public class ScrollTracker {
    public interface Listener {
        void onScrollStarted(ScrollTracker scrollTracker);

        void onScrollStopped(ScrollTracker scrollTracker);

        void onScrollIdle(ScrollTracker scrollTracker);
    }

    final Listener listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean scrolling;
    final Runnable stop = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            listener.onScrollStopped(ScrollTracker.this);
            listener.onScrollIdle(ScrollTracker.this);
        }
    };

    public ScrollTracker(View view, Listener listener) {
        this.listener = listener;
        view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (!scrolling) {
                scrolling = true;
                listener.onScrollStarted(this);
            }
            handler.removeCallbacks(stop);
            // Each event restarts the 300 ms wait, so events at 0, 100 and 200 ms give one stop at
            // 500 ms, and the next event reports a start again.
            handler.postDelayed(stop, 300);
        });
    }
}
