/*
 * Runs after a failed shipping request. It first restores the shipping screen through
 * ShippingEnableTask, then shows a warning dialog whose message is results[0] when that is a
 * String.
 */
package app.alerts;

import com.matkit.base.R;
import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.ShippingEnableTask;
import app.push.AlertDialogWrapper;

/** Shows why a shipping request failed, with the first result as the message, and restores the screen. */
public final class AlertTask implements Runnable {
    final CommonShippingFragment fragment;
    final Object[] results;
    final int action;

    public AlertTask(CommonShippingFragment fragment, Object[] results, int action) {
        this.fragment = fragment;
        this.results = results;
        this.action = action;
    }

    @Override
    public void run() {
        new ShippingEnableTask(fragment).run();
        // A null or empty results array, or a first result that is not a String, falls back to the
        // localized generic error message.
        String message = results != null && results.length > 0 && results[0] instanceof String ? (String) results[0] : fragment.getString(R.string.ann_error_has_occured);
        new AlertDialogWrapper(fragment.getContext()).showAlert(fragment.getString(R.string.alert_title_warning), message, null, null, false);
    }
}
