/*
 * Volley success listener that passes the whole response JSON, unparsed, as the single result
 * alongside true, leaving it to the callback to read.
 */
package app.checkout;

import com.android.volley.Response;

import org.json.JSONObject;

/** Hands the checkout's delivery options to the callback. */
public final class DeliveryOptionsListener implements Response.Listener<JSONObject> {
    final BooleanCallback callback;

    public DeliveryOptionsListener(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onResult(true, response);
    }
}
