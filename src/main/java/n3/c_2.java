package n3;

/** Fields of each node in a list of nodes. */
public final class c_2 {
    public static final String h = h3.o_2.k;
}
