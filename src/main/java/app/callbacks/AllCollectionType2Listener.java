/*
 * Passes a boolean load result for a collection sub-screen to the main thread by wrapping the
 * fragment, flag, items and adapter in an AllCollectionType2SubUpdater.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.matkit.base.adapter.AllCollectionsType2SubAdapter;
import com.matkit.base.fragment.AllCollectionType2SubFragment;

import java.util.List;
import java.util.Objects;

import app.push.ResultCallback;

public final class AllCollectionType2Listener implements ResultCallback {
    public final AllCollectionType2SubFragment fragment;
    public final List items;
    public final AllCollectionsType2SubAdapter adapter;

    @Override
    public final void onResult(boolean hasResults) {
        // Throws right away on the calling thread if the fragment is missing, rather than later
        // inside the posted task.
        Objects.requireNonNull(fragment);
        // The Handler is bound to the main looper, so the updater runs on the UI thread whatever
        // thread calls onResult.
        new Handler(Looper.getMainLooper()).post(new AllCollectionType2SubUpdater(fragment, hasResults, items, adapter));
    }

    public AllCollectionType2Listener(AllCollectionType2SubFragment fragment, List items, AllCollectionsType2SubAdapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }
}
