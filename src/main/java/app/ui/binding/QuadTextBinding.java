/*
 * Binds the quad_text layout, whose root must be a ConstraintLayout, to four TextViews. inflate
 * and inflateWithParent inflate the layout and hand the root to bind, which requires five
 * TextViews by id and throws naming the first one absent.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class QuadTextBinding {
    public final ConstraintLayout root;
    public final TextView text1, text2, text3, text4;

    public QuadTextBinding(
            ConstraintLayout root,
            ConstraintLayout bar,
            TextView label,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4
    ) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    public static QuadTextBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static QuadTextBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {
        View root = inflater.inflate(R.layout.quad_text, parent, false);
        // A true attachTo needs a non-null parent, or addView throws NullPointerException.
        if (attachTo) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuadTextBinding bind(View root) {
        // Casting here, before any lookup, means a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing id can be reported; bar and the root argument are
        // the same object.
        ConstraintLayout bar = (ConstraintLayout) root;
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            // leading_text is required like the four texts, so bind throws when it is absent even
            // if text1 to text4 all exist.
            id = R.id.leading_text;
            TextView label = (TextView) ViewBindings.findChildViewById(root, id);
            if (label == null) {
                break missingId;
            }
            // text1_5, text2_5, text3_2 and text4_3 fill text1 to text4 in that order.
            id = R.id.text1_5;
            TextView text_1 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_1 == null) {
                break missingId;
            }
            id = R.id.text2_5;
            TextView text_2 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_2 == null) {
                break missingId;
            }
            id = R.id.text3_2;
            TextView text_3 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_3 == null) {
                break missingId;
            }
            id = R.id.text4_3;
            TextView text_4 = (TextView) ViewBindings.findChildViewById(root, id);
            if (text_4 == null) {
                break missingId;
            }
            return new QuadTextBinding((ConstraintLayout) root,
                    bar,
                    label,
                    text_1,
                    text_2,
                    text_3,
                    text_4);
        }
        // Example: if leading_text and text1_5 are found but text2_5 is not, id still holds
        // text2_5 and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
