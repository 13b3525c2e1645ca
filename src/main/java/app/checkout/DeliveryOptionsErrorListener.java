/*
 * Volley error listener for the delivery options request: it reports the error under
 * "delivery_options.json", then answers false with no results, so callers only learn that the
 * request failed.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Reports a failed delivery options request and answers false. */
public final class DeliveryOptionsErrorListener implements Response.ErrorListener {
    final BooleanCallback callback;

    public DeliveryOptionsErrorListener(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorReporter.report("delivery_options.json", error, "Shopify", "deliveryOptions", null);
        callback.onResult(false);
    }
}
