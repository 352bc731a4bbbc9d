/*
 * Inflates activity_order_goods_info with no parent and keeps its LinearLayout root plus four
 * children found by id. Only one inflate entry point exists, and it always returns a detached view
 * that the caller must add to a parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;

/** The order goods page's views: the back button and icon, the closing area and the packets' list. */
public final class OrderGoodsInfoBinding {
    public final LinearLayout root;
    public final View backButton;
    public final View backIcon;
    public final View closeArea;
    public final RecyclerView recyclerView;

    /**
     * The back views are held as plain View, so any view type at those ids fits. A missing id
     * leaves its field null.
     */
    private OrderGoodsInfoBinding(LinearLayout root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.backIcon = root.findViewById(R.id.back_icon);
        this.closeArea = root.findViewById(R.id.close_area);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static OrderGoodsInfoBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new OrderGoodsInfoBinding((LinearLayout) inflater.inflate(R.layout.activity_order_goods_info, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
