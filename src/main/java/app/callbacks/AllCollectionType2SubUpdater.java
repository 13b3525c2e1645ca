package app.callbacks;

import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType2SubAdapter;
import com.matkit.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;
import app.push.AccountStore;
import app.util.ListConverter;

/**
 * Runs on the main thread after a subcollection load. It hides the loading views and, on success,
 * stores and shows the collections.
 */
public final class AllCollectionType2SubUpdater implements Runnable {
    public final AllCollectionType2SubFragment fragment;
    public final boolean success;
    public final List list;
    public final AllCollectionsType2SubAdapter adapter;

    public AllCollectionType2SubUpdater(AllCollectionType2SubFragment allCollectionType2SubFragment, boolean z, List list, AllCollectionsType2SubAdapter allCollectionsType2SubAdapter) {
        this.fragment = allCollectionType2SubFragment;
        this.success = z;
        this.list = list;
        this.adapter = allCollectionsType2SubAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AllCollectionType2SubFragment allCollectionType2SubFragment = this.fragment;
        boolean z = this.success;
        List list = this.list;
        AllCollectionsType2SubAdapter allCollectionsType2SubAdapter = this.adapter;
        // The loading layout is hidden whether the load succeeded or not.
        RelativeLayout relativeLayout = allCollectionType2SubFragment.loadingLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(8);
        }
        // The full loading screen is hidden only for page 0, the first page.
        if (allCollectionType2SubFragment.page == 0) {
            LoadingScreen loadingScreen = allCollectionType2SubFragment.loadingScreen;
            if (loadingScreen != null) {
                ((ListLoadingScreen) loadingScreen).hide();
            }
        }
        if (z) {
            // The adapter reads the fragment's categoryId, collections and page; the list passed
            // in is only saved.
            AccountStore.saveCollections(ListConverter.convert(list));
            allCollectionsType2SubAdapter.setData(allCollectionType2SubFragment.categoryId, allCollectionType2SubFragment.collections, allCollectionType2SubFragment.page);
        }
    }
}
