/*
 * Handles a dialog button click by its action code.
 */
package app.dialog;

import android.view.View;

import app.push.AlertDialogWrapper;

/** A dialog button; action 2 closes the dialog. */
public final class DialogCancelListener implements View.OnClickListener {
    final AlertDialogWrapper wrapper;
    final int action;

    public DialogCancelListener(AlertDialogWrapper wrapper, int action) {
        this.wrapper = wrapper;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 2 does nothing.
        switch (action) {
            case 2:
                // Reads the wrapper's dialog at click time, so it closes whichever dialog the
                // wrapper last showed.
                wrapper.dialog.dismiss();
                return;
        }
    }
}
