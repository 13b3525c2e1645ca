package app.push;

import android.util.Log;

import java.util.Map;

/** The app's analytics: tracked events go to the log; it holds the Adjust event tokens from the settings. */
public final class AnalyticsManager {
    private static AnalyticsManager instance;
    public final Map<String, String> eventTokens;

    AnalyticsManager(Map<String, String> eventTokens) {
        this.eventTokens = eventTokens;
    }

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager(AccountStore.getConfig(io.realm.m0_2.Q()).getEventTokens());
        }
        return instance;
    }

    public void trackEvent(String name, Map<String, String> params) {
        Log.i("Analytics", name + " " + params);
    }
}
