/*
 * Binds the list_panel_2 layout, whose root is a LinearLayout, to typed fields. inflate inflates
 * it and passes the root to bind, which checks nine child IDs in order: the title bar, two icons,
 * three label LinearLayouts, a RecyclerView and two TextViews. All nine must exist, but the
 * constructor keeps only one icon, the three labels and the RecyclerView.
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

public final class TypeControllerBinding {
    /**
     * infoPanel, image2, text1 and text2 are required by bind yet not stored; giving access to one
     * means adding a field and assigning it here.
     */
    public TypeControllerBinding(LinearLayout root, ConstraintLayout infoPanel, ImageView image1, ImageView image2, LinearLayout labelLeft, LinearLayout labelMiddle, LinearLayout labelRight, RecyclerView listDetail, TextView text1, TextView text2) {
        this.rootView = root;
        this.image1 = image1;
        this.labelLeft = labelLeft;
        this.labelMiddle = labelMiddle;
        this.labelRight = labelRight;
        this.listDetail = listDetail;
    }

    @NonNull
    public static TypeControllerBinding bind(@NonNull View rootView) {
        // Each lookup overwrites i first, so the exception reports the first missing ID in this
        // order. The IDs checked for infoPanel and for the last TextView are also required by
        // CancelMerchantListBinding and PaymentPanelBinding.
        int i = R.id.title_bar;
        ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, i);
        if (infoPanel != null) {
            i = R.id.icon_left;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, i);
            if (imageView1 != null) {
                i = R.id.action_image_view;
                ImageView imageView2 = ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    // The three label lookups are LinearLayouts from label_left, label_middle and
                    // label_right, passed in that order to labelLeft, labelMiddle and labelRight.
                    i = R.id.label_left;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, i);
                    if (linearLayout != null) {
                        i = R.id.label_middle;
                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout2 != null) {
                            i = R.id.label_right;
                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, i);
                            if (linearLayout3 != null) {
                                // The RecyclerView is looked up under list_detail_2, a different
                                // ID from the list_detail that CancelMerchantListBinding requires.
                                i = R.id.list_detail_2;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
                                if (recyclerView != null) {
                                    i = R.id.number_title;
                                    TextView textView = ViewBindings.findChildViewById(rootView, i);
                                    if (textView != null) {
                                        i = R.id.title_text;
                                        TextView textView2 = ViewBindings.findChildViewById(rootView, i);
                                        if (textView2 != null) {
                                            // The cast needs a LinearLayout root. number_title
                                            // becomes text1 and title_text becomes text2, and the
                                            // constructor drops both.
                                            return new TypeControllerBinding((LinearLayout) rootView, infoPanel, imageView1, imageView2, linearLayout, linearLayout2, linearLayout3, recyclerView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. For example, if label_middle is absent, i equals
        // R.id.label_middle, and the RecyclerView and TextViews are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static TypeControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypeControllerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent supply layout parameters only. The addView below does
        // the attaching, so a null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.list_panel_2, parent, false);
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

    /**
     * image1 is the icon from R.id.icon_left.
     */
    @NonNull
    public final ImageView image1;

    @NonNull
    public final LinearLayout labelLeft;

    @NonNull
    public final LinearLayout labelMiddle;

    @NonNull
    public final LinearLayout labelRight;

    @NonNull
    public final RecyclerView listDetail;
}
