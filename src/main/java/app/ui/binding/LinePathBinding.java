/*
 * Binds the line_path layout, whose root must be a ConstraintLayout, to one LinePathView and three
 * TextViews. inflate and inflateWithParent inflate the layout and pass it to bind, which checks
 * each id in turn and throws naming the first one it cannot find.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.utils.custom_view.LinePathView;

public final class LinePathBinding {
    public final ConstraintLayout root;
    public final LinePathView linePath;
    public final TextView clearButton;
    public final TextView closeButton;
    public final TextView confirmButton;

    /**
     * The TextView arguments map by position: text1 becomes clearButton, text2 closeButton and
     * text3 confirmButton.
     */
    public LinePathBinding(
            ConstraintLayout root,
            LinePathView linePath,
            TextView text1,
            TextView text2,
            TextView text3
    ) {
        this.root = root;
        this.linePath = linePath;
        this.clearButton = text1;
        this.closeButton = text2;
        this.confirmButton = text3;
    }

    public static LinePathBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static LinePathBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {
        // Inflates without attaching so the returned view is the layout's own root; a true
        // attachTo then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.line_path, parent, false);
        if (attachTo) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinePathBinding bind(View root) {
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            id = R.id.line_path;
            // The cast expects a LinePathView under line_path; another view type throws
            // ClassCastException, not the missing-view error.
            LinePathView linePath = (LinePathView) ViewBindings.findChildViewById(root, id);
            if (linePath == null) {
                break missingId;
            }
            // Traced through the constructor, text1_3 ends in clearButton, tv2 in closeButton and
            // hint_label in confirmButton.
            id = R.id.text1_3;
            TextView text_1 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_1 == null) {
                break missingId;
            }
            id = R.id.tv2;
            TextView text_2 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_2 == null) {
                break missingId;
            }
            id = R.id.hint_label;
            TextView text_3 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_3 == null) {
                break missingId;
            }
            return new LinePathBinding(
                    (ConstraintLayout) root,
                    linePath,
                    text_1,
                    text_2,
                    text_3);
        }
        // Example: if line_path and text1_3 are found but tv2 is not, id still holds tv2 and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
