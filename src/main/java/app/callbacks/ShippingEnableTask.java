package app.callbacks;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

/**
 * Restores the shipping screen after a request: continue is enabled and checkout progress is
 * hidden. The host must be a CommonCheckoutActivity.
 */
public final class ShippingEnableTask implements Runnable {
    public final CommonShippingFragment fragment;

    public ShippingEnableTask(CommonShippingFragment commonShippingFragment) {
        this.fragment = commonShippingFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommonShippingFragment commonShippingFragment = this.fragment;
        commonShippingFragment.continueButton.setEnabled(true);
        ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressLayout.setVisibility(8);
    }
}
