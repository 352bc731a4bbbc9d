/*
 * Binds the category control layout: the back image, the three bottom action panels and the
 * category RecyclerView, each found once by id in the constructor. inflate builds the view tree
 * and hands it to bind, which wraps it. Callers then use getRoot as the content and the fields for
 * their listeners.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.R;

/** The views of R.layout.activity_dish_type_control: back, the three bottom actions and the category list. */
public final class ListPanelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout listPanelLeft;

  @NonNull
  public final LinearLayout listPanelMiddle;

  @NonNull
  public final LinearLayout listPanelRight;

  @NonNull
  public final RecyclerView recyclerList;

  private ListPanelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.imageOne = rootView.findViewById(R.id.type_control_image_one);
    this.listPanelLeft = rootView.findViewById(R.id.type_control_list_panel_left);
    this.listPanelMiddle = rootView.findViewById(R.id.type_control_list_panel_middle);
    this.listPanelRight = rootView.findViewById(R.id.type_control_list_panel_right);
    this.recyclerList = rootView.findViewById(R.id.type_control_recycler_list);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false gives the root layout params that
    // match the parent. The view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dish_type_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // The cast needs the layout's root to be a LinearLayout; any other view throws
    // ClassCastException.
    return new ListPanelBinding((LinearLayout) rootView);
  }
}
