/*
 * Binds the triple_text layout: a ConstraintLayout root with three TextViews. inflate builds the
 * tree and calls bind. bind finds each text view by id in order, throws naming the first one that
 * is absent, and otherwise stores all three in final fields.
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

public final class TripleTextBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the child with id btn2.
   */
  @NonNull
  public final TextView text1;

  /**
   * Holds the child with id text2_2.
   */
  @NonNull
  public final TextView text2;

  /**
   * Holds the child with id btn5.
   */
  @NonNull
  public final TextView text3;

  public TripleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; when attachToParent is
    // true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.triple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripleTextBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // Each lookup searches the root's descendants only. A null result breaks out with id naming
    // that view.
    missingId: {
      id = R.id.btn2;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.btn5;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new TripleTextBinding((ConstraintLayout) rootView, text1, text2, text3);
    }
    // getResourceName converts the numeric id of the missing view into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
