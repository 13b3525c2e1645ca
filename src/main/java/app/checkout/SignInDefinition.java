/*
 * Writes a customer access token mutation from the input, asking for the token, its expiry and
 * user errors.
 */
package app.checkout;

/** Mutations that take a two-string input; action 2 signs a customer in. */
public final class SignInDefinition implements x9.o_2.Definition {
    final x9.o_2.s3_2 input;
    final int action;

    public SignInDefinition(x9.o_2.s3_2 input, int action) {
        this.input = input;
        this.action = action;
    }

    @Override
    public void define(StringBuilder sb) {
        // Only action 2 writes anything; any other action leaves the builder as it was.
        switch (action) {
            case 2:
                sb.append("customerAccessTokenCreate(input: ").append(input)
                        .append(") {customerAccessToken {accessToken expiresAt} customerUserErrors {message code}}");
                return;
        }
    }
}
