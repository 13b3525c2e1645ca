package android.support.v4.media;

/** Ends a builder with a value and a suffix. */
public final class d_2 {
    public static String a(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
