package app.checkout;

/** Receives whether a step succeeded, with its results or messages. */
public interface StatusCallback {
    void onComplete(boolean success, Object... results);
}
