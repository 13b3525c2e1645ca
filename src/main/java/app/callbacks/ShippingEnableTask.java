/*
 * Re-enables the shipping screen's continue button and hides the progress layout of its
 * CommonCheckoutActivity. The fragment must be attached when this runs. It does the same as
 * OrderTask action 1, without the action switch.
 */
package app.callbacks;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

public final class ShippingEnableTask implements Runnable {
    public final CommonShippingFragment fragment;

    public ShippingEnableTask(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.continueButton.setEnabled(true);
        ((CommonCheckoutActivity) this.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
    }
}
