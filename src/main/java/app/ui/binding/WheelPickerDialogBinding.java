/*
 * Binds the wheel_picker_2 layout, whose root must itself be a ConstraintLayout, and exposes
 * TextViews under R.id.btn1, R.id.btn2 and R.id.title_text plus a WheelView. bind, reached
 * directly or via inflate, casts the root first, then resolves five children in order and throws
 * naming the first missing id. The view under R.id.divider must exist, but no field keeps it.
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

public final class WheelPickerDialogBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final WheelView wheelView;

    /**
     * When called from bind, rootView and dialogRoot are the same object. Only rootView is stored,
     * and actionArea is not kept.
     */
    public WheelPickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dialogRoot,
        @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
        @NonNull View actionArea, @NonNull WheelView wheelView) {
      this.rootView = rootView;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.wheelView = wheelView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static WheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot false limits the parent to supplying layout params. addView attaches the root
      // later and needs a non-null parent.
      View root = inflater.inflate(R.layout.wheel_picker_2, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static WheelPickerDialogBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      missingId: {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any id is checked. In the other bindings the root cast comes
        // last.
        ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

        id = R.id.btn1;
        TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstLabel == null) {
          break missingId;
        }

        id = R.id.btn2;
        TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondLabel == null) {
          break missingId;
        }

        id = R.id.title_text;
        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (thirdLabel == null) {
          break missingId;
        }

        id = R.id.divider;
        // A plain View lookup with no cast, so only the presence of R.id.divider matters.
        View actionArea = ViewBindings.findChildViewById(rootView, id);
        if (actionArea == null) {
          break missingId;
        }

        id = R.id.wheel_view;
        WheelView wheelView = (WheelView) ViewBindings.findChildViewById(rootView, id);
        if (wheelView == null) {
          break missingId;
        }

        return new WheelPickerDialogBinding((ConstraintLayout) rootView, dialogRoot, firstLabel,
            secondLabel, thirdLabel, actionArea, wheelView);
      }
      // Reached only after a break. The message carries the resource name of the failing id, for
      // example R.id.wheel_view when that view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
