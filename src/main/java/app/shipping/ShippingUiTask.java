/*
 * Runs one shipping-screen step chosen by an action code; only code 1 acts, first running
 * ShippingEnableTask on the fragment and then, if the checkout session holds a checkout id,
 * ShippingUpdateTask with that id and 0.
 */
package app.shipping;

import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.ShippingEnableTask;
import app.callbacks.ShippingUpdateTask;
import app.push.CheckoutSession;

/** Action 1 restores the shipping screen and shows the checkout's address. */
public final class ShippingUiTask implements Runnable {
    final CommonShippingFragment fragment;
    final int action;

    public ShippingUiTask(CommonShippingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                new ShippingEnableTask(fragment).run();
                if (CheckoutSession.getInstance().checkoutIdHolder != null) {
                    new ShippingUpdateTask(fragment, CheckoutSession.getInstance().checkoutIdHolder, 0).run();
                }
                return;
        }
    }
}
