package callback;

/**
 * What a confirm dialog hands back: onConfirm with the chosen value when the user confirms,
 * onCancel when the dialog is dismissed.
 */
public interface DialogCallback {

    void onConfirm(Object data);

    void onCancel(Object data);

    /** A dialog's second action (calling the delivery man from his card); most screens ignore it. */
    default void onSecondaryClick(Object data) {
    }
}
