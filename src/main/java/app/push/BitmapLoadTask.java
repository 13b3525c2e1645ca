package app.push;

import android.app.PendingIntent;

/** Loads a push's image into a target that posts the picture notification. */
public final class BitmapLoadTask implements Runnable {
    final PushNotifier notifier;
    final String src;
    final String title;
    final String text;
    final ac.z_2<PendingIntent> intentHolder;
    final int icon;

    public BitmapLoadTask(PushNotifier notifier, String src, String title, String text, ac.z_2<PendingIntent> intentHolder, int icon) {
        this.notifier = notifier;
        this.src = src;
        this.title = title;
        this.text = text;
        this.intentHolder = intentHolder;
        this.icon = icon;
    }

    @Override
    public void run() {
        new PushNotifier.PushBitmapTarget(notifier, title, text, intentHolder, icon).load(src);
    }
}
