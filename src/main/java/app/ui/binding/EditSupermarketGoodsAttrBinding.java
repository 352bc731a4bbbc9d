/*
 * Gives typed access to the activity_edit_supermarket_goods_attr layout. inflate builds the tree,
 * optionally adds it to parent, and passes the root to bind. bind casts the root to LinearLayout,
 * and the private constructor then fills nine fields by ID. No lookup is tested for null, so a
 * missing ID leaves that field null instead of failing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.R;

/** Binding of activity_edit_supermarket_goods_attr: the spec and SKU editor of EditSupermarketGoodsAttrActivity. */
public final class EditSupermarketGoodsAttrBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvTitleBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final RecyclerView rvAttr;

  @NonNull
  public final TextView tvAttrAdd;

  @NonNull
  public final LinearLayout llSku;

  @NonNull
  public final TextView tvBatchSet;

  @NonNull
  public final RecyclerView rvSku;

  private EditSupermarketGoodsAttrBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById checks rootView itself as well as its descendants and yields null when no view
    // carries the ID. Its generic result is cast to the field's type, so a view of another class
    // throws ClassCastException on the assignment.
    this.ivTitleBack = rootView.findViewById(R.id.sm_attr_iv_title_back);
    this.tvTitleBack = rootView.findViewById(R.id.sm_attr_tv_title_back);
    this.tvTitle = rootView.findViewById(R.id.sm_attr_tv_title);
    this.tvSave = rootView.findViewById(R.id.sm_attr_tv_save);
    this.rvAttr = rootView.findViewById(R.id.sm_attr_rv_attr);
    this.tvAttrAdd = rootView.findViewById(R.id.sm_attr_tv_attr_add);
    this.llSku = rootView.findViewById(R.id.sm_attr_ll_sku);
    this.tvBatchSet = rootView.findViewById(R.id.sm_attr_tv_batch_set);
    this.rvSku = rootView.findViewById(R.id.sm_attr_rv_sku);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSupermarketGoodsAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSupermarketGoodsAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_supermarket_goods_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSupermarketGoodsAttrBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any field lookup
    // runs.
    return new EditSupermarketGoodsAttrBinding((LinearLayout) rootView);
  }
}
