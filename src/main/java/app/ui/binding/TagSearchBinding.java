/*
 * Resolves the six child views of activity_active_goods_list with findViewById at construction and
 * exposes them as fields. inflate is the only way to create an instance, and it builds the layout
 * without a parent. Nothing checks the lookups, so a field is null when its id is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;

/**
 * The views of R.layout.activity_active_goods_list (search box, chosen-goods tags, goods list).
 */
public final class TagSearchBinding {
    private final LinearLayout rootView;
    public final EditText etSearch;
    public final ImageView clearButton;
    /**
     * Assigning findViewById's generic result casts it, so a view of another type under the id
     * throws ClassCastException in the constructor.
     */
    public final BabushkaText priceText;
    public final TagFlowLayout tagLayout;
    public final RecyclerView recyclerView;
    public final TextView confirmButton;

    private TagSearchBinding(LinearLayout root) {
        rootView = root;
        etSearch = root.findViewById(R.id.et_search);
        clearButton = root.findViewById(R.id.clear_button);
        priceText = root.findViewById(R.id.tv_price_text);
        tagLayout = root.findViewById(R.id.tag_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TagSearchBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams until the caller attaches it. A root
        // that is not a LinearLayout fails the cast.
        return new TagSearchBinding((LinearLayout) inflater.inflate(R.layout.activity_active_goods_list, null, false));
    }
}
