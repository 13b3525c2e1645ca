/*
 * Starts the app and holds state that screens share, such as the cart, the chosen country and the
 * current checkout. onCreate loads the settings into AccountStore, joins the event bus and, when
 * enabled, sets up Adjust. Later reads, such as the Adjust token and graphClient, pull from the
 * stored config and shop settings.
 */
package com.matkit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.matkit.base.activity.CommonMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.checkout.ConfigLoader;
import app.events.AccountDeletedEvent;
import app.graphql.GraphQlBuilder;
import app.model.CountryData;
import app.model.ShopSettings;
import app.push.AccountStore;
import app.push.CheckoutSession;
import common.RealmHelper;

/** The shop app: reads its settings at start, starts Adjust when it is on, and holds the app-wide shopping state. */
public class MatkitApplication extends Application {
    /**
     * Set at the start of onCreate, so it is null before then.
     */
    public static MatkitApplication instance;
    public GraphQlBuilder.CheckoutIdHolder checkoutIdHolder;
    public x9.o_2.l1_2 checkout;
    public x9.o_2.f6_2 shippingAddress;
    public final Map<String, String> userAttributes = new HashMap<>();
    public final CheckoutSession checkoutManager = CheckoutSession.getInstance();
    public x9.o_2.m3_2 pendingData;
    /** Variant ids in the cart, with their quantities. */
    public final Map<String, Integer> cart = new LinkedHashMap<>();
    public CountryData selectedCountry;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Any failure while loading settings is rethrown as IllegalStateException, stopping the
        // app at start; the load callback casts results[0] to ShopSettings to log its domain.
        try {
            new ConfigLoader(AccountStore::setConfig).load(this, (success, results) -> Log.i("MatkitApplication", "Shop " + ((ShopSettings) results[0]).getDomain()));
        } catch (Exception e) {
            throw new IllegalStateException("The app's settings can't be read", e);
        }
        // Registration lets onAccountDeleted receive AccountDeletedEvent posts.
        EventBus.getDefault().register(this);
        if (integrations.AdjustUtils.isAdjustEnabled()) {
            // The token is read from the config held by AccountStore, and the SDK runs in the
            // production environment.
            Adjust.onCreate(new AdjustConfig(this, AccountStore.getConfig(io.realm.m0_2.Q()).getString("adjustAppToken"), AdjustConfig.ENVIRONMENT_PRODUCTION));
            // Adjust needs onResume and onPause from every activity to track sessions;
            // AdjustLifecycle forwards just those two.
            registerActivityLifecycleCallbacks(new AdjustLifecycle());
        }
    }

    /** Tells Adjust when the app's screens come and go. */
    static final class AdjustLifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** After the account is deleted, the app leaves the account screens for the home screen. */
    @Subscribe
    public void onAccountDeleted(AccountDeletedEvent event) {
        // NEW_TASK is required when starting an activity from the application context, and
        // CLEAR_TASK drops the existing stack so Back cannot return to the account screens.
        startActivity(new Intent(this, CommonMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The storefront client of the shop in the shop settings. */
    public x9.GraphClient graphClient() {
        ShopSettings shop = RealmHelper.getShopSettings(io.realm.m0_2.Q());
        // A new client is built on each call.
        return new x9.GraphClient(shop.getDomain(), shop.getStorefrontToken());
    }

    /** Forgets the address kept for a checkout that is gone. */
    public void handleMissingCheckout() {
        Log.w("MatkitApplication", "No checkout");
        // Both copies are cleared; ShippingUiTask reads the session's holder, so after this it
        // skips the address update.
        checkoutManager.setCheckoutIdHolder(null);
        checkoutIdHolder = null;
    }

    public Map<String, Integer> getCartQuantities() {
        // Returns the live map, not a copy, so callers change the cart itself.
        return cart;
    }

    public CountryData getSelectedCountry() {
        return selectedCountry;
    }
}
