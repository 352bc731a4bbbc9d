/*
 * Binds activity_dish_attr_control to a LinearLayout root and exposes its close button, list and
 * three panels as public fields. Both inflate overloads go through bind, which casts the root and
 * passes it to the private constructor. The constructor finds every child by id once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.R;

/** Binding of activity_dish_attr_control: close, the attribute list and the three bottom actions of DishAttrControlActivity. */
public final class ListPanelsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * Lookups are stored unchecked, so a child whose id is missing under rootView stays null in its
   * field.
   */
  private ListPanelsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.closeButton = rootView.findViewById(R.id.attr_control_close_button);
    this.listView = rootView.findViewById(R.id.attr_control_list_view);
    this.leftPanel = rootView.findViewById(R.id.attr_control_left_panel);
    this.centerPanel = rootView.findViewById(R.id.attr_control_center_panel);
    this.rightPanel = rootView.findViewById(R.id.attr_control_right_panel);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent, and bind needs that root.
    // The one-argument overload passes a null parent, so the root's layout_ attributes are not
    // resolved against any parent.
    View root = inflater.inflate(R.layout.activity_dish_attr_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelsBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child is looked
    // up.
    return new ListPanelsBinding((LinearLayout) rootView);
  }
}
