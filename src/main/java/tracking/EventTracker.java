package tracking;

import android.util.Log;

import java.util.Map;

/** The app's event tracker; tracked events go to the log. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker get() {
        return INSTANCE;
    }

    public void track(String name, Map<String, String> params) {
        Log.i("EventTracker", name + " " + params);
    }
}
