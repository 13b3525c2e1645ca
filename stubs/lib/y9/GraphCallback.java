// Stand-in for the storefront GraphQL client library's call callback (outside code).
package y9;

import app.graphql.GraphCallResult;

public interface GraphCallback {
    void a(GraphCallResult result);
}
