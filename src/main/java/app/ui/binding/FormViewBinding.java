/*
 * Wraps the view tree of the form_view layout so callers reach its views through typed fields
 * instead of repeated ID lookups. The inflate overloads build the tree from a LayoutInflater and
 * pass its root to bind. bind can also be called directly on a root that was inflated elsewhere.
 * bind looks up each child view by resource ID in a fixed order, and only when all are found does
 * it pass them with the root to the constructor; otherwise it throws. The constructor copies part
 * of those views into public final fields, many of them under two field names at once, so both
 * names read the same View object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file {@code R.layout.form_view}.
 * <p>
 * Looks up the views of the layout by ID; the root view and a subset of
 * them are kept in fields.
 */
public final class FormViewBinding {
  /**
   * Receives every view bind found, in bind's lookup order, but keeps fields for only part of
   * them. Views such as bulkText, imgView, clickableLayout, nestedScrollview and textView7 must
   * still exist for bind to succeed, even though no field holds them. Most parameters share a
   * type, so the compiler cannot catch swapped arguments. Reordering this list or bind's argument
   * list silently binds a field to a different view.
   */
  public FormViewBinding(@NonNull LinearLayout rootView,
      @NonNull BabushkaText bulkText, @NonNull ConstraintLayout consLayout,
      @NonNull ConstraintLayout consLayout2, @NonNull ConstraintLayout consLayout3,
      @NonNull ConstraintLayout consLayout4, @NonNull ConstraintLayout consLayout5,
      @NonNull ConstraintLayout consLayout6, @NonNull ConstraintLayout consLayout7,
      @NonNull ConstraintLayout consLayout8, @NonNull ConstraintLayout consLayout9,
      @NonNull ConstraintLayout consLayout10, @NonNull ConstraintLayout consLayout11,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout consLayout12,
      @NonNull ConstraintLayout consLayout13,
      @NonNull EditText amountInput, @NonNull EditText nameInput, @NonNull EditText phoneInput,
      @NonNull EditText addressInput, @NonNull EditText remarkInput, @NonNull EditText codeInput,
      @NonNull EditText priceInput, @NonNull EditText quantityInput, @NonNull EditText discountInput,
      @NonNull ImageView leftIcon, @NonNull ImageView imgView, @NonNull ImageView rightIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView scanIcon, @NonNull ImageView imgView2,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout clickableLayout,
      @NonNull LinearLayout bottomLayout, @NonNull RecyclerView itemList,
      @NonNull NestedScrollView nestedScrollview, @NonNull TextView textView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView totalText,
      @NonNull TextView dateText, @NonNull TextView textView2, @NonNull TextView noteText,
      @NonNull TextView textView3, @NonNull TextView labelA, @NonNull TextView labelB,
      @NonNull TextView labelC, @NonNull TextView labelD, @NonNull TextView labelE,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView labelF,
      @NonNull TextView labelG, @NonNull TextView textView6, @NonNull TextView labelH,
      @NonNull TextView labelI, @NonNull TextView labelJ, @NonNull TextView labelK,
      @NonNull TextView labelL, @NonNull TextView textView7, @NonNull TextView labelM,
      @NonNull TextView labelN, @NonNull TextView labelO, @NonNull TextView labelP,
      @NonNull TextView labelQ, @NonNull TextView labelR, @NonNull TextView labelS,
      @NonNull TextView labelT, @NonNull TextView labelU, @NonNull TextView labelV,
      @NonNull View dividerView) {
    this.rootView = rootView;
    // Parameter and field names differ here: consLayout receives the view bind found under
    // R.id.headerLayout. In the same way, consLayout4 and consLayout5 carry the views found under
    // R.id.searchLayout and R.id.summaryLayout.
    this.headerLayout = consLayout;
    this.searchLayout = consLayout4;
    this.summaryLayout = consLayout5;
    this.footerLayout = footerLayout;
    this.amountInput = amountInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.remarkInput = remarkInput;
    this.codeInput = codeInput;
    this.priceInput = priceInput;
    this.quantityInput = quantityInput;
    this.discountInput = discountInput;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
    this.scanIcon = scanIcon;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.noteText = noteText;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
    this.labelG = labelG;
    this.labelH = labelH;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.labelK = labelK;
    this.labelL = labelL;
    this.labelM = labelM;
    this.labelN = labelN;
    this.labelO = labelO;
    this.labelP = labelP;
    this.labelQ = labelQ;
    this.labelR = labelR;
    this.labelS = labelS;
    this.labelT = labelT;
    this.labelU = labelU;
    this.labelV = labelV;
    this.dividerView = dividerView;
    // From here on, views already stored above, plus a few that are not, are assigned to a second
    // set of field names. For example, etVerificationName and nameInput end up as the same
    // EditText, so text set through one is read back through the other.
    this.detailLayout = consLayout2;
    this.dishesLayout = consLayout3;
    // stateView holds the layout found under R.id.consLayout6. detailLayout and dishesLayout hold
    // consLayout2 and consLayout3. None of the three has a field under any other name.
    this.stateView = consLayout6;
    this.etVerificationName = nameInput;
    this.etVerificationPrice = priceInput;
    this.etOriginalPrice = amountInput;
    this.etStock = quantityInput;
    this.etOnlyBuyNumber = codeInput;
    this.etVirtuallyBuyNumber = remarkInput;
    this.etVerificationServicePhone = phoneInput;
    this.etVerificationSort = addressInput;
    // Although it sits among the EditText aliases, etEffectiveDay is typed TextView and holds the
    // view found under R.id.textView, so only TextView methods are available on it.
    this.etEffectiveDay = textView;
    // tagsText shares its view with titleText. The views found under R.id.textView2 through
    // R.id.textView6 are reachable only through the alias fields assigned next.
    this.tagsText = titleText;
    this.typeText = textView2;
    this.useBeginTimeText = textView3;
    this.useEndTimeText = textView4;
    this.tvReturn = textView5;
    this.tvSubmit = textView6;
    // The hint aliases map labelA through labelN, in order, onto typeHintText through
    // explainHintText. For instance, labelB and nameHintText are one TextView, and labelM is
    // upHintText.
    this.typeHintText = labelA;
    this.nameHintText = labelB;
    this.imageHintText = labelC;
    this.labelHintText = labelD;
    this.infoHintText = labelE;
    this.sortHintText = labelF;
    this.priceHintText = labelG;
    this.originalPriceHintText = labelH;
    this.stockHintText = labelI;
    this.onlyBuyNumberHintText = labelJ;
    this.virtuallyBuyNumberHintText = labelK;
    this.servicePhoneHintText = labelL;
    this.upHintText = labelM;
    this.explainHintText = labelN;
  }

