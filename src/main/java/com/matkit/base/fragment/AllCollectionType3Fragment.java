/*
 * Shows the collections of the menu named by the parentId argument. onCreateView builds the
 * loading views and then calls load. Subclasses override load to change the adapter and listener
 * while keeping those views.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType3Adapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.AllCollectionType3Listener;
import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;

/** The collections under a parent collection. */
public class AllCollectionType3Fragment extends BaseFragment {
    public RelativeLayout progressLayout;
    public int page;
    public LoadingScreen skeletonScreen;
    public String parentId;
    public final List<Object> collections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parentId argument the home menu is used.
        parentId = argument("parentId", "home");
        progressLayout = new RelativeLayout(getActivity());
        skeletonScreen = new ListLoadingScreen(getActivity());
        // load runs last because it needs progressLayout and skeletonScreen already set.
        return load();
    }

    /** Shows the list and loads the parent's collections into it. */
    View load() {
        AllCollectionsType3Adapter adapter = new AllCollectionsType3Adapter();
        View view = listScreen(adapter, progressLayout, skeletonScreen.view);
        // On success the collections are appended to the list before the listener runs.
        loadCollections(menu(parentId), collections, new AllCollectionType3Listener(this, collections, adapter));
        return view;
    }
}
