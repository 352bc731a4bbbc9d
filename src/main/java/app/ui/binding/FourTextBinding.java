/*
 * Wraps the order confirmation text layout and exposes its four TextViews as fields. inflate()
 * builds the view tree with no parent, and the private constructor then finds each child by ID
 * under that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;

/** The order confirmation dialog's views: title, message, confirm and cancel buttons. */
public final class FourTextBinding {
    public final LinearLayout root;
    public final TextView countText;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;

    private FourTextBinding(LinearLayout root) {
        this.root = root;
        this.countText = root.findViewById(R.id.count_text);
        this.priceText = root.findViewById(R.id.price_text);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.titleText = root.findViewById(R.id.title_text);
    }

    public static FourTextBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is not attached to
        // anything, so the caller must place getRoot() in its dialog or container. The cast needs
        // the layout's root element to be a LinearLayout.
        return new FourTextBinding((LinearLayout) inflater.inflate(R.layout.dialog_order_confirm_text, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
