// Stand-in for the storefront GraphQL client library's ID type (outside code, not rebuilt here).
package aa;

/** A node id, e.g. "gid://shopify/Collection/1". */
public final class e_2 {
    public final String a;

    public e_2(String id) {
        this.a = id;
    }

    @Override
    public String toString() {
        return a;
    }
}
