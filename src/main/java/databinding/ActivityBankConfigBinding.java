/*
 * Holds one field per view of the bank configuration layout, each found by id under a LinearLayout
 * root. inflate creates the layout and passes its root to bind, which wraps it in a new binding; a
 * caller then reads or wires the views through the fields. Lookups are not checked, so a field
 * whose id is absent from the layout stays null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.weltavel.towncashierdesk.R;

/**
 * Views of R.layout.activity_bank_config, looked up by id.
 */
public final class ActivityBankConfigBinding {
    /**
     * bind casts the given view to LinearLayout, so a root of any other view type fails with
     * ClassCastException before any lookup runs.
     */
    public final LinearLayout root;
    public final TextView backPhotoLabel;
    public final TextView bankAddressLabel;
    public final TextView bankCardNumberLabel;
    public final TextView bankNameDetailLabel;
    public final TextView bankNameLabel;
    /**
     * Every btn field is a TextView, not a Button, so click handling is set on a TextView.
     */
    public final TextView btnDelete;
    public final TextView btnEdit;
    public final TextView btnSearchBank;
    public final TextView btnSetPaymentAccount;
    public final TextView btnSign;
    public final TextView btnSubmit;
    public final TextView btnTip;
    public final TextView contractPhoneLabel;
    public final TextView effectiveYearLabel;
    /**
     * The et fields are the only editable inputs; every other text field here is a TextView.
     */
    public final EditText etBankCardNumber;
    public final EditText etBankNameDetail;
    public final EditText etContractPhoneNumber;
    public final EditText etIdCardName;
    public final EditText etIdCardNumber;
    public final EditText etStoreName;
    public final EditText etStoreShortName;
    public final TextView frontPhotoLabel;
    public final TextView idCardNameLabel;
    public final TextView idCardNumberLabel;
    /**
     * These ImageViews, ivBack included, are only found here; this class sets no image on them.
     */
    public final ImageView ivBack;
    public final ImageView ivIdCardBack;
    public final ImageView ivIdCardFront;
    public final ImageView ivLongTermCheck;
    public final ImageView ivStoreQr;
    /**
     * layout_bank_name_detail and layout_sign_status are bound as LinearLayouts, the only
     * containers besides root.
     */
    public final LinearLayout layoutBankNameDetail;
    public final LinearLayout layoutSignStatus;
    public final TextView startDateLabel;
    public final TextView storeNameLabel;
    public final TextView storeQrLabel;
    public final TextView storeShortNameLabel;
    public final TextView titleBar;
    public final TextView tvBackHint;
    public final TextView tvBankAddress;
    public final TextView tvBankName;
    public final TextView tvFrontHint;
    public final TextView tvIdCardEffectiveYear;
    public final TextView tvIdCardLongTerm;
    public final TextView tvIdCardStartDate;
    public final TextView tvRejectLabel;
    public final TextView tvRejectReason;
    public final TextView tvSignHint;
    public final TextView tvSignTitle;
    public final TextView tvSignUrl;
    public final TextView tvStoreQrHint;
    /**
     * tvSubMchId is a plain TextView for display, unlike the et inputs.
     */
    public final TextView tvSubMchId;
    public final TextView tvTitle;

