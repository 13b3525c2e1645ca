package app.callbacks;

import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType1Adapter;
import com.matkit.base.fragment.AllCollectionType1Fragment;

import java.util.List;

import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;
import app.push.AccountStore;
import app.util.ListConverter;

/**
 * Runs on the main thread after a collection load. It hides the loading views and, on success,
 * stores and shows the collections.
 */
public final class AllCollectionType1Updater implements Runnable {
    public final AllCollectionType1Fragment fragment;
    public final boolean success;
    public final List list;
    public final AllCollectionsType1Adapter adapter;

    public AllCollectionType1Updater(AllCollectionType1Fragment allCollectionType1Fragment, boolean z, List list, AllCollectionsType1Adapter allCollectionsType1Adapter) {
        this.fragment = allCollectionType1Fragment;
        this.success = z;
        this.list = list;
        this.adapter = allCollectionsType1Adapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AllCollectionType1Fragment allCollectionType1Fragment = this.fragment;
        boolean z = this.success;
        List list = this.list;
        AllCollectionsType1Adapter allCollectionsType1Adapter = this.adapter;
        // The loading layout is hidden whether the load succeeded or not.
        RelativeLayout relativeLayout = allCollectionType1Fragment.loadingLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(8);
        }
        // The full loading screen belongs to the first page only, so it is hidden only when page
        // is 0.
        if (allCollectionType1Fragment.page == 0) {
            LoadingScreen loadingScreen = allCollectionType1Fragment.loadingScreen;
            if (loadingScreen != null) {
                ((ListLoadingScreen) loadingScreen).hide();
            }
        }
        if (z) {
            // The adapter reads the fragment's collections field, not the list passed in; the list
            // is only saved.
            AccountStore.saveCollections(ListConverter.convert(list));
            allCollectionsType1Adapter.setData(allCollectionType1Fragment.categoryId, allCollectionType1Fragment.collections, allCollectionType1Fragment.page);
        }
    }
}
