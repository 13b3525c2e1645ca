/*
 * Appends a node query for the given id, with its fields taken from QueryFields.NODE.
 */
package app.checkout;

/** Queries a node by its id. */
public final class NodeDefinition implements x9.o_2.Definition {
    final aa.e_2 id;

    public NodeDefinition(aa.e_2 id) {
        this.id = id;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("node(id: ").append(x9.o_2.lit(id)).append(") {").append(QueryFields.NODE).append("}");
    }
}
