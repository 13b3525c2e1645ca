// Stand-in for the storefront GraphQL client library's client (outside code): holds the shop's
// domain and storefront token and makes the calls.
package x9;

public final class GraphClient {
    final String domain;
    final String token;

    public GraphClient(String domain, String token) {
        this.domain = domain;
        this.token = token;
    }

    public y9.e_2 b(o_2.v7_2 mutation) {
        return new y9.e_2(this, mutation.toString());
    }

    public y9.f_2 c(o_2.fa_2 query) {
        return new y9.f_2(this, query.toString());
    }
}
