/*
 * Shows the app's alert dialogs. Every public variant funnels into show, which builds a new
 * dialog, stores it in the dialog field, shows it, styles it, and wires OK to run the given action
 * and cancel to close. showConfirm then replaces the cancel listener when a cancel action is
 * given. Because each show overwrites the field, the listeners and showConfirm act on the dialog
 * shown last.
 */
package app.push;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.matkit.base.R;
import com.matkit.base.util.MatkitAlertDialogBuilder;
import com.matkit.base.view.MatkitButton;

import app.buttons.DialogOkListener;
import app.dialog.DialogCancelListener;

/** Shows the app's alert dialogs. */
public class AlertDialogWrapper {
    public final Context context;
    /**
     * The dialog last shown; each call to show replaces it.
     */
    public MatkitAlertDialogBuilder dialog;

    public AlertDialogWrapper(Context context) {
        this.context = context;
    }

    public static void applyStyle(MatkitAlertDialogBuilder dialog, Context context) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.titleView.setTextColor(Color.BLACK);
        dialog.messageView.setTextColor(Color.DKGRAY);
    }

    /**
     * OK is blue with white text, while cancel is light grey with black text.
     */
    public static void styleOkButton(Context context, MatkitButton button) {
        button.setBackgroundColor(Color.rgb(21, 101, 192));
        button.setTextColor(Color.WHITE);
    }

    public static void styleCancelButton(Context context, MatkitButton button) {
        button.setBackgroundColor(Color.rgb(224, 224, 224));
        button.setTextColor(Color.BLACK);
    }

    public void showSuccess(String message, String title, Runnable onDone) {
        // Not cancelable and with no cancel text; OK runs onDone.
        show(R.drawable.success_icon, title, message, context.getString(R.string.button_title_ok), null, onDone, false);
    }

    public void showAlert(String title, String message, String button, Runnable onOk, boolean cancelable) {
        showAlert(R.drawable.warning_icon, title, message, button, onOk, cancelable);
    }

    public void showAlert(int icon, String title, String message, String button, Runnable onOk, boolean cancelable) {
        // A null button label falls back to the OK string.
        show(icon, title, message, button == null ? context.getString(R.string.button_title_ok) : button, null, onOk, cancelable);
    }

    public void showMessage(String message, String button, Runnable onOk, boolean cancelable) {
        // Icon 0 and no title, so only the message and the button show.
        show(0, null, message, button, null, onOk, cancelable);
    }

    /** Asks to confirm; OK runs onOk, cancel runs onCancel when given. */
    public void showConfirm(Runnable onOk, boolean cancelable, Runnable onCancel) {
        show(R.drawable.warning_icon, context.getString(R.string.alert_title_confirm), context.getString(R.string.alert_message_confirm),
                context.getString(R.string.button_title_ok), context.getString(R.string.button_title_cancel), onOk, cancelable);
        // Runs after show has set the dialog and replaces its closing cancel listener; without
        // onCancel, cancel only closes the dialog.
        if (onCancel != null) {
            dialog.getCancelButton().setOnClickListener(new DialogOkListener(this, onCancel, 1));
        }
    }

    void show(int icon, String title, String message, String ok, String cancel, Runnable onOk, boolean cancelable) {
        dialog = new MatkitAlertDialogBuilder(context, title, message, ok, cancel, icon, -1);
        dialog.setCancelable(cancelable);
        dialog.show();
        applyStyle(dialog, context);
        styleOkButton(context, dialog.getOkButton());
        styleCancelButton(context, dialog.getCancelButton());
        // OK goes through action 1 with onOk, and cancel through action 2, which closes the
        // dialog.
        dialog.getOkButton().setOnClickListener(new DialogOkListener(this, onOk, 1));
        dialog.getCancelButton().setOnClickListener(new DialogCancelListener(this, 2));
    }
}
