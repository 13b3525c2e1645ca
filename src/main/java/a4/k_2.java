package a4;

/** Searches the products. */
public final class k_2 implements x9.o_2.Definition {
    final String search;

    public k_2(String search) {
        this.search = search;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("products(first: 20, query: ").append(x9.o_2.lit(search)).append(") {nodes {id __typename title handle}}");
    }
}
