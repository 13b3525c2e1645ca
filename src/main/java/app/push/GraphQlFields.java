package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.matkit.MatkitApplication;
import com.matkit.base.R;

import app.checkout.CheckoutApi;
import app.model.Customer;
import app.model.PickupLocation;

/** Session-wide helpers: the chosen pickup location, the loyalty page, sizes and signing out. */
public final class GraphQlFields {
    static PickupLocation selectedPickup;

    public static String getSelectedPickupId() {
        return selectedPickup == null ? null : selectedPickup.getId();
    }

    public static void clearSelectedPickup() {
        selectedPickup = null;
    }

    public static void setSelectedPickup(PickupLocation location) {
        selectedPickup = location;
    }

    /** The loyalty page for the customer; its script resolves against the shop's address. */
    public static String buildHtml(Context context, String email) {
        return "<html><head><title>" + TextUtils.htmlEncode(context.getString(R.string.loyalty_title)) + "</title></head><body>"
                + "<div id=\"loyalty\" data-email=\"" + TextUtils.htmlEncode(email) + "\"></div>"
                + "<script src=\"/apps/loyalty/sdk.js\"></script></body></html>";
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Signs the customer out and forgets the checkout. */
    public static void clearSession() {
        MatkitApplication app = MatkitApplication.instance;
        io.realm.m0_2.Q().b(Customer.class, null);
        app.checkout = null;
        app.shippingAddress = null;
        app.checkoutIdHolder = null;
        app.userAttributes.clear();
    }

    /** Applies checkout attributes that waited for the checkout's email step. */
    public static void handlePendingData(x9.o_2.m3_2 pending) {
        MatkitApplication app = MatkitApplication.instance;
        if (pending != null && app.checkout != null) {
            CheckoutApi.sendMutation(CheckoutApi.buildMutation(app.checkout.getId(), pending), null);
            app.pendingData = null;
        }
    }
}
