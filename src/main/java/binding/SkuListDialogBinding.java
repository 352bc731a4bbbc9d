/*
 * Wraps the views of the SKU list dialog layout so callers reach them as fields. inflate builds
 * the layout and passes its root to bind; bind casts the root to LinearLayout, so the layout's
 * root must be one, and the constructor finds the list and both buttons by id once.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.R;

/** The views of R.layout.dialog_sku_list: the SKU list and its two buttons. */
public final class SkuListDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView confirmButton;

  private SkuListDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.sku_list_recycler_view);
    this.dismissButton = rootView.findViewById(R.id.sku_list_dismiss_button);
    this.confirmButton = rootView.findViewById(R.id.sku_list_confirm_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is the view bind must receive; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_sku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuListDialogBinding bind(@NonNull View rootView) {
    return new SkuListDialogBinding((LinearLayout) rootView);
  }
}
