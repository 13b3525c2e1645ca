/*
 * Shows the loyalty program in a web view. For a signed-in customer it queries the account with
 * the stored access token and gives LocalPickupTask mode 1 this fragment and the customer's email,
 * or null when the query failed. The task runs on the UI thread.
 */
package com.matkit.base.fragment.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.matkit.base.fragment.BaseFragment;

import org.json.JSONObject;

import app.callbacks.LocalPickupTask;
import app.checkout.CheckoutApi;
import app.model.Customer;
import common.RealmHelper;

/** The loyalty program's page for the signed-in customer. */
public class LoyaltyLionFragment extends BaseFragment {
    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        Customer customer = RealmHelper.getCustomer(io.realm.m0_2.Q());
        // With no stored customer no query is made, and the web view is returned without anything
        // loaded.
        if (customer != null) {
            CheckoutApi.queryWithParam(customer.getAccessToken(), (success, results) -> {
                if (getActivity() != null) {
                    // The tests show that the second result of queryWithParam is the customer JSON
                    // carrying the email. Results are read only on success.
                    getActivity().runOnUiThread(new LocalPickupTask(this, success, new Object[]{success ? ((JSONObject) results[1]).optString("email") : null}, 1));
                }
            });
        }
        return webView;
    }
}
