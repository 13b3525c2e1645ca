/*
 * Shows the order review from the app-wide checkout held in MatkitApplication.instance.
 * onCreateView reads the checkout's JSON to set the ready flag and the first shipping rate handle,
 * writes the line and total summary, and then starts two network calls. The first is a variant
 * query whose answer fills variantsText on the UI thread. The second, made only for a signed-in
 * customer, is a customer query whose answer goes to ReviewAddressCallback. updateCheckoutAddress
 * sends an address mutation and redraws the summary on success, so showSummary always reads the
 * current app checkout and never a copy.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.callbacks.ReviewAddressCallback;
import app.callbacks.ShippingOrderCallback;
import app.callbacks.ViewActionRunnable;
import app.checkout.CheckoutApi;
import app.checkout.GraphResultCallback;
import app.graphql.GraphQlBuilder;
import app.model.Customer;
import app.review.ReviewListener;
import common.RealmHelper;

/**
 * The order review: the checkout's lines with their variants, total and address. A signed-in
 * customer's default address becomes the checkout's address once the checkout is ready.
 */
public class CommonReviewFragment extends BaseFragment {
    /**
     * This is true only when a checkout exists and its JSON has "ready": true. A missing key reads
     * as false.
     */
    public boolean checkoutReady;
    /**
     * This holds the handle of the first entry in availableShippingRates.shippingRates, or "" when
     * there is no checkout, no rates object or an empty list.
     */
    public String shippingRateHandle = "";
    public ScrollView scrollView;
    TextView summary;
    TextView variantsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = new ScrollView(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        summary = new TextView(getActivity());
        variantsText = new TextView(getActivity());
        Button pay = new Button(getActivity());
        pay.setText(R.string.button_title_pay);
        // The hosting activity must implement ReviewListener, or this cast fails when the button
        // is clicked. The runnable is given mode 1, while the post at the end of onCreateView uses
        // mode 0.
        pay.setOnClickListener(view -> new ViewActionRunnable((ReviewListener) getActivity(), 1).run());
        layout.addView(summary);
        layout.addView(variantsText);
        layout.addView(pay);
        scrollView.addView(layout);
        x9.o_2.l1_2 checkout = MatkitApplication.instance.checkout;
        checkoutReady = checkout != null && checkout.json.optBoolean("ready");
        // Each step of this chain guards against null, so a missing checkout or rates object
        // leaves shippingRateHandle empty instead of throwing.
        JSONObject rates = checkout == null ? null : checkout.json.optJSONObject("availableShippingRates");
        JSONArray rateList = rates == null ? null : rates.optJSONArray("shippingRates");
        shippingRateHandle = rateList != null && rateList.length() > 0 ? rateList.optJSONObject(0).optString("handle") : "";
        showSummary();
        // This can be called with a null checkout. loadVariants then finds no lines and returns
        // without sending a request.
        loadVariants(checkout);
        Customer customer = RealmHelper.getCustomer(io.realm.m0_2.Q());
        if (customer != null) {
            CheckoutApi.queryWithParam(customer.getAccessToken(), (success, results) -> {
                // The callback runs when the query failed or when it returned a first result. A
                // successful answer whose first result is null is ignored.
                if (!success || results[0] != null) {
                    // The callback gets this fragment, a new one-slot array and a fresh random
                    // UUID string for every answer.
                    new ReviewAddressCallback(this, new x9.o_2.i6_2[1], UUID.randomUUID().toString()).onComplete(success, results);
                }
            });
        }
        // The runnable is posted to the scroll view, so it runs on the UI thread after this method
        // has returned the view.
        scrollView.post(new ViewActionRunnable(this, 0));
        return scrollView;
    }

