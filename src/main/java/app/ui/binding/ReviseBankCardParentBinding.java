/*
 * Binds the slide_pager_2 layout, rooted in a LinearLayout, and exposes an image, a
 * SlideViewPager, an XTabLayout and a title TextView. bind, called directly or from the inflate
 * overloads, resolves nine children in order and throws naming the first absent id. Only when all
 * nine are found does it cast the root and build the instance. Five of the nine are required but
 * not stored.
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

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.towncashierdesk.utils.custom_view.SlideViewPager;

import androidx.viewbinding.ViewBindings;

public final class ReviseBankCardParentBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the ImageView from R.id.icon_left, passed as bannerStart.
     */
    @NonNull
    public final ImageView firstImage;

    /**
     * Resolved from R.id.pager; the cast requires the view there to be a SlideViewPager or a
     * subclass.
     */
    @NonNull
    public final SlideViewPager slideViewPager;

    /**
     * Resolved from R.id.tabs, not from R.id.tab_layout.
     */
    @NonNull
    public final XTabLayout tabLayout;

    /**
     * Holds the TextView under R.id.title_text. The view under R.id.number_title goes to
     * footerLabel, which no field keeps.
     */
    @NonNull
    public final TextView titleLabel;

    /**
     * Stores only the root, bannerStart as firstImage, the pager, the tabs and titleLabel. banner,
     * bannerEnd, bannerTopEnd, bannerBottom and footerLabel are accepted but not kept.
     */
    public ReviseBankCardParentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout banner,
        @NonNull ImageView bannerStart, @NonNull ImageView bannerEnd,
        @NonNull ImageView bannerTopEnd, @NonNull ImageView bannerBottom,
        @NonNull SlideViewPager slideViewPager, @NonNull XTabLayout tabLayout,
        @NonNull TextView footerLabel, @NonNull TextView titleLabel) {
      this.rootView = rootView;
      this.firstImage = bannerStart;
      this.slideViewPager = slideViewPager;
      this.tabLayout = tabLayout;
      this.titleLabel = titleLabel;
    }

    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ReviseBankCardParentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviseBankCardParentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the parent only lends layout params. With attachToParent set to
      // true, a null parent makes addView throw.
      View root = inflater.inflate(R.layout.slide_pager_2, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ReviseBankCardParentBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // id tracks the lookup in progress, so a break leaves it on the first missing view. Example:
      // if title_bar, icon_left and action_image_view resolve but iv_more does not, the message
      // names R.id.iv_more.
      missingId: {
        id = R.id.title_bar;
        ConstraintLayout banner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (banner == null) {
          break missingId;
        }

        id = R.id.icon_left;
        ImageView bannerStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bannerStart == null) {
          break missingId;
        }

        id = R.id.action_image_view;
        ImageView bannerEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bannerEnd == null) {
          break missingId;
        }

        id = R.id.iv_more;
        ImageView bannerTopEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bannerTopEnd == null) {
          break missingId;
        }

        id = R.id.iv_via;
        ImageView bannerBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (bannerBottom == null) {
          break missingId;
        }

        id = R.id.pager;
        SlideViewPager slideViewPager = (SlideViewPager) ViewBindings.findChildViewById(rootView, id);
        if (slideViewPager == null) {
          break missingId;
        }

        id = R.id.tabs;
        XTabLayout tabLayout = (XTabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.number_title;
        TextView footerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerLabel == null) {
          break missingId;
        }

        id = R.id.title_text;
        TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleLabel == null) {
          break missingId;
        }

        // The root is cast to LinearLayout last, after all nine lookups.
        return new ReviseBankCardParentBinding((LinearLayout) rootView, banner, bannerStart, bannerEnd,
            bannerTopEnd, bannerBottom, slideViewPager, tabLayout, footerLabel, titleLabel);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
