package app.callbacks;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.push.AlertDialogWrapper;

/**
 * With action 0 a confirm dialog is shown. Any other value re-enables continue and hides the
 * progress layout.
 */
public final class ShippingTask implements Runnable {
    public final int action;
    public final CommonShippingFragment fragment;

    public ShippingTask(CommonShippingFragment commonShippingFragment, int i) {
        this.action = i;
        this.fragment = commonShippingFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CommonShippingFragment commonShippingFragment = this.fragment;
                int i = CommonShippingFragment.SCREEN_ID;
                new AlertDialogWrapper(commonShippingFragment.getContext()).showConfirm(new ShippingConfirmTask(commonShippingFragment, 3), true, null);
                return;
            default:
                CommonShippingFragment commonShippingFragment2 = this.fragment;
                // The host must be an attached CommonCheckoutActivity, otherwise the cast or the
                // call fails.
                commonShippingFragment2.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment2.getActivity()).progressLayout.setVisibility(8);
                return;
        }
    }
}
