/*
 * Loads a shop page by handle, about-us when none is given. It hands PageErrorCallback the success
 * flag, the results and a text: the first result as a string on success, otherwise the
 * page-not-found string.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.matkit.base.R;

import app.callbacks.PageErrorCallback;
import app.callbacks.PageScrollListener;
import app.checkout.CheckoutApi;
import app.scroll.ScrollTracker;

/** A page of the shop, by the "handle" argument. */
public class CommonPageFragment extends BaseFragment {
    public WebView webView;
    public View loadingView;
    public boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        webView = new WebView(getActivity());
        // The loading view is left visible, covering the page until something hides it.
        loadingView = new ProgressBar(getActivity());
        root.addView(webView);
        root.addView(loadingView);
        // ScrollTracker sets the web view's only scroll-change listener, and the view keeps it
        // alive without a field here.
        new ScrollTracker(webView, new PageScrollListener(this));
        isLoading = true;
        CheckoutApi.queryByKey(argument("handle", "about-us"), (success, results) ->
                new PageErrorCallback(this, success ? (String) results[0] : inflater.getContext().getString(R.string.page_not_found)).onComplete(success, results));
        return root;
    }
}
