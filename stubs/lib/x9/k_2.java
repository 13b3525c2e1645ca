// Stand-in for the storefront GraphQL client library's call (outside code): posts the text to the
// shop's storefront API off the main thread and hands the answer to a callback.
package x9;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.graphql.GraphCallResult;
import app.response.ResponseError;
import y9.GraphCallback;

public abstract class k_2 {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    final GraphClient client;
    final String text;

    protected k_2(GraphClient client, String text) {
        this.client = client;
        this.text = text;
    }

    /** Sends the call; with a retry handler it is sent again while the handler asks. */
    protected void enqueue(Handler handler, n_2 retry, GraphCallback callback) {
        EXECUTOR.execute(() -> {
            GraphCallResult result = execute();
            for (int attempt = 0; retry != null && retry.retry(attempt, result); attempt++) {
                result = execute();
            }
            GraphCallResult answer = result;
            if (handler != null) {
                handler.post(() -> callback.a(answer));
            } else {
                callback.a(answer);
            }
        });
    }

    GraphCallResult execute() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://" + client.domain + "/api/2024-04/graphql.json").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Shopify-Storefront-Access-Token", client.token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject().put("query", text).toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(body);
            }
            String answer = body.toString("UTF-8");
            JSONObject json = answer.startsWith("{") ? new JSONObject(answer) : new JSONObject();
            JSONArray errors = json.optJSONArray("errors");
            if (status >= 400 || errors != null) {
                List<ResponseError> list = new ArrayList<>();
                for (int i = 0; errors != null && i < errors.length(); i++) {
                    list.add(new ResponseError(errors.getJSONObject(i).optString("message"), null));
                }
                if (list.isEmpty()) {
                    list.add(new ResponseError("HTTP " + status, null));
                }
                return new GraphCallResult.Failure(new GraphCallResult(text, json.optJSONObject("data"), list));
            }
            return new GraphCallResult(text, json.getJSONObject("data"), new ArrayList<>());
        } catch (Exception e) {
            List<ResponseError> list = new ArrayList<>();
            list.add(new ResponseError(String.valueOf(e.getMessage()), null));
            return new GraphCallResult.Failure(new GraphCallResult(text, null, list));
        }
    }
}
