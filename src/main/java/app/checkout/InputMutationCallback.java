/*
 * Parses the sign-in answer by walking down customerAccessTokenCreate, customerAccessToken and
 * accessToken; a missing level throws instead of yielding null.
 */
package app.checkout;

import org.json.JSONObject;

/** Answers a sign-in with the customer's access token. */
public final class InputMutationCallback extends ResponseGraphCallback {
    public InputMutationCallback(ResponseCallback callback, x9.o_2.v7_2 mutation) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        return data.getJSONObject("customerAccessTokenCreate").getJSONObject("customerAccessToken").getString("accessToken");
    }
}
