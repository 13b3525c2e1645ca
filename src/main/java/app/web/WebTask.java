/*
 * Runs one footer-page step chosen by an action code; only code 4 acts, making the loading view of
 * the client's fragment visible, while any other code does nothing.
 */
package app.web;

import android.view.View;

import app.callbacks.FooterWebViewClient;

/** Action 4 shows the footer page's loading view. */
public final class WebTask implements Runnable {
    final FooterWebViewClient client;
    final int action;

    public WebTask(FooterWebViewClient client, int action) {
        this.client = client;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 4:
                client.fragment.loadingView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
