/*
 * Appends a customerRecover mutation for the email, asking back only the user error message and
 * code.
 */
package app.checkout;

/** Asks for a password reset mail. */
public final class PasswordResetDefinition implements x9.o_2.Definition {
    final String email;

    public PasswordResetDefinition(String email) {
        this.email = email;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("customerRecover(email: ").append(x9.o_2.lit(email)).append(") {customerUserErrors {message code}}");
    }
}
