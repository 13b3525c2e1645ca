package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.Objects;

import app.checkout.StatusCallback;
import app.checkout.ErrorReporter;
import app.checkout.CheckoutLoader;
import app.checkout.BooleanCallback;
import app.loader.LoaderTask;
import app.push.ResultCallback;

import org.json.JSONObject;

/**
 * One class serves three callback roles. owner and value are cast to a different type in each
 * method, so only the method matching how the object was built may be called.
 */
public final class ShippingResponseCallback implements StatusCallback, Response.Listener, ResultCallback {
    public final Object owner;
    public final Object value;

    public ShippingResponseCallback(Object obj, Object obj2) {
        this.owner = obj;
        this.value = obj2;
    }

    @Override // app.checkout.StatusCallback
    public final void onComplete(boolean z, Object[] objArr) {
        // Here owner must be a CommonShippingFragment and value an Object[]. While the fragment is
        // detached, the result is dropped.
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.owner;
        Object[] objArr2 = (Object[]) this.value;
        int i = CommonShippingFragment.SCREEN_ID;
        if (commonShippingFragment.getActivity() != null) {
            commonShippingFragment.getActivity().runOnUiThread(new CollectionTask(commonShippingFragment, z, objArr2, objArr, 1));
        }
    }

    @Override // app.push.ResultCallback
    public final void onResult(boolean z) {
        CheckoutLoader checkoutLoader = (CheckoutLoader) this.owner;
        String str = (String) this.value;
        Objects.requireNonNull(checkoutLoader);
        // Posting to the main looper makes the loader task run on the UI thread, whichever thread
        // delivered the result.
        new Handler(Looper.getMainLooper()).post(new LoaderTask(checkoutLoader, str, 3));
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        BooleanCallback booleanCallback = (BooleanCallback) this.owner;
        String str = (String) this.value;
        JSONObject jSONObject = (JSONObject) obj;
        // If the success callback throws, the error is reported and the same callback then gets
        // false, so it can see a true call followed by a false one.
        try {
            booleanCallback.onResult(true, jSONObject);
        } catch (Exception e) {
            ErrorReporter.report(str, e, "BoostSearch", "searhaniseRequest", null);
            booleanCallback.onResult(false);
        }
    }
}
