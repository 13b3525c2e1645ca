package o1;

/** Fields of a page looked up by its handle. */
public final class p_2 {
    public static final String k = "id title handle body";
}
