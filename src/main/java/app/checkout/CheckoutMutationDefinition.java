/*
 * Appends a checkoutEmailUpdateV2 call for the app's current checkout, with the email passed
 * through x9.o_2.lit; the checkout is read when define runs, so it must exist first.
 */
package app.checkout;

import com.matkit.MatkitApplication;

/** Sets the email of the current checkout. */
public final class CheckoutMutationDefinition implements x9.o_2.Definition {
    final String email;

    public CheckoutMutationDefinition(String email) {
        this.email = email;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("checkoutEmailUpdateV2(checkoutId: ").append(x9.o_2.lit(MatkitApplication.instance.checkout.getId()))
                .append(", email: ").append(x9.o_2.lit(email)).append(")").append(QueryFields.PAYLOAD);
    }
}
