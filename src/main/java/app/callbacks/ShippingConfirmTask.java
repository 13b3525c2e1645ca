/*
 * Only action 3 does anything: it hands the same fragment to ShippingDismissTask with action 1, so
 * the sending itself happens there.
 */
package app.callbacks;

import com.matkit.base.fragment.CommonShippingFragment;

/** Shipping actions; action 3 sends the shipping form once it is confirmed. */
public final class ShippingConfirmTask implements Runnable {
    final CommonShippingFragment fragment;
    final int action;

    public ShippingConfirmTask(CommonShippingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 3:
                new ShippingDismissTask(fragment, 1).run();
                return;
        }
    }
}
