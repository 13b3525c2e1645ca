// Stand-in for the crash reporter's client (outside code): builds the event for a Throwable, runs the
// on-error callback and delivers the event, only when the callback returns true, to the log.
package p;

import android.util.Log;

public final class l_2 {
    private static final l_2 CLIENT = new l_2();

    public static l_2 b() {
        return CLIENT;
    }

    public void d(Throwable throwable, c2_2 callback) {
        com.bugsnag.android.c_2 event = new com.bugsnag.android.c_2(throwable);
        if (callback == null || callback.a(event)) {
            Log.w("Bugsnag", event.toString());
        }
    }
}
