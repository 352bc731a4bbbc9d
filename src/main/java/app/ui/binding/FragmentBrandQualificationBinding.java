/*
 * Gives typed access to the children of an already inflated view tree whose root must be a
 * LinearLayout. Instances come only from bind, which finds nine child views by resource id in a
 * fixed order. It calls the private constructor once all nine are found. At the first view that is
 * missing, control goes to missing, which throws instead of returning a binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

/** The brand authorisation form (layout fragment_brand_qualification): picture, expiry, chain brand and store number. */
public final class FragmentBrandQualificationBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label4;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvSubmitMessage;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once it
   * exists.
   */
  private FragmentBrandQualificationBinding(@NonNull LinearLayout root, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull EditText input, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label4, @NonNull LinearLayout layout, @NonNull TextView tvBrandName, @NonNull TextView tvSubmitMessage) {
    this.root = root;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.input = input;
    this.label1 = label1;
    this.label2 = label2;
    this.label4 = label4;
    this.layout = layout;
    this.tvBrandName = tvBrandName;
    this.tvSubmitMessage = tvSubmitMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBrandQualificationBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so missing can name the exact view that came back null.
    int id;
    id = R.id.image_one;
    // The generic result is cast to the variable's type. A view of another class at this id
    // therefore throws ClassCastException rather than the missing-view error.
    ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
    if (imageOne == null) {
      return missing(rootView, id);
    }
    id = R.id.image_two;
    ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
    if (imageTwo == null) {
      return missing(rootView, id);
    }
    id = R.id.input;
    EditText input = ViewBindings.findChildViewById(rootView, id);
    if (input == null) {
      return missing(rootView, id);
    }
    id = R.id.label1;
    TextView label1 = ViewBindings.findChildViewById(rootView, id);
    if (label1 == null) {
      return missing(rootView, id);
    }
    id = R.id.label2;
    TextView label2 = ViewBindings.findChildViewById(rootView, id);
    if (label2 == null) {
      return missing(rootView, id);
    }
    id = R.id.label4;
    TextView label4 = ViewBindings.findChildViewById(rootView, id);
    if (label4 == null) {
      return missing(rootView, id);
    }
    id = R.id.layout;
    LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
    if (layout == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_brand_name;
    TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
    if (tvBrandName == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_submit_message;
    TextView tvSubmitMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvSubmitMessage == null) {
      return missing(rootView, id);
    }
    // The root is cast last. A root that is not a LinearLayout fails with ClassCastException only
    // after all nine children are found.
    return new FragmentBrandQualificationBinding((LinearLayout) rootView, imageOne, imageTwo, input, label1, label2, label4, layout, tvBrandName, tvSubmitMessage);
  }

  /**
   * Its return type lets bind write return missing(...), but it never returns normally. It always
   * throws NullPointerException carrying the resource name from getResourceName, which itself
   * throws if the id is unknown to the resources.
   */
  private static FragmentBrandQualificationBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
