/*
 * Runs one of two UI updates, chosen by action, after casting fragment, first and second to the
 * types that action expects. Action 0 finishes a collection load for an
 * AllCollectionType2Fragment: it hides the loading views, and on success saves the list and pushes
 * the fragment's collections to its adapter. Any other action finishes a checkout step on a
 * CommonShippingFragment: success stores the new checkout id holder app-wide and goes back, and
 * failure shows an alert. AllCollectionType2Callback creates action 0 and ShippingResponseCallback
 * creates action 1.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.matkit.MatkitApplication;
import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.List;
import java.util.Objects;

import app.alerts.AlertTask;
import app.graphql.GraphQlBuilder;
import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;
import app.push.AccountStore;
import app.util.ListConverter;

public final class CollectionTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the collection screen, any other value for the shipping
     * screen.
     */
    public final int action;
    public final Object fragment;
    public final boolean success;
    public final Object first;
    public final Object second;

    public CollectionTask(BaseFragment fragment, boolean success, Object first, Object second, int action) {
        this.action = action;
        this.fragment = fragment;
        this.success = success;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AllCollectionType2Fragment allCollectionType2Fragment = (AllCollectionType2Fragment) this.fragment;
                List list = (List) this.first;
                AllCollectionsType2Adapter allCollectionsType2Adapter = (AllCollectionsType2Adapter) this.second;
                RelativeLayout relativeLayout = allCollectionType2Fragment.loadingLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                // For page 0 the list loading screen is hidden. Loads of later pages leave it
                // alone.
                if (allCollectionType2Fragment.page == 0) {
                    LoadingScreen loadingScreen = allCollectionType2Fragment.loadingScreen;
                    if (loadingScreen != null) {
                        ((ListLoadingScreen) loadingScreen).hide();
                    }
                }
                // This adapter takes no category id, only the collections and the page.
                if (this.success) {
                    AccountStore.saveCollections(ListConverter.convert(list));
                    allCollectionsType2Adapter.setData(allCollectionType2Fragment.collections, allCollectionType2Fragment.page);
                    return;
                }
                return;
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.fragment;
                // first is the holder array read on success, and second is the results array
                // handed to the alert on failure.
                Object[] holder = (Object[]) this.first;
                Object[] results = (Object[]) this.second;
                Objects.requireNonNull(commonShippingFragment);
                // On success, holder[0] replaces the app-wide CheckoutIdHolder and the screen goes
                // back. holder must be non-empty.
                if (this.success) {
                    MatkitApplication.instance.checkoutIdHolder = (GraphQlBuilder.CheckoutIdHolder) holder[0];
                    commonShippingFragment.activity.onBackPressed();
                    return;
                } else if (commonShippingFragment.getActivity() != null) {
                    commonShippingFragment.getActivity().runOnUiThread(new AlertTask(commonShippingFragment, results, 2));
                    return;
                } else {
                    return;
                }
        }
    }
}
