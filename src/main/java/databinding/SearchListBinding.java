/*
 * Binds the picture search layout: a back image, the search EditText with its clear icon, two text
 * buttons, and a SmartRefreshLayout around the RecyclerView of pictures. Only inflate creates a
 * binding. It builds the view tree, attaches it if asked, and wraps the root, which must be a
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltavel.towncashierdesk.R;

/**
 * The views of R.layout.activity_dish_picture (picture library search: back, search box with its
 * clear icon, search and confirm buttons, and the refreshable picture grid).
 */
public final class SearchListBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView list;

    /**
     * Views are looked up once, so these fields keep pointing at the same views for as long as
     * this view tree is used.
     */
    private SearchListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.imageView1 = rootView.findViewById(R.id.image_one);
        this.etSearch = rootView.findViewById(R.id.et_search);
        this.ivClear = rootView.findViewById(R.id.iv_clear);
        this.text1 = rootView.findViewById(R.id.text_one);
        this.text2 = rootView.findViewById(R.id.text_two);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.list = rootView.findViewById(R.id.list);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens through addView, only
        // when attachToParent is true, and then a non-null parent is required.
        View root = inflater.inflate(R.layout.activity_dish_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This class has no public bind, so it cannot wrap a view that was inflated elsewhere.
        return new SearchListBinding((LinearLayout) root);
    }
}
