/*
 * Builds an event with one key/value parameter through create; more add calls extend it, and send
 * writes the package, category/name and parameters to the info log.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the app's events; a sent event goes to the log with the app's package. */
public final class EventFactory {
    public static Event create(String name, String category, String key, String value) {
        Event event = new Event(name, category);
        event.add(key, value);
        return event;
    }

    public static final class Event {
        final String name;
        final String category;
        /**
         * LinkedHashMap keeps parameters in the order they were added, so the log shows them that
         * way; a repeated key replaces its value but keeps its first position.
         */
        final Map<String, String> params = new LinkedHashMap<>();

        Event(String name, String category) {
            this.name = name;
            this.category = category;
        }

        public void add(String key, String value) {
            params.put(key, value);
        }

        public void send(Context context) {
            Log.i("EventFactory", context.getPackageName() + " " + category + "/" + name + " " + params);
        }
    }
}
