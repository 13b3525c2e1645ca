package app.checkout;

import com.matkit.MatkitApplication;

import org.json.JSONObject;

import app.graphql.GraphQlBuilder;

/** Answers a checkout update with its shipping address, or with the checkout when it has none. */
public final class MutationCallback extends ResponseGraphCallback {
    public MutationCallback(x9.o_2.v7_2 mutation, ResponseCallback callback) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        JSONObject address = MatkitApplication.instance.checkout.json.optJSONObject("shippingAddress");
        return address == null ? MatkitApplication.instance.checkout : new GraphQlBuilder.CheckoutIdHolder(address);
    }
}
