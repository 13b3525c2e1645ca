/*
 * Holds the shop's domain, which may be changed, and its storefront token, fixed at construction;
 * the getters return them as they are.
 */
package app.model;

/** The shop's storefront address and access token. */
public class ShopSettings {
    public String domain;
    public final String storefrontToken;

    public ShopSettings(String domain, String storefrontToken) {
        this.domain = domain;
        this.storefrontToken = storefrontToken;
    }

    public String getDomain() {
        return domain;
    }

    public String getStorefrontToken() {
        return storefrontToken;
    }
}
