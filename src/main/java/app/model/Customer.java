/*
 * Holds the signed-in customer's email and access token, both fixed at construction.
 */
package app.model;

/** The signed-in customer. */
public class Customer {
    final String email;
    final String accessToken;

    public Customer(String email, String accessToken) {
        this.email = email;
        this.accessToken = accessToken;
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
