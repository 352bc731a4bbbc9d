/*
 * Callback that reports a single selected integer value to its caller.
 */
package app.dialog;

public interface IntCallback {
    /**
     * 整数值回调
     */
    void onSelected(int value);
}