    /**
     * Private, so a binding comes only from bind or inflate. Each findViewById searches the root
     * and its descendants, and its result is cast to the field's type. An id used for a view of
     * another class throws ClassCastException here, while an absent id just gives null.
     */
    private ActivityBankConfigBinding(LinearLayout root) {
        this.root = root;
        this.backPhotoLabel = root.findViewById(R.id.back_photo_label);
        this.bankAddressLabel = root.findViewById(R.id.bank_address_label);
        this.bankCardNumberLabel = root.findViewById(R.id.bank_card_number_label);
        this.bankNameDetailLabel = root.findViewById(R.id.bank_name_detail_label);
        this.bankNameLabel = root.findViewById(R.id.bank_name_label);
        this.btnDelete = root.findViewById(R.id.btn_delete);
        this.btnEdit = root.findViewById(R.id.btn_edit);
        this.btnSearchBank = root.findViewById(R.id.btn_search_bank);
        this.btnSetPaymentAccount = root.findViewById(R.id.btn_set_payment_account);
        this.btnSign = root.findViewById(R.id.btn_sign);
        this.btnSubmit = root.findViewById(R.id.btn_submit);
        this.btnTip = root.findViewById(R.id.btn_tip);
        this.contractPhoneLabel = root.findViewById(R.id.contract_phone_label);
        this.effectiveYearLabel = root.findViewById(R.id.effective_year_label);
        this.etBankCardNumber = root.findViewById(R.id.et_bank_card_number);
        this.etBankNameDetail = root.findViewById(R.id.et_bank_name_detail);
        this.etContractPhoneNumber = root.findViewById(R.id.et_contract_phone_number);
        this.etIdCardName = root.findViewById(R.id.et_id_card_name);
        this.etIdCardNumber = root.findViewById(R.id.et_id_card_number);
        this.etStoreName = root.findViewById(R.id.et_store_name);
        this.etStoreShortName = root.findViewById(R.id.et_store_short_name);
        this.frontPhotoLabel = root.findViewById(R.id.front_photo_label);
        this.idCardNameLabel = root.findViewById(R.id.id_card_name_label);
        this.idCardNumberLabel = root.findViewById(R.id.id_card_number_label);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
        this.ivIdCardFront = root.findViewById(R.id.iv_id_card_front);
        this.ivLongTermCheck = root.findViewById(R.id.iv_long_term_check);
        this.ivStoreQr = root.findViewById(R.id.iv_store_qr);
        this.layoutBankNameDetail = root.findViewById(R.id.layout_bank_name_detail);
        this.layoutSignStatus = root.findViewById(R.id.layout_sign_status);
        this.startDateLabel = root.findViewById(R.id.start_date_label);
        this.storeNameLabel = root.findViewById(R.id.store_name_label);
        this.storeQrLabel = root.findViewById(R.id.store_qr_label);
        this.storeShortNameLabel = root.findViewById(R.id.store_short_name_label);
        this.titleBar = root.findViewById(R.id.title_bar);
        this.tvBackHint = root.findViewById(R.id.tv_back_hint);
        this.tvBankAddress = root.findViewById(R.id.tv_bank_address);
        this.tvBankName = root.findViewById(R.id.tv_bank_name);
        this.tvFrontHint = root.findViewById(R.id.tv_front_hint);
        this.tvIdCardEffectiveYear = root.findViewById(R.id.tv_id_card_effective_year);
        this.tvIdCardLongTerm = root.findViewById(R.id.tv_id_card_long_term);
        this.tvIdCardStartDate = root.findViewById(R.id.tv_id_card_start_date);
        this.tvRejectLabel = root.findViewById(R.id.tv_reject_label);
        this.tvRejectReason = root.findViewById(R.id.tv_reject_reason);
        this.tvSignHint = root.findViewById(R.id.tv_sign_hint);
        this.tvSignTitle = root.findViewById(R.id.tv_sign_title);
        this.tvSignUrl = root.findViewById(R.id.tv_sign_url);
        this.tvStoreQrHint = root.findViewById(R.id.tv_store_qr_hint);
        this.tvSubMchId = root.findViewById(R.id.tv_sub_mch_id);
        this.tvTitle = root.findViewById(R.id.tv_title);
    }

    /**
     * Returns the root given to bind, the view to put on screen.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null view passes the cast but throws inside the constructor when root.findViewById is
     * called.
     */
    public static ActivityBankConfigBinding bind(View view) {
        return new ActivityBankConfigBinding((LinearLayout) view);
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes have no parent to be applied
     * against.
     */
    public static ActivityBankConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBankConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view itself, so the returned binding
        // wraps the inflated root rather than parent; parent still supplies layout params.
        // attachToParent true with a null parent throws on addView.
        View view = inflater.inflate(R.layout.activity_bank_config, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
