/*
 * Shows the collections of the menu named by the categoryId argument, loaded all at once;
 * AllCollectionType2Listener gets this fragment, the shared list and the adapter when the load
 * ends.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType2SubAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.AllCollectionType2Listener;
import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;

/** The subcollections of a category. */
public class AllCollectionType2SubFragment extends BaseFragment {
    public RelativeLayout loadingLayout;
    public int page;
    public LoadingScreen loadingScreen;
    public String categoryId;
    public final List<Object> collections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing argument, or no arguments at all, falls back to the home menu.
        categoryId = argument("categoryId", "home");
        loadingLayout = new RelativeLayout(getActivity());
        loadingScreen = new ListLoadingScreen(getActivity());
        AllCollectionsType2SubAdapter adapter = new AllCollectionsType2SubAdapter();
        View view = listScreen(adapter, loadingLayout, loadingScreen.view);
        // The whole menu is requested in one call, with no paging.
        loadCollections(menu(categoryId), collections, new AllCollectionType2Listener(this, collections, adapter));
        return view;
    }
}
