/*
 * Binds the item_header layout, requiring its icon and header text to exist and exposing the
 * ConstraintLayout root. inflate creates the layout and delegates to bind, which looks up
 * hot_list_icon and then btn5, throwing a NullPointerException that names the first absent one.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding {

  @NonNull public final ConstraintLayout rootView;

  public ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hotListIcon,
      @NonNull TextView headerText) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is then called on
   * it; with false, parent only shapes the layout parameters.
   */
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Both lookups must succeed before the constructor runs; hot_list_icon is checked first, so if
    // both views are absent the message names hot_list_icon.
    missingId: {
      id = R.id.hot_list_icon;
      ImageView hotListIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotListIcon == null) {
        break missingId;
      }

      id = R.id.btn5;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemHeaderBinding((ConstraintLayout) rootView, hotListIcon, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
