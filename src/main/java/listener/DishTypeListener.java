package listener;

import android.view.View;

/**
 * A tap in the dish category list: the tapped view, the category's position and the child
 * category's position (-1 for the category row itself).
 */
public interface DishTypeListener {

    void onDishTypeClick(View view, int position, int childPosition);
}
