// Stand-in for the storefront GraphQL client library's retry handler (outside code).
package x9;

import app.graphql.GraphCallResult;

/** Retries a call up to a count, waiting a delay that grows by a factor each time, while the condition asks. */
public final class n_2 {
    public interface Condition {
        boolean a(GraphCallResult result);
    }

    final int maxCount;
    final long delayMillis;
    final float factor;
    final Condition condition;

    public n_2(int maxCount, long delayMillis, float factor, Condition condition, Object tag) {
        this.maxCount = maxCount;
        this.delayMillis = delayMillis;
        this.factor = factor;
        this.condition = condition;
    }

    boolean retry(int attempt, GraphCallResult result) {
        if (attempt + 1 >= maxCount || !condition.a(result)) {
            return false;
        }
        try {
            Thread.sleep((long) (delayMillis * Math.pow(factor, attempt)));
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
