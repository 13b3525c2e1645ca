package app.checkout;

import org.json.JSONObject;

/** Answers the account deletion with the deleted customer's id. */
public final class PlainMutationCallback extends BooleanGraphCallback {
    public PlainMutationCallback(BooleanCallback callback, x9.o_2.v7_2 mutation, int action) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        return data.getJSONObject("customerDelete").getString("deletedCustomerId");
    }
}
