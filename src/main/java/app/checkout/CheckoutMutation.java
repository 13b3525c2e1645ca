/*
 * Builds the address mutation. A null address selects customerAddressCreate; otherwise
 * customerAddressUpdate is used with the existing address id. Both share the token, the address
 * input and the address-and-errors selection added last.
 */
package app.checkout;

import common.RealmHelper;

/**
 * Saves an address to the signed-in customer's account: updates the given address, or creates one
 * when there is none.
 */
public final class CheckoutMutation implements x9.o_2.Definition {
    final String email;
    final x9.o_2.f6_2 address;
    final x9.o_2.i6_2 input;

    public CheckoutMutation(String email, x9.o_2.f6_2 address, x9.o_2.i6_2 input) {
        this.email = email;
        this.address = address;
        this.input = input;
    }

    @Override
    public void define(StringBuilder sb) {
        // The access token is read from the stored customer when define runs, so a signed-in
        // customer must be stored by then.
        String token = x9.o_2.lit(RealmHelper.getCustomer(io.realm.m0_2.Q()).getAccessToken());
        if (address == null) {
            sb.append("customerAddressCreate(customerAccessToken: ").append(token);
        } else {
            sb.append("customerAddressUpdate(customerAccessToken: ").append(token).append(", id: ").append(x9.o_2.lit(address.getId()));
        }
        sb.append(", address: ").append(input).append(") {customerAddress {").append(QueryFields.ADDRESS).append("} customerUserErrors {message code}}");
    }
}
