package analytics;

import app.push.AccountStore;

/** Whether the app's own event tracking is on in its settings. */
public final class FeatureFlags {
    public static boolean isEnabled() {
        return AccountStore.getConfig(io.realm.m0_2.Q()).isEnabled("analytics");
    }
}
