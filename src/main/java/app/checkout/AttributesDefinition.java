/*
 * Appends a checkoutAttributesUpdateV2 call for the given checkout id; the input is appended in
 * its string form and the returned fields come from QueryFields.PAYLOAD.
 */
package app.checkout;

/** Updates the attributes of a checkout. */
public final class AttributesDefinition implements x9.o_2.Definition {
    final aa.e_2 id;
    final x9.o_2.m3_2 input;

    public AttributesDefinition(aa.e_2 id, x9.o_2.m3_2 input) {
        this.id = id;
        this.input = input;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("checkoutAttributesUpdateV2(checkoutId: ").append(x9.o_2.lit(id)).append(", input: ").append(input).append(")").append(QueryFields.PAYLOAD);
    }
}
