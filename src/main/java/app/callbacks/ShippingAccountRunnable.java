/*
 * Finishes a shipping-address save for the "MY_ACCOUNT" path. On success it records the email,
 * marks the checkout activity's origin, and stores the returned address in two places. It then
 * goes back. On failure it posts an AlertTask of kind 1 to show the error.
 */
package app.callbacks;

import android.text.TextUtils;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.Objects;

import app.model.Customer;
import app.push.SessionStore;
import app.alerts.AlertTask;

public final class ShippingAccountRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final Customer request;
    public final Object[] results;

    @Override
    public final void run() {
        Objects.requireNonNull(fragment);
        if (success) {
            // TextUtils.isEmpty treats null and "" alike, so the stored email is never null: null
            // becomes "".
            String email = !TextUtils.isEmpty(request.getEmail()) ? request.getEmail() : "";
            SessionStore.getInstance().setEmail(email);
            CommonCheckoutActivity commonCheckoutActivity = fragment.checkoutActivity;
            commonCheckoutActivity.from = "MY_ACCOUNT";

            // results[0] must be an x9.o_2.f6_2. The app-wide copy and the fragment copy point to
            // the same object.
            x9.o_2.f6_2 address = (x9.o_2.f6_2) results[0];
            MatkitApplication.instance.shippingAddress = address;
            fragment.shippingAddress = address;

            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        } else if (fragment.getActivity() != null) {
            // Nothing is shown when the fragment is detached.
            fragment.getActivity().runOnUiThread(new AlertTask(fragment, results, 1));
        }
    }

    public ShippingAccountRunnable(CommonShippingFragment fragment, boolean success, Customer request, Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.request = request;
        this.results = results;
    }
}
