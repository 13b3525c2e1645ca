/*
 * Posts an AccountDeletedEvent on the default EventBus. One shared stateless INSTANCE is reused.
 */
package app.callbacks;

import app.events.AccountDeletedEvent;

import org.greenrobot.eventbus.EventBus;

public final class ProfileDeletedRunnable implements Runnable {
    public static final ProfileDeletedRunnable INSTANCE = new ProfileDeletedRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post(new AccountDeletedEvent());
    }
}
