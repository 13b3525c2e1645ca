/*
 * Scroll listener for an ObservableWebView on the footer detail screen. It only writes a debug log
 * line for each scroll event, and the constructor does not keep the fragment.
 */
package app.callbacks;

import android.util.Log;

import com.matkit.base.fragment.CommonFooterDetailFragment;
import com.matkit.base.view.ObservableWebView;

public class FooterScrollListener implements ObservableWebView.OnScrollListener {

    public FooterScrollListener(CommonFooterDetailFragment fragment){

    }

    @Override
    public void onScroll(int x, int y, int oldx, int oldy) {
        Log.d("TESTSCROLLFOOTER", "onScroll: YESS");
    }
}
