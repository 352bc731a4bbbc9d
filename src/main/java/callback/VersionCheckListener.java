package callback;

/**
 * The order list tells the navigator how its version check went, so that the navigator knows
 * when to check again.
 */
public interface VersionCheckListener {

    /** A reply to the check arrived. */
    void onVersionCheckStart();

    void onVersionCheckFailed(int code, String message);

    /** The reply asked for no update, or could not be read. */
    void onUpdateCheckFailed();

    /** No update is taken: the listener goes on with what follows the version check. */
    void refreshData();

    /** The names the order list calls. */
    default void onResponse() {
        onVersionCheckStart();
    }

    default void onUpdateSkipped() {
        refreshData();
    }

    default void onFailure() {
        onVersionCheckFailed(0, null);
    }
}
