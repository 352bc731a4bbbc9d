/*
 * Gives typed access to the views of the cashier_panel layout so callers skip their own id
 * lookups. inflate hands off to inflateWithParent, which inflates the layout, optionally adds it
 * to a parent and passes the result to bind. bind finds each required child by id in a fixed order
 * and either builds the binding or throws naming the first id it could not find. All fields are
 * final and are set once in the constructor.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

public final class CashierPanelBinding {
    /**
     * Filled from the ids text1 through text10, in matching order.
     */
    public final BabushkaText text1, text2, text3, text4, text5, text6, text7, text8, text9, text10;
    public final ConstraintLayout root;
    public final LinearLayout layout1, layout2, layout3;

    /**
     * bind passes the inflated root as both root and rootLayout, so the two arguments are the same
     * object and the root field takes the first.
     */
    public CashierPanelBinding(
            ConstraintLayout root,
            BabushkaText text1,
            BabushkaText text2,
            BabushkaText text3,
            BabushkaText text4,
            BabushkaText text5,
            BabushkaText text6,
            BabushkaText text7,
            BabushkaText text8,
            BabushkaText text9,
            BabushkaText text10,
            ConstraintLayout rootLayout,
            LinearLayout layout1,
            LinearLayout layout2,
            LinearLayout layout3
    ) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
    }

    public static CashierPanelBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters for the root,
        // and nothing is attached.
        return inflateWithParent(inflater, null, false);
    }

    public static CashierPanelBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {
        // Inflating with attachToRoot false and adding the view separately makes inflate return
        // the layout's own root, which bind needs; a non-null parent still lets the inflater build
        // the root's layout parameters.
        View root = inflater.inflate(R.layout.cashier_panel, parent, false);
        // When attachTo is true the parent must be non-null, otherwise addView is called on null
        // and throws NullPointerException.
        if (attachTo) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CashierPanelBinding bind(View root) {
        // id is set before each lookup, so after a break it still holds the id that failed, and
        // the throw below turns it into a resource name.
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            id = R.id.text1;
            // The cast expects a BabushkaText under this id; a view of another type throws
            // ClassCastException instead of the missing-view error.
            BabushkaText text_1 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_1 == null) {
                break missingId;
            }
            id = R.id.text2;
            BabushkaText text_2 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_2 == null) {
                break missingId;
            }
            id = R.id.text3;
            BabushkaText text_3 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_3 == null) {
                break missingId;
            }
            id = R.id.text4;
            BabushkaText text_4 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_4 == null) {
                break missingId;
            }
            id = R.id.text5;
            BabushkaText text_5 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_5 == null) {
                break missingId;
            }
            id = R.id.text6;
            BabushkaText text_6 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_6 == null) {
                break missingId;
            }
            id = R.id.text7;
            BabushkaText text_7 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_7 == null) {
                break missingId;
            }
            id = R.id.text8;
            BabushkaText text_8 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_8 == null) {
                break missingId;
            }
            id = R.id.text9;
            BabushkaText text_9 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_9 == null) {
                break missingId;
            }
            id = R.id.text10;
            BabushkaText text_10 = (BabushkaText) ViewBindings.findChildViewById(root, id);
            if (text_10 == null) {
                break missingId;
            }
            // This cast comes after the ten text lookups, so a root that is not a ConstraintLayout
            // fails with ClassCastException only once all ten texts are found.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            // layout1_2 feeds layout1, layout2_2 feeds layout2 and layout_withdraw_log feeds
            // layout3.
            id = R.id.layout1_2;
            LinearLayout layout_1 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (layout_1 == null) {
                break missingId;
            }
            id = R.id.layout2_2;
            LinearLayout layout_2 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (layout_2 == null) {
                break missingId;
            }
            id = R.id.layout_withdraw_log;
            LinearLayout layout_3 = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (layout_3 == null) {
                break missingId;
            }
            // Reached only when every lookup above returned non-null.
            return new CashierPanelBinding(rootLayout,
                    text_1,
                    text_2,
                    text_3,
                    text_4,
                    text_5,
                    text_6,
                    text_7,
                    text_8,
                    text_9,
                    text_10,
                    rootLayout,
                    layout_1,
                    layout_2,
                    layout_3);
        }
        // Example: if text1 and text2 are found but text3 is not, id still equals R.id.text3 here
        // and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
