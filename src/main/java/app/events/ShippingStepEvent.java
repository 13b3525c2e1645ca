package app.events;

/** Posted when a checkout step is done and the checkout moves on. */
public final class ShippingStepEvent {
    public final String step;

    public ShippingStepEvent(String step) {
        this.step = step;
    }
}
