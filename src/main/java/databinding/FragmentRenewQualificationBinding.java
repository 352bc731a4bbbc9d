/*
 * Binds the qualification form's layout strictly: bind looks up twenty-six views by id, in the
 * order the fields are declared. It returns a binding only if all are present, otherwise it throws
 * with the first absent id's resource name. Callers can then use every field without null checks.
 * The views are text inputs, image slots each paired with an Add image, one picture list, and
 * status and hint texts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.weltavel.towncashierdesk.R;

/** The qualification form (layout fragment_renew_qualification): licence, food licence, ID card, operator. */
public final class FragmentRenewQualificationBinding {
  /**
   * The view given to bind, cast to LinearLayout; a root of another type fails at that cast.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Eight EditTexts, the only editable views here; tvSocialCreditTime and the two food business
   * dates are TextViews, not EditTexts.
   */
  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etSocialCreditCode;

  @NonNull
  public final EditText etFoodBusinessCode;

  @NonNull
  public final EditText etIdCardNumber;

  @NonNull
  public final EditText etWorkPlace;

  @NonNull
  public final EditText etWorkRange;

  @NonNull
  public final EditText etWorkName;

  @NonNull
  public final EditText etWorkMobile;

  /**
   * Each image has an Add partner with its own id, and bind requires both of every pair, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivLicenseAdd;

  @NonNull
  public final ImageView ivFoodBusiness;

  @NonNull
  public final ImageView ivFoodBusinessAdd;

  @NonNull
  public final ImageView ivIdCardPositive;

  @NonNull
  public final ImageView ivIdCardPositiveAdd;

  @NonNull
  public final ImageView ivIdCardNegative;

  @NonNull
  public final ImageView ivIdCardNegativeAdd;

  /**
   * The one RecyclerView; bind only finds it, and no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvMedicinePicture;

  /**
   * The remaining nine views are TextViews, checked last in bind.
   */
  @NonNull
  public final TextView tvAuditStatus;

  @NonNull
  public final TextView tvSocialCreditTime;

  @NonNull
  public final TextView tvFoodBusinessStartDate;

  @NonNull
  public final TextView tvFoodBusinessEndDate;

  @NonNull
  public final TextView tvFoodBusinessHint;

  @NonNull
  public final TextView tvLicenseHint;

  @NonNull
  public final TextView tvMedicinePhotoHint;

  @NonNull
  public final TextView tvSubmitMessage;

  /**
   * tvUpdate is a TextView; any tap handling for it is attached by the caller, not here.
   */
  @NonNull
  public final TextView tvUpdate;

