package app.checkout;

/** Answers the association of the checkout with the customer with the updated checkout. */
public final class CustomerAssociateCallback extends BooleanGraphCallback {
    public CustomerAssociateCallback(BooleanCallback callback, x9.o_2.v7_2 mutation) {
        super(callback);
    }
}
