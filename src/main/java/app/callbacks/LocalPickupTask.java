/*
 * Runs one of two UI updates, chosen by action, after casting fragment to the type that action
 * needs. Action 0 matches the selected pickup location against a freshly fetched list on a
 * CommonShippingFragment and hands that list to the pickup adapter. Any other action builds an
 * HTML page from the string in results[0] and loads it in the fragment's web view, using the shop
 * domain as the base URL.
 */
package app.callbacks;

import android.text.TextUtils;

import com.matkit.base.adapter.LocalPickUpAdapter;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.model.PickupLocation;
import app.push.GraphQlFields;
import common.RealmHelper;

public final class LocalPickupTask implements Runnable {
    public final int action;
    public final Object fragment;
    public final boolean success;
    public final Object[] results;

    public LocalPickupTask(BaseFragment fragment, boolean success, Object[] results, int action) {
        this.action = action;
        this.fragment = fragment;
        this.success = success;
        this.results = results;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.fragment;
                Objects.requireNonNull(commonShippingFragment);
                // Needs success and a non-empty results array; results[0] is the location list.
                if (this.success && this.results != null && this.results.length > 0) {
                    boolean found = false;
                    // When a pickup id is already selected, the list is scanned for a location
                    // with that id. If none matches, the selection is cleared and the first
                    // location becomes selected. Example: selected id B with list [A, C] clears B
                    // and selects A. With no prior selection, the first location is picked
                    // directly.
                    if (!TextUtils.isEmpty(GraphQlFields.getSelectedPickupId())) {
                        Iterator it = ((List) this.results[0]).iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (((PickupLocation) it.next()).getId().equals(GraphQlFields.getSelectedPickupId())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            GraphQlFields.clearSelectedPickup();
                            // With no locations left, nothing stays selected.
                            if (!((List) this.results[0]).isEmpty()) {
                                GraphQlFields.setSelectedPickup((PickupLocation) ((List) this.results[0]).get(0));
                            }
                            // Refreshes the adapter before its locations are replaced below, and
                            // the notify at the end redraws it again with the new list.
                            commonShippingFragment.pickupRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else if (!((List) this.results[0]).isEmpty()) {
                        GraphQlFields.setSelectedPickup((PickupLocation) ((List) this.results[0]).get(0));
                        commonShippingFragment.pickupRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // The adapter's list is replaced in every success case, including when the
                    // existing selection stayed valid.
                    LocalPickUpAdapter localPickUpAdapter = (LocalPickUpAdapter) commonShippingFragment.pickupRecyclerView.getAdapter();
                    localPickUpAdapter.locations = (List) this.results[0];
                    localPickUpAdapter.notifyDataSetChanged();
                    return;
                }
                // On failure, or when results is null or empty, the selection and the adapter are
                // left unchanged.
                return;
            default:
                LoyaltyLionFragment loyaltyLionFragment = (LoyaltyLionFragment) this.fragment;
                Objects.requireNonNull(loyaltyLionFragment);
                // results[0] must be a String. buildHtml wraps it using the fragment's context,
                // and the page loads with an https base URL built from the shop domain, so
                // relative links resolve against that domain.
                if (this.success) {
                    String html = GraphQlFields.buildHtml(loyaltyLionFragment.getContext(), (String) this.results[0]);
                    loyaltyLionFragment.webView.loadDataWithBaseURL("https://" + RealmHelper.getShopSettings(io.realm.m0_2.Q()).getDomain(), html, "text/html; charset=utf-8", "UTF-8", null);
                    return;
                }
                return;
        }
    }
}
