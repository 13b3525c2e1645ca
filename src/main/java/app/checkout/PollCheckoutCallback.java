/*
 * Its parse replaces the app-wide MatkitApplication.instance.checkout with the polled "node" and
 * returns it, so later readers of the app's checkout see the polled state.
 */
package app.checkout;

import android.content.Context;

import com.matkit.MatkitApplication;

import org.json.JSONObject;

/** Answers the checkout poll: the polled checkout becomes the app's checkout. */
public final class PollCheckoutCallback extends ResponseGraphCallback {
    public PollCheckoutCallback(ResponseCallback callback, Context context) {
        super(callback);
    }

    @Override
    protected Object parse(JSONObject data) throws Exception {
        MatkitApplication.instance.checkout = new x9.o_2.l1_2(data.getJSONObject("node"));
        return MatkitApplication.instance.checkout;
    }
}
