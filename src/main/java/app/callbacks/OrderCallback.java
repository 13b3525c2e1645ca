/*
 * Receives the outcome of an order fetch. While its CommonOrderFragment is attached, it queues an
 * OrderAdapterTask on the UI thread with the outcome, the result values and the order connection
 * it was built with.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import com.matkit.base.fragment.CommonOrderFragment;

import app.checkout.BooleanCallback;
import app.graphql.GraphQlBuilder;

public class OrderCallback implements BooleanCallback {
    public final CommonOrderFragment fragment;
    public final GraphQlBuilder.OrderConnection response;

    public OrderCallback(CommonOrderFragment fragment, GraphQlBuilder.OrderConnection response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        // A detached fragment returns null from getActivity(), so the result is dropped.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new OrderAdapterTask(this, success, results, this.response));
        }
    }
}
