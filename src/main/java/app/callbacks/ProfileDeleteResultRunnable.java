/*
 * Shows the result of an account deletion request on the UI thread. Success clears the session,
 * then shows a success alert that is given ProfileDeletedRunnable.INSTANCE. Failure shows a
 * generic warning alert.
 */
package app.callbacks;

import com.matkit.base.R;
import com.matkit.base.fragment.CommonProfileFragment;

import java.util.Objects;

import app.push.AlertDialogWrapper;
import app.push.GraphQlFields;

public final class ProfileDeleteResultRunnable implements Runnable {
    public final CommonProfileFragment fragment;
    public final boolean success;

    @Override
    public final void run() {
        Objects.requireNonNull(fragment);
        if (success) {
            // The session is cleared before the success alert is built, so the stored session is
            // already gone by the time the alert shows.
            GraphQlFields.clearSession();
            new AlertDialogWrapper(fragment.getContext()).showSuccess(fragment.getString(R.string.account_deletion_alert_message_success), null, ProfileDeletedRunnable.INSTANCE);
        } else {
            // The failure text is the generic error string; nothing from the request is shown.
            new AlertDialogWrapper(fragment.getContext()).showAlert(fragment.getString(R.string.alert_title_warning), fragment.getString(R.string.ann_error_has_occured), null, null, false);
        }
    }

    public ProfileDeleteResultRunnable(CommonProfileFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }
}
