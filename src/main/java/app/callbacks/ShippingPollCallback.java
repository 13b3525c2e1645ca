/*
 * Handles the answer of a checkout poll for the shipping screen. For action 4 it switches to the
 * UI thread. On success it refreshes the screen through ShippingUiTask and posts the "shipping"
 * step on the default EventBus; on failure it passes the results to AlertTask.
 */
package app.callbacks;

import com.matkit.base.fragment.CommonShippingFragment;

import app.alerts.AlertTask;
import app.checkout.ResponseCallback;
import app.events.CheckoutStep;
import app.shipping.ShippingUiTask;

import org.greenrobot.eventbus.EventBus;

/** Shipping results; action 4 takes the polled checkout: the screen is updated and "shipping" passed on, or the failure shown. */
public final class ShippingPollCallback implements ResponseCallback {
    final CommonShippingFragment fragment;
    final int action;

    public ShippingPollCallback(CommonShippingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onResponse(boolean success, Object... results) {
        switch (action) {
            case 4:
                // A detached fragment has no activity to post to, so the answer is dropped instead
                // of touching views that are gone.
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.getActivity().runOnUiThread(() -> {
                    if (success) {
                        new ShippingUiTask(fragment, 1).run();
                        CheckoutStep.post("shipping", EventBus.getDefault());
                    } else {
                        new AlertTask(fragment, results, 2).run();
                    }
                });
                return;
        }
    }
}
