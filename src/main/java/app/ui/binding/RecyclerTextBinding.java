/*
 * Inflates or binds a layout with a title bar, two icons, a RecyclerView and two text views. It
 * exposes the root, both icons, the list and one of the text views. Both inflate overloads
 * delegate to bind, which looks up six children in order and throws a NullPointerException naming
 * the first absent id. The title bar and the view under R.id.title_text are required but are not
 * stored by the constructor.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView iconLeft;

  /**
   * Holds the ImageView found under R.id.action_image_view.
   */
  @NonNull
  public final ImageView iconRight;

  /**
   * Filled from R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Holds the view under R.id.title_text_3; the view under R.id.title_text is passed as headerText
   * and dropped.
   */
  @NonNull
  public final TextView titleText;

  public RecyclerTextBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout titleBar,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull RecyclerView listView, @NonNull TextView titleText,
      @NonNull TextView headerText) {
    this.root = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.listView = listView;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params. Attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A view with the right id but another class fails at its cast with ClassCastException, not
    // with the message below.
    missingId: {
      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Both title_text_3 and title_text must exist. If title_text_3 is absent, the exception
      // names it and title_text is never checked.
      id = R.id.title_text_3;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root cast requires rootView to be a LinearLayout.
      return new RecyclerTextBinding((LinearLayout) rootView, titleBar, iconLeft, iconRight,
          listView, titleText, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
