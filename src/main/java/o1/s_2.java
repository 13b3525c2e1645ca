package o1;

/** Fields of each node in a list of nodes. */
public final class s_2 {
    public static final String m = h3.o_2.k;
}
