package app.model;

import org.json.JSONObject;

/** A place where an order can be picked up. */
public class PickupLocation {
    public final JSONObject json;

    public PickupLocation(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        return json.optString("id");
    }

    @Override
    public String toString() {
        return json.optString("name") + ", " + json.optString("address1");
    }
}
