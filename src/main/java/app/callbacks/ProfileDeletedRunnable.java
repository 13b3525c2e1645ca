package app.callbacks;

import com.matkit.base.fragment.CommonProfileFragment;

import app.events.AccountDeletedEvent;

/**
 * Holds no state, so one shared INSTANCE serves every success dialog.
 */
public final class ProfileDeletedRunnable implements Runnable {
    public static final ProfileDeletedRunnable INSTANCE = new ProfileDeletedRunnable();

    @Override
    public final void run() {
        int i = CommonProfileFragment.CODE;
        // Sends a fresh AccountDeletedEvent each time it runs.
        pf.c_2.b().f(new AccountDeletedEvent());
    }
}
