/*
 * For action 2, sends the account deletion through CheckoutApi with the stored customer's access
 * token, and ProfileResultCallback receives the answer for the fragment; other action codes do
 * nothing.
 */
package app.callbacks;

import com.matkit.base.fragment.CommonProfileFragment;

import app.checkout.CheckoutApi;
import app.model.Customer;
import common.RealmHelper;

/** Profile actions; action 2 deletes the signed-in customer's account. */
public final class ProfileTask implements Runnable {
    final CommonProfileFragment fragment;
    final int action;

    public ProfileTask(CommonProfileFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                Customer customer = RealmHelper.getCustomer(io.realm.m0_2.Q());
                // With no stored customer, an empty token is sent rather than failing here.
                CheckoutApi.sendPlainMutation(customer == null ? "" : customer.getAccessToken(), new ProfileResultCallback(fragment));
                return;
        }
    }
}
