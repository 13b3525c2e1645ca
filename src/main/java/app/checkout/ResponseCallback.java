package app.checkout;

/** Receives a storefront answer: what it returned, or false and the error message. */
public interface ResponseCallback {
    void onResponse(boolean success, Object... results);
}
