/*
 * Inflates or wraps the web_detail layout and exposes a text view of type BabushkaText, two
 * panels, an icon, a list, four text views and a WebView as final fields. Either inflate overload
 * builds the tree and forwards it to bind. bind requires all eighteen IDs in a fixed order before
 * it constructs the binding, and otherwise throws naming the first one that is missing. Several
 * fields carry names that differ from the IDs they are filled from; the constructor is where that
 * mapping is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

/**
 * A binding keeps the views found when it was built, because every field is final and set only in
 * the constructor.
 */
public final class WebDetailBinding {
  public final LinearLayout rootView;

  public final BabushkaText titleText;

  /**
   * contentPanel and footerPanel are the cv_view and layout_go ConstraintLayouts. dialog_view,
   * also a ConstraintLayout, must exist for bind to succeed but is not exposed.
   */
  public final ConstraintLayout contentPanel;

  public final ConstraintLayout footerPanel;

  public final ImageView iconView;

  public final RecyclerView itemList;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView tvSubmit;

  public final WebView webView;

  /**
   * Mapping from ID to field: titleText comes from btn_start, contentPanel from cv_view,
   * footerPanel from layout_go, iconView from back_icon, itemList from user_list, labelOne from
   * user_label, labelTwo from user_name, labelThree from user_times, and tvSubmit from user_unit.
   * webView comes from webView. The other arguments are accepted in bind's lookup order but cannot
   * be reached afterward.
   */
  public WebDetailBinding(LinearLayout rootView, BabushkaText btnStart, ConstraintLayout cvView,
      ConstraintLayout layoutGo, ConstraintLayout dialogView, ImageView backIcon,
      ImageView bossIcon, ImageView mainIcon, ImageView manageIcon, RecyclerView userList,
      TextView userContent, TextView userLabel, TextView userMobile, TextView userName,
      TextView userTimes, TextView userTitle, TextView userUnit, TextView tvThree,
      WebView webView) {
    this.rootView = rootView;
    this.titleText = btnStart;
    this.contentPanel = cvView;
    this.footerPanel = layoutGo;
    this.iconView = backIcon;
    this.itemList = userList;
    this.labelOne = userLabel;
    this.labelTwo = userName;
    this.labelThree = userTimes;
    this.tvSubmit = userUnit;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams. The explicit addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.web_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing ID throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Eighteen lookups run in a fixed order from btn_start to webView. The labeled block sends the
   * first failed lookup straight to the error path.
   */
  public static WebDetailBinding bind(View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_start;
      BabushkaText btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cv_view;
      ConstraintLayout cvView = ViewBindings.findChildViewById(rootView, id);
      if (cvView == null) {
        break missingId;
      }

      id = R.id.layout_go;
      ConstraintLayout layoutGo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGo == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.boss_icon;
      ImageView bossIcon = ViewBindings.findChildViewById(rootView, id);
      if (bossIcon == null) {
        break missingId;
      }

      id = R.id.main_icon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.manage_icon;
      ImageView manageIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageIcon == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_content;
      TextView userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }

      id = R.id.user_label;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.user_mobile;
      TextView userMobile = ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_times;
      TextView userTimes = ViewBindings.findChildViewById(rootView, id);
      if (userTimes == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.user_unit;
      TextView userUnit = ViewBindings.findChildViewById(rootView, id);
      if (userUnit == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      // This ID is spelled in camel case, unlike the others, so R.id.webView must match the
      // layout's ID exactly or the lookup returns null.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. A root that is not a LinearLayout then
      // fails this cast with ClassCastException rather than with the missing-view error.
      return new WebDetailBinding((LinearLayout) rootView, btnStart, cvView, layoutGo, dialogView,
          backIcon, bossIcon, mainIcon, manageIcon, userList, userContent, userLabel, userMobile,
          userName, userTimes, userTitle, userUnit, tvThree, webView);
    }
    // id holds the ID of the failed lookup. For example, if user_list is absent, every ID before
    // it was found and the message ends with user_list's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
