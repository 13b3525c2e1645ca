// Stand-in name for the event bus (outside code); it hands on to the served greenrobot EventBus.
package pf;

import org.greenrobot.eventbus.EventBus;

public final class c_2 extends EventBus {
    private static final c_2 DEFAULT = new c_2();

    /** The default bus. */
    public static c_2 b() {
        return DEFAULT;
    }

    /** Posts an event to the bus's subscribers. */
    public void f(Object event) {
        post(event);
    }
}
