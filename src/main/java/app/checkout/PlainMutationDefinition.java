package app.checkout;

/** Deletes the account of the customer with the access token. */
public final class PlainMutationDefinition implements x9.o_2.Definition {
    final String token;

    public PlainMutationDefinition(String token) {
        this.token = token;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("customerDelete(customerAccessToken: ").append(x9.o_2.lit(token)).append(") {deletedCustomerId userErrors {message code}}");
    }
}
