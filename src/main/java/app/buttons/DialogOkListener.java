package app.buttons;

import android.view.View;

import app.callbacks.OrderTask;
import app.push.AlertDialogWrapper;

/** A dialog button; action 1 closes the dialog and runs the button's action, when there is one. */
public final class DialogOkListener implements View.OnClickListener {
    final AlertDialogWrapper wrapper;
    final Runnable action;
    final int kind;

    public DialogOkListener(AlertDialogWrapper wrapper, Runnable action, int kind) {
        this.wrapper = wrapper;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                wrapper.dialog.dismiss();
                new OrderTask(action, 2).run();
                return;
        }
    }
}
