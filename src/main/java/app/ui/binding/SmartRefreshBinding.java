/*
 * Binds the smart_refresh layout, a LinearLayout root that wraps a pull-to-refresh container, two
 * lists, images and many text views, to final fields. inflate creates the layout unattached,
 * optionally adds it to a parent, and calls bind. bind requires thirty-two children in a fixed
 * order and throws an exception naming the first missing id. The constructor then keeps twenty-one
 * of those views under generic field names that do not follow their ids, so the field comments
 * give each source id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SmartRefreshBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Taken from the refreshLayout id as a SmartRefreshLayout, the library's pull-to-refresh
   * container.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Taken from the smartList id.
   */
  @NonNull
  public final RecyclerView recyclerViewOne;

  /**
   * Taken from the wishList id.
   */
  @NonNull
  public final RecyclerView recyclerViewTwo;

  /**
   * Taken from the chateauview id.
   */
  @NonNull
  public final ImageView imageViewFour;

  /**
   * Taken from the chooseno id; note that imageViewOne and imageViewTwo follow the reverse of
   * bind's chooseYes-then-chooseno lookup order.
   */
  @NonNull
  public final ImageView imageViewOne;

  /**
   * Taken from the chooseYes id.
   */
  @NonNull
  public final ImageView imageViewTwo;

  /**
   * Taken from the head_icon id.
   */
  @NonNull
  public final ImageView imageViewThree;

  /**
   * Taken from the imshop id, typed as the app's RoundImageView.
   */
  @NonNull
  public final RoundImageView roundImageView;

  /**
   * Taken from the small_layout id.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Taken from the chateau_off_layout id; chateau_ihomelayout is looked up too but not kept.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Taken from the member_message id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Taken from the hint_text_4 id, which is the second-to-last view bind looks up, not the first
   * text view.
   */
  @NonNull
  public final TextView textViewOne;

  /**
   * Taken from the yue_text id.
   */
  @NonNull
  public final TextView textViewTwo;

  /**
   * Taken from the yue id.
   */
  @NonNull
  public final TextView textViewThree;

  /**
   * Taken from the zong_text_view id.
   */
  @NonNull
  public final TextView textViewFour;

  /**
   * Taken from the ztxj_text_title id.
   */
  @NonNull
  public final TextView textViewFive;

  /**
   * Taken from the yeartext id.
   */
  @NonNull
  public final TextView textViewSix;

  /**
   * Taken from the ztxj_text_view id.
   */
  @NonNull
  public final TextView textViewSeven;

  /**
   * Taken from the zxye_text id.
   */
  @NonNull
  public final TextView textViewEight;

  /**
   * Taken from the zerotext id.
   */
  @NonNull
  public final TextView textViewNine;

  /**
   * Taken from the yearmonthtime id.
   */
  @NonNull
  public final TextView textViewTen;

  /**
   * Parameters follow bind's lookup order, and the call site must keep that order, since most
   * parameters are TextViews and a swap would compile silently. Eleven parameters are accepted but
   * not stored: chateauIhomelayout, ihomeClose, messageDialogLayout, orderdishlayout, yearmonth,
   * yearmonthday, zongTextTitle, labelText, captionText, zxyeTextTitle and textView.
   */
  public SmartRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout chateauIhomelayout, @NonNull ConstraintLayout chateauOffLayout,
      @NonNull ImageView chateauview, @NonNull ImageView chooseYes, @NonNull ImageView chooseno,
      @NonNull ImageView headIcon, @NonNull ImageView ihomeClose, @NonNull RoundImageView imshop,
      @NonNull LinearLayout memberMessage, @NonNull LinearLayout messageDialogLayout,
      @NonNull LinearLayout orderdishlayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout smallLayout, @NonNull RecyclerView smartList,
      @NonNull RecyclerView wishList, @NonNull TextView yearmonth,
      @NonNull TextView yearmonthday, @NonNull TextView yearmonthtime,
      @NonNull TextView yeartext, @NonNull TextView yue, @NonNull TextView yueText,
      @NonNull TextView zerotext, @NonNull TextView zongTextTitle,
      @NonNull TextView zongTextView, @NonNull TextView ztxjTextTitle,
      @NonNull TextView labelText, @NonNull TextView ztxjTextView,
      @NonNull TextView captionText, @NonNull TextView zxyeText,
      @NonNull TextView zxyeTextTitle, @NonNull TextView hintText, @NonNull View textView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerViewOne = smartList;
    this.recyclerViewTwo = wishList;
    this.imageViewFour = chateauview;
    this.imageViewOne = chooseno;
    this.imageViewTwo = chooseYes;
    this.imageViewThree = headIcon;
    this.roundImageView = imshop;
    this.relativeLayout = smallLayout;
    this.constraintLayout = chateauOffLayout;
    this.contentLayout = memberMessage;
    this.textViewOne = hintText;
    this.textViewTwo = yueText;
    this.textViewThree = yue;
    this.textViewFour = zongTextView;
    this.textViewFive = ztxjTextTitle;
    this.textViewSix = yeartext;
    this.textViewSeven = ztxjTextView;
    this.textViewEight = zxyeText;
    this.textViewNine = zerotext;
    this.textViewTen = yearmonthtime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; when attachToParent is true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.smart_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // On any null lookup the block is left with id holding the failing child's id; the constructor
    // call at its end is reached only when all thirty-two were found.
    missingId: {
      id = R.id.chateau_ihomelayout;
      ConstraintLayout chateauIhomelayout = ViewBindings.findChildViewById(rootView, id);
      if (chateauIhomelayout == null) {
        break missingId;
      }

      id = R.id.chateau_off_layout;
      ConstraintLayout chateauOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (chateauOffLayout == null) {
        break missingId;
      }

      id = R.id.chateauview;
      ImageView chateauview = ViewBindings.findChildViewById(rootView, id);
      if (chateauview == null) {
        break missingId;
      }

      id = R.id.chooseYes;
      ImageView chooseYes = ViewBindings.findChildViewById(rootView, id);
      if (chooseYes == null) {
        break missingId;
      }

      id = R.id.chooseno;
      ImageView chooseno = ViewBindings.findChildViewById(rootView, id);
      if (chooseno == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.ihome_close;
      ImageView ihomeClose = ViewBindings.findChildViewById(rootView, id);
      if (ihomeClose == null) {
        break missingId;
      }

      id = R.id.imshop;
      RoundImageView imshop = ViewBindings.findChildViewById(rootView, id);
      if (imshop == null) {
        break missingId;
      }

      id = R.id.member_message;
      LinearLayout memberMessage = ViewBindings.findChildViewById(rootView, id);
      if (memberMessage == null) {
        break missingId;
      }

      id = R.id.message_dialog_layout;
      LinearLayout messageDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDialogLayout == null) {
        break missingId;
      }

      id = R.id.orderdishlayout;
      LinearLayout orderdishlayout = ViewBindings.findChildViewById(rootView, id);
      if (orderdishlayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.small_layout;
      RelativeLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
        break missingId;
      }

      id = R.id.smartList;
      RecyclerView smartList = ViewBindings.findChildViewById(rootView, id);
      if (smartList == null) {
        break missingId;
      }

      id = R.id.wishList;
      RecyclerView wishList = ViewBindings.findChildViewById(rootView, id);
      if (wishList == null) {
        break missingId;
      }

      id = R.id.yearmonth;
      TextView yearmonth = ViewBindings.findChildViewById(rootView, id);
      if (yearmonth == null) {
        break missingId;
      }

      id = R.id.yearmonthday;
      TextView yearmonthday = ViewBindings.findChildViewById(rootView, id);
      if (yearmonthday == null) {
        break missingId;
      }

      id = R.id.yearmonthtime;
      TextView yearmonthtime = ViewBindings.findChildViewById(rootView, id);
      if (yearmonthtime == null) {
        break missingId;
      }

      id = R.id.yeartext;
      TextView yeartext = ViewBindings.findChildViewById(rootView, id);
      if (yeartext == null) {
        break missingId;
      }

      id = R.id.yue;
      TextView yue = ViewBindings.findChildViewById(rootView, id);
      if (yue == null) {
        break missingId;
      }

      id = R.id.yue_text;
      TextView yueText = ViewBindings.findChildViewById(rootView, id);
      if (yueText == null) {
        break missingId;
      }

      id = R.id.zerotext;
      TextView zerotext = ViewBindings.findChildViewById(rootView, id);
      if (zerotext == null) {
        break missingId;
      }

      id = R.id.zong_text_title;
      TextView zongTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (zongTextTitle == null) {
        break missingId;
      }

      id = R.id.zong_text_view;
      TextView zongTextView = ViewBindings.findChildViewById(rootView, id);
      if (zongTextView == null) {
        break missingId;
      }

      id = R.id.ztxj_text_title;
      TextView ztxjTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (ztxjTextTitle == null) {
        break missingId;
      }

      // The local labelText comes from the label_text_4 id, and likewise captionText and hintText
      // come from caption_text_3 and hint_text_4 below; error messages use these id names.
      id = R.id.label_text_4;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.ztxj_text_view;
      TextView ztxjTextView = ViewBindings.findChildViewById(rootView, id);
      if (ztxjTextView == null) {
        break missingId;
      }

      id = R.id.caption_text_3;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.zxye_text;
      TextView zxyeText = ViewBindings.findChildViewById(rootView, id);
      if (zxyeText == null) {
        break missingId;
      }

      id = R.id.zxye_text_title;
      TextView zxyeTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (zxyeTextTitle == null) {
        break missingId;
      }

      id = R.id.hint_text_4;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.text_view;
      // Looked up as plain View, so any view type under the text_view id satisfies the check, as
      // long as it is present.
      View textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is the last check; a root of another type throws
      // ClassCastException after every child lookup has passed.
      return new SmartRefreshBinding((LinearLayout) rootView, chateauIhomelayout, chateauOffLayout,
          chateauview, chooseYes, chooseno, headIcon, ihomeClose, imshop, memberMessage,
          messageDialogLayout, orderdishlayout, refreshLayout, smallLayout, smartList, wishList,
          yearmonth, yearmonthday, yearmonthtime, yeartext, yue, yueText, zerotext, zongTextTitle,
          zongTextView, ztxjTextTitle, labelText, ztxjTextView, captionText, zxyeText,
          zxyeTextTitle, hintText, textView);
    }
    // For example, if only zerotext is missing, the twenty-one lookups before it pass and the
    // message ends in id/zerotext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
