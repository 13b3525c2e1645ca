/*
 * Carries a push's image source, texts, icon and pending intent holder until run, then hands them
 * to a new bitmap target that loads the image.
 */
package app.push;

import android.app.PendingIntent;

import kotlin.jvm.internal.Ref;

/** Loads a push's image into a target that posts the picture notification. */
public final class BitmapLoadTask implements Runnable {
    final PushNotifier notifier;
    final String src;
    final String title;
    final String text;
    final Ref.ObjectRef<PendingIntent> intentHolder;
    final int icon;

    public BitmapLoadTask(PushNotifier notifier, String src, String title, String text, Ref.ObjectRef<PendingIntent> intentHolder, int icon) {
        this.notifier = notifier;
        this.src = src;
        this.title = title;
        this.text = text;
        this.intentHolder = intentHolder;
        this.icon = icon;
    }

    @Override
    public void run() {
        // Each run makes a new target, and the intent holder itself is passed on, not its current
        // value.
        new PushNotifier.PushBitmapTarget(notifier, title, text, intentHolder, icon).load(src);
    }
}