  /**
   * Returns the same object as the rootView field. Every other field is a descendant of this view,
   * because bind searches only below it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the constructor's consLayout parameter with the view found under
   * R.id.headerLayout.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Filled from the consLayout4 parameter with the view found under R.id.searchLayout.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  /**
   * Filled from the consLayout5 parameter with the view found under R.id.summaryLayout.
   */
  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Same EditText as etOriginalPrice.
   */
  @NonNull
  public final EditText amountInput;

  /**
   * Same EditText as etVerificationName.
   */
  @NonNull
  public final EditText nameInput;

  /**
   * Same EditText as etVerificationServicePhone.
   */
  @NonNull
  public final EditText phoneInput;

  /**
   * Same EditText as etVerificationSort.
   */
  @NonNull
  public final EditText addressInput;

  /**
   * Same EditText as etVirtuallyBuyNumber.
   */
  @NonNull
  public final EditText remarkInput;

  /**
   * Same EditText as etOnlyBuyNumber.
   */
  @NonNull
  public final EditText codeInput;

  /**
   * Same EditText as etVerificationPrice.
   */
  @NonNull
  public final EditText priceInput;

  /**
   * Same EditText as etStock.
   */
  @NonNull
  public final EditText quantityInput;

  /**
   * The only stored EditText that has no second field name.
   */
  @NonNull
  public final EditText discountInput;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The RecyclerView found under R.id.itemList. The NestedScrollView that bind finds right after
   * it is not stored in any field.
   */
  @NonNull
  public final RecyclerView itemList;

