/*
 * Receives the outcome of the account deletion call and moves it onto the UI thread as a
 * ProfileDeleteResultRunnable. Only the success flag is passed on.
 */
package app.callbacks;

import com.matkit.base.fragment.CommonProfileFragment;

import app.checkout.BooleanCallback;

public final class ProfileResultCallback implements BooleanCallback {
    public final CommonProfileFragment fragment;

    @Override
    public final void onResult(boolean success, Object... results) {
        // The result is dropped if the fragment has no activity by then.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ProfileDeleteResultRunnable(fragment, success));
        }
    }

    public ProfileResultCallback(CommonProfileFragment fragment) {
        this.fragment = fragment;
    }
}
