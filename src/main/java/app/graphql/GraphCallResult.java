package app.graphql;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.response.ResponseError;

/**
 * The outcome of a storefront call: the sent text, the answer's data and its errors. A failed call
 * is a Failure whose error is the answer that failed.
 */
public class GraphCallResult {
    public final String query;
    public final JSONObject data;
    public final List<ResponseError> errors;

    public GraphCallResult(String query, JSONObject data, List<ResponseError> errors) {
        this.query = query;
        this.data = data;
        this.errors = errors;
    }

    /** The first root field of the sent text, e.g. "checkoutCreate". */
    public String endpoint() {
        String rest = query.substring(query.indexOf('{') + 1).trim();
        return rest.split("[^A-Za-z0-9_]", 2)[0];
    }

    /** A Failure for the user errors in the answer's payloads, or null when there are none. */
    public Failure userErrors() {
        List<ResponseError> list = new ArrayList<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            JSONObject payload = data.optJSONObject(keys.next());
            for (String name : new String[]{"checkoutUserErrors", "customerUserErrors", "userErrors"}) {
                JSONArray array = payload == null ? null : payload.optJSONArray(name);
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject error = array.optJSONObject(i);
                    list.add(new ResponseError(error.optString("message"), error.optString("code", null)));
                }
            }
        }
        return list.isEmpty() ? null : new Failure(new GraphCallResult(query, data, list));
    }

    public static final class Failure extends GraphCallResult {
        public final GraphCallResult error;

        public Failure(GraphCallResult error) {
            super(error.query, error.data, error.errors);
            this.error = error;
        }

        public String message() {
            return errors.get(0).message;
        }
    }
}
