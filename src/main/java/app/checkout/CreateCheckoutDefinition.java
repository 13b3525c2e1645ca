/*
 * Appends a checkoutCreate call with the input's string form and the shared QueryFields.PAYLOAD
 * selection, without reading the current checkout.
 */
package app.checkout;

/** Creates a checkout. */
public final class CreateCheckoutDefinition implements x9.o_2.Definition {
    final x9.o_2.t1_2 input;

    public CreateCheckoutDefinition(x9.o_2.t1_2 input) {
        this.input = input;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("checkoutCreate(input: ").append(input).append(")").append(QueryFields.PAYLOAD);
    }
}
