package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.matkit.base.fragment.CommonPageFragment;

import app.checkout.StatusCallback;
import app.checkout.ErrorReporter;
import app.checkout.BooleanCallback;
import app.page.PageTask;

/**
 * The two constructors give two roles. With a page fragment it serves onComplete; with a string
 * and a BooleanCallback it serves onErrorResponse.
 */
public final class PageErrorCallback implements StatusCallback, Response.ErrorListener {
    public final Object target;
    public final String text;

    public PageErrorCallback(CommonPageFragment commonPageFragment, String str) {
        this.target = commonPageFragment;
        this.text = str;
    }

    @Override // app.checkout.StatusCallback
    public final void onComplete(boolean z, Object[] objArr) {
        CommonPageFragment commonPageFragment = (CommonPageFragment) this.target;
        String str2 = this.text;
        int i = CommonPageFragment.SCREEN_ID;
        // While the fragment is detached, the result is dropped.
        if (commonPageFragment.getActivity() != null) {
            commonPageFragment.getActivity().runOnUiThread(new PageTask(commonPageFragment, str2, 2));
        }
    }

    public PageErrorCallback(String str, BooleanCallback booleanCallback) {
        this.text = str;
        this.target = booleanCallback;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        String str = this.text;
        BooleanCallback booleanCallback = (BooleanCallback) this.target;
        // The network error is reported with the stored text before the callback gets false.
        ErrorReporter.report(str, volleyError, "BoostSearch", "boostSearch", null);
        booleanCallback.onResult(false);
    }
}
