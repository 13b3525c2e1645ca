/*
 * Runs against the checkout web view's activity, with the action code choosing what to do; only
 * action 3 is handled, and any other code does nothing.
 */
package app.callbacks;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;

/** Web checkout actions; action 3 hides the loading view again, while the screen is still shown. */
public final class CheckoutLoadingTask implements Runnable {
    final WebViewValueCallback callback;
    final int action;

    public CheckoutLoadingTask(WebViewValueCallback callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 3:
                // The activity is reached through the callback's wrapper, client and fragment;
                // getActivity returns null once the fragment is detached, so the check skips
                // hiding then.
                CommonCheckoutActivity activity = (CommonCheckoutActivity) callback.wrapper.client.fragment.getActivity();
                if (activity != null) {
                    activity.loadingView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
