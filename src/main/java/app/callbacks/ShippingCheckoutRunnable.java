/*
 * Finishes saving a shipping address during checkout. On success it stores the email and address
 * in SessionStore's checkout slots and marks the origin as "MY_ACCOUNT". Where to go next depends
 * on whether an app-wide shipping address already existed. On failure it posts an AlertTask of
 * kind 1.
 */
package app.callbacks;

import android.text.TextUtils;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.Objects;

import app.events.CheckoutStep;
import app.model.Customer;
import app.push.SessionStore;
import app.alerts.AlertTask;

import org.greenrobot.eventbus.EventBus;

public final class ShippingCheckoutRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final Customer request;
    public final Object[] results;

    @Override
    public final void run() {
        Objects.requireNonNull(fragment);
        if (success) {
            String email = !TextUtils.isEmpty(request.getEmail()) ? request.getEmail() : "";
            // Unlike the account save paths, this writes the checkout email and checkout shipping
            // address. A null or empty email is stored as "".
            SessionStore.getInstance().setCheckoutEmail(email);
            SessionStore.getInstance().setShippingAddress((x9.o_2.f6_2) results[0]);
            CommonCheckoutActivity commonCheckoutActivity = fragment.checkoutActivity;
            commonCheckoutActivity.from = "MY_ACCOUNT";
            // The null check must come before any assignment below. Every branch then overwrites
            // the app-wide address with results[0]. Example: with no earlier address and
            // returnAfterSave false, the flow moves forward to the shipping step instead of going
            // back.
            if (MatkitApplication.instance.shippingAddress == null) {
                // The fragment must be attached to a CommonCheckoutActivity here, otherwise the
                // cast or call throws.
                if (((CommonCheckoutActivity) fragment.getActivity()).returnAfterSave) {
                    MatkitApplication.instance.shippingAddress = (x9.o_2.f6_2) results[0];
                    fragment.checkoutActivity.onBackPressed();
                } else {
                    MatkitApplication.instance.shippingAddress = (x9.o_2.f6_2) results[0];
                    CheckoutStep.post("shipping", EventBus.getDefault());
                }
            } else {
                MatkitApplication.instance.shippingAddress = (x9.o_2.f6_2) results[0];
                commonCheckoutActivity.onBackPressed();
            }
        } else if (fragment.getActivity() != null) {
            // Nothing is shown when the fragment is detached.
            fragment.getActivity().runOnUiThread(new AlertTask(fragment, results, 1));
        }
    }

    public ShippingCheckoutRunnable(CommonShippingFragment fragment, boolean success, Customer request, Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.request = request;
        this.results = results;
    }
}
