package app.push;

/** Told whether a load succeeded. */
public interface ResultCallback {
    void onResult(boolean success);
}
