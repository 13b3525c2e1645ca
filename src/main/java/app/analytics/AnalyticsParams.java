package app.analytics;

import java.util.HashMap;
import java.util.Map;

/** Parameters of a tracked event. */
public final class AnalyticsParams {
    public static Map<String, String> create() {
        return new HashMap<>();
    }
}
