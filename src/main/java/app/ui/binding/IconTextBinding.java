/*
 * Binds the icon_text layout: inflate and inflateWithParent inflate it and pass the root to bind,
 * which looks up an icon, a container and a label by id and throws for the first one missing.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView label;

    public IconTextBinding(
            ConstraintLayout root,
            ImageView icon,
            LinearLayout container,
            TextView label
    ) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public static IconTextBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static IconTextBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachTo) {
        View root = inflater.inflate(R.layout.icon_text, parent, false);
        // A true attachTo needs a non-null parent, or addView throws NullPointerException.
        if (attachTo) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in the order icon_right, container_2, label, so the error names the earliest
     * missing one.
     */
    public static IconTextBinding bind(View root) {
        int id;
        // Any missing view breaks out to the error below.
        missingId:
        {
            id = R.id.icon_right;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.container_2;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(root, id);
            if (label == null) {
                break missingId;
            }
            // The root cast to ConstraintLayout happens only after all three lookups succeed.
            return new IconTextBinding((ConstraintLayout) root, icon, container, label);
        }
        // Example: with icon_right present but container_2 absent, id still holds container_2 and
        // the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
