/*
 * Exposes the image, list and two text views of the recycler_panel layout, which sit under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind requires six children
 * and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding {
  public final LinearLayout rootView;

  /**
   * Bound to icon_left.
   */
  public final ImageView imageView;

  /**
   * Bound to the recycler_view_2 child.
   */
  public final RecyclerView recyclerView;

  /**
   * Bound to the btn1 child, looked up and cast as a TextView.
   */
  public final TextView textView;

  /**
   * Bound to hint_label.
   */
  public final TextView textView2;

  public RecyclerPanelBinding(LinearLayout rootView, ConstraintLayout topLayout,
      ImageView imageView, RecyclerView recyclerView, TextView textView, TextView textView2,
      TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Only the layout params come from parent at inflation; attachment waits for addView. parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerPanelBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The title_bar container is checked first, so a tree without it fails before icon_left or the
    // list is looked for.
    missingId: {
      id = R.id.title_bar;
      ConstraintLayout topLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view_2;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // title_text is checked last, so a failure here means the other five children were all
      // found.
      id = R.id.title_text;
      TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Requires a LinearLayout root; title_bar and title_text are passed as topLayout and
      // textView3.
      return new RecyclerPanelBinding((LinearLayout) rootView, topLayout, imageView, recyclerView,
          textView, textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
