package app.checkout;

/** Queries the customer with the access token and the default address. */
public final class ParamQueryDefinition implements x9.o_2.Definition {
    final String token;

    public ParamQueryDefinition(String token) {
        this.token = token;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("customer(customerAccessToken: ").append(x9.o_2.lit(token)).append(") {id email firstName lastName defaultAddress {")
                .append(QueryFields.ADDRESS).append("}}");
    }
}
