package app.checkout;

/** Field selections of the storefront queries. */
public final class QueryFields {
    public static final String ADDRESS = "id firstName lastName address1 address2 city province zip country countryCodeV2 phone";
    public static final String CHECKOUT = "id webUrl ready requiresShipping currencyCode email totalPrice {amount currencyCode}"
            + " shippingAddress {" + ADDRESS + "} lineItems(first: 50) {nodes {title quantity variant {id}}}"
            + " availableShippingRates {ready shippingRates {handle title price {amount}}}";
    /** A checkout mutation's payload. */
    public static final String PAYLOAD = " {checkout {" + CHECKOUT + "} checkoutUserErrors {message code}}";
    /** The current checkout. */
    public static final String CHECKOUT_NODE = "... on Checkout {" + CHECKOUT + "}";
    /** A node by id. */
    public static final String NODE = "id __typename ... on Collection {title handle} ... on Product {title handle}";
    /** A page looked up by its handle. */
    public static final String PAGE = "id title handle body";
}
