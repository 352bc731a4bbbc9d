/*
 * Gives typed access to a page's views. inflate creates the layout with no parent and passes it to
 * bind, which finds six required children under the root by id. bind then wraps them with the root
 * cast to LinearLayout. The lookups are nested, so each runs only if the one before succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;

/** The comment lists' page (layout activity_appraise_list): back button, tab header or subtitle, pager. */
public final class HeaderPagerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final SlideViewPager slideViewPager;

  /**
   * Private, so instances come only from bind and every field is non-null.
   */
  private HeaderPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView subtitleText, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull TextView actionText,
      @NonNull SlideViewPager slideViewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.actionText = actionText;
    this.slideViewPager = slideViewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached anywhere. The caller must add getRoot to a
    // container or use it as content.
    return bind(inflater.inflate(R.layout.activity_appraise_list, null, false));
  }

  @NonNull
  public static HeaderPagerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a failed lookup leaves it holding the id of the view
    // that is missing.
    int id = R.id.iv_back;
    ImageView backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton != null) {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText != null) {
        id = R.id.header_layout;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
          id = R.id.title_text;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText != null) {
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText != null) {
              id = R.id.slide_view_pager;
              SlideViewPager slideViewPager = ViewBindings.findChildViewById(rootView, id);
              if (slideViewPager != null) {
                // This cast runs only after all six children are found, so a wrong root type
                // throws ClassCastException after the lookups.
                return new HeaderPagerBinding((LinearLayout) rootView, backButton, subtitleText,
                    headerLayout, titleText, actionText, slideViewPager);
              }
            }
          }
        }
      }
    }
    // Reached whenever any lookup returned null. For example, if header_layout is absent, the back
    // button and subtitle are found, id is set to header_layout, and that name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
