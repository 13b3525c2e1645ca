/*
 * Parses the answer to a saved customer address into x9.o_2.f6_2 and forwards the outcome to a
 * ShippingUpdateCallback. The create answer is looked up first and the update answer second, so
 * one callback serves both mutations CheckoutMutation builds. Failures are posted to the main
 * looper as ShippingUpdateTask action 2.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import app.callbacks.ShippingUpdateCallback;
import app.callbacks.ShippingUpdateTask;
import app.graphql.GraphCallResult;

/** Answers an address saved to the account with the saved address; a failure goes to the callback on the main thread. */
public final class CheckoutCallback extends StorefrontCallback {
    final ShippingUpdateCallback callback;

    public CheckoutCallback(x9.o_2.v7_2 mutation, ShippingUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        JSONObject payload = data.optJSONObject("customerAddressCreate");
        if (payload == null) {
            // getJSONObject throws when this key is also missing, so an answer with neither field
            // fails parsing instead of yielding null.
            payload = data.getJSONObject("customerAddressUpdate");
        }
        return new x9.o_2.f6_2(payload.getJSONObject("customerAddress"));
    }

    @Override
    protected void failed(GraphCallResult.Failure failure) {
        new Handler(Looper.getMainLooper()).post(new ShippingUpdateTask(callback, failure, 2));
    }

    @Override
    protected void done(boolean success, Object result) {
        callback.onComplete(success, result);
    }
}
