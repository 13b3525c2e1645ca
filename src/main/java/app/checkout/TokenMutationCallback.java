/*
 * Turns an address deletion answer into the deleted address's id.
 */
package app.checkout;

import org.json.JSONObject;

/** Answers an address deletion with the deleted address's id. */
public final class TokenMutationCallback extends ResponseGraphCallback {
    public TokenMutationCallback(x9.o_2.v7_2 mutation, ResponseCallback callback, int action) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        // A missing field throws, which the base callback reports and answers as a failure.
        return data.getJSONObject("customerAddressDelete").getString("deletedCustomerAddressId");
    }
}
