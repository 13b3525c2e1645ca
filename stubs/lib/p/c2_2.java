// Stand-in for the crash reporter's on-error callback (outside code).
package p;

public interface c2_2 {
    /** Returns false to drop the event. */
    boolean a(com.bugsnag.android.c_2 event);
}
