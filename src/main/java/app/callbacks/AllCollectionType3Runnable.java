/*
 * Applies a collection load result on the UI thread for the third collection layout. It always
 * hides the loading UI first. Only a successful result stores the items and refreshes the adapter.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType3Adapter;
import com.matkit.base.fragment.AllCollectionType3Fragment;

import java.util.List;

import app.push.AccountStore;
import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;
import app.util.ListConverter;

public final class AllCollectionType3Runnable implements Runnable {
    public final AllCollectionType3Fragment fragment;
    public final boolean success;
    public final List items;
    public final AllCollectionsType3Adapter adapter;

    @Override
    public final void run() {
        // The progress layout is hidden on both success and failure, so a failed load never leaves
        // the spinner showing.
        RelativeLayout relativeLayout = fragment.progressLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // The skeleton is hidden only when the fragment is on page 0; for page 2, for example, it
        // is left as it is. It must be a ListLoadingScreen or the cast throws.
        if (fragment.page == 0) {
            LoadingScreen skeletonScreen = fragment.skeletonScreen;
            if (skeletonScreen != null) {
                ((ListLoadingScreen) skeletonScreen).hide();
            }
        }
        if (success) {
            // The items are converted and saved before the adapter refresh. The adapter is given
            // the fragment's own collections, parentId and page, not the raw items list.
            AccountStore.saveCollections(ListConverter.convert(items));
            adapter.updateData(fragment.collections, fragment.parentId, fragment.page);
        }
    }

    public AllCollectionType3Runnable(AllCollectionType3Fragment fragment, boolean success, List items, AllCollectionsType3Adapter adapter) {
        this.fragment = fragment;
        this.success = success;
        this.items = items;
        this.adapter = adapter;
    }
}
