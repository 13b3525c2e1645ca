package androidx.constraintlayout.core.state;

import java.util.Map;

import app.events.ShippingStepEvent;
import app.push.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;

/** Passes a finished checkout step on. */
public final class i_2 {
    public static void b(String step, EventBus bus) {
        bus.post(new ShippingStepEvent(step));
    }

    /** Tracks the step with the parameters, then passes it on through the default bus. */
    public static void b(String step, Map<String, String> params) {
        params.put("step", step);
        AnalyticsManager.getInstance().trackEvent("checkout_step", params);
        b(step, EventBus.getDefault());
    }
}
