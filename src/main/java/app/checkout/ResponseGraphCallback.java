/*
 * Forwards the base callback's outcome to a ResponseCallback, spreading an array result into
 * separate arguments.
 */
package app.checkout;

/** A storefront callback that answers a ResponseCallback. */
public abstract class ResponseGraphCallback extends StorefrontCallback {
    final ResponseCallback callback;

    ResponseGraphCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void done(boolean success, Object result) {
        // With no callback the outcome is dropped; a String result arrives as a one-element array.
        if (callback != null) {
            callback.onResponse(success, results(result));
        }
    }
}
