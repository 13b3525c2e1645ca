/*
 * Installs a new OrderShopifyAdapter on the order fragment's recycler view, reaching the fragment
 * through the OrderCallback that created this task. OrderCallback queues the task on the UI
 * thread.
 */
package app.callbacks;

import com.matkit.base.adapter.OrderShopifyAdapter;

import java.util.List;

import app.graphql.GraphQlBuilder;

public final class OrderAdapterTask implements Runnable {
    public final OrderCallback callback;
    public final boolean success;
    public final Object[] results;
    public final GraphQlBuilder.OrderConnection orders;

    public OrderAdapterTask(OrderCallback callback, boolean success, Object[] results, GraphQlBuilder.OrderConnection orders) {
        this.callback = callback;
        this.success = success;
        this.results = results;
        this.orders = orders;
    }

    @Override
    public final void run() {
        // Success uses the fetched list in results[0]. Failure falls back to the orders in the
        // connection given at construction.
        if (success) {
            // On success results must hold the order list at index 0. Both branches pass the same
            // activity and loading view.
            callback.fragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter((List) results[0], callback.fragment.getActivity(), callback.fragment.loadingView));
        } else {
            callback.fragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter(orders.getOrders(), callback.fragment.getActivity(), callback.fragment.loadingView));
        }
    }
}
