/*
 * Performs one of two actions, chosen by action. Action 0 re-enables a CommonShippingFragment's
 * continue button and hides its checkout activity's progress layout. Any other action calls send
 * on a RequestSender target with five null arguments and a zero.
 */
package app.callbacks;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.push.RequestSender;

public final class ShippingDismissTask implements Runnable {
    public final int action;
    public final Object target;

    public ShippingDismissTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                commonShippingFragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            default:
                ((RequestSender) this.target).send(null, null, null, null, null, 0);
                return;
        }
    }
}
