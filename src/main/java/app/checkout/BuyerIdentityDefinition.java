/*
 * Appends a checkoutBuyerIdentityUpdate call. The checkout id is read from
 * MatkitApplication.instance.checkout when define runs, so a checkout must exist by then; the
 * returned fields come from QueryFields.PAYLOAD.
 */
package app.checkout;

import com.matkit.MatkitApplication;

/** Sets the buyer identity of the current checkout. */
public final class BuyerIdentityDefinition implements x9.o_2.Definition {
    final x9.o_2.ob_2 input;

    public BuyerIdentityDefinition(x9.o_2.ob_2 input) {
        this.input = input;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("checkoutBuyerIdentityUpdate(checkoutId: ").append(x9.o_2.lit(MatkitApplication.instance.checkout.getId()))
                .append(", buyerIdentity: ").append(input).append(")").append(QueryFields.PAYLOAD);
    }
}