  /**
   * Same TextView as tagsText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noteText;

  /**
   * labelA through labelN each have an alias among the hint fields, starting with typeHintText.
   */
  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final TextView labelD;

  @NonNull
  public final TextView labelE;

  @NonNull
  public final TextView labelF;

  @NonNull
  public final TextView labelG;

  @NonNull
  public final TextView labelH;

  @NonNull
  public final TextView labelI;

  @NonNull
  public final TextView labelJ;

  @NonNull
  public final TextView labelK;

  @NonNull
  public final TextView labelL;

  @NonNull
  public final TextView labelM;

  @NonNull
  public final TextView labelN;

  /**
   * labelO through labelV have no alias and are reachable only under these names.
   */
  @NonNull
  public final TextView labelO;

  @NonNull
  public final TextView labelP;

  @NonNull
  public final TextView labelQ;

  @NonNull
  public final TextView labelR;

  @NonNull
  public final TextView labelS;

  @NonNull
  public final TextView labelT;

  @NonNull
  public final TextView labelU;

  @NonNull
  public final TextView labelV;

  /**
   * Kept as a plain View because bind applies no cast to it, so any view class under
   * R.id.dividerView satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  // The same views under the names EditVerificationActivity reads.
  public final ConstraintLayout detailLayout;
  public final ConstraintLayout dishesLayout;
  /**
   * Holds the view found under R.id.consLayout6.
   */
  public final ConstraintLayout stateView;
  public final EditText etVerificationName;
  public final EditText etVerificationPrice;
  public final EditText etOriginalPrice;
  public final EditText etStock;
  public final EditText etOnlyBuyNumber;
  public final EditText etVirtuallyBuyNumber;
  public final EditText etVerificationServicePhone;
  public final EditText etVerificationSort;
  /**
   * Typed TextView, not EditText, because it receives the view found under R.id.textView.
   */
  public final TextView etEffectiveDay;
  public final TextView tagsText;
  public final TextView typeText;
  public final TextView useBeginTimeText;
  public final TextView useEndTimeText;
  /**
   * Holds the view found under R.id.textView5.
   */
  public final TextView tvReturn;
  /**
   * Holds the view found under R.id.textView6.
   */
  public final TextView tvSubmit;
  public final TextView typeHintText;
  public final TextView nameHintText;
  public final TextView imageHintText;
  public final TextView labelHintText;
  public final TextView infoHintText;
  public final TextView sortHintText;
  public final TextView priceHintText;
  public final TextView originalPriceHintText;
  public final TextView stockHintText;
  public final TextView onlyBuyNumberHintText;
  public final TextView virtuallyBuyNumberHintText;
  public final TextView servicePhoneHintText;
  public final TextView upHintText;
  public final TextView explainHintText;

  /**
   * Inflates with no parent, so the inflater has no parent from which to build LayoutParams for
   * the form_view root, and the root's layout_ attributes are not applied. Use the three-argument
   * form with a parent to keep them.
   */
  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // left to the next step, so the root is added once, through addView.
    View root = inflater.inflate(R.layout.form_view, parent, false);
    // With attachToParent true, parent must be non-null. The root is then added as the parent's
    // last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains every ID below, with a matching view class. A view of the
   * wrong class fails with a ClassCastException at its cast, not with the missing-view message.
   */
  @NonNull
  public static FormViewBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in an exception naming its ID.
    int id;
    // Each step stores the ID in id before the lookup and breaks out of this labeled block when
    // the result is null. Execution then skips the return and reaches the throw with id still
    // holding the ID that was not found. Because lookups stop at the first miss, if both
    // R.id.labelC and R.id.labelQ were absent, only labelC would be reported.
    missingId: {
      id = R.id.bulkText;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the ID is absent.
      BabushkaText bulkText = (BabushkaText) ViewBindings.findChildViewById(rootView, id);
      if (bulkText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.consLayout2;
      ConstraintLayout consLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout2 == null) {
        break missingId;
      }

      id = R.id.consLayout3;
      ConstraintLayout consLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout3 == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      ConstraintLayout summaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.consLayout6;
      ConstraintLayout consLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout6 == null) {
        break missingId;
      }

