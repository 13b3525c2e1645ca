package app.checkout;

/** Receives whether a request succeeded, with what it returned or its error message. */
public interface BooleanCallback {
    void onResult(boolean success, Object... results);
}
