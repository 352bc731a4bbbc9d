/*
 * Drives a merchant payment onboarding form that collects ID card photos, ID details, bank account
 * and store details into one BankConfigModel, checks them, uploads the images and submits them
 * through BankConfigPresenter. Presenter results reach onSuccess as an HttpModel, and its type
 * number routes each one to a list parser, the loader for an existing application, one step of the
 * image upload chain, or a result dialog. Each upload step stores the returned pic_id and requests
 * the next image whose path is not yet an http URL, and when none is left it calls submitBankCard.
 * Text watchers, the date picker, gallery picks, dialogs and activity results all write into
 * bankCardSetting, while parseBankConfigInfo fills both the views and that model. bankCardSetting
 * is created in initViews and presenter in requestActiveInfo; until then the ?. calls on them do
 * nothing.
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import callback.DialogCallback
import com.bumptech.glide.Glide
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.BankConfigInfoModel
import com.weltavel.towncashierdesk.model.BankConfigModel
import com.weltavel.towncashierdesk.model.BankConfigNameModel
import com.weltavel.towncashierdesk.model.ProvinceCityListModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.ConfirmCallback
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.SearchBankNameListDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.SubmitBankAccountHintMessageFragment
import com.weltavel.towncashierdesk.utils.dialog.SubmitCallback
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import databinding.ActivityBankConfigBinding
import app.dialog.LoadingDialog
import app.screenshot.ImageCompressEngine
import app.screenshot.ImageCompressor
import http.HttpCallback
import org.json.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.presenter.BankConfigPresenter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import statusbar.StatusBarUtils
import toast.ToastUtils
import popup.PopupBuilder as BasePopupWindow
import imageengine.ImageEngineFactory
import java.util.Calendar
import java.util.Date

/**
 * Serves as its own click listener and as the HttpCallback passed to BankConfigPresenter, so taps
 * on the registered views and the presenter's results come back to this one instance.
 */
class BankConfigActivity : KtMvpBaseActivity(), View.OnClickListener, HttpCallback<HttpModel> {

    /**
     * Created in createContentView; every view access below goes through it, so no view may be
     * touched before that call.
     */
    private lateinit var binding: ActivityBankConfigBinding

    /**
     * Bank choices filled by parseBankNameList and handed to the bank-name dialog. The list object
     * is kept and only its contents are replaced, so the dialog holds the latest entries.
     */
    private var bankNames: ArrayList<BankConfigNameModel.DataBean> = ArrayList()
    /**
     * Province and city entries filled by parseBankLocationList; the contents are replaced only
     * when a response has code 1.
     */
    private var bankLocations: ArrayList<ProvinceCityListModel.DataBean> = ArrayList()
    /**
     * Created in requestActiveInfo. Before that the ?. calls on it are skipped, while the
     * presenter!! call there would throw.
     */
    private var presenter: BankConfigPresenter? = null
    /**
     * The form's single model. Text watchers, pickers, picture picks, activity results and
     * parseBankConfigInfo write into it, and validateForm and the upload chain read from it. Its
     * id is non-empty only after an existing application was loaded, which sends submitBankAccount
     * down the resubmit path.
     */
    private var bankCardSetting: BankConfigModel? = null
    /**
     * Taken from the launch intent, or from the "store" MMKV entry when the intent has none.
     * recognizeIdCard is called with storeId!!, so it must be resolved before an ID photo is
     * picked.
     */
    private var storeId: String? = null
    /**
     * Which image slot the next gallery pick fills: 0 is the front of the ID card, 1 the back, 2
     * the store QR code. onClick sets it just before asking for permission, and
     * handleSelectedPicture reads it when the pick returns.
     */
    private var pictureType = 0
    /**
     * Created in initViews; showLoading and hideLoading ignore it while it is null.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * When it equals 1, taps on the photo, date, long-term, location and bank-name views return
     * early. The submit, edit, back, copy and other button taps do not check it.
     */
    private var clickGuard = 0

    /**
     * Kept after first use, so showBankNameDialog reuses one fragment instance rather than
     * building a new one for each tap.
     */
    private var searchBankNameDialog: SearchBankNameListDialogFragment? = null
    /**
     * -1 means hidden, 1 means the account may be set and 2 means it is already set, as assigned
     * in parseBankConfigInfo. btnSetPaymentAccount sends a request only in state 1.
     */
    private var setPaymentState = -1 // 设置支付账号状态


    /**
     * Stores the binding before returning its root, so the later lifecycle methods can reach the
     * views through it.
     */
    override fun createContentView(): View {
        binding = ActivityBankConfigBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun preInit() {
        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.theme_color))

