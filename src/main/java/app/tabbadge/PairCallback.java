/*
 * Callback that receives two int values in a single call.
 */
package app.tabbadge;

public interface PairCallback {
    void onChange(int first, int second);
}
