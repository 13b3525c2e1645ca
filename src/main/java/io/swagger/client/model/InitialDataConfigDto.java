/*
 * Wraps the settings JSON and reads it without throwing. Flags use optBoolean, so a missing key
 * reads as false. Strings use optString. Event tokens and menus are copied into new Map and
 * ArrayList objects, which are empty when their key is missing.
 */
package io.swagger.client.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The app's settings: its switches, Adjust event tokens, menus of collection ids and service addresses. */
public class InitialDataConfigDto {
    /**
     * The wrapped JSON is used as given. Every getter reads from it again on each call.
     */
    public final JSONObject json;

    public InitialDataConfigDto(JSONObject json) {
        this.json = json;
    }

    public boolean isAccountDeletionEnabled() {
        return json.optBoolean("accountDeletion");
    }

    public boolean isEnabled(String name) {
        return json.optBoolean(name);
    }

    public String getString(String name) {
        return json.optString(name);
    }

    public Map<String, String> getEventTokens() {
        Map<String, String> tokens = new HashMap<>();
        JSONObject object = json.optJSONObject("adjustEventTokens");
        // A missing adjustEventTokens object gives an empty map. For example, {"purchase":"t1"}
        // gives a map with one entry, purchase to t1.
        for (String key : object == null ? new ArrayList<String>() : toList(object.names())) {
            tokens.put(key, object.optString(key));
        }
        return tokens;
    }

    /** The collection ids of a menu, e.g. "home". */
    public ArrayList<String> getMenu(String name) {
        JSONObject menus = json.optJSONObject("menus");
        // A missing menus object or menu name gives an empty list instead of null.
        return toList(menus == null ? null : menus.optJSONArray(name));
    }

    static ArrayList<String> toList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        // A null array gives an empty list. Each element is read with optString.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
