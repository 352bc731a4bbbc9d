/*
 * Inflates or binds a layout with a title bar, four icons, two text views and a WebView. It
 * exposes the root, the left icon, the title text and the WebView. Both inflate overloads delegate
 * to bind, which requires eight children in a fixed order and throws a NullPointerException naming
 * the first absent id. The other views are passed to the constructor but not stored, so they
 * matter only as a layout check.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class WebPanelBinding2 {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from R.id.icon_left.
   */
  @NonNull
  public final ImageView iconLeft;

  /**
   * Holds the view under R.id.title_text; the one under R.id.number_title is passed as
   * subtitleText and dropped.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The view under R.id.webView; it must be a WebView or bind's cast throws.
   */
  @NonNull
  public final WebView webView;

  /**
   * Parameters follow bind's lookup order. titleBar, iconRight, iconMenu, iconClose and
   * subtitleText are required but not assigned.
   */
  public WebPanelBinding2(@NonNull LinearLayout rootView, @NonNull ConstraintLayout titleBar,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull ImageView iconMenu,
      @NonNull ImageView iconClose, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull WebView webView) {
    this.root = rootView;
    this.iconLeft = iconLeft;
    this.titleText = titleText;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. When
    // attachToParent is true, the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.web_panel_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPanelBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The first absent id breaks out with id still set to it. Example: if iv_more is absent, the
    // message names iv_more and the remaining ids are not checked.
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

      // The view under action_image_view becomes iconRight, and the one under iv_via becomes
      // iconClose; neither is kept.
      id = R.id.action_image_view;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView iconMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconMenu == null) {
        break missingId;
      }

      id = R.id.iv_via;
      ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new WebPanelBinding2((LinearLayout) rootView, titleBar, iconLeft, iconRight,
          iconMenu, iconClose, subtitleText, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