        // 自定义标题栏
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.theme_color))
        binding.tvTitle.setText("支付进件")

    }

    /**
     * Builds a new presenter on every call, passing this activity as both arguments, so any
     * earlier instance is dropped before the two requests start.
     */
    override fun requestActiveInfo(isRefresh: Boolean) {
        // 初始化Presenter
        presenter = BankConfigPresenter(this, this)
        presenter!!.bindAccount()
        presenter?.queryStoreInfo()
    }


    override fun initViews() {

        // The intent extra wins. createIntent leaves it out when it is empty, and then the MMKV
        // lookup below supplies the id.
        if (!TextUtils.isEmpty(intent.getStringExtra("storeId"))) {
            storeId = intent.getStringExtra("storeId")
        }
        // Opened in multi-process mode; userId is read from it only when the intent gave no
        // storeId.
        val mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
        if (TextUtils.isEmpty(storeId)) {
            storeId = mmkv?.decodeString("userId")
        }

        // 初始化数据
        bankCardSetting = BankConfigModel()
        // The model is created just above. The loading dialog is created here, so showLoading does
        // nothing if it runs before initViews.
        loadingDialog = LoadingDialog(this)


        // 设置默认值
        bankCardSetting?.storeShortName = ("示例商户")
        // storeName is set on the model directly because the store-name watcher is attached only
        // later, in addInputWatchers. The setText on the next line therefore does not reach the
        // model by itself.
        bankCardSetting?.storeName = intent.getStringExtra("storeName")
        binding.etStoreName.setText(intent.getStringExtra("storeName"))

        // 设置点击事件监听器
        binding.ivBack.setOnClickListener(this)
        binding.ivIdCardFront.setOnClickListener(this)
        binding.ivIdCardBack.setOnClickListener(this)
        binding.tvIdCardLongTerm.setOnClickListener(this)
        binding.tvIdCardEffectiveYear.setOnClickListener(this)
        binding.tvIdCardStartDate.setOnClickListener(this)
        binding.tvBankAddress.setOnClickListener(this)
        binding.tvBankName.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.ivStoreQr.setOnClickListener(this)
        binding.btnSetPaymentAccount.setOnClickListener(this)
        binding.tvSignUrl.setOnClickListener(this)
        binding.tvIdCardLongTerm.setOnClickListener(this)
        binding.tvIdCardEffectiveYear.setOnClickListener(this)
        binding.btnSearchBank.setOnClickListener(this)
        binding.btnEdit.setOnClickListener(this)
        binding.btnTip.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)

        setHintTexts()
        // From here on, edits to the seven text fields are copied into bankCardSetting, including
        // setText calls made by parseBankConfigInfo, fillIdCardInfo and onActivityResult.
        addInputWatchers()
    }

    /**
     * Each label comes from a string resource passed through String.format with no arguments and
     * then parsed as HTML, so markup inside the resource text is shown as styling rather than as
     * literal tags.
     */
    fun setHintTexts(){
        binding.frontPhotoLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_choose_positive_id_card_photo)))
        binding.backPhotoLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_choose_negative_id_card_photo)))
        binding.idCardNumberLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_id_card_number)))
        binding.startDateLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_id_card_start_date)))
        binding.effectiveYearLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_id_card_effective_year)))
        binding.bankCardNumberLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_bank_card_number)))
        binding.bankAddressLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_account_bank_location)))
        binding.bankNameLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_bank_name)))
        binding.contractPhoneLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_contract_phone_number)))
        binding.idCardNameLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_id_card_name)))
        binding.storeNameLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_store_name)))
        binding.storeShortNameLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_store_short_name)))
        binding.storeQrLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_store_qr_code)))
        binding.bankNameDetailLabel.text = Html.fromHtml(java.lang.String.format(getString(R.string.format_bank_name_detail)))
    }


    /**
     * Attaches one watcher per field. Only afterTextChanged does any work: it writes the whole
     * current text into the matching model field, so the model follows the field after every
     * change.
     */
    private fun addInputWatchers() {
        binding.etIdCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Spaces are removed from the ID number, bank card number, phone and ID name, so "1234
            // 5678" is stored as "12345678". The store names and the full bank name keep their
            // spaces.
            override fun afterTextChanged(s: Editable?) {
                bankCardSetting?.idCardNumber = (s.toString().replace(" ",""))
            }
        })

        binding.etBankCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bankCardSetting?.bankCardNumber = (s.toString().replace(" ",""))
            }
        })

        binding.etContractPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bankCardSetting?.contractPhoneNumber = (s.toString().replace(" ",""))
            }
        })

        binding.etIdCardName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bankCardSetting?.idCardName = (s.toString().replace(" ",""))
            }
        })

        binding.etStoreName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bankCardSetting?.storeName = s.toString()
            }
        })

        binding.etStoreShortName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bankCardSetting?.storeShortName = s.toString()
            }
        })

        binding.etBankNameDetail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                bankCardSetting?.bankNameDetail = s.toString()
            }
        })
    }


    /**
     * Asks for camera and storage-read access together. RxPermissions emits one combined boolean
     * that is true only if both are granted, and onCameraPermissionResult acts on that value.
     */
    private fun requestCameraPermission() {
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe { aBoolean -> onCameraPermissionResult(aBoolean) }
    }


    /**
     * When access is granted it opens the image gallery limited to one pick, with the compress and
     * sandbox engines. Cancelling the gallery leaves the slot unchanged. A refusal shows only a
     * toast.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            PictureSelector.create(this@BankConfigActivity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setCompressEngine(ImageCompressEngine())
                .setImageEngine(ImageEngineFactory.createImageEngine())
                .setSandboxFileEngine(ImageCompressor())
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        handleSelectedPicture(result)
                    }

                    override fun onCancel() {
                    }
                })
        } else {
            ToastUtils.show(this@BankConfigActivity, "请同意对应权限")
        }
    }

    /**
     * Uses only the first picked item and ignores an empty result. The local path goes into the
     * model field chosen by pictureType and is previewed with Glide. Because the new path no
     * longer contains "http", the submit chain uploads this image again even for an application
     * that was loaded from the server.
     */
    private fun handleSelectedPicture(result: ArrayList<LocalMedia?>) {
        if (result.size == 0) return
        val media = result[0]
        val path = media?.path
        when (pictureType) {
            0 -> {
                bankCardSetting?.idCardPositivePicturePath = (path)
                Glide.with(this@BankConfigActivity).load(path).into(binding.ivIdCardFront)
                // 调用身份证OCR识别
                presenter?.recognizeIdCard(storeId!!, "0", bankCardSetting?.idCardPositivePicturePath!!)
                binding.tvFrontHint.visibility = View.GONE
            }

            1 -> {
                bankCardSetting?.idCardNegativePicturePath = (path)
                Glide.with(this@BankConfigActivity).load(path).into(binding.ivIdCardBack)
                presenter?.recognizeIdCard(storeId!!, "1", bankCardSetting!!.idCardNegativePicturePath)
                binding.tvBackHint.visibility = View.GONE
            }

            // The QR code is only stored and previewed; no recognition is run for it.
            2 -> {
                bankCardSetting?.storeQrCode = (path)
                Glide.with(this@BankConfigActivity).load(path).into(binding.ivStoreQr)
                binding.tvStoreQrHint.visibility = View.GONE
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap with one toast for it: photos
     * first, then the ID details, the bank details and the store details. The user therefore sees
     * one problem at a time.
     */
    private fun validateForm(): Boolean {
        if (TextUtils.isEmpty(bankCardSetting?.idCardPositivePicturePath)) {
            ToastUtils.show(this@BankConfigActivity, "请提交身份证照片人像面")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.idCardNegativePicturePath)) {
            ToastUtils.show(this@BankConfigActivity, "请提交身份证照片国徽面")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.storeQrCode)) {
            ToastUtils.show(this@BankConfigActivity, "请提交店铺二维码")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.idCardName)) {
            ToastUtils.show(this@BankConfigActivity, "请输入身份证名称")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.idCardNumber)) {
            ToastUtils.show(this@BankConfigActivity, "请输入身份证号码")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.idCardStartTime)) {
            ToastUtils.show(this@BankConfigActivity, "请选择身份证开始时间")
            return false
        }
        // An expiry date is needed only when the flag is "0", a dated card. "1", set by the
        // long-term option, needs none.
        if ("0" == bankCardSetting?.idCardTimeIsLong) {
            if (TextUtils.isEmpty(bankCardSetting?.idCardEffectiveYear)) {
                ToastUtils.show(this@BankConfigActivity, "请选择身份证到期时间")
                return false
            }
        }

        if (TextUtils.isEmpty(bankCardSetting?.bankCardNumber)) {
            ToastUtils.show(this@BankConfigActivity, "请输入银行卡号")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.bankAddressCode)) {
            ToastUtils.show(this@BankConfigActivity, "请选择省市")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.bankName)) {
            ToastUtils.show(this@BankConfigActivity, "请选择开户银行")
            return false
        }

        // The full bank name is required only while its row is visible. showBankNameDialog and
        // parseBankConfigInfo decide that visibility.
        if (binding.layoutBankNameDetail.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(bankCardSetting?.bankNameDetail)) {
                ToastUtils.show(this@BankConfigActivity, "请输入开户银行全称")
                return false
            }
        }

        if (TextUtils.isEmpty(bankCardSetting?.storeName)) {
            ToastUtils.show(this@BankConfigActivity, "请输入店铺名称")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.storeShortName)) {
            ToastUtils.show(this@BankConfigActivity, "请输入商户简称")
            return false
        }
        if (TextUtils.isEmpty(bankCardSetting?.contractPhoneNumber)) {
            ToastUtils.show(this@BankConfigActivity, "请输入联系手机号码")
            return false
        }
        return true
    }


    /**
     * checkResponse receives the raw result before the null check. The type number picks the
     * handler: 0 locations, 1 bank names, 2 existing application, 3, 4 and 6 the three upload
     * steps, 5 the final submit, 7 payment account, 8 ID recognition, 9 delete. Other types are
     * ignored.
     */
    override fun onSuccess(t: HttpModel?) {
        checkResponse(t?.result)
        if (t == null) return

        when (t.type) {
            0 ->
                parseBankLocationList(t.result)

            1 ->
                parseBankNameList(t.result)

            2 ->
                parseBankConfigInfo(t.result)

            3 ->
                handlePositivePictureUpload(t.result)

            4 ->
                handleNegativePictureUpload(t.result)

            5 ->
                handleSubmitResult(t.result)

            6 ->
                handleStoreQrUpload(t.result)

            7 ->    // 设置支付账号结果
                handlePaymentAccountResult(t.result)

            8 ->    // 身份证识别结果
                parseOcrResult(t.result)

            9 ->    // 删除商户号结果
                handleDeleteResult(t.result)
        }

    }

    fun handleDeleteResult(content: String) {
        val body = JSONObject(content)
        // A missing code reads as -1 and is treated as failure, like any value other than 1.
        val code = body.optInt("code", -1)
        if (code == 1) {
            // Type 1 makes the dialog close the page on confirm. The failure branch passes type 0,
            // so the page stays open.
            showConfirmMessage("删除商户号成功", 1)
        } else {
            val errorMessage = body.optString("info")
            showConfirmMessage(errorMessage, 0)
        }
    }


    /**
     * On code 1 the button is greyed and relabelled and Submit is hidden. Other codes toast the
     * info text. Parse errors are swallowed and leave the screen as it was.
     */
    private fun handlePaymentAccountResult(json: String) {
        try {
            val body = JSONObject(json)
            val code = body.optInt("code", -1)
            if (code == 1) {
                //设置成功
                binding.btnSetPaymentAccount.setBackgroundResource(R.drawable.button_disabled_background)
                binding.btnSetPaymentAccount.setText("已设置支付账号")
                binding.btnSubmit.visibility = View.GONE
            } else {
                val errorMessage = body.optString("info")
                ToastUtils.show(this@BankConfigActivity, errorMessage)
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * Re-enables Submit, which submitBankAccount disabled, so a failed request can be retried. The
     * upload handlers also send their parse failures here.
     */
    override fun onError() {
        ToastUtils.show(this@BankConfigActivity, "网络请求出错，请重试~")
        binding.btnSubmit.isEnabled = true
    }

    fun onRequestComplete() {
        hideLoading()
    }

    /**
     * Re-enables Submit before reading the code, so the button comes back on both outcomes. An
     * empty message is the success signal for showSubmitMessage, which then closes the page on
     * confirm. A failure without info text falls back to a fixed message, so a failure never
     * passes an empty string.
     */
    private fun handleSubmitResult(json: String) {
        val body = JSONObject(json)
        binding.btnSubmit.setEnabled(true)
        val code = body.optInt("code", -1)
        if (code == 1) {
            showSubmitMessage("")
        } else {
            val errorMessage = body.optString("info")
            showSubmitMessage(if (errorMessage.isEmpty()) "提交失败" else errorMessage)
        }
    }


    /**
     * Loads an existing application into both the views and bankCardSetting. Nothing happens
     * unless code is 1. With code 1 but no apply_info, the sign-status block is hidden and the
     * form stays blank. Any exception while reading the nested data hides the Edit button and the
     * sign-status block.
     */
    private fun parseBankConfigInfo(json: String) {
        try {

            val gson = Gson()
            val info: BankConfigInfoModel = gson.fromJson(json, BankConfigInfoModel::class.java)
            //获取状态
            if (info.getCode() != null) {
                val code = info.getCode()
                if (code == 1) {

                    if (null == info.getData().getApply_info()) {
                        binding.layoutSignStatus.setVisibility(View.GONE)
                        return
                    }

                    // is_submit 0 shows Edit in place of Submit, and tapping Edit swaps them back.
                    // A null or any other value shows Submit at once.
                    val reSubmit = info.getData().getIs_submit()
                    if (null == reSubmit || reSubmit != 0) {
                        binding.btnSubmit.setVisibility(View.VISIBLE)
                        binding.btnEdit.setVisibility(View.GONE)
                    } else {
                        binding.btnSubmit.setVisibility(View.GONE)
                        binding.btnEdit.setVisibility(View.VISIBLE)
                    }

                    binding.layoutSignStatus.setVisibility(View.VISIBLE)
                    val formatter = getString(R.string.format_bank_config_sign_text_hint)
                    // The format string gets an empty first argument and the state description as
                    // its second, and the result is rendered as HTML.
                    val signHint =
                        String.format(formatter, "", info.getData().getApply_info().getApplyment_state_desc())

                    binding.tvSignHint.setText(Html.fromHtml(signHint))
                    binding.tvSignUrl.setText(info.getData().getApply_info().getSign_url())

                    //设置支付账号状态
                    when (info.getData().getIs_show_set()) {
                        0 -> {
                            setPaymentState = -1
                            binding.btnSetPaymentAccount.setVisibility(View.GONE)
                        }

                        1 -> {
                            // 可以设置支付账号
                            setPaymentState = 1
                            binding.btnSetPaymentAccount.setVisibility(View.VISIBLE)
                            binding.tvSignHint.setTextColor(resources.getColor(R.color.sign_hint_text_color))
                            binding.btnSetPaymentAccount.setBackgroundResource(R.drawable.button_default_background)
                            binding.btnSetPaymentAccount.setText("设置支付账号")
                        }

                        2 -> {
                            // 已经设置支付账号
                            setPaymentState = 2
                            binding.btnSetPaymentAccount.setVisibility(View.VISIBLE)
                            binding.tvSignHint.setTextColor(resources.getColor(R.color.sign_hint_text_color))
                            binding.btnSetPaymentAccount.setBackgroundResource(R.drawable.order_setting_select_background)
                            binding.btnSetPaymentAccount.setText("已设置支付账号")
                        }
                    }

                    // is_show_del 1 shows the delete button; any other value hides it.
                    binding.btnDelete.visibility = if(info.data.is_show_del == 1) View.VISIBLE else View.GONE

                    //如果需要签约
                    if ("NEED_SIGN" == info.getData().getApply_info().getApplyment_state()) {
                        binding.tvSignTitle.setVisibility(View.VISIBLE)
                        binding.tvSignUrl.setVisibility(View.VISIBLE)
                        binding.btnSign.setVisibility(View.VISIBLE)
                    } else {
                        //不需要签约
                        binding.btnSign.setVisibility(View.GONE)
                        binding.tvSignTitle.setVisibility(View.GONE)
                        binding.tvSignUrl.setVisibility(View.GONE)
                    }

                    //驳回原因
                    if (info.getData().getApply_info().getReject_reason() != null &&
                        !info.getData().getApply_info().getReject_reason().isEmpty()
                    ) {
                        // Shown only for a non-empty reason; this method has no branch that hides
                        // them again.
                        binding.tvRejectReason.text = (info.getData().getApply_info().getReject_reason())
                        binding.tvRejectReason.visibility = View.VISIBLE
                        binding.tvRejectLabel.visibility = View.VISIBLE
                    }


                    //商户号
                    if (!TextUtils.isEmpty(info.getData().getApply_info().getSub_mchid())) {
                        // An empty sub_mchid shows a fixed placeholder text instead.
                        binding.tvSubMchId.setText(info.getData().getApply_info().getSub_mchid())
                    } else {
                        binding.tvSubMchId.setText("暂无")
                    }

                    // The hint overlays are hidden because the server image URLs below fill all
                    // three previews.
                    binding.tvFrontHint.visibility = View.GONE
                    binding.tvBackHint.visibility = View.GONE
                    binding.tvStoreQrHint.visibility = View.GONE

                    //图片
                    Glide.with(this@BankConfigActivity)
                        .load(info.getData().getApply_info().getId_card_copy_url())
                        .into(binding.ivIdCardFront)

                    Glide.with(this@BankConfigActivity)
                        .load(info.getData().getApply_info().getId_card_national_url())
                        .into(binding.ivIdCardBack)

                    Glide.with(this@BankConfigActivity)
                        .load(info.getData().getApply_info().getStore_qr_code_url())
                        .into(binding.ivStoreQr)

                    //身份证名称
                    binding.etIdCardName.setText(info.getData().getApply_info().getId_card_name())
                    //身份证号码
                    binding.etIdCardNumber.setText(info.getData().getApply_info().getId_card_number())

                    //身份证时间
                    binding.tvIdCardStartDate.setText(info.getData().getApply_info().getId_card_valid_time_begin())

                    //是否是长期
                    if (null == info.getData().getApply_info().getIs_long() || info.getData().getApply_info()
                            .getIs_long() != 0
                    ) {
                        // A null or any nonzero is_long counts as long-term: the option is checked
                        // and the expiry becomes the long-term text. 0 shows the server's expiry
                        // date and sets the flag to "0".
                        binding.tvIdCardLongTerm.setTextColor(resources.getColor(R.color.textColorDefault))
                        binding.tvIdCardEffectiveYear.setTextColor(resources.getColor(R.color.color_text_greay_3))
                        bankCardSetting?.idCardEffectiveYear = ("长期")
                        bankCardSetting?.idCardTimeIsLong = ("1")
                        binding.ivLongTermCheck.setImageResource(R.mipmap.checkbox_select)
                    } else {
                        binding.tvIdCardEffectiveYear.setTextColor(resources.getColor(R.color.textColorDefault))
                        binding.tvIdCardLongTerm.setTextColor(resources.getColor(R.color.color_text_greay_3))

                        binding.tvIdCardEffectiveYear.setText(info.getData().getApply_info().getId_card_valid_time())

                        bankCardSetting?.idCardTimeIsLong = ("0")
                        binding.ivLongTermCheck.setImageResource(R.mipmap.checkbox_unselect)
                    }

                    //银行卡
                    binding.etBankCardNumber.setText(info.getData().getApply_info().getAccount_number())
                    binding.tvBankAddress.setText(info.getData().getApply_info().getBank_address_name())
                    binding.tvBankName.setText(info.getData().getApply_info().getAccount_bank())

                    // These setText calls fire the watchers from addInputWatchers, which copy the
                    // texts into the model as they go.
                    binding.etStoreName.setText(info.getData().getApply_info().getStore_name())
                    binding.etStoreShortName.setText(info.getData().getApply_info().getMerchant_shortname())
                    binding.etContractPhoneNumber.setText(info.getData().getApply_info().getMobile_phone())

                    // A non-empty bank_name shows the full-name row holding that value, which also
                    // makes validateForm require it.
                    if (!TextUtils.isEmpty(info.getData().getApply_info().getBank_name())) {
                        binding.layoutBankNameDetail.setVisibility(View.VISIBLE)
                        binding.etBankNameDetail.setText(info.getData().getApply_info().getBank_name())
                    } else {
                        binding.layoutBankNameDetail.setVisibility(View.GONE)
                    }

                    //保存对象数据
                    bankCardSetting?.id = info.getData().getApply_info().getId()
                    // Image paths are stored as the server URLs and the *Id fields as the server
                    // picture ids. Because these paths contain "http", submitBankAccount and the
                    // upload handlers skip re-uploading any image the user has not replaced.
                    bankCardSetting?.idCardPositivePicturePath = (info.getData().getApply_info().getId_card_copy_url())
                    bankCardSetting?.idCardNegativePicturePath = (info.getData().getApply_info().getId_card_national_url())
                    bankCardSetting?.storeQrCode = (info.getData().getApply_info().getStore_qr_code_url())

                    bankCardSetting?.idCardPositivePictureId = (info.getData().getApply_info().getId_card_copy())
                    bankCardSetting?.idCardNegativePictureId = (info.getData().getApply_info().getId_card_national())
                    bankCardSetting?.storeQrCodeId =
                        (info.getData().getApply_info().getStore_qr_code())

                    bankCardSetting?.idCardName = (info.getData().getApply_info().getId_card_name())
                    bankCardSetting?.idCardNumber = (info.getData().getApply_info().getId_card_number())
                    bankCardSetting?.idCardStartTime =
                        (info.getData().getApply_info().getId_card_valid_time_begin())


                    //是否是长期
                    if (null == info.getData().getApply_info().getIs_long() || info.getData().getApply_info()
                            .getIs_long() != 0
                    ) {
                        bankCardSetting?.idCardTimeIsLong = ("1")
                    } else {
                        bankCardSetting?.idCardTimeIsLong = ("0")
                        bankCardSetting?.idCardEffectiveYear = (info.getData().getApply_info().getId_card_valid_time())
                    }

                    // The EditText setText calls above already went through the watchers. These
                    // assignments overwrite those fields with the server values as returned, so
                    // spaces that the watchers would strip are kept here.
                    bankCardSetting?.bankCardNumber = (info.getData().getApply_info().getAccount_number())
                    bankCardSetting?.bankAddressCode =
                        (info.getData().getApply_info().getBank_address_code())
                    bankCardSetting?.bankAddressName = (info.getData().getApply_info().getBank_address_name())
                    bankCardSetting?.bankName = (info.getData().getApply_info().getAccount_bank())
                    bankCardSetting?.storeName =
                        (info.getData().getApply_info().getStore_name())
                    bankCardSetting?.storeShortName = (info.getData().getApply_info().getMerchant_shortname())
                    bankCardSetting?.contractPhoneNumber =
                        (info.getData().getApply_info().getMobile_phone())
                }
            }
        } catch (ignore: Exception) {
            binding.btnEdit.setVisibility(View.GONE)
            binding.layoutSignStatus.setVisibility(View.GONE)
        }
    }

    /**
     * Side 0 yields only the name and number; any other side yields only the validity dates. The
     * missing values are passed as empty strings, which fillIdCardInfo skips, so recognizing one
     * side never clears what the other side filled. A code other than 1 shows the info text in a
     * dialog, and parse errors are swallowed.
     */
    private fun parseOcrResult(json: String) {
        try {
            val body = JSONObject(json)
            // With no default, a missing code reads as 0 and takes the error branch.
            val code = body.optInt("code")

            if (code == 1) {
                val data = body.optJSONObject("data")

                if (data.optInt("id_card_side") == 0) {
                    val side = data.optInt("id_card_side")
                    val name = data.optString("name")
                    val cardNumber = data.optString("idcard")
                    // 开始时间
                    val startTime = ""
                    // 结束时间
                    val endTime = ""
                    // 填充数据
                    fillIdCardInfo(side, name, cardNumber, startTime, endTime)
                } else {
                    val side = data.optInt("id_card_side")
                    val name = ""
                    val cardNumber = ""
                    // 开始时间
                    val startTime = data.optString("begin_time")
                    // 结束时间
                    val endTime = data.optString("end_time")
                    // 填充数据
                    fillIdCardInfo(side, name, cardNumber, startTime, endTime)
                }


            } else {
                val errorMessage = body.optString("info")
                showErrorMessage(errorMessage)
            }
        } catch (ignored: Exception) {
        }
    }

    //填充身份证信息
    private fun fillIdCardInfo(side: Int, name: String?, number: String?, startDate: String?, endDate: String?) {
        // Writes only non-empty values. The name and number go through setText, so the watchers
        // update the model, while the dates are written to the model directly. A ten-character end
        // date marks a dated card. "长期" has two characters, so it skips the dated branch and is
        // caught by the equality check below.
        try {
            if (!name.isNullOrEmpty()) binding.etIdCardName.setText(name)
            if (!number.isNullOrEmpty()) binding.etIdCardNumber.setText(number)

            if (!startDate.isNullOrEmpty()) {
                bankCardSetting?.idCardStartTime = (startDate)
                binding.tvIdCardStartDate.setText(bankCardSetting?.idCardStartTime)
            }


            // 长度为2时视为"长期"
            if (!endDate.isNullOrEmpty() && endDate.length != 2) {
                //不是长期
                bankCardSetting?.idCardTimeIsLong = ("0")
                bankCardSetting?.idCardEffectiveYear = (endDate)

                binding.tvIdCardEffectiveYear.setText(bankCardSetting?.idCardEffectiveYear)
                binding.tvIdCardEffectiveYear.setTextColor(resources.getColor(R.color.textColorDefault))
                binding.tvIdCardLongTerm.setTextColor(resources.getColor(R.color.color_text_greay_3))
                binding.ivLongTermCheck.setImageResource(R.mipmap.checkbox_unselect)
            }
            // The expiry label returns to its prompt text because a long-term card has no date,
            // while the model records the long-term text and flag "1".
            if (endDate == "长期") {
                binding.tvIdCardEffectiveYear.setText("请选择日期")
                bankCardSetting?.idCardTimeIsLong = ("1")
                binding.tvIdCardLongTerm.setTextColor(resources.getColor(R.color.textColorDefault))
                binding.tvIdCardEffectiveYear.setTextColor(resources.getColor(R.color.color_text_greay_3))
                bankCardSetting?.idCardEffectiveYear = ("长期")
                bankCardSetting?.idCardTimeIsLong = ("1")
                binding.ivLongTermCheck.setImageResource(R.mipmap.checkbox_select)
            }


        } catch (ignored: Exception) {
        }
    }

    /**
     * Replaces the stored locations only on code 1. Any other code or a parse failure keeps the
     * previous list.
     */
    private fun parseBankLocationList(json: String) {
        try {
            val gson = Gson()
            val info: ProvinceCityListModel = gson.fromJson(json, ProvinceCityListModel::class.java)
            //获取状态
            if (info.getCode() != null) {
                val code = info.getCode()
                if (code == 1) {
                    bankLocations.clear()
                    bankLocations.addAll(info.getData())
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Second upload step: stores the back-side pic_id, then submits if the QR path is already a
     * server URL, or otherwise uploads the QR image. On a code other than 1 the loading dialog
     * closes and the info text is toasted.
     */
    private fun handleNegativePictureUpload(json: String) {
        try {
            val body = JSONObject(json)
            val code = body.optInt("code", -1)
            if (code == 1) {
                // getJSONObject throws when data is absent, so a code-1 reply without data ends in
                // the catch, which calls hideLoading and then onError.
                val data = body.getJSONObject("data")
                bankCardSetting?.idCardNegativePictureId = (data.optString("pic_id"))

                // A null storeQrCode throws here, and the catch below reports it as an error.
                // validateForm rejects an empty QR code before the chain starts.
                if (bankCardSetting?.storeQrCode!!.contains("http")) {
                    presenter?.submitBankCard(bankCardSetting!!)
                } else {
                    presenter?.uploadIdCardBack(bankCardSetting?.storeQrCode)
                }
            } else {
                hideLoading()
                ToastUtils.show(this@BankConfigActivity, body.optString("info"))
            }
        } catch (ignored: Exception) {
            hideLoading()
            onError()
        }
    }


    /**
     * Shows the dialog only if it exists, is not already showing and the activity is not
     * finishing, so repeated calls show it once.
     */
    override fun showLoading() {
        if (!isFinishing) {
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Mirrors showLoading: it dismisses only a dialog that is showing, and does nothing once the
     * activity is finishing.
     */
    override fun hideLoading() {
        if (!isFinishing) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * First upload step. After storing the front pic_id it checks the remaining images in order,
     * back then QR, and requests the first one whose path is not a server URL. If both are URLs it
     * submits. Example: on a resubmit where only the QR was replaced, the back path contains
     * "http" and the QR path does not, so uploadIdCardBack is called with the QR path.
     */
    private fun handlePositivePictureUpload(json: String) {
        try {
            val body = JSONObject(json)
            val code = body.optInt("code", -1)
            if (code == 1) {
                val data = body.getJSONObject("data")
                bankCardSetting?.idCardPositivePictureId = (data.optString("pic_id"))
                // A null path makes the !! throw, and the catch turns that into hideLoading plus
                // onError.
                if (bankCardSetting?.idCardNegativePicturePath!!.contains("http")) {
                    if (bankCardSetting?.storeQrCode!!.contains("http")) {
                        presenter?.submitBankCard(bankCardSetting!!)
                    } else {

                        presenter?.uploadIdCardBack(bankCardSetting?.storeQrCode)
                    }
                } else {
                    presenter?.uploadBankCardPhoto(bankCardSetting?.idCardNegativePicturePath)
                }
            } else {
                hideLoading()
                ToastUtils.show(this@BankConfigActivity, body.optString("info"))
            }
        } catch (ignored: Exception) {
            hideLoading()
            onError()
        }
    }

    /**
     * Last upload step. With the QR pic_id stored, all three picture ids are in the model and the
     * form is submitted.
     */
    private fun handleStoreQrUpload(json: String) {
        try {
            val body = JSONObject(json)
            val code = body.optInt("code", -1)
            if (code == 1) {
                val data = body.getJSONObject("data")
                bankCardSetting?.storeQrCodeId = (data.optString("pic_id"))
                //开始提交进件数据
                presenter?.submitBankCard(bankCardSetting!!)
            } else {
                hideLoading()
                ToastUtils.show(this@BankConfigActivity, body.optString("info"))
            }
        } catch (ignored: Exception) {
            hideLoading()
            onError()
        }
    }

    /**
     * Follows the same replace-on-success rule as parseBankLocationList; the bank-name dialog
     * receives this same list object.
     */
    private fun parseBankNameList(json: String) {
        try {
            val gson = Gson()
            val info: BankConfigNameModel = gson.fromJson(json, BankConfigNameModel::class.java)
            //获取状态
            if (info.getCode() != null) {
                val code = info.getCode()
                if (code == 1) {
                    bankNames.clear()
                    bankNames.addAll(info.getData())
                }
            }
        } catch (ignore: Exception) {
        }
    }


    /**
     * Opens a year, month and day picker starting at selected, or at today when it is null. Type 0
     * sets the start date. Any other type sets the expiry and switches the card to dated,
     * unchecking the long-term option.
     */
    private fun showDatePicker(title: String, type: Int, selected: Date?) {
        KeyboardUtils.hideKeyboard(this@BankConfigActivity)
        val calendar = Calendar.getInstance()
        if (selected != null) calendar.setTime(selected)
        val pvTime =
            TimePickerBuilder(this) { date: Date, v ->
                if (type == 0) {
                    bankCardSetting?.idCardStartTime = (KeyboardUtils.formatDate(date))
                    binding.tvIdCardStartDate.setText(KeyboardUtils.formatDate(date))
                } else {
                    bankCardSetting?.idCardTimeIsLong = ("0")
                    binding.tvIdCardEffectiveYear.setTextColor(resources.getColor(R.color.textColorDefault))
                    binding.tvIdCardLongTerm.setTextColor(resources.getColor(R.color.color_text_greay_3))
                    binding.ivLongTermCheck.setImageResource(R.mipmap.checkbox_unselect)

                    bankCardSetting?.idCardEffectiveYear = (KeyboardUtils.formatDate(date))
                    binding.tvIdCardEffectiveYear.setText(KeyboardUtils.formatDate(date))
                }
            }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleText("选择时间")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(
                    resources.getColor(
                        R.color.textColorBlue
                    )
                )
                .setCancelColor(
                    resources.getColor(
                        R.color.textColorGray
                    )
                )
                .setTitleBgColor(resources.getColor(R.color.backgroundColorTop))
                .setTitleSize(14)
                .setSubCalSize(14)
                .setRangDate(null, null)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(
                    resources.getColor(
                        R.color.textColorGrayLight
                    )
                )
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setDate(calendar)
                .setBgColor(resources.getColor(R.color.theme_color))
                .setTitleColor(resources.getColor(R.color.theme_color))
                .setLabel("年", "月", "日", null, null, null)
                .setOutSideCancelable(false)
                .build()

        pvTime.show()
    }


    /**
     * 1002 is the location picker started from tvBankAddress and needs RESULT_OK. 1003 is the bank
     * search started from btnSearchBank and is accepted only with result code 1001. The bank name
     * goes through setText, so the full-name watcher updates the model, and the !! throws if that
     * extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            bankCardSetting?.bankAddressCode = (intent?.getStringExtra("locationCode"))
            bankCardSetting?.bankAddressName = (intent?.getStringExtra("locationName"))
            binding.tvBankAddress.setText(bankCardSetting?.bankAddressName)
        }

        if (requestCode == 1003 && resultCode == 1001) {
            if (intent != null) {
                binding.etBankNameDetail.setText(intent.getStringExtra("bankName")!!)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> finish()
            // pictureType must be set before the permission request, because the gallery result is
            // routed by it later.
            binding.ivIdCardFront.id -> {
                if (clickGuard == 1) return
                pictureType = 0
                requestCameraPermission()
            }

            binding.ivIdCardBack.id -> {
                if (clickGuard == 1) return
                pictureType = 1
                requestCameraPermission()
            }

            // Checks the long-term box, greys the date label and records "1" with the long-term
            // text as the expiry, which validateForm accepts without a date.
            binding.tvIdCardLongTerm.id -> {
                if (clickGuard == 1) return
                binding.tvIdCardLongTerm.setTextColor(resources.getColor(R.color.textColorDefault))
                binding.tvIdCardEffectiveYear.setTextColor(resources.getColor(R.color.color_text_greay_3))
                bankCardSetting?.idCardEffectiveYear = ("长期")
                binding.ivLongTermCheck.setImageResource(R.mipmap.checkbox_select)
                bankCardSetting?.idCardTimeIsLong = ("1")
            }

            binding.tvIdCardEffectiveYear.id -> {
                if (clickGuard == 1) return
                // Both date taps open the picker at today's date rather than at the date already
                // chosen.
                showDatePicker("选择到期时间", 1, Date())
            }

            binding.tvIdCardStartDate.id -> {
                if (clickGuard == 1) return
                showDatePicker("选择开始时间", 0, Date())
            }

            binding.tvBankAddress.id -> {
                if (clickGuard == 1) return
                // The result comes back in onActivityResult with request code 1002.
                startActivityForResult(SearchProvinceCityActivity.createIntent(this), 1002)
            }

            binding.tvBankName.id -> {
                if (clickGuard == 1) return
                showBankNameDialog()
            }

            // submitBankAccount disables the button itself; onError and handleSubmitResult enable
            // it again.
            binding.btnSubmit.id -> submitBankAccount()
            // Only swaps the two buttons; no request is sent.
            binding.btnEdit.id -> {
                binding.btnEdit.visibility = View.GONE
                binding.btnSubmit.visibility = View.VISIBLE
            }
            binding.ivStoreQr.id -> {
                if (clickGuard == 1) return
                pictureType = 2
                requestCameraPermission()
            }

            // Only state 1 sends a request, using the id loaded by parseBankConfigInfo. States -1
            // and 2 ignore the tap.
            binding.btnSetPaymentAccount.id ->  // 设置支付账号
                if (setPaymentState == 1) {
                    presenter?.queryBankCardStatus(bankCardSetting!!.id)
                }

            // Copies the URL text currently shown in tvSignUrl to the clipboard as plain text.
            binding.tvSignUrl.id -> {
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, binding.tvSignUrl.getText().toString())
                clipboard.setPrimaryClip(clip)

                ToastUtils.show(this@BankConfigActivity, "地址已复制到剪切板")
            }

            // A bank must be chosen first, because its name is passed to SearchBankNameActivity.
            // The result returns with request code 1003.
            binding.btnSearchBank.id -> {
                if (!TextUtils.isEmpty(bankCardSetting!!.bankName)) {
                    val bankName = bankCardSetting!!.bankName
                    startActivityForResult(SearchBankNameActivity.createIntent(this, bankName), 1003)
                } else {
                    ToastUtils.show(this@BankConfigActivity, "请选择开户银行名称")
                }
            }

            binding.btnTip.id -> showTipPopup()
            binding.btnDelete.id -> showDeleteConfirmDialog()
        }
    }


    /**
     * Shows popup_layout_2 sized to its content as a drop-down under the full-bank-name label,
     * offset by 200 and 10. Dismissing it runs an empty callback.
     */
    private fun showTipPopup() {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.popup_layout_2, null)

        val popupWindow = BasePopupWindow.Builder(this)
            .setContentView(popupView)
            .setOnDismiss {
            }
            .setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            .build()
        popupWindow.showAsDropDown(binding.bankNameDetailLabel, 200, 10)
    }


    /**
     * Outside taps do not close the dialog. Confirming calls the presenter's loadAuthConfig, and
     * cancelling does nothing.
     */
    private fun showDeleteConfirmDialog() {
        DefaultHintMessageDialogFragment("删除之后该商户号作废，不可再收款和提现，确定删除么？")
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(result: Any?) {
                    presenter?.loadAuthConfig()
                }

                override fun onCancel(result: Any?) {

                }
            })
            .show(supportFragmentManager, "DefaultHintMessageDialog")
    }

    /**
     * Disables the button first and re-enables it here only when validation fails. A new
     * application, with an empty id, uploads the front photo and leaves the handlers to continue
     * the chain. A resubmit starts the chain at the first image, in the order front, back, QR,
     * whose path is not an http URL. If all three are URLs it submits at once with the stored
     * picture ids.
     */
    private fun submitBankAccount() {
        // 禁用重复提交
        binding.btnSubmit.setEnabled(false)

        // 先验证数据正确性
        if (!validateForm()) {
            binding.btnSubmit.setEnabled(true)
            return
        }
        if (bankCardSetting?.id.isNullOrEmpty()) {
            //新进件，上传图片
            presenter?.uploadIdCardFront(bankCardSetting?.idCardPositivePicturePath)
        } else {
            //重新提交
            if (bankCardSetting?.idCardPositivePicturePath!!.contains("http")) {
                // Example: in a loaded application where the user re-picked only the back photo,
                // the front path contains "http" and the back path is local, so
                // uploadBankCardPhoto is called with the back photo's path.
                if (bankCardSetting?.idCardNegativePicturePath!!.contains("http")) {
                    if (bankCardSetting?.storeQrCode!!.contains("http")) {
                        presenter?.submitBankCard(bankCardSetting!!)
                    } else {
                        presenter?.uploadIdCardBack(bankCardSetting?.storeQrCode)
                    }
                } else {
                    presenter?.uploadBankCardPhoto(bankCardSetting?.idCardNegativePicturePath)
                }
            } else {
                presenter?.uploadIdCardFront(bankCardSetting?.idCardPositivePicturePath)
            }
        }
    }

    /**
     * Reuses the one dialog instance and refreshes its list and callback on every open. Picking
     * the bank already selected changes nothing. A different bank replaces the name, clears the
     * full-name field and shows that field for any index except 0. Choosing the first entry
     * therefore hides it, and validateForm then skips it.
     */
    private fun showBankNameDialog() {
        if (searchBankNameDialog == null) {
            searchBankNameDialog = SearchBankNameListDialogFragment()
        }

        searchBankNameDialog
            ?.setCancelOnOutside(true)
            ?.setBankNameList(bankNames)
            ?.setCallback(object :
                SearchBankNameListDialogFragment.OnBankSelectedListener {
                override fun onBankSelected(bankName: String, index: Int) {
                    if (bankName != bankCardSetting?.bankName) {
                        bankCardSetting?.bankName = (bankName)
                        binding.tvBankName.setText(bankCardSetting?.bankName)
                        //清空开户银行全称
                        binding.etBankNameDetail.setText("")


                        //显示开户银行全称
                        if (index == 0) {
                            binding.layoutBankNameDetail.setVisibility(View.GONE)
                        } else {
                            binding.layoutBankNameDetail.setVisibility(View.VISIBLE)
                        }
                    }
                }
            })
            ?.show(supportFragmentManager, "SearchBankNameListDialog")
    }


    /**
     * Shows the message in a confirm dialog that outside taps do not close; confirming only closes
     * the dialog.
     */
    private fun showErrorMessage(errorMessage: String) {
        ConfirmMessageDialogFragment(errorMessage)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : ConfirmCallback() {
                override fun doAfterConfirm() {
                }
            })
            .show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * Type 1 closes the activity after confirm, as the delete success path uses it; any other type
     * only closes the dialog.
     */
    private fun showConfirmMessage(errorMessage: String, type: Int) {
        ConfirmMessageDialogFragment(errorMessage)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : ConfirmCallback() {
                override fun doAfterConfirm() {if(type == 1){
                    finish()
                }

                }
            })
            .show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * Empty content is the success case, and confirming then finishes the activity on the UI
     * thread. Non-empty content is a failure message, and confirming or cancelling leaves the page
     * open so the form can be corrected and sent again.
     */
    fun showSubmitMessage(content: String) {
        SubmitBankAccountHintMessageFragment(content)
            .setCancelOnOutside(true)
            .setCallback(object : SubmitCallback() {
                override fun doAfterConfirm() {
                    if (content.isEmpty()) {
                        runOnUiThread {
                            finish()
                        }
                    }

                }

                override fun doAfterCancel() {}


            })
            .show(supportFragmentManager, "submitMessageDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Adds storeId only when it is non-empty, so initViews falls back to the stored userId.
         * storeName is always added, even when null.
         */
        fun createIntent(context: Context, storeId: String, storeName: String): Intent {
            val intent = Intent(context, BankConfigActivity::class.java)
            if (!TextUtils.isEmpty(storeId)) {
                intent.putExtra("storeId", storeId)
            }
            intent.putExtra("storeName", storeName)
            return intent
        }
    }
}
