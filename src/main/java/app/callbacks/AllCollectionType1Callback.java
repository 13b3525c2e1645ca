/*
 * Acts as a callback for two kinds of event, and each entry point casts the three untyped fields
 * to different types. As a load listener it refreshes a held adapter and hides two views. As a
 * result callback it passes the outcome to an AllCollectionType1Updater, which runs on the main
 * thread. The constructor's arguments must match the method that will be called, or the casts
 * throw.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.AllCollectionsType1Adapter;
import com.matkit.base.fragment.AllCollectionType1Fragment;

import java.util.List;
import java.util.Objects;

import app.push.AdapterHolder;
import app.push.LoadListener;
import app.push.ResultCallback;

public final class AllCollectionType1Callback implements ResultCallback, LoadListener {
    public final Object owner;
    public final Object first;
    public final Object second;

    public AllCollectionType1Callback(Object owner, Object first, Object second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onLoaded() {
        // Here owner is an AdapterHolder, first a ViewGroup and second a FrameLayout. A null
        // adapter skips only the refresh; both views are still hidden.
        AdapterHolder adapterHolder = (AdapterHolder) this.owner;
        ViewGroup viewGroup = (ViewGroup) this.first;
        FrameLayout frameLayout = (FrameLayout) this.second;
        RecyclerView.Adapter adapter = adapterHolder.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        viewGroup.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onResult(boolean success) {
        AllCollectionType1Fragment allCollectionType1Fragment = (AllCollectionType1Fragment) this.owner;
        List list = (List) this.first;
        AllCollectionsType1Adapter allCollectionsType1Adapter = (AllCollectionsType1Adapter) this.second;
        Objects.requireNonNull(allCollectionType1Fragment);
        // Posting to the main looper lets onResult be called from any thread, because the updater
        // touches views.
        new Handler(Looper.getMainLooper()).post(new AllCollectionType1Updater(allCollectionType1Fragment, success, list, allCollectionsType1Adapter));
    }
}
