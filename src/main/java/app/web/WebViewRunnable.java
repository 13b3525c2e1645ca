/*
 * For action code 2, asks the checkout fragment's web view for the #checkout_email field's value
 * and passes the JSON-encoded result to WebViewValueCallback.
 */
package app.web;

import app.callbacks.CheckoutWebViewClient;
import app.callbacks.WebViewValueCallback;

/** Action 2 reads the checkout page's email field once pickup has been clicked. */
public final class WebViewRunnable implements Runnable {
    final CheckoutWebViewClient.ClientHolder holder;
    final int action;

    public WebViewRunnable(CheckoutWebViewClient.ClientHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                // The || {} keeps the script from throwing when the field is absent, so the
                // callback then gets null.
                holder.client.fragment.webView.evaluateJavascript("(document.querySelector(\"#checkout_email\") || {}).value", new WebViewValueCallback(holder));
                return;
        }
    }
}
