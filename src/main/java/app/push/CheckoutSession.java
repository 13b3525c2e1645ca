package app.push;

import com.matkit.MatkitApplication;

import app.graphql.GraphQlBuilder;

/** The shipping address of the checkout in progress. */
public final class CheckoutSession {
    private static final CheckoutSession INSTANCE = new CheckoutSession();
    public GraphQlBuilder.CheckoutIdHolder checkoutIdHolder;

    public static CheckoutSession getInstance() {
        return INSTANCE;
    }

    public void setCheckoutIdHolder(GraphQlBuilder.CheckoutIdHolder holder) {
        this.checkoutIdHolder = holder;
    }

    /** Makes the address the app's checkout address too. */
    public void updateCheckoutIdHolder(GraphQlBuilder.CheckoutIdHolder holder) {
        setCheckoutIdHolder(holder);
        MatkitApplication.instance.checkoutIdHolder = holder;
    }
}
