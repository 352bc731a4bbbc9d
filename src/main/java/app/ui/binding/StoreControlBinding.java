/*
 * Gives typed access to fragment_store_control's root LinearLayout, its two RecyclerViews and an
 * empty-state LinearLayout. Both inflate overloads finish in bind, which only casts the root. The
 * constructor then looks up the three children with findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.R;

/** Binding of fragment_store_control: the category column, the goods column and the empty panel of StoreControlItemFragment. */
public final class StoreControlBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDishTypeControl;

  @NonNull
  public final RecyclerView rvDishDetailControl;

  @NonNull
  public final LinearLayout emptyLayout;

  private StoreControlBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each child field holds findViewById's result for its store_control_ id, which is null when
    // the id is absent. No lookup here throws on a missing view.
    this.rvDishTypeControl = rootView.findViewById(R.id.store_control_rv_dish_type_control);
    this.rvDishDetailControl = rootView.findViewById(R.id.store_control_rv_dish_detail_control);
    this.emptyLayout = rootView.findViewById(R.id.store_control_empty_layout);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_store_control, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreControlBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new StoreControlBinding((LinearLayout) rootView);
  }
}
