/*
 * Builds an empty list screen with a loading view. When no customer is stored, it runs OrderTask
 * action 0. Otherwise it queries orders with the customer's access token and hands the result to
 * OrderCallback.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.OrderCallback;
import app.callbacks.OrderTask;
import app.checkout.CheckoutApi;
import app.graphql.GraphQlBuilder;
import app.model.Customer;
import common.RealmHelper;

/** The signed-in customer's orders; when they can't be loaded, the orders last loaded. */
public class CommonOrderFragment extends BaseFragment {
    public RecyclerView orderRecyclerView;
    public View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingView = new ProgressBar(getActivity());
        // The adapter passed is null, so the list shows no rows until one is set on
        // orderRecyclerView.
        View view = listScreen(null, loadingView);
        orderRecyclerView = list;
        Customer customer = RealmHelper.getCustomer(io.realm.m0_2.Q());
        if (customer == null) {
            new OrderTask(this, 0).run();
            return view;
        }
        GraphQlBuilder.OrderConnection last = (GraphQlBuilder.OrderConnection) io.realm.m0_2.Q().a(GraphQlBuilder.OrderConnection.class);
        // OrderCallback gets the connection from the lookup, or an empty one when that returns
        // null, so it never receives null.
        OrderCallback callback = new OrderCallback(this, last == null ? new GraphQlBuilder.OrderConnection(new ArrayList<>()) : last);
        CheckoutApi.queryWithParams(customer.getAccessToken(), null, callback::onResult);
        return view;
    }
}
