/*
 * Shows one line of text: the stored customer's email, or the signed-out message when no customer
 * is found.
 */
package com.matkit.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.matkit.base.R;

import app.model.Customer;
import common.RealmHelper;

/** Shows the signed-in customer's details. */
public class CommonProfileDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Customer customer = RealmHelper.getCustomer(io.realm.m0_2.Q());
        TextView text = new TextView(this);
        // A null customer falls back to the profile_signed_out string instead of failing.
        text.setText(customer == null ? getString(R.string.profile_signed_out) : customer.getEmail());
        setContentView(text);
    }
}
