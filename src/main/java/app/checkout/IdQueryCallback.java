/*
 * Its parse returns the answer's "node" object as it is, and throws when that key is missing.
 */
package app.checkout;

import org.json.JSONObject;

/** Answers a node. */
public final class IdQueryCallback extends ResponseGraphCallback {
    public IdQueryCallback(x9.o_2.fa_2 query, ResponseCallback callback) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        return data.getJSONObject("node");
    }
}
