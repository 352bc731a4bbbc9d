package listener;

/**
 * A tap in the dish category lists: the tapped view's id, the category's position and the
 * child category's position (-1 for the category itself).
 */
public interface DishTypeChosenListener {

    void onDishTypeChosen(int viewId, int position, int childPosition);

    /** The same tap, under the names the category adapters call. */
    default void onItemClick(int viewId, int position, int childPosition) {
        onDishTypeChosen(viewId, position, childPosition);
    }

    default void onTypeClick(int viewId, int position, int childPosition) {
        onDishTypeChosen(viewId, position, childPosition);
    }
}
