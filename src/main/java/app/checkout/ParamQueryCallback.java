package app.checkout;

import org.json.JSONObject;

/** Answers the customer's default address (null when there is none) and the customer. */
public final class ParamQueryCallback extends ResponseGraphCallback {
    public ParamQueryCallback(ResponseCallback callback) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        JSONObject customer = data.getJSONObject("customer");
        JSONObject address = customer.optJSONObject("defaultAddress");
        return new Object[]{address == null ? null : new x9.o_2.f6_2(address), customer};
    }
}
