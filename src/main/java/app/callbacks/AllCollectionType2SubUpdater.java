/*
 * Applies the outcome of a collection load to an AllCollectionType2SubFragment on whatever thread
 * runs it. It hides the loading views, then on success saves the converted list and hands the
 * fragment's collections to its adapter.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType2SubAdapter;
import com.matkit.base.fragment.AllCollectionType2SubFragment;

import java.util.List;

import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;
import app.push.AccountStore;
import app.util.ListConverter;

public final class AllCollectionType2SubUpdater implements Runnable {
    public final AllCollectionType2SubFragment fragment;
    public final boolean success;
    public final List list;
    public final AllCollectionsType2SubAdapter adapter;

    public AllCollectionType2SubUpdater(AllCollectionType2SubFragment fragment, boolean success, List list, AllCollectionsType2SubAdapter adapter) {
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
        // Only page 0 has the full-screen list loading screen to dismiss. A later page leaves it
        // as it is.
        if (fragment.page == 0) {
            LoadingScreen loadingScreen = fragment.loadingScreen;
            if (loadingScreen != null) {
                ((ListLoadingScreen) loadingScreen).hide();
            }
        }
        // A failed load changes no data. The adapter receives fragment.collections with the
        // category id and page; the list field is used only for the copy saved to AccountStore.
        if (success) {
            AccountStore.saveCollections(ListConverter.convert(list));
            adapter.setData(fragment.categoryId, fragment.collections, fragment.page);
        }
    }
}
