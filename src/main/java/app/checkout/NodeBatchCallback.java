package app.checkout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import common.CompletionListener;

/**
 * Answers one batch of a large node query. The shared counter tells the listener once: true when
 * the last batch has arrived, false at the first failed batch.
 */
public final class NodeBatchCallback extends NodesCallback {
    final AtomicInteger counter;
    final int batchCount;

    public NodeBatchCallback(x9.o_2.fa_2 query, AtomicInteger counter, int batchCount, CompletionListener listener, ArrayList<Object> results) {
        super(listener, results);
        this.counter = counter;
        this.batchCount = batchCount;
    }

    @Override
    protected void done(boolean success, Object result) {
        if (success ? counter.incrementAndGet() == batchCount : counter.getAndSet(Integer.MIN_VALUE) >= 0) {
            super.done(success, result);
        }
    }
}
