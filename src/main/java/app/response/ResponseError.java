package app.response;

/** An error of a storefront answer; code is set for user errors. */
public class ResponseError {
    public final String message;
    public final String code;

    public ResponseError(String message, String code) {
        this.message = message;
        this.code = code;
    }
}
