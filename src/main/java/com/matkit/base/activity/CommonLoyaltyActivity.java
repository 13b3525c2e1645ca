/*
 * Launches with loyalty.LoyaltyLionFragment unless a screen extra names another.
 */
package com.matkit.base.activity;

/** Shows the loyalty program. */
public class CommonLoyaltyActivity extends CommonMainActivity {
    @Override
    protected String defaultScreen() {
        return "loyalty.LoyaltyLionFragment";
    }
}
