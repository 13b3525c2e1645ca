package app.push;

/** What the signed-in session has entered: account email, checkout email and shipping address. */
public final class SessionStore {
    private static final SessionStore INSTANCE = new SessionStore();
    public String email;
    public String checkoutEmail;
    public x9.o_2.f6_2 shippingAddress;

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCheckoutEmail(String checkoutEmail) {
        this.checkoutEmail = checkoutEmail;
    }

    public void setShippingAddress(x9.o_2.f6_2 shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
