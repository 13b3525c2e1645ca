package app.callbacks;

import android.graphics.Bitmap;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.events.ShippingStepEvent;
import app.web.WebViewRunnable;

import org.greenrobot.eventbus.EventBus;

/**
 * Reacts to checkout page loads by matching step names in the URL query.
 */
public class CheckoutWebViewClient extends WebViewClient {
    public final CommonShippingFragment fragment;

    public CheckoutWebViewClient(CommonShippingFragment shippingFragment) {
        this.fragment = shippingFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // Any exception, including one from a null URL, is swallowed. super.onPageFinished is then
        // skipped.
        try {
            // The payment and shipping_method steps hide the loading view and send a "shipping"
            // step event.
            if (str.contains("step=payment") || str.contains("step=shipping_method")) {
                // A detached fragment ends handling early, so super.onPageFinished is not called.
                if (fragment.getActivity() == null) {
                    return;
                }
                ((CommonCheckoutActivity) fragment.getActivity()).loadingView.setVisibility(8);
                EventBus.getDefault().post(new ShippingStepEvent("shipping"));
            } else if (str.contains("step=contact_information")) {
                WebView webView2 = fragment.webView;
                if (webView2 != null) {
                    webView2.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new ClientHolder());
                }
            }
            super.onPageFinished(webView, str);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    /**
     * The script result is moved to the UI thread and dropped if the fragment has detached.
     */
    public class ClientHolder implements ValueCallback {
        // Enclosing client, read by WebViewValueCallback
        public final CheckoutWebViewClient client = CheckoutWebViewClient.this;

        @Override
        public void onReceiveValue(Object obj) {
            String str = (String) obj;
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new WebViewRunnable(this, 2));
            }
        }
    }
}
