package com.google.android.exoplayer2.ui;

import com.matkit.base.fragment.CommonProfileFragment;

import app.callbacks.ProfileResultCallback;
import app.checkout.CheckoutApi;
import app.model.Customer;
import common.RealmHelper;

/** Profile actions; action 2 deletes the signed-in customer's account. */
public final class v_2 implements Runnable {
    final CommonProfileFragment fragment;
    final int action;

    public v_2(CommonProfileFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                Customer customer = RealmHelper.getCustomer(io.realm.m0_2.Q());
                CheckoutApi.sendPlainMutation(customer == null ? "" : customer.getAccessToken(), new ProfileResultCallback(fragment));
                return;
        }
    }
}
