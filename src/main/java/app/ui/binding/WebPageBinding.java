/*
 * Gives typed access to the two WebViews in an already inflated LinearLayout tree. There are no
 * inflate methods, so the caller inflates the layout elsewhere and passes its root to bind. bind
 * requires web_view1 and then web_view2 and throws naming the first one that is absent.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class WebPageBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final WebView secondWebView;

  @NonNull public final WebView firstWebView;

  /**
   * The first WebView argument, found under web_view1, goes to secondWebView, and the second,
   * found under web_view2, goes to firstWebView.
   */
  public WebPageBinding(@NonNull LinearLayout rootView, @NonNull WebView hotListWebview,
      @NonNull WebView mainPageWebview) {
    this.rootView = rootView;
    this.secondWebView = hotListWebview;
    this.firstWebView = mainPageWebview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.web_view1;
      WebView hotListWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (hotListWebview == null) {
        break missingId;
      }

      id = R.id.web_view2;
      WebView mainPageWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (mainPageWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new WebPageBinding((LinearLayout) rootView, hotListWebview, mainPageWebview);
    }
    // With both web views absent, the message names web_view1, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
