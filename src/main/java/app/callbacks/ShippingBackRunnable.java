/*
 * Finishes a shipping-address save the same way as the account path. It stores the email and the
 * returned address, then goes back. The differences are that the checkout activity's "from" is
 * reset to "" instead of "MY_ACCOUNT", and failures use AlertTask kind 2.
 */
package app.callbacks;

import android.text.TextUtils;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.Objects;

import app.model.Customer;
import app.alerts.AlertTask;
import app.push.SessionStore;

public final class ShippingBackRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final Customer request;
    public final Object[] results;

    @Override
    public final void run() {
        Objects.requireNonNull(fragment);
        if (success) {
            // A null or empty email is stored as "", so SessionStore never receives null.
            String email = !TextUtils.isEmpty(request.getEmail()) ? request.getEmail() : "";
            SessionStore.getInstance().setEmail(email);
            CommonCheckoutActivity commonCheckoutActivity = fragment.checkoutActivity;
            commonCheckoutActivity.from = "";

            // results[0] must be an x9.o_2.f6_2. It becomes both the app-wide address and the
            // fragment's address.
            x9.o_2.f6_2 address = (x9.o_2.f6_2) results[0];
            MatkitApplication.instance.shippingAddress = address;
            fragment.shippingAddress = address;

            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        } else if (fragment.getActivity() != null) {
            // An error alert is shown only while the fragment is still attached.
            fragment.getActivity().runOnUiThread(new AlertTask(fragment, results, 2));
        }
    }

    public ShippingBackRunnable(CommonShippingFragment fragment, boolean success, Customer request, Object[] results) {
        this.fragment = fragment;
        this.success = success;
        this.request = request;
        this.results = results;
    }
}
