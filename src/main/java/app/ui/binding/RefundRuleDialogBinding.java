/*
 * Gives typed access to the dialog_refund_rule views: the root LinearLayout, the rule text and two
 * TextView buttons. Both inflate paths end in bind, which looks up the three children in a fixed
 * order. It either constructs the binding or throws, naming the first child that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

/**
 * Binding of RefundRuleDialogFragment's content: the rule text and its two buttons. The root must
 * be a LinearLayout.
 */
public final class RefundRuleDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ruleText;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView disagreeButton;

  /**
   * Public and unchecked: it stores whatever it is given, so only instances made by bind are known
   * to hold views found under that root.
   */
  public RefundRuleDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleText,
      @NonNull TextView agreeButton, @NonNull TextView disagreeButton) {
    this.rootView = rootView;
    this.ruleText = ruleText;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is requested, so parent only supplies
    // LayoutParams and bind always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.dialog_refund_rule, parent, false);
    // Attaching is done by hand here. A null parent with attachToParent true throws
    // NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundRuleDialogBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception below can name the view when it is absent.
    int id;
    // Each failed lookup breaks out with id still set to that view. For example, if refundRuleText
    // is found but refundRuleAgree is not, id is R.id.refundRuleAgree and refundRuleDisagree is
    // never looked up.
    missingId: {
      id = R.id.refundRuleText;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.refundRuleAgree;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.refundRuleDisagree;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RefundRuleDialogBinding((LinearLayout) rootView, ruleText, agreeButton,
          disagreeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
