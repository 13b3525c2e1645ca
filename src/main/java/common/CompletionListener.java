package common;

/** Told once when a load has finished. */
public interface CompletionListener {
    void onComplete(boolean success);
}
