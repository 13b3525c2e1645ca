/*
 * Appends a checkoutCustomerAssociateV2 call that links the app's current checkout to the customer
 * token; both values pass through x9.o_2.lit, and the checkout id is read when define runs.
 */
package app.checkout;

import com.matkit.MatkitApplication;

/** Associates the current checkout with a customer. */
public final class CustomerAssociateDefinition implements x9.o_2.Definition {
    final String token;

    public CustomerAssociateDefinition(String token) {
        this.token = token;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("checkoutCustomerAssociateV2(checkoutId: ").append(x9.o_2.lit(MatkitApplication.instance.checkout.getId()))
                .append(", customerAccessToken: ").append(x9.o_2.lit(token)).append(")").append(QueryFields.PAYLOAD);
    }
}
