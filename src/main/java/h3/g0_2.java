package h3;

/** Writes a directive into a query after its keyword. */
public final class g0_2 {
    public static StringBuilder c(String directive, StringBuilder separator, StringBuilder builder) {
        return builder.append(separator.append(directive));
    }
}
