package com.google.android.exoplayer2.ui;

import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.ShippingDismissTask;

/** Shipping actions; action 3 sends the shipping form once it is confirmed. */
public final class m0_2 implements Runnable {
    final CommonShippingFragment fragment;
    final int action;

    public m0_2(CommonShippingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 3:
                new ShippingDismissTask(fragment, 1).run();
                return;
        }
    }
}
