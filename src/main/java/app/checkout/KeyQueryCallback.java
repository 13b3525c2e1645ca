/*
 * Parses the answer by reading the body string of "pageByHandle"; a missing page object or body
 * makes getJSONObject or getString throw.
 */
package app.checkout;

import org.json.JSONObject;

/** Answers a page's body. */
public final class KeyQueryCallback extends ResponseGraphCallback {
    public KeyQueryCallback(x9.o_2.fa_2 query, ResponseCallback callback) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        return data.getJSONObject("pageByHandle").getString("body");
    }
}
