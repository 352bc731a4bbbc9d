/*
 * bind looks up the seven child views by id, in a fixed order, and builds the binding only when
 * every one is found. The first missing view stops it with a NullPointerException naming that id's
 * resource. inflate builds the activity_about_app layout and passes it to bind, whose cast
 * requires the root to be a LinearLayout; getRoot returns that root.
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
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

/**
 * Binding of AboutAppActivity's layout: the version, the policy rows, the version check and the
 * update request row. The root must be a LinearLayout.
 */
public final class AboutAppBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout otcLayout;

  @NonNull
  public final LinearLayout checkVersionLayout;

  @NonNull
  public final LinearLayout updateLayout;

  /**
   * Takes views that are already resolved; bind is the path that checks they exist.
   */
  public AboutAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView versionText, @NonNull LinearLayout serviceLayout, @NonNull LinearLayout privacyLayout, @NonNull LinearLayout otcLayout, @NonNull LinearLayout checkVersionLayout, @NonNull LinearLayout updateLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.versionText = versionText;
    this.serviceLayout = serviceLayout;
    this.privacyLayout = privacyLayout;
    this.otcLayout = otcLayout;
    this.checkVersionLayout = checkVersionLayout;
    this.updateLayout = updateLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so the inflated view, not the
    // parent, becomes the root given to bind. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutAppBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception below can name the view when it is absent.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.aboutBackButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.aboutVersionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.serviceLayout;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.otcLayout;
      LinearLayout otcLayout = ViewBindings.findChildViewById(rootView, id);
      if (otcLayout == null) {
        break missingId;
      }

      id = R.id.checkVersionLayout;
      LinearLayout checkVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkVersionLayout == null) {
        break missingId;
      }

      id = R.id.aboutUpdateLayout;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, even when every
      // child was found.
      return new AboutAppBinding((LinearLayout) rootView, backButton, versionText, serviceLayout, privacyLayout, otcLayout, checkVersionLayout, updateLayout);
    }
    // getResourceName gives the package:type/name form of the id that failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
