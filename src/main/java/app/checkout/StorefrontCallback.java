package app.checkout;

import com.matkit.MatkitApplication;

import org.json.JSONObject;

import java.util.Collections;

import app.graphql.GraphCallResult;
import app.response.ResponseError;

/**
 * Base of the storefront callbacks. A failed call or user errors are reported and answered as a
 * failure with the first message; a checkout in the answer becomes the app's checkout.
 */
public abstract class StorefrontCallback implements y9.GraphCallback {
    @Override
    public void a(GraphCallResult result) {
        GraphCallResult.Failure failure = result instanceof GraphCallResult.Failure ? (GraphCallResult.Failure) result : result.userErrors();
        Object value = null;
        if (failure == null) {
            try {
                JSONObject payload = result.data.optJSONObject(result.endpoint());
                if (payload != null && payload.optJSONObject("checkout") != null) {
                    MatkitApplication.instance.checkout = new x9.o_2.l1_2(payload.getJSONObject("checkout"));
                }
                value = parse(result.data);
            } catch (Exception e) {
                failure = new GraphCallResult.Failure(new GraphCallResult(result.query, result.data,
                        Collections.singletonList(new ResponseError(String.valueOf(e.getMessage()), null))));
            }
        }
        if (failure == null) {
            done(true, value);
            return;
        }
        ErrorReporter.report(failure.query, failure.errors, "Shopify", failure.endpoint(), null);
        failed(failure);
    }

    /** What the caller gets from the answer's data; by default the checkout it updated. */
    protected Object parse(JSONObject data) throws Exception {
        return MatkitApplication.instance.checkout;
    }

    protected void failed(GraphCallResult.Failure failure) {
        done(false, failure.message());
    }

    protected abstract void done(boolean success, Object result);

    /** The results a callback passes on: an array as it is, anything else as one result. */
    static Object[] results(Object result) {
        return result instanceof Object[] ? (Object[]) result : new Object[]{result};
    }
}
