/*
 * Watches page loads in the checkout shipping WebView and reacts to the checkout step named in the
 * URL. On the payment or shipping-method step it hides the activity's loading view and posts a
 * shipping ShippingStepEvent. On the contact-information step it runs a script that clicks the
 * delivery-pickup element. ClientHolder receives that script's result and posts a WebViewRunnable
 * to the UI thread.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.events.ShippingStepEvent;
import app.web.WebViewRunnable;

import org.greenrobot.eventbus.EventBus;

public class CheckoutWebViewClient extends WebViewClient {
    public final CommonShippingFragment fragment;

    public CheckoutWebViewClient(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        try {
            // Matching is a plain substring test on the whole URL, so any URL containing one of
            // these query fragments counts as that step.
            if (url.contains("step=payment") || url.contains("step=shipping_method")) {
                // A fragment that is no longer attached gets no event. The early return also skips
                // the super call below.
                if (fragment.getActivity() == null) {
                    return;
                }
                ((CommonCheckoutActivity) fragment.getActivity()).loadingView.setVisibility(View.GONE);
                EventBus.getDefault().post(new ShippingStepEvent("shipping"));
            } else if (url.contains("step=contact_information")) {
                WebView fragmentWebView = fragment.webView;
                if (fragmentWebView != null) {
                    // The script result comes back to ClientHolder, which carries on the flow
                    // after the click.
                    fragmentWebView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new ClientHolder());
                }
            }
            // Any exception thrown while handling the page is caught and dropped, so it never
            // reaches the WebView. In that case the super call is skipped.
            super.onPageFinished(webView, url);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    public class ClientHolder implements ValueCallback {
        // Enclosing client, read by WebViewValueCallback
        public final CheckoutWebViewClient client = CheckoutWebViewClient.this;

        @Override
        public void onReceiveValue(Object value) {
            String result = (String) value;
            if (fragment.getActivity() != null) {
                // Nothing is posted when the fragment is detached. Otherwise a WebViewRunnable
                // built with this holder and kind 2 runs on the UI thread.
                fragment.getActivity().runOnUiThread(new WebViewRunnable(this, 2));
            }
        }
    }
}
