/*
 * Runs one of two small review-screen actions chosen by kind. Kind 0 scrolls a review fragment.
 * Any other kind calls onResult(null, null) on a ReviewListener.
 */
package app.callbacks;

import android.view.View;

import com.matkit.base.fragment.CommonReviewFragment;

import app.review.ReviewListener;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // The target's runtime type must match kind: a CommonReviewFragment for 0 and a
        // ReviewListener for anything else. A mismatch throws ClassCastException.
        switch (this.kind) {
            // View.FOCUS_DOWN scrolls the review to the bottom.
            case 0:
                ((CommonReviewFragment) this.target).scrollView.fullScroll(View.FOCUS_DOWN);
                break;
            default:
                ((ReviewListener) this.target).onResult(null, null);
                break;
        }
    }

    public ViewActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
