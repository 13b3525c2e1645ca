package app.callbacks;

import com.matkit.base.fragment.CommonShippingFragment;

import app.checkout.StatusCallback;
import app.model.Customer;

/**
 * Receives the result of saving an address to the account and handles it on the UI thread as the
 * screen was opened: from the account, to go back, or during checkout.
 */
public final class ShippingUpdateCallback implements StatusCallback {
    public final CommonShippingFragment fragment;
    public final Customer request;

    public ShippingUpdateCallback(CommonShippingFragment fragment, Customer request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onComplete(boolean success, Object... results) {
        if (fragment.getActivity() == null) {
            return;
        }
        String from = fragment.checkoutActivity.from;
        Runnable runnable = "MY_ACCOUNT".equals(from) ? new ShippingAccountRunnable(fragment, success, request, results)
                : "BACK".equals(from) ? new ShippingBackRunnable(fragment, success, request, results)
                : new ShippingCheckoutRunnable(fragment, success, request, results);
        fragment.getActivity().runOnUiThread(runnable);
    }
}
