/*
 * Reuses the type 3 screen and its parentId menu, swapping in the type 4 adapter and
 * AllCollectionType4Listener through load.
 */
package com.matkit.base.fragment;

import android.view.View;

import com.matkit.base.adapter.AllCollectionsType4Adapter;

import app.callbacks.AllCollectionType4Listener;

/** The collections under a parent collection, in the type 4 layout. */
public class AllCollectionType4Fragment extends AllCollectionType3Fragment {
    @Override
    View load() {
        AllCollectionsType4Adapter adapter = new AllCollectionsType4Adapter();
        View view = listScreen(adapter, progressLayout, skeletonScreen.view);
        loadCollections(menu(parentId), collections, new AllCollectionType4Listener(this, collections, adapter));
        return view;
    }
}
