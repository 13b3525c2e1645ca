package app.checkout;

import org.json.JSONObject;

import java.util.List;

import app.graphql.GraphQlBuilder;

/** Answers the customer's orders, which are kept for when a later load fails. */
public final class ParamsQueryCallback extends ResponseGraphCallback {
    public ParamsQueryCallback(ResponseCallback callback) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        List<Object> orders = GraphQlBuilder.toList(data.getJSONObject("customer").getJSONObject("orders").getJSONArray("nodes"));
        io.realm.m0_2.Q().b(GraphQlBuilder.OrderConnection.class, new GraphQlBuilder.OrderConnection(orders));
        return new Object[]{orders};
    }
}
