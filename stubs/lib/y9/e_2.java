// Stand-in for the storefront GraphQL client library's mutation call (outside code).
package y9;

import android.os.Handler;

public final class e_2 extends x9.k_2 {
    public e_2(x9.GraphClient client, String text) {
        super(client, text);
    }

    public void d(GraphCallback callback) {
        enqueue(null, null, callback);
    }

    /** Like d, answering through the handler when one is given. */
    public void c(Handler handler, GraphCallback callback) {
        enqueue(handler, null, callback);
    }
}
