/*
 * Applies the outcome of a collection load to an AllCollectionType1Fragment and stores the loaded
 * collections. AllCollectionType1Callback builds it and posts it to the main thread.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType1Adapter;
import com.matkit.base.fragment.AllCollectionType1Fragment;

import java.util.List;

import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;
import app.push.AccountStore;
import app.util.ListConverter;

public final class AllCollectionType1Updater implements Runnable {
    public final AllCollectionType1Fragment fragment;
    public final boolean success;
    public final List list;
    public final AllCollectionsType1Adapter adapter;

    public AllCollectionType1Updater(AllCollectionType1Fragment fragment, boolean success, List list, AllCollectionsType1Adapter adapter) {
        this.fragment = fragment;
        this.success = success;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        RelativeLayout relativeLayout = fragment.loadingLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // The list loading screen is hidden only for the first page (page 0). Later pages only
        // hide loadingLayout.
        if (fragment.page == 0) {
            LoadingScreen loadingScreen = fragment.loadingScreen;
            if (loadingScreen != null) {
                ((ListLoadingScreen) loadingScreen).hide();
            }
        }
        // On failure only the loading views are hidden, so nothing is saved and the adapter keeps
        // its data. On success the adapter gets the fragment's own category id, collections and
        // page; the list field only feeds the saved copy.
        if (success) {
            AccountStore.saveCollections(ListConverter.convert(list));
            adapter.setData(fragment.categoryId, fragment.collections, fragment.page);
        }
    }
}
