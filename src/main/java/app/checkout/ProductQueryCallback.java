/*
 * Adds nothing to NodesCallback; product search answers are read from the nested "products" nodes
 * by the shared parse.
 */
package app.checkout;

import java.util.ArrayList;

import common.CompletionListener;

/** Answers a product search. */
public final class ProductQueryCallback extends NodesCallback {
    public ProductQueryCallback(x9.o_2.fa_2 query, CompletionListener listener, ArrayList<Object> results) {
        super(listener, results);
    }
}
