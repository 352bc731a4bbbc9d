/*
 * Binds activity_print_device_list to typed fields: the root LinearLayout and nine children of
 * mixed types. inflate builds the tree and passes it to bind, which looks the nine ids up in a
 * fixed order and throws on the first one missing. Only after all nine are found does it call the
 * private constructor, so every public field is non-null. Field names do not follow the ids:
 * titleText holds btnCarDeviceAdd, and countText holds add_device.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the children of R.layout.activity_print_device_list, the printer list:
 * back, add, the list or its empty layout with the two add buttons, the help tags and the help
 * links.
 */
public final class TagListBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * Arguments are matched by position. Three are TextViews and three are LinearLayouts besides the
   * root, so swapping two of the same type in bind's call still compiles but binds the wrong
   * views.
   */
  private TagListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView titleText,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout layout,
      @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout,
      @NonNull TagFlowLayout tagFlowLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.secondLayout = secondLayout;
    this.layout = layout;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.tagFlowLayout = tagFlowLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, because attachToParent is always false in this call.
    View root = inflater.inflate(R.layout.activity_print_device_list, parent, false);
    // The view is attached before bind runs, so a failing bind leaves it attached. A null parent
    // with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. For example, if back and btnCarDeviceAdd are found but
    // btnBlueDeviceAdd is not, the block breaks with id = R.id.btnBlueDeviceAdd, and the six later
    // lookups never run.
    missingId: {
      id = R.id.back;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.btnCarDeviceAdd;
      // The view with id btnCarDeviceAdd is cast to TextView, which throws ClassCastException if
      // it has another type.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.btnBlueDeviceAdd;
      // btnBlueDeviceAdd here, and btnHelpCenter below, must be LinearLayouts for their casts to
      // succeed.
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.btnHelpCenter;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.btnPrintHelp;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.add_device;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // RecyclerFrameBinding also looks up R.id.recycler_view, but each search is scoped to the
      // rootView it is given, so the shared id does not mix the two layouts.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TagListBinding((LinearLayout) rootView, imageView, titleText, secondLayout,
          layout, subtitleText, countText, recyclerView, linearLayout, tagFlowLayout);
    }
    // getResourceName turns the first missing id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
