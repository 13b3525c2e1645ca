/*
 * Turns a mailing address returned by a status call into a new address object. The object is
 * written into slot 0 of the array given at construction. The review flow then advances: a
 * "review" CheckoutStep is posted when checkout is not ready. When it is ready, the checkout
 * address is updated on the current session.
 */
package app.callbacks;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonReviewFragment;

import java.util.Objects;

import app.checkout.StatusCallback;
import app.events.CheckoutStep;

import org.greenrobot.eventbus.EventBus;

public final class ReviewAddressCallback implements StatusCallback {
    public final CommonReviewFragment fragment;
    public final x9.o_2.i6_2[] addresses;
    public final String key;

    @Override
    public final void onComplete(boolean success, Object[] results) {
        Objects.requireNonNull(fragment);
        // A failed call or null results does nothing. On success, results must hold at least one
        // element, and that element must be an x9.o_2.f6_2.
        if (success && results != null) {
            x9.o_2.f6_2 mailingAddress = (x9.o_2.f6_2) results[0];
            x9.o_2.i6_2 address = new x9.o_2.i6_2();
            // Each of the eight fields is copied only when its getter returns non-null. The value
            // goes through String.valueOf and aa.f_2.a. A null getter leaves that field at its
            // default.
            if (mailingAddress.n() != null) {
                address.a = aa.f_2.a(String.valueOf(mailingAddress.n()));
            }
            if (mailingAddress.o() != null) {
                address.h = aa.f_2.a(String.valueOf(mailingAddress.o()));
            }
            if (mailingAddress.p() != null) {
                address.i = aa.f_2.a(String.valueOf(mailingAddress.p()));
            }
            if (mailingAddress.r() != null) {
                address.k = aa.f_2.a(String.valueOf(mailingAddress.r()));
            }
            if (mailingAddress.w() != null) {
                address.n = aa.f_2.a(String.valueOf(mailingAddress.w()));
            }
            if (mailingAddress.y() != null) {
                address.p = aa.f_2.a(String.valueOf(mailingAddress.y()));
            }
            if (mailingAddress.t() != null) {
                address.l = aa.f_2.a(String.valueOf(mailingAddress.t()));
            }
            if (mailingAddress.u() != null) {
                address.m = aa.f_2.a(String.valueOf(mailingAddress.u()));
            }
            // Callers holding the same array see the new address through slot 0.
            addresses[0] = address;
            if (!fragment.checkoutReady) {
                CheckoutStep.post("review", EventBus.getDefault());
            } else {
                // The session id and the arguments built from it come from the app-wide checkout.
                x9.o_2.l1_2 checkoutSession = MatkitApplication.instance.checkout;
                aa.e_2 id = checkoutSession.getId();
                x9.o_2.s7_2 sessionArgs = new x9.o_2.s7_2(checkoutSession.u().n(), checkoutSession.p());
                // shippingRateHandle must not be null. When it equals "", no update is sent.
                if (!fragment.shippingRateHandle.equals("")) {
                    fragment.updateCheckoutAddress(id, sessionArgs, key, addresses[0]);
                }
            }
        }
    }

    public ReviewAddressCallback(CommonReviewFragment fragment, x9.o_2.i6_2[] addresses, String key) {
        this.fragment = fragment;
        this.addresses = addresses;
        this.key = key;
    }
}
