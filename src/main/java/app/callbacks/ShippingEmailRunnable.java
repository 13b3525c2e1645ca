/*
 * Runs on the UI thread with the outcome of an email update from the shipping form. Success saves
 * the typed email into the user attributes and sets the flag that WebViewValueCallback checks. It
 * then reloads the checkout WebView. Failure shows an error message with an OK button handled by a
 * kind-3 DialogListener.
 */
package app.callbacks;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.fragment.CommonShippingFragment;

import app.alerts.DialogListener;
import app.flags.FeatureFlags;
import app.push.AlertDialogWrapper;

public final class ShippingEmailRunnable implements Runnable {
    public final CommonShippingFragment.EmailUpdateCallback wrapper;
    public final boolean success;
    public final Object[] results;

    @Override
    public final void run() {
        if (success) {
            String email = String.valueOf(wrapper.fragment.emailInput.getText());
            FeatureFlags.put(MatkitApplication.instance.userAttributes, "email", email);

            // The flag is set before the reload, so the page that loads next already sees the
            // email as submitted.
            wrapper.fragment.emailSubmitted = true;
            wrapper.fragment.webView.reload();
            return;
        }

        CommonShippingFragment commonShippingFragment = wrapper.fragment;
        // Example: results of null or length 0 gives the generic error string. If results holds
        // one message string, that string is shown. The first element must be a String or the cast
        // throws.
        String message = (results == null || results.length <= 0) ? commonShippingFragment.getString(R.string.ann_error_has_occured) : (String) results[0];
        new AlertDialogWrapper(wrapper.fragment.getContext()).showMessage(message, wrapper.fragment.getString(R.string.button_title_ok).toUpperCase(), new DialogListener(wrapper, 3), false);
    }

    public ShippingEmailRunnable(CommonShippingFragment.EmailUpdateCallback wrapper, boolean success, Object[] results) {
        this.wrapper = wrapper;
        this.success = success;
        this.results = results;
    }
}
