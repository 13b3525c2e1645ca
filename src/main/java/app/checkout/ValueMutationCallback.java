/*
 * Answers a successful call with true.
 */
package app.checkout;

import org.json.JSONObject;

/** Answers a password reset request. */
public final class ValueMutationCallback extends ResponseGraphCallback {
    public ValueMutationCallback(x9.o_2.v7_2 mutation, ResponseCallback callback) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        // The data is not read, because user errors were already turned into failures before parse
        // runs.
        return Boolean.TRUE;
    }
}
