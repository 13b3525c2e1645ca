package analytics;

import app.push.AccountStore;

/** Whether push delivery events are on in the app's settings. */
public final class PushFlags {
    public static boolean isEnabled() {
        return AccountStore.getConfig(io.realm.m0_2.Q()).isEnabled("pushEvents");
    }
}
