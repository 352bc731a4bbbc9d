/*
 * Resolves the ten named children of card_grid into typed fields and keeps the root private behind
 * getRoot. inflate builds the tree and calls bind, which looks up each child in turn inside a
 * labeled block. The first null breaks out of the block, and the method then throws
 * NullPointerException naming that id; only a full set of hits reaches the constructor.
 * Constructed instances therefore hold only non-null views.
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
 * Holds typed references to the children of R.layout.card_grid (VerificationDrawbackActivity): the
 * title bar with its back icon and title, the meal's name and refund amount, the count with its
 * minus and plus buttons, and the refund button.
 */
public final class CardGridBinding {
  /**
   * Private, unlike the child fields, so getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View thirdLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View secondLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final View layout;

  @NonNull
  public final TextView firstText;

  private CardGridBinding(@NonNull LinearLayout rootView, @NonNull View thirdLayout, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView fifthText, @NonNull TextView thirdText, @NonNull TextView secondText, @NonNull View secondLayout, @NonNull TextView fourthText, @NonNull View layout, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.thirdLayout = thirdLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.fifthText = fifthText;
    this.thirdText = thirdText;
    this.secondText = secondText;
    this.secondLayout = secondLayout;
    this.fourthText = fourthText;
    this.layout = layout;
    this.firstText = firstText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for the root's layout params; attaching needs a non-null parent and happens
   * before bind, so a failed bind leaves the view attached.
   */
  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor call and lands after the block with id
    // still holding the id that failed. The local String named missingId after the block is legal
    // because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.thirdLayout;
      View thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }
      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }
      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }
      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      id = R.id.secondLayout;
      View secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }
      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      // Reached only when all ten lookups returned non-null; the cast to LinearLayout can still
      // throw ClassCastException at this point.
      return new CardGridBinding((LinearLayout) rootView, thirdLayout, firstImage, secondImage, fifthText, thirdText, secondText, secondLayout, fourthText, layout, firstText);
    }
    // For example, if secondText is absent, the lookups for thirdLayout through thirdText succeed,
    // id is set to R.id.secondText, and the break lands here. The message then ends with
    // id/secondText, and any later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
