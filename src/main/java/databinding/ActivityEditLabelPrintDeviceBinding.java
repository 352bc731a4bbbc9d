/*
 * Binds the label printer form's layout strictly: bind looks up eleven views in a fixed order and
 * builds a binding only when every one is found, otherwise it throws, naming the first absent id.
 * The fields are then never null, and root is the inflated LinearLayout itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

/** The label printer form (layout activity_edit_label_print_device): name, brand, code, identify code. */
public final class ActivityEditLabelPrintDeviceBinding {
  /**
   * The view bind was given, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final EditText etPrintName;

  @NonNull
  public final LinearLayout llPrintType;

  @NonNull
  public final TextView tvPrintType;

  @NonNull
  public final EditText etPrintCode;

  @NonNull
  public final LinearLayout llIdentifyCode;

  @NonNull
  public final EditText etIdentifyCode;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Private and reached only from bind, after all eleven lookups have succeeded.
   */
  private ActivityEditLabelPrintDeviceBinding(@NonNull LinearLayout root, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvRight, @NonNull TextView tvDelete, @NonNull EditText etPrintName, @NonNull LinearLayout llPrintType, @NonNull TextView tvPrintType, @NonNull EditText etPrintCode, @NonNull LinearLayout llIdentifyCode, @NonNull EditText etIdentifyCode, @NonNull ImageView ivHelp) {
    this.root = root;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvRight = tvRight;
    this.tvDelete = tvDelete;
    this.etPrintName = etPrintName;
    this.llPrintType = llPrintType;
    this.tvPrintType = tvPrintType;
    this.etPrintCode = etPrintCode;
    this.llIdentifyCode = llIdentifyCode;
    this.etIdentifyCode = etIdentifyCode;
    this.ivHelp = ivHelp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditLabelPrintDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied against a parent.
    // No overload here attaches the view.
    return bind(inflater.inflate(R.layout.activity_edit_label_print_device, null, false));
  }

  @NonNull
  public static ActivityEditLabelPrintDeviceBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one fails it still holds the id to report.
    int id;
    id = R.id.iv_back;
    // findChildViewById returns null for an absent id. Its generic result is cast to the local's
    // type, so a view of another class under the same id throws ClassCastException instead.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_right;
    TextView tvRight = ViewBindings.findChildViewById(rootView, id);
    if (tvRight == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_delete;
    TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
    if (tvDelete == null) {
      return missing(rootView, id);
    }
    id = R.id.et_print_name;
    EditText etPrintName = ViewBindings.findChildViewById(rootView, id);
    if (etPrintName == null) {
      return missing(rootView, id);
    }
    id = R.id.ll_print_type;
    LinearLayout llPrintType = ViewBindings.findChildViewById(rootView, id);
    if (llPrintType == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_print_type;
    TextView tvPrintType = ViewBindings.findChildViewById(rootView, id);
    if (tvPrintType == null) {
      return missing(rootView, id);
    }
    id = R.id.et_print_code;
    EditText etPrintCode = ViewBindings.findChildViewById(rootView, id);
    if (etPrintCode == null) {
      return missing(rootView, id);
    }
    id = R.id.ll_identify_code;
    LinearLayout llIdentifyCode = ViewBindings.findChildViewById(rootView, id);
    if (llIdentifyCode == null) {
      return missing(rootView, id);
    }
    id = R.id.et_identify_code;
    EditText etIdentifyCode = ViewBindings.findChildViewById(rootView, id);
    if (etIdentifyCode == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_help;
    ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
    if (ivHelp == null) {
      return missing(rootView, id);
    }
    // rootView is cast to LinearLayout only after every lookup, so a wrong root type shows up
    // after any absent id, as ClassCastException.
    return new ActivityEditLabelPrintDeviceBinding((LinearLayout) rootView, ivBack, tvTitle, tvRight, tvDelete, etPrintName, llPrintType, tvPrintType, etPrintCode, llIdentifyCode, etIdentifyCode, ivHelp);
  }

  /**
   * Declared to return a binding so callers can write return missing(...), yet it always throws.
   * getResourceName turns the int id into its resource name for the message.
   */
  private static ActivityEditLabelPrintDeviceBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
