// Stand-in for the object database (outside code): one in-memory store per process.
package io.realm;

import java.util.concurrent.ConcurrentHashMap;

public final class m0_2 {
    private static final m0_2 DEFAULT = new m0_2();
    private final ConcurrentHashMap<Object, Object> objects = new ConcurrentHashMap<>();

    /** The default database. */
    public static m0_2 Q() {
        return DEFAULT;
    }

    /** The object stored under key (a class for single objects, an id for nodes), or null. */
    public Object a(Object key) {
        return objects.get(key);
    }

    /** Stores value under key; null removes it. */
    public void b(Object key, Object value) {
        if (value == null) {
            objects.remove(key);
        } else {
            objects.put(key, value);
        }
    }
}
