package integrations;

import app.push.AccountStore;

/** Whether Adjust attribution is on in the app's settings. */
public final class AdjustUtils {
    public static boolean isAdjustEnabled() {
        return AccountStore.getConfig(io.realm.m0_2.Q()).isEnabled("adjust");
    }
}
