package h3;

/** Field selections of the storefront queries. */
public final class o_2 {
    public static final String ADDRESS = "id firstName lastName address1 address2 city province zip country countryCodeV2 phone";
    public static final String CHECKOUT = "id webUrl ready requiresShipping currencyCode email totalPrice {amount currencyCode}"
            + " shippingAddress {" + ADDRESS + "} lineItems(first: 50) {nodes {title quantity variant {id}}}"
            + " availableShippingRates {ready shippingRates {handle title price {amount}}}";
    /** A checkout mutation's payload. */
    public static final String PAYLOAD = " {checkout {" + CHECKOUT + "} checkoutUserErrors {message code}}";
    /** The current checkout. */
    public static final String j = "... on Checkout {" + CHECKOUT + "}";
    /** A node by id. */
    public static final String k = "id __typename ... on Collection {title handle} ... on Product {title handle}";
}
