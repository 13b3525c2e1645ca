package l3;

import com.android.volley.Response;

import org.json.JSONObject;

import app.checkout.BooleanCallback;

/** Hands the checkout's delivery options to the callback. */
public final class u_2 implements Response.Listener<JSONObject> {
    final BooleanCallback callback;

    public u_2(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onResult(true, response);
    }
}
