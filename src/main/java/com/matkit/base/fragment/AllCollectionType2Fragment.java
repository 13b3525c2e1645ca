/*
 * Shows the collections in the settings' home menu, loaded all at once into collections;
 * AllCollectionType2Callback gets this fragment, that list and the adapter to act on the result.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType2Adapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.AllCollectionType2Callback;
import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;

/** The shop's home collections. */
public class AllCollectionType2Fragment extends BaseFragment {
    public RelativeLayout loadingLayout;
    public int page;
    public LoadingScreen loadingScreen;
    public final List<Object> collections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingLayout = new RelativeLayout(getActivity());
        loadingScreen = new ListLoadingScreen(getActivity());
        AllCollectionsType2Adapter adapter = new AllCollectionsType2Adapter();
        // The loading layout and skeleton view sit above the list.
        View view = listScreen(adapter, loadingLayout, loadingScreen.view);
        // The source is always the home menu, with no argument read.
        loadCollections(menu("home"), collections, new AllCollectionType2Callback(this, collections, adapter));
        return view;
    }
}
