// Stand-in for the crash reporter's event (outside code).
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

public final class c_2 {
    public static final class Impl {
        public final Reason a = new Reason();
        /** The context the event is delivered with. */
        public String s;
        /** The context the event was created with. */
        public String t;
    }

    public static final class Reason {
        public Severity k = Severity.ERROR;
    }

    public final Impl a = new Impl();
    final Throwable throwable;
    final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

    public c_2(Throwable throwable) {
        this.throwable = throwable;
        a.t = throwable.getClass().getSimpleName();
        a.s = a.t;
    }

    /** Adds a metadata entry to a section. */
    public void a(String section, String key, Object value) {
        metadata.computeIfAbsent(section, s -> new LinkedHashMap<>()).put(key, value);
    }

    @Override
    public String toString() {
        return a.a.k + " " + throwable.getMessage() + " context=" + a.s + " metadata=" + metadata;
    }
}
