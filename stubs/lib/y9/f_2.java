// Stand-in for the storefront GraphQL client library's query call (outside code).
package y9;

import android.os.Handler;

public final class f_2 extends x9.k_2 {
    public f_2(x9.GraphClient client, String text) {
        super(client, text);
    }

    public void e(GraphCallback callback) {
        enqueue(null, null, callback);
    }

    public void b(Handler handler, x9.n_2 retry, GraphCallback callback) {
        enqueue(handler, retry, callback);
    }
}
