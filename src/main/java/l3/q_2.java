package l3;

/** Queries a node by its id. */
public final class q_2 implements x9.o_2.Definition {
    final aa.e_2 id;

    public q_2(aa.e_2 id) {
        this.id = id;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("node(id: ").append(x9.o_2.lit(id)).append(") {").append(h3.o_2.k).append("}");
    }
}
