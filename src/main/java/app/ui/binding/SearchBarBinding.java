/*
 * Binds the search_bar layout, whose root is a RelativeLayout, and exposes an EditText and five
 * TextViews. inflate inflates it and calls bind. bind checks eight child IDs in order (input,
 * search_layout_2, btn1 to btn5, divider) and builds the binding only when all are found;
 * otherwise it throws with the first missing ID's name.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding {
    /**
     * searchLayout and vLine are checked by bind but not stored. The five TextViews are the
     * store-setting editor's cancel, confirm, hint, title and unit, in the lookup order.
     */
    public SearchBarBinding(RelativeLayout root, EditText input, LinearLayout searchLayout, TextView btn1, TextView btn2, TextView btn3, TextView btn4, TextView btn5, View vLine) {
        // Each btn parameter maps to one field by position; for example, the view under R.id.btn3
        // ends up in tvHint. Swapping arguments in bind would silently swap fields, since all five
        // are TextViews.
        this.rootView = root;
        this.etContent = input;
        this.tvCancel = btn1;
        this.tvConfirm = btn2;
        this.tvHint = btn3;
        this.tvTitle = btn4;
        this.tvUnit = btn5;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // i is updated before each lookup so the final throw can name the first ID not found. For
        // example, a missing divider is reported only after all seven other views were found.
        int i = R.id.input;
        EditText input = ViewBindings.findChildViewById(rootView, i);
        if (input != null) {
            i = R.id.search_layout_2;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, i);
            if (searchLayout != null) {
                i = R.id.btn1;
                TextView btn1 = ViewBindings.findChildViewById(rootView, i);
                if (btn1 != null) {
                    i = R.id.btn2;
                    TextView btn2 = ViewBindings.findChildViewById(rootView, i);
                    if (btn2 != null) {
                        i = R.id.btn3;
                        TextView btn3 = ViewBindings.findChildViewById(rootView, i);
                        if (btn3 != null) {
                            i = R.id.btn4;
                            TextView btn4 = ViewBindings.findChildViewById(rootView, i);
                            if (btn4 != null) {
                                i = R.id.btn5;
                                TextView btn5 = ViewBindings.findChildViewById(rootView, i);
                                if (btn5 != null) {
                                    i = R.id.divider;
                                    // divider is looked up as a plain View, so any view type under
                                    // that ID passes.
                                    View vLine = ViewBindings.findChildViewById(rootView, i);
                                    if (vLine != null) {
                                        // The root must be a RelativeLayout for this cast, unlike
                                        // the LinearLayout roots of the other bindings in this
                                        // package.
                                        return new SearchBarBinding((RelativeLayout) rootView, input, searchLayout, btn1, btn2, btn3, btn4, btn5, vLine);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand means parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final EditText etContent;
}
