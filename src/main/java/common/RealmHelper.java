package common;

import app.model.Customer;
import app.model.ShopSettings;

/** Reads the signed-in customer and the shop settings from the database. */
public final class RealmHelper {
    public static Customer getCustomer(io.realm.m0_2 realm) {
        return (Customer) realm.a(Customer.class);
    }

    public static ShopSettings getShopSettings(io.realm.m0_2 realm) {
        return (ShopSettings) realm.a(ShopSettings.class);
    }
}
