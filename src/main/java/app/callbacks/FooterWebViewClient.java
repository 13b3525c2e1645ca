/*
 * Web view client for a CommonFooterDetailFragment. When a page starts loading it queues a WebTask
 * with action 4 on the fragment's activity, and when the page finishes it queues a FooterTask with
 * action 6.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.base.fragment.CommonFooterDetailFragment;

import app.web.WebTask;

public class FooterWebViewClient extends WebViewClient {

    public final CommonFooterDetailFragment fragment;


    public FooterWebViewClient(CommonFooterDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {

        // Skipped while the fragment is detached, because getActivity() is then null. The
        // superclass call still runs.
        if(this.fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FooterTask(this, 6));
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        if(this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new WebTask(this, 4));
        }
        super.onPageStarted(view, url, favicon);
    }


}
