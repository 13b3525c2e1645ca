/*
 * Performs one of two actions, chosen by action. Action 0 shows a confirm dialog whose action is
 * ShippingConfirmTask 3 for the fragment. Any other value re-enables continue and hides the
 * checkout progress layout.
 */
package app.callbacks;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.push.AlertDialogWrapper;

public final class ShippingTask implements Runnable {
    public final int action;
    public final CommonShippingFragment fragment;

    public ShippingTask(CommonShippingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                new AlertDialogWrapper(this.fragment.getContext()).showConfirm(new ShippingConfirmTask(this.fragment, 3), true, null);
                return;
            default:
                this.fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) this.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
        }
    }
}
