/*
 * Writes the mutation that puts the given address on the app's current checkout and asks for the
 * checkout payload back.
 */
package app.checkout;

import com.matkit.MatkitApplication;

/** Sets the shipping address of the current checkout. */
public final class ShippingAddressDefinition implements x9.o_2.Definition {
    final x9.o_2.i6_2 input;

    public ShippingAddressDefinition(x9.o_2.i6_2 input) {
        this.input = input;
    }

    @Override
    public void define(StringBuilder sb) {
        // The app's checkout must be set when this runs; with none, getId throws a
        // NullPointerException.
        sb.append("checkoutShippingAddressUpdateV2(checkoutId: ").append(x9.o_2.lit(MatkitApplication.instance.checkout.getId()))
                .append(", shippingAddress: ").append(input).append(")").append(QueryFields.PAYLOAD);
    }
}
