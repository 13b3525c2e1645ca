package app.checkout;

import java.util.ArrayList;

import common.CompletionListener;

/** Answers a query of up to 50 nodes. */
public final class NodeQueryCallback extends NodesCallback {
    public NodeQueryCallback(x9.o_2.fa_2 query, CompletionListener listener, ArrayList<Object> results) {
        super(listener, results);
    }
}
