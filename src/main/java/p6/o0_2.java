package p6;

/** Asks for a password reset mail. */
public final class o0_2 implements x9.o_2.Definition {
    final String email;

    public o0_2(String email) {
        this.email = email;
    }

    @Override
    public void define(StringBuilder sb) {
        sb.append("customerRecover(email: ").append(x9.o_2.lit(email)).append(") {customerUserErrors {message code}}");
    }
}
