/*
 * Opens the current checkout's web page at the given step when run with action 3.
 */
package app.loader;

import com.matkit.MatkitApplication;

import app.checkout.CheckoutLoader;

/** Action 3 opens the web checkout at a step, once there is a checkout. */
public final class LoaderTask implements Runnable {
    final CheckoutLoader loader;
    final String step;
    final int action;

    public LoaderTask(CheckoutLoader loader, String step, int action) {
        this.loader = loader;
        this.step = step;
        this.action = action;
    }

    @Override
    public void run() {
        // Any action other than 3 does nothing.
        switch (action) {
            case 3:
                // Without a checkout nothing loads. For webUrl W and step payment the view loads
                // W?step=payment, and the step is not encoded.
                if (MatkitApplication.instance.checkout != null) {
                    loader.webView.loadUrl(MatkitApplication.instance.checkout.json.optString("webUrl") + "?step=" + step);
                }
                return;
        }
    }
}
