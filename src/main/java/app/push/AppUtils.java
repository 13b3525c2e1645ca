/*
 * Reads the app's label from its application info through the package manager, as a plain string.
 */
package app.push;

import android.content.Context;

/** Facts about the installed app. */
public final class AppUtils {
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
