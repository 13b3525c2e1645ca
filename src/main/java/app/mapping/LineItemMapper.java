package app.mapping;

/** The fields read of a line item's variant. */
public final class LineItemMapper {
    public static final String QUERY = "id ... on ProductVariant {title price {amount currencyCode}}";
}
