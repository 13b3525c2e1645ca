package app.callbacks;

import androidx.annotation.Nullable;

import com.matkit.base.fragment.CommonOrderFragment;

import app.checkout.BooleanCallback;
import app.graphql.GraphQlBuilder;

/**
 * Hands an order result to the UI thread. While the fragment is detached, the result is dropped.
 */
public class OrderCallback implements BooleanCallback {
    public final CommonOrderFragment fragment;
    public final GraphQlBuilder.OrderConnection response;

    public OrderCallback(CommonOrderFragment commonOrderFragment, GraphQlBuilder.OrderConnection orderConnection) {
        this.fragment = commonOrderFragment;
        this.response = orderConnection;
    }

    @Override // app.checkout.BooleanCallback
    public void onResult(boolean z, @Nullable Object... objArr) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new OrderAdapterTask(this, z, objArr, this.response));
        }
    }
}
