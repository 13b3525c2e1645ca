package com.appsflyer.internal;

import android.view.View;

import app.callbacks.FooterWebViewClient;

/** Footer page actions; action 6 hides the loading view once the page has loaded. */
public final class d_2 implements Runnable {
    final FooterWebViewClient client;
    final int action;

    public d_2(FooterWebViewClient client, int action) {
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
