package l3;

import com.matkit.MatkitApplication;

/** Sets the buyer identity of the current checkout. */
public final class o_2 implements x9.o_2.Definition {
    final x9.o_2.ob_2 input;

    public o_2(x9.o_2.ob_2 input) {
        this.input = input;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("checkoutBuyerIdentityUpdate(checkoutId: ").append(x9.o_2.lit(MatkitApplication.instance.checkout.getId()))
                .append(", buyerIdentity: ").append(input).append(")").append(h3.o_2.PAYLOAD);
    }
}
