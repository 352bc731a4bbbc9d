/*
 * Binds dialog_show_update to a LinearLayout root and checks that all twelve named children exist
 * before it builds the object. Both inflate overloads go through bind, which looks the children up
 * in a fixed order with ViewBindings.findChildViewById and stops at the first absent one. A
 * successful bind therefore leaves every public field non-null. The root field is private and is
 * reached only through getRoot.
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
import com.weltavel.towncashierdesk.utils.custom_view.NumberProgressBar;

/**
 * Binding of ShowUpdateDialogFragment's content: the version texts, the buttons and the download
 * progress. The root must be a LinearLayout.
 */
public final class ProgressStepsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView deviceVersionText;

  @NonNull
  public final TextView updateVersionText;

  @NonNull
  public final TextView updateDescText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView exitButton;

  @NonNull
  public final TextView appMarketButton;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView installButton;

  @NonNull
  public final TextView helpText;

  /**
   * Stores its arguments without checks, because only bind verifies them. A direct caller must
   * pass views in exactly this parameter order, and since most parameters are TextViews, swapping
   * two of them still compiles but binds the wrong views.
   */
  public ProgressStepsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView deviceVersionText, @NonNull TextView updateVersionText, @NonNull TextView updateDescText, @NonNull View divider, @NonNull TextView exitButton, @NonNull TextView appMarketButton, @NonNull TextView downloadButton, @NonNull NumberProgressBar progressBar, @NonNull TextView retryText, @NonNull TextView installButton, @NonNull TextView helpText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deviceVersionText = deviceVersionText;
    this.updateVersionText = updateVersionText;
    this.updateDescText = updateDescText;
    this.divider = divider;
    this.exitButton = exitButton;
    this.appMarketButton = appMarketButton;
    this.downloadButton = downloadButton;
    this.progressBar = progressBar;
    this.retryText = retryText;
    this.installButton = installButton;
    this.helpText = helpText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressStepsBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception below can name the view when it is absent.
    int id;
    // A failed check breaks out of the labeled block with id still holding the view being sought.
    // The only other way out of the block is the return at its end.
    missingId: {
      id = R.id.updateContentLayout;
      // findChildViewById is generic, so this assignment casts to LinearLayout. A view of another
      // type at this id throws ClassCastException rather than the missing-view exception.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deviceVersionText;
      TextView deviceVersionText = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionText == null) {
        break missingId;
      }

      id = R.id.updateVersionText;
      TextView updateVersionText = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionText == null) {
        break missingId;
      }

      id = R.id.updateDescText;
      TextView updateDescText = ViewBindings.findChildViewById(rootView, id);
      if (updateDescText == null) {
        break missingId;
      }

      id = R.id.updateDivider;
      // The divider is kept as plain View, so a view of any type at updateDivider passes this
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.updateExitButton;
      TextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.appMarketButton;
      TextView appMarketButton = ViewBindings.findChildViewById(rootView, id);
      if (appMarketButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.updateProgressBar;
      // Only a NumberProgressBar or a subclass of it satisfies this assignment. Any other view
      // type at updateProgressBar throws ClassCastException.
      NumberProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.updateRetryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.installButton;
      TextView installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.updateHelpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The root cast comes last, so a
      // root that is not a LinearLayout throws ClassCastException here even when every child is
      // present.
      return new ProgressStepsBinding((LinearLayout) rootView, contentLayout, deviceVersionText, updateVersionText, updateDescText, divider, exitButton, appMarketButton, downloadButton, progressBar, retryText, installButton, helpText);
    }
    // For example, if every view up to updateDescText is found but updateDivider is absent, id
    // holds R.id.updateDivider and the message ends with its full resource name in the
    // package:id/updateDivider form. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