      id = R.id.consLayout7;
      ConstraintLayout consLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout7 == null) {
        break missingId;
      }

      id = R.id.consLayout8;
      ConstraintLayout consLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout8 == null) {
        break missingId;
      }

      id = R.id.consLayout9;
      ConstraintLayout consLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout9 == null) {
        break missingId;
      }

      id = R.id.consLayout10;
      ConstraintLayout consLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout10 == null) {
        break missingId;
      }

      id = R.id.consLayout11;
      ConstraintLayout consLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout11 == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.consLayout12;
      ConstraintLayout consLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout12 == null) {
        break missingId;
      }

      id = R.id.consLayout13;
      ConstraintLayout consLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayout13 == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.remarkInput;
      EditText remarkInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.priceInput;
      EditText priceInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.quantityInput;
      EditText quantityInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.discountInput;
      EditText discountInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (discountInput == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.scanIcon;
      ImageView scanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.imgView2;
      ImageView imgView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgView2 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.clickableLayout;
      LinearLayout clickableLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.labelA;
      TextView labelA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.labelB;
      TextView labelB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = R.id.labelC;
      TextView labelC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = R.id.labelD;
      TextView labelD = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      id = R.id.labelE;
      TextView labelE = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelE == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.labelF;
      TextView labelF = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelF == null) {
        break missingId;
      }

      id = R.id.labelG;
      TextView labelG = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelG == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.labelH;
      TextView labelH = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelH == null) {
        break missingId;
      }

      id = R.id.labelI;
      TextView labelI = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelI == null) {
        break missingId;
      }

      id = R.id.labelJ;
      TextView labelJ = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelJ == null) {
        break missingId;
      }

      id = R.id.labelK;
      TextView labelK = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelK == null) {
        break missingId;
      }

      id = R.id.labelL;
      TextView labelL = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelL == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.labelM;
      TextView labelM = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelM == null) {
        break missingId;
      }

      id = R.id.labelN;
      TextView labelN = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelN == null) {
        break missingId;
      }

      id = R.id.labelO;
      TextView labelO = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelO == null) {
        break missingId;
      }

      id = R.id.labelP;
      TextView labelP = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelP == null) {
        break missingId;
      }

      id = R.id.labelQ;
      TextView labelQ = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelQ == null) {
        break missingId;
      }

      id = R.id.labelR;
      TextView labelR = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelR == null) {
        break missingId;
      }

      id = R.id.labelS;
      TextView labelS = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelS == null) {
        break missingId;
      }

      id = R.id.labelT;
      TextView labelT = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelT == null) {
        break missingId;
      }

      id = R.id.labelU;
      TextView labelU = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelU == null) {
        break missingId;
      }

      id = R.id.labelV;
      TextView labelV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelV == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. The arguments must follow the
      // constructor's parameter order exactly: headerLayout, searchLayout and summaryLayout fill
      // the slots named consLayout, consLayout4 and consLayout5. The cast throws a
      // ClassCastException if the root of the tree is not a LinearLayout.
      return new FormViewBinding((LinearLayout) rootView, bulkText, headerLayout, consLayout2,
          consLayout3, searchLayout, summaryLayout, consLayout6, consLayout7, consLayout8,
          consLayout9, consLayout10, consLayout11, footerLayout, consLayout12, consLayout13,
          amountInput, nameInput, phoneInput, addressInput, remarkInput, codeInput, priceInput,
          quantityInput, discountInput, leftIcon, imgView, rightIcon, closeIcon, scanIcon, imgView2,
          contentLayout, clickableLayout, bottomLayout, itemList, nestedScrollview, textView,
          titleText, subtitleText, totalText, dateText, textView2, noteText, textView3, labelA,
          labelB, labelC, labelD, labelE, textView4, textView5, labelF, labelG, textView6, labelH,
          labelI, labelJ, labelK, labelL, textView7, labelM, labelN, labelO, labelP, labelQ, labelR,
          labelS, labelT, labelU, labelV, dividerView);
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // the view. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when bind runs, not later when a caller would first touch the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