  /**
   * Private. bind calls it with arguments in field order, and the assignments keep that order, so
   * adding a view means changing the field, the parameter, the lookup and the constructor call
   * together.
   */
  private FragmentRenewQualificationBinding(@NonNull LinearLayout root, @NonNull EditText etCompanyName, @NonNull EditText etSocialCreditCode, @NonNull EditText etFoodBusinessCode, @NonNull EditText etIdCardNumber, @NonNull EditText etWorkPlace, @NonNull EditText etWorkRange, @NonNull EditText etWorkName, @NonNull EditText etWorkMobile, @NonNull ImageView ivLicense, @NonNull ImageView ivLicenseAdd, @NonNull ImageView ivFoodBusiness, @NonNull ImageView ivFoodBusinessAdd, @NonNull ImageView ivIdCardPositive, @NonNull ImageView ivIdCardPositiveAdd, @NonNull ImageView ivIdCardNegative, @NonNull ImageView ivIdCardNegativeAdd, @NonNull RecyclerView rvMedicinePicture, @NonNull TextView tvAuditStatus, @NonNull TextView tvSocialCreditTime, @NonNull TextView tvFoodBusinessStartDate, @NonNull TextView tvFoodBusinessEndDate, @NonNull TextView tvFoodBusinessHint, @NonNull TextView tvLicenseHint, @NonNull TextView tvMedicinePhotoHint, @NonNull TextView tvSubmitMessage, @NonNull TextView tvUpdate) {
    this.root = root;
    this.etCompanyName = etCompanyName;
    this.etSocialCreditCode = etSocialCreditCode;
    this.etFoodBusinessCode = etFoodBusinessCode;
    this.etIdCardNumber = etIdCardNumber;
    this.etWorkPlace = etWorkPlace;
    this.etWorkRange = etWorkRange;
    this.etWorkName = etWorkName;
    this.etWorkMobile = etWorkMobile;
    this.ivLicense = ivLicense;
    this.ivLicenseAdd = ivLicenseAdd;
    this.ivFoodBusiness = ivFoodBusiness;
    this.ivFoodBusinessAdd = ivFoodBusinessAdd;
    this.ivIdCardPositive = ivIdCardPositive;
    this.ivIdCardPositiveAdd = ivIdCardPositiveAdd;
    this.ivIdCardNegative = ivIdCardNegative;
    this.ivIdCardNegativeAdd = ivIdCardNegativeAdd;
    this.rvMedicinePicture = rvMedicinePicture;
    this.tvAuditStatus = tvAuditStatus;
    this.tvSocialCreditTime = tvSocialCreditTime;
    this.tvFoodBusinessStartDate = tvFoodBusinessStartDate;
    this.tvFoodBusinessEndDate = tvFoodBusinessEndDate;
    this.tvFoodBusinessHint = tvFoodBusinessHint;
    this.tvLicenseHint = tvLicenseHint;
    this.tvMedicinePhotoHint = tvMedicinePhotoHint;
    this.tvSubmitMessage = tvSubmitMessage;
    this.tvUpdate = tvUpdate;
  }

