package app.checkout;

import android.webkit.WebView;

import com.matkit.MatkitApplication;

import app.callbacks.ShippingResponseCallback;
import app.push.ResultCallback;

/** Opens the web checkout in a web view, creating the checkout first when there is none. */
public final class CheckoutLoader {
    public final WebView webView;

    public CheckoutLoader(WebView webView) {
        this.webView = webView;
    }

    public void load(String step) {
        ResultCallback callback = new ShippingResponseCallback(this, step);
        if (MatkitApplication.instance.checkout != null) {
            callback.onResult(true);
        } else {
            CheckoutApi.createCheckout((success, results) -> callback.onResult(success));
        }
    }
}
