/*
 * Starts the given activity class from any context.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens a screen. */
public final class MapBuilder {
    public static void open(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        // Outside an activity there is no task to join, so Android requires the new-task flag to
        // start one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
