package com.matkit.base.fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.CheckoutApi;
import app.push.AccountStore;
import app.push.ResultCallback;

/** The app's screens. */
public class BaseFragment extends Fragment {
    protected RecyclerView list;

    /** A list over its loading views. */
    protected View listScreen(RecyclerView.Adapter adapter, View... loadingViews) {
        FrameLayout root = new FrameLayout(getActivity());
        list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        root.addView(list);
        for (View view : loadingViews) {
            root.addView(view);
        }
        return root;
    }

    /** The collection ids of the named menu in the app's settings. */
    protected static ArrayList<String> menu(String name) {
        return AccountStore.getConfig(io.realm.m0_2.Q()).getMenu(name);
    }

    /** Loads the collections with the ids into collections, then tells the callback whether it worked. */
    protected static void loadCollections(List<String> ids, List<Object> collections, ResultCallback callback) {
        CheckoutApi.fetchNodes(new ArrayList<>(ids), success -> {
            if (success) {
                collections.addAll(AccountStore.getNodes(ids));
            }
            callback.onResult(success);
        });
    }

    protected String argument(String name, String fallback) {
        return getArguments() == null ? fallback : getArguments().getString(name, fallback);
    }
}
