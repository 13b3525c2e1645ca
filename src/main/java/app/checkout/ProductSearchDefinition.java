/*
 * Writes a products query for the first 20 matches of the search text, selecting each node's id,
 * type, title and handle.
 */
package app.checkout;

/** Searches the products. */
public final class ProductSearchDefinition implements x9.o_2.Definition {
    final String search;

    public ProductSearchDefinition(String search) {
        this.search = search;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("products(first: 20, query: ").append(x9.o_2.lit(search)).append(") {nodes {id __typename title handle}}");
    }
}
