package app.events;

import java.util.Map;

import app.push.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;

/** Passes a finished checkout step on. */
public final class CheckoutStep {
    public static void post(String step, EventBus bus) {
        bus.post(new ShippingStepEvent(step));
    }

    /** Tracks the step with the parameters, then passes it on through the default bus. */
    public static void post(String step, Map<String, String> params) {
        params.put("step", step);
        AnalyticsManager.getInstance().trackEvent("checkout_step", params);
        post(step, EventBus.getDefault());
    }
}
