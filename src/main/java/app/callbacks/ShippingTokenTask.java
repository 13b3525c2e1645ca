/*
 * Either sends a checkout mutation or reports the earlier result. When a token exists and the user
 * is logged in, it builds a request from the email, the fragment's shipping address and the given
 * address. It sends that request through the app's graph client, and ShippingUpdateCallback
 * receives the reply. Otherwise it posts a ShippingUpdateTask of kind 1 with the stored results to
 * the UI thread.
 */
package app.callbacks;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import app.checkout.CheckoutCallback;
import app.checkout.CheckoutMutation;
import app.model.Customer;
import common.QueryHelper;

public final class ShippingTokenTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final String token;
    public final boolean isLoggedIn;
    public final x9.o_2.i6_2 address;
    public final String email;
    public final Customer request;
    public final Object[] results;

    @Override
    public final void run() {
        // Both conditions are required. Example: a token with isLoggedIn false takes the fallback
        // path below.
        if (token != null && isLoggedIn) {
            x9.o_2.f6_2 params = fragment.shippingAddress;
            x9.o_2.v7_2 graphQlRequest = x9.o_2.a(QueryHelper.getDirectives(), new CheckoutMutation(email, params, address));
            ShippingUpdateCallback callback = new ShippingUpdateCallback(fragment, request);
            y9.e_2 call = MatkitApplication.instance.graphClient().b(graphQlRequest);
            // The CheckoutCallback holds both the request and the update callback, and is given to
            // the call object to receive the response.
            CheckoutCallback checkoutCallback = new CheckoutCallback(graphQlRequest, callback);
            call.d(checkoutCallback);
            return;
        }
        // The fallback is dropped if the fragment is detached.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ShippingUpdateTask(fragment, results, 1));
        }
    }

    public ShippingTokenTask(CommonShippingFragment fragment, String token, boolean isLoggedIn, x9.o_2.i6_2 address, String email, Customer request, Object[] results) {
        this.fragment = fragment;
        this.token = token;
        this.isLoggedIn = isLoggedIn;
        this.address = address;
        this.email = email;
        this.request = request;
        this.results = results;
    }
}