  /**
   * Returns the cast root, the same object bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRenewQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; a caller that needs a parent adds root to
    // it itself.
    return bind(inflater.inflate(R.layout.fragment_renew_qualification, null, false));
  }

  @NonNull
  public static FragmentRenewQualificationBinding bind(@NonNull View rootView) {
    // One id variable serves all lookups so that the failing one can be reported by missing.
    int id;
    // Lookups run top to bottom and stop at the first absent id. For example, with et_company_name
    // present but et_social_credit_code absent, the exception names et_social_credit_code and the
    // later ids are never looked up.
    id = R.id.et_company_name;
    EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
    if (etCompanyName == null) {
      return missing(rootView, id);
    }
    id = R.id.et_social_credit_code;
    EditText etSocialCreditCode = ViewBindings.findChildViewById(rootView, id);
    if (etSocialCreditCode == null) {
      return missing(rootView, id);
    }
    id = R.id.et_food_business_code;
    EditText etFoodBusinessCode = ViewBindings.findChildViewById(rootView, id);
    if (etFoodBusinessCode == null) {
      return missing(rootView, id);
    }
    id = R.id.et_id_card_number;
    EditText etIdCardNumber = ViewBindings.findChildViewById(rootView, id);
    if (etIdCardNumber == null) {
      return missing(rootView, id);
    }
    id = R.id.et_work_place;
    EditText etWorkPlace = ViewBindings.findChildViewById(rootView, id);
    if (etWorkPlace == null) {
      return missing(rootView, id);
    }
    id = R.id.et_work_range;
    EditText etWorkRange = ViewBindings.findChildViewById(rootView, id);
    if (etWorkRange == null) {
      return missing(rootView, id);
    }
    id = R.id.et_work_name;
    EditText etWorkName = ViewBindings.findChildViewById(rootView, id);
    if (etWorkName == null) {
      return missing(rootView, id);
    }
    id = R.id.et_work_mobile;
    EditText etWorkMobile = ViewBindings.findChildViewById(rootView, id);
    if (etWorkMobile == null) {
      return missing(rootView, id);
    }
    // From here the eight image views are checked, each main image just before its Add image.
    id = R.id.iv_license;
    ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
    if (ivLicense == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_license_add;
    ImageView ivLicenseAdd = ViewBindings.findChildViewById(rootView, id);
    if (ivLicenseAdd == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_food_business;
    ImageView ivFoodBusiness = ViewBindings.findChildViewById(rootView, id);
    if (ivFoodBusiness == null) {
      return missing(rootView, id);
    }
    // An absent Add image is reported even when its main image was found, because each is checked
    // on its own.
    id = R.id.iv_food_business_add;
    ImageView ivFoodBusinessAdd = ViewBindings.findChildViewById(rootView, id);
    if (ivFoodBusinessAdd == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_id_card_positive;
    ImageView ivIdCardPositive = ViewBindings.findChildViewById(rootView, id);
    if (ivIdCardPositive == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_id_card_positive_add;
    ImageView ivIdCardPositiveAdd = ViewBindings.findChildViewById(rootView, id);
    if (ivIdCardPositiveAdd == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_id_card_negative;
    ImageView ivIdCardNegative = ViewBindings.findChildViewById(rootView, id);
    if (ivIdCardNegative == null) {
      return missing(rootView, id);
    }
    id = R.id.iv_id_card_negative_add;
    ImageView ivIdCardNegativeAdd = ViewBindings.findChildViewById(rootView, id);
    if (ivIdCardNegativeAdd == null) {
      return missing(rootView, id);
    }
    // findChildViewById's result is cast to RecyclerView on assignment, so a view of another class
    // with this id throws ClassCastException, not the absent-view error.
    id = R.id.rv_medicine_picture;
    RecyclerView rvMedicinePicture = ViewBindings.findChildViewById(rootView, id);
    if (rvMedicinePicture == null) {
      return missing(rootView, id);
    }
    // The TextView checks come last, so an absent one is reported only when all the inputs, images
    // and the list were found.
    id = R.id.tv_audit_status;
    TextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
    if (tvAuditStatus == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_social_credit_time;
    TextView tvSocialCreditTime = ViewBindings.findChildViewById(rootView, id);
    if (tvSocialCreditTime == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_food_business_start_date;
    TextView tvFoodBusinessStartDate = ViewBindings.findChildViewById(rootView, id);
    if (tvFoodBusinessStartDate == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_food_business_end_date;
    TextView tvFoodBusinessEndDate = ViewBindings.findChildViewById(rootView, id);
    if (tvFoodBusinessEndDate == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_food_business_hint;
    TextView tvFoodBusinessHint = ViewBindings.findChildViewById(rootView, id);
    if (tvFoodBusinessHint == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_license_hint;
    TextView tvLicenseHint = ViewBindings.findChildViewById(rootView, id);
    if (tvLicenseHint == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_medicine_photo_hint;
    TextView tvMedicinePhotoHint = ViewBindings.findChildViewById(rootView, id);
    if (tvMedicinePhotoHint == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_submit_message;
    TextView tvSubmitMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvSubmitMessage == null) {
      return missing(rootView, id);
    }
    id = R.id.tv_update;
    TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
    if (tvUpdate == null) {
      return missing(rootView, id);
    }
    // Reached only when all twenty-six lookups gave a view; the root cast happens here, after
    // them.
    return new FragmentRenewQualificationBinding((LinearLayout) rootView, etCompanyName, etSocialCreditCode, etFoodBusinessCode, etIdCardNumber, etWorkPlace, etWorkRange, etWorkName, etWorkMobile, ivLicense, ivLicenseAdd, ivFoodBusiness, ivFoodBusinessAdd, ivIdCardPositive, ivIdCardPositiveAdd, ivIdCardNegative, ivIdCardNegativeAdd, rvMedicinePicture, tvAuditStatus, tvSocialCreditTime, tvFoodBusinessStartDate, tvFoodBusinessEndDate, tvFoodBusinessHint, tvLicenseHint, tvMedicinePhotoHint, tvSubmitMessage, tvUpdate);
  }

  /**
   * Always throws NullPointerException; its return type only lets bind write return missing(...).
   * The message uses getResourceName, so it gives the id's full resource name rather than a
   * number.
   */
  private static FragmentRenewQualificationBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
