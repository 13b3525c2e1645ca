package app.checkout;

/** Answers the checkout creation with the new checkout, which becomes the app's checkout. */
public final class CreateCheckoutCallback extends BooleanGraphCallback {
    public CreateCheckoutCallback(x9.o_2.v7_2 mutation, BooleanCallback callback) {
        super(callback);
    }
}
