/*
 * Base for storefront callbacks whose answer goes to a BooleanCallback.
 */
package app.checkout;

/** A storefront callback that answers a BooleanCallback. */
public abstract class BooleanGraphCallback extends StorefrontCallback {
    final BooleanCallback callback;

    BooleanGraphCallback(BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void done(boolean success, Object result) {
        // With a null callback, done does nothing, so a request can be sent without a listener.
        if (callback != null) {
            callback.onResult(success, results(result));
        }
    }
}
