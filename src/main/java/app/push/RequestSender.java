package app.push;

/** Sends a request; null arguments take the sender's current values. */
public interface RequestSender {
    void send(Object first, Object second, Object third, Object fourth, Object fifth, int flags);
}
