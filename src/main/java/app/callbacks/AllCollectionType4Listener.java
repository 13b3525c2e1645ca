/*
 * Moves a boolean load result for the fourth collection layout onto the main thread, where
 * AllCollectionType4Runnable applies it to the fragment and adapter.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.matkit.base.adapter.AllCollectionsType4Adapter;
import com.matkit.base.fragment.AllCollectionType4Fragment;

import java.util.List;
import java.util.Objects;

import app.push.ResultCallback;

public final class AllCollectionType4Listener implements ResultCallback {
    public final AllCollectionType4Fragment fragment;
    public final List items;
    public final AllCollectionsType4Adapter adapter;

    @Override
    public final void onResult(boolean success) {
        // A missing fragment fails here on the caller's thread, not later on the main thread.
        Objects.requireNonNull(fragment);
        // Posting to the main looper lets onResult be called from any thread.
        new Handler(Looper.getMainLooper()).post(new AllCollectionType4Runnable(fragment, success, items, adapter));
    }

    public AllCollectionType4Listener(AllCollectionType4Fragment fragment, List items, AllCollectionsType4Adapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }
}
