/*
 * Moves the outcome of a collection load for an AllCollectionType2Fragment onto the main thread.
 * It posts a CollectionTask with action 0, which hides the loading views and, on success, saves
 * the list and refreshes the adapter.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;

import java.util.List;
import java.util.Objects;

import app.push.ResultCallback;

public final class AllCollectionType2Callback implements ResultCallback {
    public final AllCollectionType2Fragment fragment;
    public final List list;
    public final AllCollectionsType2Adapter adapter;

    public AllCollectionType2Callback(AllCollectionType2Fragment fragment, List list, AllCollectionsType2Adapter adapter) {
        this.fragment = fragment;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public final void onResult(boolean success) {
        // A null fragment throws NullPointerException here, before anything is posted.
        Objects.requireNonNull(fragment);
        new Handler(Looper.getMainLooper()).post(new CollectionTask(fragment, success, list, adapter, 0));
    }
}
