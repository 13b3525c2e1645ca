/*
 * Its parse returns a one-element array holding the nodes as a list when "nodes" is present, and
 * otherwise uses ResponseGraphCallback's parse.
 */
package app.checkout;

import org.json.JSONArray;
import org.json.JSONObject;

import app.graphql.GraphQlBuilder;

/** Answers a list of nodes, or a checkout mutation with the updated checkout. */
public final class GraphResultCallback extends ResponseGraphCallback {
    public GraphResultCallback(ResponseCallback callback, x9.o_2.fa_2 query) {
        super(callback);
    }

    public GraphResultCallback(x9.o_2.v7_2 mutation, ResponseCallback callback) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        JSONArray nodes = data.optJSONArray("nodes");
        // For example, data {"nodes":[a,b]} gives {[a,b]}, while data without "nodes", such as a
        // checkout mutation answer, goes to super.parse.
        return nodes == null ? super.parse(data) : new Object[]{GraphQlBuilder.toList(nodes)};
    }
}
