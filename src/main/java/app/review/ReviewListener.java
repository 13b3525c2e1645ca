package app.review;

/** Told when the review is confirmed. */
public interface ReviewListener {
    void onResult(Object first, Object second);
}
