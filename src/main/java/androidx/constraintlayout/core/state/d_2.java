package androidx.constraintlayout.core.state;

import com.matkit.MatkitApplication;

/** Checkout mutations on an address input; action 6 sets the address of a checkout that needs no shipping, so no rates are asked for. */
public final class d_2 implements x9.o_2.Definition {
    final x9.o_2.i6_2 input;
    final int action;

    public d_2(x9.o_2.i6_2 input, int action) {
        this.input = input;
        this.action = action;
    }

    @Override
    public void define(StringBuilder sb) {
        switch (action) {
            case 6:
                sb.append("checkoutShippingAddressUpdateV2(checkoutId: ").append(x9.o_2.lit(MatkitApplication.instance.checkout.getId()))
                        .append(", shippingAddress: ").append(input).append(") {checkout {id requiresShipping shippingAddress {")
                        .append(h3.o_2.ADDRESS).append("}} checkoutUserErrors {message code}}");
                return;
        }
    }
}
