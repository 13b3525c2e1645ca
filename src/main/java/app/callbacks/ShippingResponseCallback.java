/*
 * Serves three callback roles, and each method casts the owner and value fields to its own types.
 * onComplete hands a shipping result to CollectionTask action 1 on the UI thread. onResult posts
 * LoaderTask action 3, carrying a step string, to the main thread. onResponse passes a Volley JSON
 * response to a BooleanCallback as a success.
 */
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

public final class ShippingResponseCallback implements StatusCallback, Response.Listener, ResultCallback {
    public final Object owner;
    public final Object value;

    public ShippingResponseCallback(Object owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onComplete(boolean success, Object[] results) {
        // Here owner must be a CommonShippingFragment and value an Object[]. While the fragment is
        // detached, the result is dropped.
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.owner;
        Object[] holder = (Object[]) this.value;
        if (commonShippingFragment.getActivity() != null) {
            commonShippingFragment.getActivity().runOnUiThread(new CollectionTask(commonShippingFragment, success, holder, results, 1));
        }
    }

    @Override
    public final void onResult(boolean success) {
        CheckoutLoader checkoutLoader = (CheckoutLoader) this.owner;
        String step = (String) this.value;
        // A null loader throws NullPointerException here, before anything is posted.
        Objects.requireNonNull(checkoutLoader);
        new Handler(Looper.getMainLooper()).post(new LoaderTask(checkoutLoader, step, 3));
    }

    @Override
    public final void onResponse(Object response) {
        BooleanCallback booleanCallback = (BooleanCallback) this.owner;
        String url = (String) this.value;
        JSONObject json = (JSONObject) response;
        // If the success call throws, the error is reported with the URL and the callback is
        // called again with false. The callback can therefore see two results for one response.
        try {
            booleanCallback.onResult(true, json);
        } catch (Exception e) {
            ErrorReporter.report(url, e, "BoostSearch", "searhaniseRequest", null);
            booleanCallback.onResult(false);
        }
    }
}
