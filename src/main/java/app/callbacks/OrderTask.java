/*
 * Performs a small UI action, chosen by action, on an untyped target. Action 0 hides a
 * CommonOrderFragment's loading view. Action 1 re-enables a CommonShippingFragment's continue
 * button and hides the checkout progress layout. Any other value runs target as a Runnable.
 */
package app.callbacks;

import android.view.View;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonOrderFragment;
import com.matkit.base.fragment.CommonShippingFragment;

public final class OrderTask implements Runnable {
    public final int action;
    public final Object target;

    public OrderTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((CommonOrderFragment) this.target).loadingView.setVisibility(View.GONE);
                return;
            case 1:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                // The fragment's activity must be attached and be a CommonCheckoutActivity.
                // ShippingUpdateTask action 1 passes this task as the alert's OK action.
                commonShippingFragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            default:
                Runnable runnable = (Runnable) this.target;
                // A null Runnable makes this a no-op.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
