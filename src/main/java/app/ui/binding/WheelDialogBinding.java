/*
 * Binds the wheel_dialog layout to typed fields: a ConstraintLayout root, the two WheelView
 * children bound as hourWheel and minuteWheel, and the text views bound as tvConfirm and tvCancel.
 * inflate creates the tree and hands it to bind. bind checks five required children in order and
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.view.WheelView;

import androidx.viewbinding.ViewBindings;

public final class WheelDialogBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final WheelView hourWheel;

    @NonNull
    public final WheelView minuteWheel;

    @NonNull
    public final TextView tvCancel;

    /**
     * bind passes the same ConstraintLayout as both rootView and container.
     */
    public WheelDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull TextView tvConfirm, @NonNull TextView tvCancel, @NonNull View view,
            @NonNull WheelView hourWheel, @NonNull WheelView minuteWheel) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and added to parent only on request, so parent must be
     * non-null when attachToParent is true.
     */
    @NonNull
    public static WheelDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wheel_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before the lookups, so if bind throws, the root is still left in
        // parent.
        return bind(root);
    }

    @NonNull
    public static WheelDialogBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // id holds the view being looked up so a missing one can be reported by its resource name.
        int id;
        missingId: {
            // tvConfirm comes from R.id.btn1 and tvCancel from R.id.btn2; swapping these ids in
            // the layout swaps which view each field holds.
            id = R.id.btn1;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.btn2;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.divider;
            // The divider is fetched as a plain View, so any view type under that id satisfies the
            // check.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.hour_wheel;
            WheelView hourWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
            if (hourWheel == null) {
                break missingId;
            }

            id = R.id.minute_wheel;
            WheelView minuteWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
            if (minuteWheel == null) {
                break missingId;
            }

            return new WheelDialogBinding(container, container, tvConfirm, tvCancel, view,
                    hourWheel, minuteWheel);
        }
        // Reached only through a break, with id left at the failed lookup; for example, it holds
        // R.id.hour_wheel when that wheel is absent but both buttons and the divider were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
