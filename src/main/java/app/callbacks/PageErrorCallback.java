/*
 * Holds a target and a text string, and each constructor fills them for a different use. Built
 * with a CommonPageFragment, onComplete queues PageTask action 2 with the text on the UI thread.
 * Built with a BooleanCallback, onErrorResponse reports a Volley error against the text and then
 * tells the callback false.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.matkit.base.fragment.CommonPageFragment;

import app.checkout.StatusCallback;
import app.checkout.ErrorReporter;
import app.checkout.BooleanCallback;
import app.page.PageTask;

public final class PageErrorCallback implements StatusCallback, Response.ErrorListener {
    public final Object target;
    public final String text;

    public PageErrorCallback(CommonPageFragment target, String text) {
        this.target = target;
        this.text = text;
    }

    @Override
    public final void onComplete(boolean success, Object[] results) {
        // This cast works only after the first constructor; with a BooleanCallback target it
        // throws ClassCastException.
        CommonPageFragment commonPageFragment = (CommonPageFragment) this.target;
        // While the fragment is detached, the result is dropped.
        if (commonPageFragment.getActivity() != null) {
            commonPageFragment.getActivity().runOnUiThread(new PageTask(commonPageFragment, text, 2));
        }
    }

    public PageErrorCallback(String text, BooleanCallback target) {
        this.text = text;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // This cast works only after the second constructor, which stores a BooleanCallback as
        // target.
        BooleanCallback booleanCallback = (BooleanCallback) this.target;
        ErrorReporter.report(text, volleyError, "BoostSearch", "boostSearch", null);
        booleanCallback.onResult(false);
    }
}
