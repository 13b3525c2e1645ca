/*
 * Writes a customerAddressDelete mutation into the builder, with the token and address id passed
 * through x9.o_2.lit, and asks back the deleted id plus any user error message and code.
 */
package app.checkout;

/** Deletes one of the customer's addresses. */
public final class AddressDeleteDefinition implements x9.o_2.Definition {
    final String token;
    final aa.e_2 id;

    public AddressDeleteDefinition(String token, aa.e_2 id) {
        this.token = token;
        this.id = id;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("customerAddressDelete(customerAccessToken: ").append(x9.o_2.lit(token)).append(", id: ").append(x9.o_2.lit(id))
                .append(") {deletedCustomerAddressId customerUserErrors {message code}}");
    }
}
