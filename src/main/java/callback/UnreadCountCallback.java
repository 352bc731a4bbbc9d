package callback;

/** Tells the bottom bar how many messages are unread. */
public interface UnreadCountCallback {

    void onUnreadCountChanged(int count);

    /** The same count, under the name SelfFragment calls. */
    default void onCountChanged(int count) {
        onUnreadCountChanged(count);
    }
}
