/*
 * Base for callbacks that answer node lists: parse fills the caller's results list, and done
 * reports only success or failure to the listener, if there is one.
 */
package app.checkout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import common.CompletionListener;

/** Keeps the nodes of an answer in results and in the database, then tells the listener. */
public abstract class NodesCallback extends StorefrontCallback {
    final CompletionListener listener;
    final ArrayList<Object> results;

    NodesCallback(CompletionListener listener, ArrayList<Object> results) {
        this.listener = listener;
        this.results = results;
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        // A top-level "nodes" array is used first; otherwise the nodes come from "products", so
        // this parse serves both node queries and product searches.
        JSONArray nodes = data.optJSONArray("nodes");
        if (nodes == null) {
            nodes = data.getJSONObject("products").getJSONArray("nodes");
        }
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject node = nodes.optJSONObject(i);
            // Null entries are skipped, so results can gain fewer items than the array holds; the
            // shared list is only added to, never cleared, and each node goes to
            // io.realm.m0_2.Q().b keyed by its id.
            if (node != null) {
                results.add(node);
                io.realm.m0_2.Q().b(node.getString("id"), node);
            }
        }
        return results;
    }

    @Override
    protected void done(boolean success, Object result) {
        if (listener != null) {
            listener.onComplete(success);
        }
    }
}
