package app.checkout;

import org.json.JSONObject;

import app.graphql.GraphCallResult;

/** Asks to poll again while the checkout is answered but not ready yet. */
public final class PollRetryCondition implements x9.n_2.Condition {
    final ResponseCallback callback;

    public PollRetryCondition(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean a(GraphCallResult result) {
        JSONObject node = result.data == null ? null : result.data.optJSONObject("node");
        return callback != null && node != null && !node.optBoolean("ready", true);
    }
}
