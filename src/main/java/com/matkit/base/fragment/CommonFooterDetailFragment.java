/*
 * Loads the page at the shop domain's /pages/ path for the handle argument, about-us when none is
 * given, in an observable web view. FooterWebViewClient and FooterScrollListener get this
 * fragment; WebTask action 4 shows loadingView through the client's fragment field.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.matkit.base.view.ObservableWebView;

import app.callbacks.FooterScrollListener;
import app.callbacks.FooterWebViewClient;
import common.RealmHelper;

/** A footer link's page on the shop's site, by the "handle" argument. */
public class CommonFooterDetailFragment extends BaseFragment {
    public ObservableWebView webView;
    public View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        webView = new ObservableWebView(getActivity());
        webView.setWebViewClient(new FooterWebViewClient(this));
        webView.onScrollListener = new FooterScrollListener(this);
        loadingView = new ProgressBar(getActivity());
        // The loading view starts hidden and is added after the web view, so it draws over the
        // page when shown.
        loadingView.setVisibility(View.GONE);
        root.addView(webView);
        root.addView(loadingView);
        webView.loadUrl("https://" + RealmHelper.getShopSettings(io.realm.m0_2.Q()).getDomain() + "/pages/" + argument("handle", "about-us"));
        return root;
    }
}
