package app.checkout;

/** Queries the orders of the customer with the access token, filtered by an optional search. */
public final class OrdersDefinition implements x9.o_2.Definition {
    final String token;
    final String search;

    public OrdersDefinition(String token, String search) {
        this.token = token;
        this.search = search;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("customer(customerAccessToken: ").append(x9.o_2.lit(token)).append(") {orders(first: 20")
                .append(search == null ? "" : ", query: " + x9.o_2.lit(search)).append(") {nodes {id name orderNumber totalPrice {amount currencyCode}}}}");
    }
}
