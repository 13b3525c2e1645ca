/*
 * Sends the search text as a GET to the search URL in the app's settings, on a queue made for this
 * one call.
 */
package app.checkout;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.callbacks.PageErrorCallback;
import app.callbacks.ShippingResponseCallback;
import app.push.AccountStore;

/** The product search, sent to the search service in the app's settings; the callback gets its JSON answer. */
public final class SearchRequest {
    public static void send(Context context, String query, BooleanCallback callback) {
        // Uri.encode percent-encodes the text, so "red shoes" is sent as q=red%20shoes.
        String url = AccountStore.getConfig(io.realm.m0_2.Q()).getString("searchUrl") + "?q=" + Uri.encode(query);
        RequestQueue queue = Volley.newRequestQueue(context);
        // The queue is stopped once its request finishes, so each call's worker threads end with
        // it.
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                queue.stop();
            }
        });
        // Answers go to the shipping response callback and errors to the page error callback, both
        // given the URL.
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null, new ShippingResponseCallback(callback, url), new PageErrorCallback(url, callback)));
    }
}
