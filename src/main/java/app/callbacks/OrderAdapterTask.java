package app.callbacks;

import com.matkit.base.adapter.OrderShopifyAdapter;

import java.util.List;

import app.graphql.GraphQlBuilder;

/**
 * Replaces the order list adapter; it is meant to run on the UI thread.
 */
public final class OrderAdapterTask implements Runnable {
    public final OrderCallback callback;
    public final boolean success;
    public final Object[] results;
    public final GraphQlBuilder.OrderConnection orders;

    public OrderAdapterTask(OrderCallback orderCallback, boolean z, Object[] objArr, GraphQlBuilder.OrderConnection orderConnection) {
        this.callback = orderCallback;
        this.success = z;
        this.results = objArr;
        this.orders = orderConnection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OrderCallback orderCallback = this.callback;
        boolean z = this.success;
        Object[] objArr = this.results;
        GraphQlBuilder.OrderConnection orderConnection = this.orders;
        // Success uses the fetched list in objArr[0]. Failure falls back to the orders in the
        // connection given at construction.
        if (z) {
            orderCallback.fragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter((List) objArr[0], orderCallback.fragment.getActivity(), orderCallback.fragment.loadingView));
        } else {
            orderCallback.fragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter(orderConnection.getOrders(), orderCallback.fragment.getActivity(), orderCallback.fragment.loadingView));
        }
    }
}
