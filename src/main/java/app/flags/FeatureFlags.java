package app.flags;

import java.util.Map;

/** The user attributes that feature flags are targeted by. */
public final class FeatureFlags {
    public static void put(Map<String, String> attributes, String key, String value) {
        attributes.put(key, value);
    }
}
