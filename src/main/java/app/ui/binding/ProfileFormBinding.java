/*
 * Binds the profile_form layout, whose root is a LinearLayout, and exposes some of its views as
 * public fields. inflate builds the tree detached from any parent, attaches it on request, and
 * hands the root to bind. bind looks up every required child in a fixed order and stops at the
 * first absent id. Only when all are found does it pass them to the constructor, which copies some
 * of them into fields whose names differ from the ids they come from. Code that uses a field
 * should check which id bind reads it from, not the field name.
 */
package app.ui.binding;

import com.weltavel.towncashierdesk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileFormBinding {
  /**
   * The layout's root, returned by getRoot; bind requires it to be a LinearLayout.
   */
  public final LinearLayout rootView;

  /**
   * bodyLayout, footerLayout and headerLayout come from R.id.body_layout_2, footer_layout_2 and
   * header_layout_4; bind looks up these suffixed ids.
   */
  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout sectionOneLayout;

  public final ConstraintLayout sectionTwoLayout;

  /**
   * Holds the EditText found under R.id.name_input_2, which reaches the constructor as the
   * nameInput argument.
   */
  public final EditText emailInput;

  /**
   * Holds the EditText from R.id.first_input_3.
   */
  public final EditText subtitleInput;

  /**
   * Holds the EditText from R.id.second_input_3.
   */
  public final EditText addressInput;

  /**
   * Holds the EditText from R.id.third_input.
   */
  public final EditText phoneInput;

  /**
   * Holds the EditText from R.id.fourth_input.
   */
  public final EditText notesInput;

  /**
   * Holds the EditText from R.id.title_input_2.
   */
  public final EditText titleInput;

  /**
   * Holds the ImageView from R.id.icon_left, which arrives as the avatarImage argument; the view
   * from R.id.action_image_view arrives as backImage instead.
   */
  public final ImageView backView;

  /**
   * Holds the ImageView from R.id.badgeImage.
   */
  public final ImageView badgeImage;

  /**
   * Holds the ImageView from R.id.photo_image.
   */
  public final ImageView photoImage;

  /**
   * Holds the ImageView from R.id.preview_image_2, passed as previewImage; none of the icon_image1
   * to icon_image8 views lands here.
   */
  public final ImageView iconImage;

  /**
   * Holds the LinearLayout from R.id.content_layout_2.
   */
  public final LinearLayout actionsLayout;

  public final TextView captionText;

  public final TextView dateText;

  public final TextView detailText;

  public final TextView errorText;

  public final TextView footnoteText;

  public final TextView helpText;

  public final TextView hintText;

  /**
   * Holds the TextView from R.id.message_text.
   */
  public final TextView counterText;

  /**
   * Holds the TextView from R.id.number_title, passed as noteText.
   */
  public final TextView descriptionText;

  public final TextView priceText;

  public final TextView statusText;

  /**
   * Holds the TextView from R.id.subtitle_text_4.
   */
  public final TextView linkText;

  public final TextView summaryText;

  public final TextView timeText;

  /**
   * Holds the TextView from R.id.value_text_2.
   */
  public final TextView nameText;

  /**
   * Holds the TextView from R.id.title_text; the one from R.id.title_text_7 arrives as the
   * titleText argument.
   */
  public final TextView tagText;

  /**
   * Parameters follow the lookup order in bind, one per required view after the root. Many share a
   * type, so two arguments swapped at the call site still compile and put the wrong view in a
   * field. Change the lookup, the parameter list and the call in bind together.
   */
  public ProfileFormBinding(LinearLayout rootView, ConstraintLayout bodyLayout,
      ConstraintLayout footerLayout, ConstraintLayout headerLayout, ConstraintLayout innerLayout,
      ConstraintLayout panelLayout, ConstraintLayout sectionOneLayout,
      ConstraintLayout sectionTwoLayout, ConstraintLayout toolbarLayout, EditText nameInput,
      EditText firstInput, EditText secondInput, EditText thirdInput, EditText fourthInput,
      EditText titleInput, ImageView avatarImage, ImageView backImage, ImageView badgeImage,
      ImageView closeImage, ImageView iconImage1, ImageView iconImage2, ImageView iconImage3,
      ImageView iconImage4, ImageView iconImage5, ImageView iconImage6, ImageView iconImage7,
      ImageView iconImage8, ImageView markerImage, ImageView menuImage, ImageView photoImage,
      ImageView previewImage, LinearLayout contentLayout, TextView addressText,
      TextView captionText, TextView dateText, TextView detailText, TextView errorText,
      TextView footnoteText, TextView label1Text, TextView label2Text, TextView label3Text,
      TextView helpText, TextView label4Text, TextView label5Text, TextView label6Text,
      TextView label7Text, TextView label8Text, TextView label9Text, TextView label10Text,
      TextView label11Text, TextView label12Text, TextView hintText, TextView messageText,
      TextView noteText, TextView priceText, TextView statusText, TextView subtitleText,
      TextView summaryText, TextView timeText, TextView valueText, TextView tagText,
      TextView titleText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.sectionOneLayout = sectionOneLayout;
    this.sectionTwoLayout = sectionTwoLayout;
    // From here on, argument names and field names differ: nameInput, found under name_input_2,
    // becomes emailInput, and firstInput through fourthInput become subtitleInput, addressInput,
    // phoneInput and notesInput.
    this.emailInput = nameInput;
    this.subtitleInput = firstInput;
    this.addressInput = secondInput;
    this.phoneInput = thirdInput;
    this.notesInput = fourthInput;
    this.titleInput = titleInput;
    // avatarImage (icon_left) fills backView; below, previewImage (preview_image_2) fills
    // iconImage.
    this.backView = avatarImage;
    this.badgeImage = badgeImage;
    this.photoImage = photoImage;
    this.iconImage = previewImage;
    // contentLayout, from content_layout_2, fills actionsLayout.
    this.actionsLayout = contentLayout;
    this.captionText = captionText;
    this.dateText = dateText;
    this.detailText = detailText;
    this.errorText = errorText;
    this.footnoteText = footnoteText;
    this.helpText = helpText;
    this.hintText = hintText;
    // messageText fills counterText and noteText fills descriptionText; below, subtitleText fills
    // linkText and valueText fills nameText.
    this.counterText = messageText;
    this.descriptionText = noteText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.linkText = subtitleText;
    this.summaryText = summaryText;
    this.timeText = timeText;
    this.nameText = valueText;
    this.tagText = tagText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no container layout params.
   */
  public static ProfileFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes the returned view the
    // inflated LinearLayout itself, which bind needs for its cast; passing true would make the
    // inflater return the parent instead.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFormBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out to the code after the block, with id still holding the id that
    // failed. For example, if header_layout_4 is the first absent view, id is R.id.header_layout_4
    // when the block exits, and the message names that resource even if later views are missing
    // too.
    missingId: {
      id = R.id.body_layout_2;
      // Each cast assumes the layout declares this id with a matching widget type. A view with the
      // right id but a different type fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout_2;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout_4;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Containers are checked first, so when a container and a later view are both missing, the
      // container's id is the one reported.
      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.sectionOneLayout;
      ConstraintLayout sectionOneLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionOneLayout == null) {
        break missingId;
      }

      id = R.id.sectionTwoLayout;
      ConstraintLayout sectionTwoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionTwoLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The six EditText lookups follow; the view under name_input_2 is later stored as
      // emailInput.
      id = R.id.name_input_2;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.first_input_3;
      EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input_3;
      EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.third_input;
      EditText thirdInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourth_input;
      EditText fourthInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.title_input_2;
      EditText titleInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.action_image_view;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // icon_image1 to icon_image8 are checked one by one; if several are missing, the
      // lowest-numbered one is named.
      id = R.id.icon_image1;
      ImageView iconImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = R.id.icon_image2;
      ImageView iconImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = R.id.icon_image3;
      ImageView iconImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = R.id.icon_image4;
      ImageView iconImage4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage4 == null) {
        break missingId;
      }

      id = R.id.icon_image5;
      ImageView iconImage5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage5 == null) {
        break missingId;
      }

      id = R.id.icon_image6;
      ImageView iconImage6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage6 == null) {
        break missingId;
      }

      id = R.id.icon_image7;
      ImageView iconImage7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage7 == null) {
        break missingId;
      }

      id = R.id.icon_image8;
      ImageView iconImage8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage8 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView markerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = R.id.iv_via;
      ImageView menuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.preview_image_2;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.content_layout_2;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The TextView lookups start here and make up the rest of the block.
      id = R.id.address_text_2;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // helpText is checked between label3_text and label4_text, so with helpText and label4_text
      // both absent, helpText is the one reported.
      id = R.id.label1_text;
      TextView label1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1Text == null) {
        break missingId;
      }

      id = R.id.label2_text;
      TextView label2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.label3_text;
      TextView label3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3Text == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.label4_text;
      TextView label4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4Text == null) {
        break missingId;
      }

      id = R.id.label5_text;
      TextView label5Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label5Text == null) {
        break missingId;
      }

      id = R.id.label6_text;
      TextView label6Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label6Text == null) {
        break missingId;
      }

      id = R.id.label7_text;
      TextView label7Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label7Text == null) {
        break missingId;
      }

      id = R.id.label8_text;
      TextView label8Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label8Text == null) {
        break missingId;
      }

      id = R.id.label9_text;
      TextView label9Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label9Text == null) {
        break missingId;
      }

      id = R.id.label10_text;
      TextView label10Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label10Text == null) {
        break missingId;
      }

      id = R.id.label11_text;
      TextView label11Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label11Text == null) {
        break missingId;
      }

      id = R.id.label12_text;
      TextView label12Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label12Text == null) {
        break missingId;
      }

      id = R.id.hint_text_3;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // R.id.number_title names a TextView; it becomes descriptionText through the noteText
      // argument.
      id = R.id.number_title;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.price_text_2;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_4;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.time_text_2;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.value_text_2;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // title_text and title_text_7 are distinct ids: the first becomes tagText, the second the
      // titleText argument.
      id = R.id.title_text;
      TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.title_text_7;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout, and the arguments must line
      // up with the constructor's parameters position by position.
      return new ProfileFormBinding((LinearLayout) rootView, bodyLayout, footerLayout,
          headerLayout, innerLayout, panelLayout, sectionOneLayout, sectionTwoLayout,
          toolbarLayout, nameInput, firstInput, secondInput, thirdInput, fourthInput, titleInput,
          avatarImage, backImage, badgeImage, closeImage, iconImage1, iconImage2, iconImage3,
          iconImage4, iconImage5, iconImage6, iconImage7, iconImage8, markerImage, menuImage,
          photoImage, previewImage, contentLayout, addressText, captionText, dateText,
          detailText, errorText, footnoteText, label1Text, label2Text, label3Text, helpText,
          label4Text, label5Text, label6Text, label7Text, label8Text, label9Text, label10Text,
          label11Text, label12Text, hintText, messageText, noteText, priceText, statusText,
          subtitleText, summaryText, timeText, valueText, tagText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