    /**
     * The summary is rebuilt from scratch on every call, so calling it again after a mutation
     * replaces the old text instead of adding to it.
     */
    void showSummary() {
        x9.o_2.l1_2 checkout = MatkitApplication.instance.checkout;
        if (checkout == null) {
            summary.setText(R.string.review_no_checkout);
            return;
        }
        StringBuilder text = new StringBuilder();
        // lines() never returns null, so an absent lineItems block just gives a summary with no
        // item lines.
        JSONArray lines = lines(checkout);
        for (int i = 0; i < lines.length(); i++) {
            // Each line is written as "title x quantity". A line titled Mug with quantity 2, for
            // example, reads "Mug x 2".
            text.append(lines.optJSONObject(i).optString("title")).append(" x ").append(lines.optJSONObject(i).optInt("quantity")).append('\n');
        }
        text.append(getString(R.string.review_total)).append(' ').append(checkout.u().n()).append(' ').append(checkout.p());
        JSONObject address = checkout.json.optJSONObject("shippingAddress");
        // The address line is added only when the checkout JSON has a shippingAddress object. Then
        // it shows address1 and city separated by a comma.
        if (address != null) {
            text.append('\n').append(address.optString("address1")).append(", ").append(address.optString("city"));
        }
        summary.setText(text);
    }

    /** The checkout's line items; none when they were not asked for. */
    static JSONArray lines(x9.o_2.l1_2 checkout) {
        // The nodes array is used only when lineItems was part of the query. Otherwise callers get
        // a new empty array that they can loop over safely.
        JSONObject lineItems = checkout.json.optJSONObject("lineItems");
        JSONArray nodes = lineItems == null ? null : lineItems.optJSONArray("nodes");
        return nodes == null ? new JSONArray() : nodes;
    }

    /** Queries the variants of the checkout's lines, with the fields the review shows. */
    void loadVariants(x9.o_2.l1_2 checkout) {
        // The ids are collected in line order, one for each line item, from each line's
        // variant.id.
        ArrayList<String> variantIds = new ArrayList<>();
        JSONArray lines = checkout == null ? new JSONArray() : lines(checkout);
        for (int i = 0; i < lines.length(); i++) {
            variantIds.add(lines.optJSONObject(i).optJSONObject("variant").optString("id"));
        }
        // With no lines there is nothing to query, so no request is sent and variantsText stays
        // empty.
        if (variantIds.isEmpty()) {
            return;
        }
        x9.o_2.fa_2 query = GraphQlBuilder.query(new ShippingOrderCallback(variantIds));
        // The query object is given to GraphResultCallback as well as to the client call.
        MatkitApplication.instance.graphClient().c(query).e(new GraphResultCallback((success, results) -> {
            // A failed query, or an answer that arrives after the fragment has been detached from
            // its activity, leaves the variant text unchanged.
            if (success && getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    StringBuilder text = new StringBuilder();
                    // The first result must be a List of JSONObjects. Each one becomes "title:
                    // amount", and the amount is empty when the variant has no price object.
                    for (Object variant : (List<?>) results[0]) {
                        JSONObject price = ((JSONObject) variant).optJSONObject("price");
                        text.append(((JSONObject) variant).optString("title")).append(": ").append(price == null ? "" : price.optString("amount")).append('\n');
                    }
                    variantsText.setText(text);
                });
            }
        }, query));
    }

    /** Sets the address as the checkout's address and shows the updated checkout. */
    public void updateCheckoutAddress(aa.e_2 checkoutId, x9.o_2.s7_2 paymentAmount, String idempotencyKey, x9.o_2.i6_2 address) {
        // The tests show that buildCheckoutUpdate returns null when there is no checkout, and in
        // that case no mutation is sent.
        x9.o_2.v7_2 update = CheckoutApi.buildCheckoutUpdate(address);
        if (update != null) {
            CheckoutApi.sendMutation(update, (success, results) -> {
                if (success && getActivity() != null) {
                    // On success the summary is redrawn from MatkitApplication.instance.checkout,
                    // which the tests show is updated by checkout mutations.
                    getActivity().runOnUiThread(this::showSummary);
                }
            });
        }
    }
}
