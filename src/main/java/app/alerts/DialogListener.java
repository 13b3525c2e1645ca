package app.alerts;

import com.matkit.base.fragment.CommonShippingFragment;

/** Closing the email error message; action 3 puts the cursor back in the email input. */
public final class DialogListener implements Runnable {
    final CommonShippingFragment.EmailUpdateCallback callback;
    final int action;

    public DialogListener(CommonShippingFragment.EmailUpdateCallback callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 3:
                callback.fragment.emailInput.requestFocus();
                return;
        }
    }
}
