package app.checkout;

import com.matkit.MatkitApplication;

/** Checkout mutations on an address input; action 6 sets the address of a checkout that needs no shipping, so no rates are asked for. */
public final class AddressInputDefinition implements x9.o_2.Definition {
    final x9.o_2.i6_2 input;
    final int action;

    public AddressInputDefinition(x9.o_2.i6_2 input, int action) {
        this.input = input;
        this.action = action;
    }

    @Override
    public void define(StringBuilder sb) {
        switch (action) {
            case 6:
                sb.append("checkoutShippingAddressUpdateV2(checkoutId: ").append(x9.o_2.lit(MatkitApplication.instance.checkout.getId()))
                        .append(", shippingAddress: ").append(input).append(") {checkout {id requiresShipping shippingAddress {")
                        .append(QueryFields.ADDRESS).append("}} checkoutUserErrors {message code}}");
                return;
        }
    }
}
