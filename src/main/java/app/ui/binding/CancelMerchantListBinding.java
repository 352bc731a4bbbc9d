/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its back icon and RecyclerView
 * as fields. inflate builds the view tree from R.layout.recycler_panel_2 and hands the root to
 * bind. bind looks up five child views in a fixed order and constructs the binding only when all
 * five are present; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class CancelMerchantListBinding {
    /**
     * Only ivBack and recyclerList are kept. infoPanel, image2 and placeholder must still exist for
     * bind to succeed.
     */
    public CancelMerchantListBinding(LinearLayout root, ConstraintLayout infoPanel, ImageView ivBack, ImageView image2, RecyclerView recyclerList, TextView placeholder) {
        this.rootView = root;
        this.ivBack = ivBack;
        this.recyclerList = recyclerList;
    }

    @NonNull
    public static CancelMerchantListBinding bind(@NonNull View rootView) {
        // Same lookup order as TypeControllerBinding, but with a different RecyclerView ID and no
        // LinearLayouts. i holds the ID of the first missing view when the exception is thrown.
        int i = R.id.title_bar;
        ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, i);
        if (infoPanel != null) {
            i = R.id.icon_left;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, i);
            if (imageView1 != null) {
                i = R.id.action_image_view;
                ImageView imageView2 = ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    i = R.id.list_detail;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
                    if (recyclerView != null) {
                        i = R.id.title_text;
                        TextView textView = ViewBindings.findChildViewById(rootView, i);
                        if (textView != null) {
                            // The cast needs rootView itself to be a LinearLayout; a root of any
                            // other type throws ClassCastException here even after all five
                            // children were found.
                            return new CancelMerchantListBinding((LinearLayout) rootView, infoPanel, imageView1, imageView2, recyclerView, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i still holds that lookup's ID. For
        // example, if icon_left is absent, the message names icon_left, because the later IDs were
        // never assigned to i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static CancelMerchantListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelMerchantListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false, so parent only supplies layout
        // parameters. Attaching is done by hand below, which means a null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.recycler_panel_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recyclerList;
}
