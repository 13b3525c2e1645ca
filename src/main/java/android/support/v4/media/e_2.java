package android.support.v4.media;

/** Starts a builder with a string. */
public final class e_2 {
    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
