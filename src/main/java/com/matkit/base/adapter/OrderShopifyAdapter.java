/*
 * Formats JSON orders as name plus total, and hides the given loading view as soon as the adapter
 * is built.
 */
package com.matkit.base.adapter;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.List;

/** The customer's orders by name and total; the loading view hides once they are shown. */
public class OrderShopifyAdapter extends TextListAdapter {
    final List<?> orders;

    public OrderShopifyAdapter(List<?> orders, Context context, View loadingView) {
        this.orders = orders;
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected List<?> rows() {
        return orders;
    }

    @Override
    protected CharSequence text(Object row) {
        JSONObject order = (JSONObject) row;
        JSONObject total = order.optJSONObject("totalPrice");
        // For name #1001 and totalPrice {amount 25.0, currencyCode USD} the row reads "#1001  25.0
        // USD"; without totalPrice only the name shows.
        return order.optString("name") + (total == null ? "" : "  " + total.optString("amount") + " " + total.optString("currencyCode"));
    }
}
