package app.checkout;

/** Answers a checkout email update with the updated checkout. */
public final class CheckoutMutationCallback extends ResponseGraphCallback {
    public CheckoutMutationCallback(x9.o_2.v7_2 mutation, ResponseCallback callback) {
        super(callback);
    }
}
