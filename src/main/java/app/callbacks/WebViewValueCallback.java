/*
 * Handles the result of a WebView script run during checkout shipping. It makes the fragment's
 * content visible. If an email has already been submitted, it shows the checkout loading view,
 * schedules a CheckoutLoadingTask one second later, and hands the app's pending data to
 * GraphQlFields.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.push.GraphQlFields;

public class WebViewValueCallback implements ValueCallback {
    public final CheckoutWebViewClient.ClientHolder wrapper;

    public WebViewValueCallback(CheckoutWebViewClient.ClientHolder wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        // The content is revealed every time, whatever value the script returned.
        wrapper.client.fragment.contentLayout.setVisibility(View.VISIBLE);
        CommonShippingFragment commonShippingFragment = wrapper.client.fragment;
        // The fragment must be attached to a CommonCheckoutActivity here, or the cast throws.
        if (commonShippingFragment.emailSubmitted) {
            ((CommonCheckoutActivity) commonShippingFragment.getActivity()).loadingView.setVisibility(View.VISIBLE);
            // new Handler() uses the looper of the thread running this callback. The task with
            // kind 3 runs after 1000 ms, while pending data is handled straight away.
            new Handler().postDelayed(new CheckoutLoadingTask(this, 3), 1000);
            GraphQlFields.handlePendingData(MatkitApplication.instance.pendingData);
        }
    }
}
