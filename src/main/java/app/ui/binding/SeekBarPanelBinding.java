/*
 * Inflates or binds a large panel layout with constraint panels, many image and text views, three
 * RelativeLayout containers and a RangeSeekBar. Both inflate overloads delegate to bind. bind
 * looks up 46 child views in a fixed order and stops at the first absent one with a
 * NullPointerException that names its id. The constructor receives all 46 but stores 20 of them in
 * fields, often under names that differ from their ids. Every lookup therefore acts as a layout
 * check, and a maintainer who edits the layout must keep every one of these ids present.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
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

import com.jaygoo.widget.RangeSeekBar;

import androidx.viewbinding.ViewBindings;

public final class SeekBarPanelBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from R.id.bottom_panel.
   */
  @NonNull
  public final ConstraintLayout bottomPanel;

  /**
   * Holds the ConstraintLayout found under R.id.left_panel.
   */
  @NonNull
  public final ConstraintLayout clBackstageStart;

  /**
   * Holds the ConstraintLayout found under R.id.middle_panel_2; the view under R.id.header_panel
   * is required but not kept.
   */
  @NonNull
  public final ConstraintLayout clBattery;

  /**
   * Filled from R.id.right_panel.
   */
  @NonNull
  public final ConstraintLayout rightPanel;

  /**
   * Holds the ImageView found under R.id.icon_left, not one under an id named bottom.
   */
  @NonNull
  public final ImageView imageBottom;

  /**
   * Filled from R.id.center_icon.
   */
  @NonNull
  public final ImageView imageCenter;

  /**
   * Filled from R.id.image_close.
   */
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageEnd;

  /**
   * Filled from R.id.image_left.
   */
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageRight;

  /**
   * Filled from R.id.image_start.
   */
  @NonNull
  public final ImageView imageStart;

  /**
   * Holds the ImageView found under R.id.image_top.
   */
  @NonNull
  public final ImageView ivIsNotificationClick;

  /**
   * Holds the RelativeLayout found under R.id.first_container.
   */
  @NonNull
  public final RelativeLayout rlAdvancedPermission;

  /**
   * Holds the RelativeLayout found under R.id.second_container.
   */
  @NonNull
  public final RelativeLayout rlBackstageLock;

  /**
   * Holds the RelativeLayout found under R.id.third_container.
   */
  @NonNull
  public final RelativeLayout rlPlayVoice;

  /**
   * The RangeSeekBar found under R.id.range_bar.
   */
  @NonNull
  public final RangeSeekBar rangeBar;

  /**
   * Holds the TextView found under R.id.subtitle_text_3.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the TextView under R.id.title_text_6; the view under R.id.title_text is passed in as
   * headerText and is not kept.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Holds the ConstraintLayout found under R.id.toolbar_layout, passed to the constructor as
   * topPanel.
   */
  @NonNull
  public final ConstraintLayout clNotificationPermission;

  /**
   * Parameters arrive in bind's lookup order, one for each looked-up view. Only those assigned
   * below become fields. Arguments such as headerPanel, footerPanel, centerPanel, titleBar,
   * imageAction, imageExpand, imageHint, imageIcon, all the other text views and the three arrow
   * images must be present but are not stored. A caller that builds this binding directly must
   * match the parameter positions exactly, because many neighbours share a type and a swap would
   * still compile.
   */
  public SeekBarPanelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull ConstraintLayout leftPanel,
      @NonNull ConstraintLayout headerPanel, @NonNull ConstraintLayout middlePanel,
      @NonNull ConstraintLayout footerPanel, @NonNull ConstraintLayout rightPanel,
      @NonNull ConstraintLayout centerPanel, @NonNull ConstraintLayout topPanel,
      @NonNull ConstraintLayout titleBar, @NonNull ImageView imageBottom,
      @NonNull ImageView imageAction, @NonNull ImageView imageCenter,
      @NonNull ImageView imageClose, @NonNull ImageView imageEnd,
      @NonNull ImageView imageExpand, @NonNull ImageView imageHint,
      @NonNull ImageView imageIcon, @NonNull ImageView imageLeft,
      @NonNull ImageView imagePlay, @NonNull ImageView imageRight,
      @NonNull ImageView imageStart, @NonNull ImageView imageTop,
      @NonNull RelativeLayout firstContainer, @NonNull RelativeLayout secondContainer,
      @NonNull RelativeLayout thirdContainer, @NonNull RangeSeekBar rangeBar,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView hintText,
      @NonNull TextView startText, @NonNull TextView endText, @NonNull TextView durationText,
      @NonNull TextView subtitleText, @NonNull TextView captionText,
      @NonNull TextView titleText, @NonNull TextView detailText, @NonNull TextView minText,
      @NonNull TextView maxText, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull TextView centerText, @NonNull TextView headerText, @NonNull TextView footerText,
      @NonNull ImageView overlayImage, @NonNull ImageView markerImage,
      @NonNull ImageView badgeImage) {
    this.root = rootView;
    this.bottomPanel = bottomPanel;
    // Field names here do not follow the parameter names: leftPanel becomes clBackstageStart,
    // middlePanel becomes clBattery and topPanel becomes clNotificationPermission.
    this.clBackstageStart = leftPanel;
    this.clBattery = middlePanel;
    this.rightPanel = rightPanel;
    this.clNotificationPermission = topPanel;
    this.imageBottom = imageBottom;
    this.imageCenter = imageCenter;
    this.imageClose = imageClose;
    this.imageEnd = imageEnd;
    this.imageLeft = imageLeft;
    this.imagePlay = imagePlay;
    this.imageRight = imageRight;
    this.imageStart = imageStart;
    // imageTop is stored as ivIsNotificationClick.
    this.ivIsNotificationClick = imageTop;
    // The three containers are stored in order: first as rlAdvancedPermission, second as
    // rlBackstageLock and third as rlPlayVoice.
    this.rlAdvancedPermission = firstContainer;
    this.rlBackstageLock = secondContainer;
    this.rlPlayVoice = thirdContainer;
    this.rangeBar = rangeBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the parent only provides layout params. attachToParent
    // true adds the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.seek_bar_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarPanelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The lookups below run strictly in order, and the first absent id ends the block. Example: if
    // range_bar is absent while every earlier view is present, the break happens with id equal to
    // R.id.range_bar. The message then names range_bar, and later views such as label_text are not
    // checked until range_bar exists. A view found with the wrong class throws ClassCastException
    // at its cast rather than this message.
    missingId: {
      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.left_panel;
      ConstraintLayout leftPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.header_panel;
      ConstraintLayout headerPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.middle_panel_2;
      ConstraintLayout middlePanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.footer_panel;
      ConstraintLayout footerPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      ConstraintLayout rightPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.center_panel;
      ConstraintLayout centerPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      // The toolbar_layout view becomes clNotificationPermission in the constructor.
      id = R.id.toolbar_layout;
      ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The view under icon_left is stored as imageBottom.
      id = R.id.icon_left;
      ImageView imageBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView imageAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView imageCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_end;
      ImageView imageEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      // The view under ic_year is required but not stored.
      id = R.id.ic_year;
      ImageView imageExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.image_hint;
      ImageView imageHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHint == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_start;
      ImageView imageStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      // The view under image_top is stored as ivIsNotificationClick.
      id = R.id.image_top;
      ImageView imageTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.first_container;
      RelativeLayout firstContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      RelativeLayout secondContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.third_container;
      RelativeLayout thirdContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      // The cast needs the view under range_bar to be a RangeSeekBar from the jaygoo widget
      // library.
      id = R.id.range_bar;
      RangeSeekBar rangeBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.text_view13;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // subtitle_text_3 and title_text_6 below are the only text views kept as fields.
      id = R.id.subtitle_text_3;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text_2;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.title_text_6;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_text_2;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.min_text;
      TextView minText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.max_text;
      TextView maxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.center_text;
      TextView centerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      // title_text is a separate id from title_text_6; both must exist.
      id = R.id.title_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.footer_text_2;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The three arrow images are the last required views. An absent one is reported only after
      // every earlier lookup has succeeded.
      id = R.id.left_arrow;
      ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.center_arrow;
      ImageView markerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SeekBarPanelBinding((LinearLayout) rootView, bottomPanel, leftPanel,
          headerPanel, middlePanel, footerPanel, rightPanel, centerPanel, topPanel, titleBar,
          imageBottom, imageAction, imageCenter, imageClose, imageEnd, imageExpand, imageHint,
          imageIcon, imageLeft, imagePlay, imageRight, imageStart, imageTop, firstContainer,
          secondContainer, thirdContainer, rangeBar, labelText, valueText, hintText, startText,
          endText, durationText, subtitleText, captionText, titleText, detailText, minText,
          maxText, leftText, rightText, centerText, headerText, footerText, overlayImage,
          markerImage, badgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
