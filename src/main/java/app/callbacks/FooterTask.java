package app.callbacks;

import android.view.View;

/** Footer page actions; action 6 hides the loading view once the page has loaded. */
public final class FooterTask implements Runnable {
    final FooterWebViewClient client;
    final int action;

    public FooterTask(FooterWebViewClient client, int action) {
        this.client = client;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 6:
                client.fragment.loadingView.setVisibility(View.GONE);
                return;
        }
    }
}
