package com.google.android.exoplayer2.ui;

import android.view.View;

import com.matkit.base.activity.CommonCheckoutActivity;

import app.callbacks.WebViewValueCallback;

/** Web checkout actions; action 3 hides the loading view again, while the screen is still shown. */
public final class n0_2 implements Runnable {
    final WebViewValueCallback callback;
    final int action;

    public n0_2(WebViewValueCallback callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 3:
                CommonCheckoutActivity activity = (CommonCheckoutActivity) callback.wrapper.client.fragment.getActivity();
                if (activity != null) {
                    activity.loadingView.setVisibility(View.GONE);
                }
                return;
        }
    }
}
