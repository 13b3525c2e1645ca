package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.matkit.base.adapter.AllCollectionsType4Adapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.AllCollectionType4Listener;
import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;

/** The collections under a parent collection. */
public class AllCollectionType4Fragment extends BaseFragment {
    public static int CODE = 1005;
    public RelativeLayout progressLayout;
    public int page;
    public LoadingScreen skeletonScreen;
    public String parentId;
    public final List<Object> collections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentId = argument("parentId", "home");
        progressLayout = new RelativeLayout(getActivity());
        skeletonScreen = new ListLoadingScreen(getActivity());
        AllCollectionsType4Adapter adapter = new AllCollectionsType4Adapter();
        View view = listScreen(adapter, progressLayout, skeletonScreen.view);
        loadCollections(menu(parentId), collections, new AllCollectionType4Listener(this, collections, adapter));
        return view;
    }
}
