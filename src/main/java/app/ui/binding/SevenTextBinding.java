/*
 * Binds the seven_text layout, whose root is a ConstraintLayout holding nine TextViews. inflate
 * creates the tree and calls bind. bind uses the root itself as the title bar, then resolves each
 * text id in order and throws at the first one that is absent. Every view that bind finds is kept
 * in a final field.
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
import androidx.viewbinding.ViewBindings;

public final class SevenTextBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * Holds the child with id btn5.
   */
  @NonNull
  public final TextView extraText1;

  @NonNull
  public final TextView extraText2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvValue;

  /**
   * extraText1 and extraText2 sit between tvLabel2 and tvLabel3 in the argument list, matching the
   * lookup order.
   */
  public SevenTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView extraText1,
      @NonNull TextView extraText2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvLabel6,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.extraText1 = extraText1;
    this.extraText2 = extraText2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvValue = tvValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SevenTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params and stays unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SevenTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; addView then attaches it
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.seven_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SevenTextBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById only searches
      // descendants and would never return the root. This cast runs before any lookup, so a root
      // of the wrong type fails with ClassCastException instead of the missing-view message.
      ConstraintLayout topBar = (ConstraintLayout) rootView;

      id = R.id.tv_label1;
      // A null result here breaks out with id set to tv_label1; later lookups follow the same
      // pattern.
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.btn5;
      TextView extraText1 = ViewBindings.findChildViewById(rootView, id);
      if (extraText1 == null) {
        break missingId;
      }

      id = R.id.extra_text2;
      TextView extraText2 = ViewBindings.findChildViewById(rootView, id);
      if (extraText2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_label5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tv_label6;
      TextView tvLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast a second time here, producing the same object as topBar.
      return new SevenTextBinding((ConstraintLayout) rootView, topBar, tvLabel1, tvLabel2,
          extraText1, extraText2, tvLabel3, tvLabel4, tvLabel5, tvLabel6, tvValue);
    }
    // Reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
