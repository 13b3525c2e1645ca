// Stand-in for the storefront GraphQL client library's optional input value (outside code).
package aa;

/** A value given to an input field; null inputs are left out of the request. */
public final class f_2 {
    public final Object value;

    private f_2(Object value) {
        this.value = value;
    }

    /** The value as given, null included. */
    public static f_2 a(Object value) {
        return new f_2(value);
    }

    /** The value, or no input at all when it is null. */
    public static f_2 c(Object value) {
        return value == null ? null : new f_2(value);
    }

    @Override
    public String toString() {
        return x9.o_2.lit(value);
    }
}
