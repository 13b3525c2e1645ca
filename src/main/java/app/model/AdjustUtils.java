package app.model;

import app.push.AccountStore;

/** Whether the loyalty program is on in the app's settings. */
public final class AdjustUtils {
    public static boolean isLoyaltyEnabled() {
        return AccountStore.getConfig(io.realm.m0_2.Q()).isEnabled("loyalty");
    }
}
