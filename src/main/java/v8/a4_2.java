package v8;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.checkout.BooleanCallback;
import app.checkout.ErrorReporter;

/** Reports a failed delivery options request and answers false. */
public final class a4_2 implements Response.ErrorListener {
    final BooleanCallback callback;

    public a4_2(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorReporter.report("delivery_options.json", error, "Shopify", "deliveryOptions", null);
        callback.onResult(false);
    }
}
