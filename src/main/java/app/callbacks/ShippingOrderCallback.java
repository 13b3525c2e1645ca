/*
 * Handles the outcome of a shipping step for a CommonShippingFragment, and also defines a
 * line-item GraphQL query from an ArrayList target; the two methods expect different target types.
 * On success onComplete saves the checkout id holder in the session. It then either rebuilds and
 * polls the checkout, or updates the app-wide checkout manager, queues a UI task and posts a
 * shipping checkout step. On failure it shows an alert with the results.
 */
package app.callbacks;

import android.app.Activity;

import com.matkit.MatkitApplication;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.alerts.AlertTask;
import app.analytics.AnalyticsParams;
import app.checkout.StatusCallback;
import app.checkout.CheckoutApi;
import app.events.CheckoutStep;
import app.graphql.GraphQlBuilder;
import app.mapping.LineItemMapper;
import app.push.CheckoutSession;
import app.shipping.ShippingUiTask;

public final class ShippingOrderCallback implements StatusCallback, GraphQlBuilder.QueryDefinition {
    public final Object target;

    public ShippingOrderCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onComplete(boolean success, Object[] results) {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
        Objects.requireNonNull(commonShippingFragment);
        // On success, results[0] must hold the CheckoutIdHolder.
        if (success) {
            CheckoutSession.getInstance().setCheckoutIdHolder((GraphQlBuilder.CheckoutIdHolder) results[0]);
            // When the fragment already has a checkout, the query is rebuilt and polled with
            // ShippingPollCallback action 4. The manager update, the UI task and the step event
            // are then skipped.
            if (commonShippingFragment.hasCheckout()) {
                CheckoutApi.buildCheckoutQuery();
                CheckoutApi.pollCheckout(commonShippingFragment.getContext(), new ShippingPollCallback(commonShippingFragment, 4));
                return;
            }
            // Otherwise the same holder also reaches the checkout manager. The UI task is queued
            // only while the fragment is attached, but the step event is posted either way.
            MatkitApplication.instance.checkoutManager.updateCheckoutIdHolder((GraphQlBuilder.CheckoutIdHolder) results[0]);
            if (commonShippingFragment.getActivity() != null) {
                commonShippingFragment.getActivity().runOnUiThread(new ShippingUiTask(commonShippingFragment, 1));
            }
            CheckoutStep.post("shipping", AnalyticsParams.create());
            return;
        }
        // On failure, results goes to the alert task. The activity field is checked here, not
        // getActivity().
        Activity activity = commonShippingFragment.activity;
        if (activity != null) {
            activity.runOnUiThread(new AlertTask(commonShippingFragment, results, 2));
        }
    }

    @Override
    public final void define(GraphQlBuilder.GraphQlQuery graphQlQuery) {
        // Here target must be the ArrayList of items, and LineItemMapper.QUERY selects the fields
        // requested for each item.
        graphQlQuery.addItems((ArrayList) this.target, LineItemMapper.QUERY);
    }
}
