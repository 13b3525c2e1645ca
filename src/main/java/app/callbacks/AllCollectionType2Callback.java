package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;

import java.util.List;
import java.util.Objects;

import app.push.ResultCallback;

/**
 * Passes a load result to the main thread for the type 2 collection screen.
 */
public final class AllCollectionType2Callback implements ResultCallback {
    public final AllCollectionType2Fragment fragment;
    public final List list;
    public final AllCollectionsType2Adapter adapter;

    public AllCollectionType2Callback(AllCollectionType2Fragment allCollectionType2Fragment, List list, AllCollectionsType2Adapter allCollectionsType2Adapter) {
        this.fragment = allCollectionType2Fragment;
        this.list = list;
        this.adapter = allCollectionsType2Adapter;
    }

    @Override // app.push.ResultCallback
    public final void onResult(boolean z) {
        AllCollectionType2Fragment allCollectionType2Fragment = this.fragment;
        List list = this.list;
        AllCollectionsType2Adapter allCollectionsType2Adapter = this.adapter;
        int i = AllCollectionType2Fragment.SCREEN_ID;
        Objects.requireNonNull(allCollectionType2Fragment);
        // Action 0 is CollectionTask's collection branch; the list goes in as first and the
        // adapter as second.
        new Handler(Looper.getMainLooper()).post(new CollectionTask(allCollectionType2Fragment, z, list, allCollectionsType2Adapter, 0));
    }
}
