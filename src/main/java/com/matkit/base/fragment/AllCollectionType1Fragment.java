/*
 * Shows a category's collections from a menu in the settings. It loads the first ten ids at once
 * and ten more each time the list can scroll no further. Loaded collections go into one list that
 * the first callback and every page callback share. The loading layout also serves as the busy
 * flag that stops a second page request.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.AllCollectionsType1Adapter;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.AllCollectionType1Callback;
import app.loading.ListLoadingScreen;
import app.loading.LoadingScreen;
import app.push.AdapterHolder;

/** The home screen: the collections of a category, a page at a time as the list reaches its end. */
public class AllCollectionType1Fragment extends BaseFragment {
    static final int PAGE_SIZE = 10;
    public RelativeLayout loadingLayout;
    public int page;
    public LoadingScreen loadingScreen;
    public String categoryId;
    public final List<Object> collections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a categoryId argument the home menu is used.
        categoryId = argument("categoryId", "home");
        List<String> ids = menu(categoryId);
        loadingLayout = new RelativeLayout(getActivity());
        loadingScreen = new ListLoadingScreen(getActivity());
        FrameLayout pageLoading = new FrameLayout(getActivity());
        pageLoading.addView(new ProgressBar(getActivity()));
        pageLoading.setVisibility(View.GONE);
        AllCollectionsType1Adapter adapter = new AllCollectionsType1Adapter();
        View view = listScreen(adapter, loadingLayout, loadingScreen.view, pageLoading);
        // The first page is ids 0 up to min(10, size); an empty menu gives an empty request.
        loadCollections(ids.subList(0, Math.min(PAGE_SIZE, ids.size())), collections, new AllCollectionType1Callback(this, collections, adapter));
        AdapterHolder holder = new AdapterHolder(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With 25 ids, page 0 gives next 10 and loads 10 to 20. Page 1 gives next 20 and
                // loads 20 to 25. Then next 30 is past the end and loading stops.
                int next = (page + 1) * PAGE_SIZE;
                // No page is requested while loadingLayout is visible, as it is when created and
                // after each request made here.
                if (loadingLayout.getVisibility() == View.GONE && next < ids.size() && !recyclerView.canScrollVertically(1)) {
                    page++;
                    loadingLayout.setVisibility(View.VISIBLE);
                    pageLoading.setVisibility(View.VISIBLE);
                    holder.loadPage(ids.subList(next, Math.min(next + PAGE_SIZE, ids.size())), collections,
                            new AllCollectionType1Callback(holder, loadingLayout, pageLoading));
                }
            }
        });
        return view;
    }
}
