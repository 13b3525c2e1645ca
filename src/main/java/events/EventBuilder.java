package events;

import java.util.HashMap;

/** Builds a mutable map of two pairs. */
public final class EventBuilder {
    public static HashMap<String, String> of(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }
}
