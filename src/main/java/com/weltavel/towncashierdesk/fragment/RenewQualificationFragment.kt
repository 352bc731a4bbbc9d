/*
 * Drives a form for renewing a store's qualification papers: it shows the saved record, lets the
 * user replace the business licence, food business permit and identity-card photos, lets them add
 * grid pictures, and sends everything back through StorePresenter. Every server reply arrives in
 * onSuccess, which routes it by HttpModel type to one handler. Those handlers write into
 * messageModel, the single shared form state that the text watchers, image pickers and date
 * pickers also update. Submitting is a chain. validateAndSubmit queues the single photos, each
 * upload reply stores its picture id and starts the next upload, the grid pictures then upload one
 * by one, and the store info is sent only when nothing is pending. Because each reply triggers the
 * next request, currentPictureType must name the image in flight before every upload.
 */
package com.weltavel.towncashierdesk.fragment

import app.adapter.MedicinePictureAdapter
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import callback.ActivityCallback
import callback.DialogCallback
import click.ViewClickHelper
import com.bumptech.glide.Glide
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.CameraActivity
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.MedicinePictureModel
import com.weltavel.towncashierdesk.model.RenewQualificationInfoModel
import com.weltavel.towncashierdesk.model.RenewQualificationMessageModel
import com.weltavel.towncashierdesk.utils.BitmapUtils
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.BusinessLicencePictureSelectDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.SubmitRenewQualificationHintMessageFragment
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import imageengine.ImageEngineFactory
import toast.ToastUtils
import databinding.FragmentRenewQualificationBinding
import app.dialog.LoadingDialog
import app.screenshot.ImageCompressEngine
import app.screenshot.ImageCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.BaseView
import org.json.JSONObject
import app.presenter.StorePresenter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Serves as the presenter's view, so network results come back through onSuccess, onError,
 * showLoading and hideLoading. loadData also registers it with the grid adapter, so taps on grid
 * pictures arrive in onItemClick.
 */
class RenewQualificationFragment : KtMvpBaseFragment(), View.OnClickListener, BaseView<HttpModel>,
    ActivityCallback {
    private lateinit var binding: FragmentRenewQualificationBinding
    /**
     * Grid adapter over medicinePictures; every change to that list in this class is followed by
     * notifyDataSetChanged.
     */
    private var adapter: MedicinePictureAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Filled in loadData from the "userId" key of the multi-process MMKV store named "store".
     */
    private var userId: String? = null
    /**
     * True while the licence image on screen came from CameraActivity. It makes uploadNextPicture
     * call uploadImageFromUri instead of uploadImage, and a gallery pick of the licence resets it.
     */
    private var businessLicenseFromCamera = false
    private var mmkv: MMKV? = null
    private var presenter: StorePresenter? = null
    /**
     * Slot that the next picked image goes into: 0 ID front, 1 ID back, 2 business licence, 3 food
     * business permit, 4 grid pictures. onClick or onItemClick sets it just before a picker opens.
     */
    private var pictureMode = 0
    /**
     * Grid pictures. Local picks are created with only a path, so a path with an empty id means
     * the picture still has to be uploaded. Entries loaded from the server carry a url and an id
     * and have an empty path.
     */
    private var medicinePictures: MutableList<MedicinePictureModel> = ArrayList()
    /**
     * Form state that submitStoreInfo sends. picturePathList holds one {pictureType, picturePath}
     * map per single photo chosen on this screen, and picturePathUpdateList is the queue consumed
     * during upload.
     */
    private var messageModel: RenewQualificationMessageModel = RenewQualificationMessageModel()
    /**
     * Names the picture whose upload is in flight, so handleUploadResponse knows which id field
     * receives the returned pic_id.
     */
    private var currentPictureType = ""

    override fun getLayoutId(): Int = R.layout.fragment_renew_qualification

    override fun bindLayout(view: View): View {
        binding = FragmentRenewQualificationBinding.bind(view)
        return binding.root
    }

    override fun initViews(paramBoolean: Boolean) {
        // The presenter gets this fragment as its view, so every request it makes reports back
        // through onSuccess or onError.
        presenter = StorePresenter(requireContext(), this)
        presenter!!.loadDish(userId)
    }

    override fun loadData() {
        mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
        userId = mmkv?.decodeString("userId")

        // 初始化列表集合
        messageModel.picturePathList = ArrayList()
        messageModel.picturePathUpdateList = ArrayList()

        loadingDialog = LoadingDialog(requireContext())
        adapter = MedicinePictureAdapter(medicinePictures, requireContext())
        binding.rvMedicinePicture.setLayoutManager(GridLayoutManager(requireContext(), 3))
        binding.rvMedicinePicture.setAdapter(adapter)
        binding.rvMedicinePicture.setNestedScrollingEnabled(false)
        // Delete and add taps on the grid come back to onItemClick.
        adapter?.setItemClickListener(this)
        binding.ivLicense.setOnClickListener(this)
        binding.ivLicenseAdd.setOnClickListener(this)
        binding.ivFoodBusiness.setOnClickListener(this)
        binding.ivFoodBusinessAdd.setOnClickListener(this)
        binding.ivIdCardPositive.setOnClickListener(this)
        binding.ivIdCardNegative.setOnClickListener(this)
        binding.tvSocialCreditTime.setOnClickListener(this)
        binding.tvFoodBusinessStartDate.setOnClickListener(this)
        binding.tvFoodBusinessEndDate.setOnClickListener(this)
        // The submit button is wired through ViewClickHelper rather than onClick.
        // validateAndSubmit starts the upload-then-submit chain.
        ViewClickHelper.setOnClick(binding.tvSubmitMessage) { validateAndSubmit() }
        binding.tvUpdate.setOnClickListener(this)
        // Hidden until applyRenewQualificationInfo finds a status that locks the form.
        binding.tvUpdate.setVisibility(View.GONE)

        binding.tvMedicinePhotoHint.setText(Html.fromHtml(String.format(getString(R.string.format_update_medicine_photo))))

        // From here on, every change to the edit texts is mirrored into messageModel, including
        // text that code sets from loaded or recognized data.
        bindInputWatchers()
    }

    /**
     * Keeps at most one entry per pictureType in picturePathList. An entry with the same type gets
     * the new path; otherwise the map is appended. Example: picking the ID front twice leaves a
     * single idCardPositivePicture entry holding the second path, so only that image is uploaded.
     */
    private fun upsertPicturePath(imageMap: HashMap<String, String?>) {
        var update = false
        for (map in messageModel.picturePathList) {
            if (imageMap["pictureType"] == map["pictureType"]) {
                map["picturePath"] = imageMap["picturePath"]
                update = true
            }
        }
        if (!update) {
            messageModel.picturePathList.add(imageMap)
        }
    }

    private fun requestCameraPermission() {
        // Asks for camera and storage access. The captured photo comes back in onActivityResult.
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe { result -> onCameraPermissionResult(result) }
    }

    private fun onCameraPermissionResult(result: Boolean?) {
        // Starts CameraActivity from the hosting activity. Its path is read in onActivityResult.
        CameraActivity.start2(requireActivity())
    }

    /**
     * Called when the single-photo queue is empty and again after each grid upload. While any grid
     * picture has a path but no id, it uploads one and returns. Once every picture has an id, it
     * joins the ids and sends the form.
     */
    private fun submitRenewQualification() {
        // 需要上传加工操作照片
        var flag = false
        for (medicinePictureModel in medicinePictures) {
            if (!TextUtils.isEmpty(medicinePictureModel.getPicturePath()) && TextUtils.isEmpty(
                    medicinePictureModel.getPictureId()
                )
            ) {
                flag = true
            }
        }
        if (flag) {
            // Set before the upload so handleUploadResponse fills a grid id and calls back into
            // this method, which repeats until no picture is pending.
            currentPictureType = "medicinePicture"
            uploadMedicinePictures()
        } else {
            // 合成照片id
            if (medicinePictures.size != 0) {
                // Builds a comma list with no leading comma. Example: ids 11 and 12 give "11"
                // after the first step and "11,12" after the second. With an empty grid,
                // medicinePicture keeps its previous value.
                var medicinePictureId: String? = ""
                medicinePictures.forEach { medicinePicture ->
                    medicinePictureId = if (TextUtils.isEmpty(medicinePictureId)) {
                        medicinePicture.getPictureId()
                    } else {
                        "$medicinePictureId,${medicinePicture.getPictureId()}"
                    }
                }
                messageModel.medicinePicture = medicinePictureId
            }
            // 提交店铺信息
            presenter?.submitStoreInfo(messageModel)
        }
    }

    /**
     * Reacts only to requestCode 19 together with resultCode 20, and ignores an empty path. A
     * captured licence is shown, recorded as the businessLicensePicture entry and flagged as a
     * camera image, and a base64 copy is sent for recognition.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 19 && resultCode == 20) {
            val path = CameraActivity.getResult(data)
            if (!TextUtils.isEmpty(path)) {
                businessLicenseFromCamera = true
                val filePathUri = Uri.parse(path)
                val imageMap = HashMap<String, String?>()
                imageMap["pictureType"] = "businessLicensePicture"
                imageMap["picturePath"] = path
                Glide.with(this).load(filePathUri).into(binding.ivLicense)
                binding.ivLicenseAdd.setVisibility(View.GONE)
                binding.tvLicenseHint.setVisibility(View.GONE)
                if (pictureMode != 4) upsertPicturePath(imageMap)
                // Encoding and sending happen on a background coroutine. A loading dialog is shown
                // until a failure or a later reply hides it.
                processImage(path)
            }
        }
    }

    /**
     * Accepts a yyyy-MM-dd date that is today or later. Today is formatted and parsed back, which
     * drops the time of day, so the comparison is by calendar day. Example: yesterday's date
     * returns false, and today's date returns true even late in the evening. Strict parsing makes
     * an out-of-range value such as month 13 throw instead of rolling over, and any parse error
     * returns false. The println calls only log which case was hit.
     */
    fun isValidExpiryDate(expiryDateStr: String): Boolean {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.setLenient(false)
            val expiryDate = sdf.parse(expiryDateStr) ?: return false
            val calendar = Calendar.getInstance()
            val today = sdf.parse(sdf.format(calendar.time))
            if (today == null) return false
            if (expiryDate.before(today)) {
                println("输入的日期在今天之前")
                return false
            } else if (expiryDate.after(today)) {
                println("输入的日期在今天之后")
            } else {
                println("输入的日期就是今天")
            }
            return true
        } catch (e: Exception) {
            println("日期格式错误: " + e.message)
            return false
        }
    }

    /**
     * For modes 0 to 3, only the first picked item is used: it is shown in its slot and recorded
     * through upsertPicturePath. For mode 4, every picked item is appended to the grid with an
     * empty url and id, so each counts as a pending upload. An empty result changes nothing.
     */
    private fun applyPickedImages(paramArrayList: java.util.ArrayList<LocalMedia>) {
        if (paramArrayList.isEmpty()) return
        val filePath = paramArrayList[0].getAvailablePath()
        val imageMap = HashMap<String, String?>()
        when (pictureMode) {
            0 -> {
                imageMap["pictureType"] = "idCardPositivePicture"
                imageMap["picturePath"] = filePath
                Glide.with(this).load(filePath).into(binding.ivIdCardPositive)
                binding.ivIdCardPositiveAdd.setVisibility(View.GONE)
            }

            1 -> {
                imageMap["pictureType"] = "idCardNegativePicture"
                imageMap["picturePath"] = filePath
                Glide.with(this).load(filePath).into(binding.ivIdCardNegative)
                binding.ivIdCardNegativeAdd.setVisibility(View.GONE)
            }

            2 -> {
                // A gallery licence clears the camera flag, so uploadNextPicture sends it with
                // uploadImage.
                businessLicenseFromCamera = false
                imageMap["pictureType"] = "businessLicensePicture"
                imageMap["picturePath"] = filePath
                Glide.with(this).load(filePath).into(binding.ivLicense)
                binding.ivLicenseAdd.setVisibility(View.GONE)
                binding.tvLicenseHint.setVisibility(View.GONE)
                // Gallery licences go to recognizeLicense by path. Camera licences go through
                // processImage as base64 instead.
                presenter?.recognizeLicense(filePath)
            }

            3 -> {
                imageMap["pictureType"] = "foodBusinessPicture"
                imageMap["picturePath"] = filePath
                Glide.with(this).load(filePath).into(binding.ivFoodBusiness)
                binding.ivFoodBusinessAdd.setVisibility(View.GONE)
                binding.tvFoodBusinessHint.setVisibility(View.GONE)
            }

            4 -> {
                for (localMedia in paramArrayList) {
                    medicinePictures.add(MedicinePictureModel(localMedia.availablePath, "", ""))
                }
                adapter?.notifyDataSetChanged()
            }
        }
        // In mode 4, imageMap stays empty and must not be recorded as a single photo.
        if (pictureMode != 4) upsertPicturePath(imageMap)
    }

    /**
     * On code 1, the reply is parsed with Gson, and each saved path, id and text is copied into
     * messageModel and onto the screen. The stored paths let validateAndSubmit accept the licence
     * and permit without a new pick. Any other code only sets the status text, and an exception
     * stops filling partway with no message.
     */
    private fun applyRenewQualificationInfo(result: String) {
        try {
            val code = JSONObject(result).optInt("code")
            if (code == 1) {
                val renewQualificationInfo =
                    Gson().fromJson(result, RenewQualificationInfoModel::class.java)
                // 营业执照
                messageModel.businessLicensePicturePath = renewQualificationInfo.data.getLicense_url()
                messageModel.businessLicensePictureId = "${renewQualificationInfo.data.getLicense()}"
                Glide.with(this).load(messageModel.businessLicensePicturePath).into(binding.ivLicense)
                binding.ivLicenseAdd.setVisibility(View.GONE)
                binding.tvLicenseHint.setVisibility(View.GONE)

                // 食品经营许可证
                messageModel.foodBusinessPicturePath =
                    renewQualificationInfo.data.getFood_license_url()
                messageModel.foodBusinessPictureId =
                    "${renewQualificationInfo.data.getFood_license()}"
                Glide.with(this).load(messageModel.foodBusinessPicturePath).into(binding.ivFoodBusiness)
                binding.ivFoodBusinessAdd.setVisibility(View.GONE)
                binding.tvFoodBusinessHint.setVisibility(View.GONE)

                // 身份证正面照
                if (renewQualificationInfo.data.getIdcard_up_url() != null) {
                    messageModel.idCardPositivePicturePath =
                        renewQualificationInfo.data.getIdcard_up_url()
                    Glide.with(this).load(messageModel.idCardPositivePicturePath).into(binding.ivIdCardPositive)
                }
                if (renewQualificationInfo.data.getIdcard_up() != null) {
                    messageModel.idCardPositivePictureId =
                        "${renewQualificationInfo.data.getIdcard_up()}"
                }
                binding.ivIdCardPositiveAdd.setVisibility(View.GONE)

                // 身份证背面照
                if (renewQualificationInfo.data.getIdcard_down_url() != null) {
                    messageModel.idCardNegativePicturePath =
                        renewQualificationInfo.data.getIdcard_down_url()
                    Glide.with(this).load(messageModel.idCardNegativePicturePath).into(binding.ivIdCardNegative)
                }
                if (renewQualificationInfo.data.getIdcard_down() != null) {
                    messageModel.idCardNegativePictureId =
                        "${renewQualificationInfo.data.getIdcard_down()}"
                }
                binding.ivIdCardNegativeAdd.setVisibility(View.GONE)

                // 统一社会信用代码
                messageModel.socialCreditCode = renewQualificationInfo.data.getLicense_no()
                if (messageModel.socialCreditCode != null) binding.etSocialCreditCode.setText(messageModel.socialCreditCode)

                // 发证日期
                messageModel.socialCreditTime = renewQualificationInfo.data.getLicense_time()
                // The issue date is a plain TextView with no watcher, so the model field is
                // assigned directly and the label is recoloured to normal text.
                binding.tvSocialCreditTime.setTextColor(resources.getColor(R.color.black_FF333333))
                binding.tvSocialCreditTime.setText(messageModel.socialCreditTime)

                // 食品经营许可证，登记证编号
                messageModel.foodBusinessCode = renewQualificationInfo.data.getFood_license_no()
                binding.etFoodBusinessCode.setText(messageModel.foodBusinessCode)

                // 食品经营许可证，发证日期
                messageModel.foodBusinessStartDate =
                    renewQualificationInfo.data.getFood_license_time()
                if (messageModel.foodBusinessStartDate != null) {
                    binding.tvFoodBusinessStartDate.setTextColor(resources.getColor(R.color.black_FF333333))
                    binding.tvFoodBusinessStartDate.setText(messageModel.foodBusinessStartDate)
                }

                // 食品经营许可证，有效日期
                messageModel.foodBusinessEndDate =
                    renewQualificationInfo.data.getFood_license_vtime()
                if (messageModel.foodBusinessEndDate != null) {
                    binding.tvFoodBusinessEndDate.setTextColor(resources.getColor(R.color.black_FF333333))
                    binding.tvFoodBusinessEndDate.setText(messageModel.foodBusinessEndDate)
                }

                // 注册企业名称
                messageModel.companyName = renewQualificationInfo.data.getName()
                if (messageModel.companyName != null) binding.etCompanyName.setText(messageModel.companyName)

                // 经营场所
                messageModel.workPlace = renewQualificationInfo.data.getPlace()
                if (messageModel.workPlace != null) binding.etWorkPlace.setText(messageModel.workPlace)

                // 经营范围
                messageModel.workRange = renewQualificationInfo.data.getScope()
                if (messageModel.workRange != null) binding.etWorkRange.setText(messageModel.workRange)

                // 经营者姓名
                messageModel.workName = renewQualificationInfo.data.getManager()
                if (messageModel.workName != null) binding.etWorkName.setText(messageModel.workName)

                // 经营者电话
                messageModel.workMobile = renewQualificationInfo.data.getMobile()
                if (messageModel.workMobile != null) binding.etWorkMobile.setText(messageModel.workMobile)

                // 经营者身份证号码
                if (renewQualificationInfo.data.getIdcard() != null) {
                    binding.etIdCardNumber.setText(renewQualificationInfo.data.getIdcard())
                    messageModel.idCardNumber = renewQualificationInfo.data.getIdcard()
                }

                // Saved grid pictures arrive with an id, so submitRenewQualification never
                // re-uploads them. They are appended after any pictures already in the list.
                val medicineLicenseList = renewQualificationInfo.data.getMedicine_license()
                if (medicineLicenseList != null) {
                    for (medicineLicenseModel in medicineLicenseList) {
                        medicinePictures.add(
                            MedicinePictureModel(
                                "",
                                medicineLicenseModel.url,
                                medicineLicenseModel.id
                            )
                        )
                    }
                    adapter?.notifyDataSetChanged()
                }

                // Statuses 0, 1 and 2 lock the form: submit is hidden, Update is shown and the
                // grid is read-only, and status 2 also gets green styling. Statuses 3 and 5 show
                // the rejection reason and keep the form editable. Status 4 shows the expired text
                // and keeps it editable.
                when (renewQualificationInfo.data.getStatus().toInt()) {
                    0 -> {
                        binding.tvAuditStatus.setText("审核状态：待审核")
                        binding.tvAuditStatus.setVisibility(View.VISIBLE)
                        binding.tvSubmitMessage.setVisibility(View.GONE)
                        binding.tvUpdate.setVisibility(View.VISIBLE)
                        adapter?.setEditable(false)
                    }
                    1 -> {
                        binding.tvAuditStatus.setText("审核状态：待平台审核(资质提交后，工作人员将在1个工作日内按照顺序进行审核，请耐心等待~)")
                        binding.tvAuditStatus.setVisibility(View.VISIBLE)
                        binding.tvSubmitMessage.setVisibility(View.GONE)
                        binding.tvUpdate.setVisibility(View.VISIBLE)
                        adapter?.setEditable(false)
                    }
                    2 -> {
                        binding.tvAuditStatus.setText("审核状态：已通过")
                        binding.tvAuditStatus.setTextColor(resources.getColor(R.color.green_FF06C508))
                        binding.tvAuditStatus.setBackgroundResource(R.drawable.round_green_light_background)
                        binding.tvAuditStatus.setVisibility(View.VISIBLE)
                        binding.tvSubmitMessage.setVisibility(View.GONE)
                        binding.tvUpdate.setVisibility(View.VISIBLE)
                        adapter?.setEditable(false)
                    }
                    5, 3 -> {
                        binding.tvAuditStatus.setText("审核状态：已驳回，" + renewQualificationInfo.data.getReason())
                        binding.tvAuditStatus.setVisibility(View.VISIBLE)
                        binding.tvSubmitMessage.setVisibility(View.VISIBLE)
                        binding.tvUpdate.setVisibility(View.GONE)
                        adapter?.setEditable(true)
                    }
                    4 -> {
                        binding.tvAuditStatus.setText("审核状态：已过期(资质过期影响门店交易，请重新提交审核)")
                        binding.tvAuditStatus.setVisibility(View.VISIBLE)
                        binding.tvSubmitMessage.setVisibility(View.VISIBLE)
                        binding.tvUpdate.setVisibility(View.GONE)
                        adapter?.setEditable(true)
                    }
                }
            } else {
                binding.tvAuditStatus.setText("审核状态：请认证")
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * On code 1, fills the credit code, company name, place and scope edit texts, and the watchers
     * copy them into messageModel. The issue date goes straight into the model and its label. On
     * any other code, the licence is dropped from picturePathList, the image and the stored path
     * and id are cleared, and the server info is toasted, so validateAndSubmit will ask for a new
     * licence.
     */
    private fun applyBusinessLicenseResult(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 1) {
                val data = json.optJSONObject("data")
                val companyName = data.optString("name")
                val workPlace = data.optString("place")
                val workRange = data.optString("scope")
                val socialCreditCode = data.optString("license_no")
                val socialCreditTime = data.optString("license_time")
                binding.etSocialCreditCode.setText(socialCreditCode)
                binding.etCompanyName.setText(companyName)
                binding.etWorkPlace.setText(workPlace)
                binding.etWorkRange.setText(workRange)
                messageModel.socialCreditTime = socialCreditTime
                binding.tvSocialCreditTime.setText(messageModel.socialCreditTime)
                binding.tvSocialCreditTime.setTextColor(resources.getColor(R.color.black_FF333333))
            } else {
                // Finds the index of the licence entry. upsertPicturePath allows only one per
                // type, so removing a single index clears it.
                var pos = -1
                messageModel.picturePathList.forEachIndexed { i, map ->
                    if ("businessLicensePicture" == map["pictureType"]) {
                        pos = i
                    }
                }
                if (pos != -1) messageModel.picturePathList.removeAt(pos)
                binding.ivLicense.setImageResource(0)
                binding.ivLicenseAdd.setVisibility(View.VISIBLE)
                binding.tvLicenseHint.setVisibility(View.VISIBLE)
                messageModel.businessLicensePicturePath = ""
                messageModel.businessLicensePictureId = ""
                ToastUtils.getInstance().show(json.optString("info"))
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * On success, only a reply with id_card_side 0 fills the ID number field, and only when that
     * number is non-empty. A failure code shows the server info in a confirm dialog. Parse errors
     * are swallowed.
     */
    private fun applyIdCardOcrResult(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code")
            if (code == 1) {
                val data = json.optJSONObject("data")
                if (data != null) {
                    val side = data.optInt("id_card_side")
                    if (side == 0) {
                        val idCard = data.optString("idcard")
                        if (!idCard.isNullOrEmpty()) {
                            binding.etIdCardNumber.setText(idCard)
                        }
                    }
                }
            } else {
                val info = json.optString("info")
                showConfirmMessage(info)
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * A missing code defaults to -1 and counts as failure. Success passes an empty message, which
     * SubmitMessageCallback treats as the signal to finish the activity.
     */
    private fun handleSubmitResponse(result: String) {
        val json = JSONObject(result)
        val code = json.optInt("code", -1)
        if (code == 1) {
            showSubmitMessage("")
        } else {
            val info = json.optString("info")
            showSubmitMessage(info)
        }
    }

    /**
     * Stores the returned pic_id in the field that currentPictureType names, then moves the chain
     * on. A failure code hides the loading dialog, toasts the info and stops the chain, leaving
     * the rest of the queue in place. Parse errors are swallowed.
     */
    private fun handleUploadResponse(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code", -1)
            if (code == 1) {
                val data = json.getJSONObject("data")
                val pictureId = data.optString("pic_id")
                when (currentPictureType) {
                    "idCardPositivePicture" -> {
                        messageModel.idCardPositivePictureId = pictureId
                    }

                    "idCardNegativePicture" -> {
                        messageModel.idCardNegativePictureId = pictureId
                    }

                    "foodBusinessPicture" -> {
                        messageModel.foodBusinessPictureId = pictureId
                    }

                    "businessLicensePicture" -> {
                        messageModel.businessLicensePictureId = pictureId
                    }

                    "medicinePicture" -> {
                        // 填充加工操作照片id
                        for (medicinePicture in medicinePictures) {
                            // Gives the id to the first pending picture, the same one
                            // uploadMedicinePictures picked. The list must therefore not change
                            // order between upload and reply.
                            if (!TextUtils.isEmpty(medicinePicture.getPicturePath()) && TextUtils.isEmpty(
                                    medicinePicture.getPictureId()
                                )
                            ) {
                                medicinePicture.setPictureId(pictureId)
                                break
                            }
                        }
                        // 提交续证
                        submitRenewQualification()
                    }
                }
                if (currentPictureType != "medicinePicture") {
                    // Pops the finished head and uploads the next. Example: with a queue of
                    // [licence, permit], the licence reply leaves [permit] and uploads it. The
                    // permit reply leaves [], and uploadNextPicture then finds the queue empty and
                    // calls submitRenewQualification.
                    if (messageModel.picturePathUpdateList.size != 0) {
                        // 移除掉上传成功的第一个图片
                        messageModel.picturePathUpdateList.removeAt(0)
                        // 开始上传下一个图片
                        uploadNextPicture()
                    } else {
                        // 提交店铺信息
                        submitRenewQualification()
                    }
                }
            } else {
                hideLoading()
                ToastUtils.show(requireContext(), json.optString("info"))
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }

    /**
     * 绑定各输入框监听
     */
    private fun bindInputWatchers() {
        // 经营者身份证号码
        binding.etIdCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only afterTextChanged acts in each watcher. It overwrites the model field with the
            // whole text, so the model always matches the field, whether the user typed or code
            // called setText.
            override fun afterTextChanged(s: Editable?) {
                messageModel.idCardNumber = s.toString()
            }
        })

        // 统一社会信用代码
        binding.etSocialCreditCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                messageModel.socialCreditCode = s.toString()
            }
        })

        // 食品经营许可证，登记证编号
        binding.etFoodBusinessCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                messageModel.foodBusinessCode = s.toString()
            }
        })

        // 注册企业名称
        binding.etCompanyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                messageModel.companyName = s.toString()
            }
        })

        // 经营场所
        binding.etWorkPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                messageModel.workPlace = s.toString()
            }
        })

        // 经营者姓名
        binding.etWorkName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                messageModel.workName = s.toString()
            }
        })

        // 经营范围
        binding.etWorkRange.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                messageModel.workRange = s.toString()
            }
        })

        // 经营者电话
        binding.etWorkMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                messageModel.workMobile = s.toString()
            }
        })
    }

    private fun pickImages() {
        // 是否允许拍照
        var enableCamera = true
        // The licence gallery hides its in-gallery camera. Camera capture of the licence goes
        // through the choice dialog's camera option and CameraActivity.
        if (pictureMode == 2) enableCamera = false
        val finalEnableCamera = enableCamera
        RxPermissions(this).request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe { result -> onPickPermissionResult(finalEnableCamera, result) }
    }

    /**
     * A denied permission only shows a toast. The grid may take 5 minus its current size, and
     * every other slot takes one image. Example: with 2 grid pictures, up to 3 more can be picked.
     * Picks are compressed through ImageCompressEngine and ImageCompressor, a cancel does nothing,
     * and a result goes to applyPickedImages.
     */
    private fun onPickPermissionResult(finalEnableCamera: Boolean, result: Boolean?) {
        if (result == true) {
            var selectionMode: Int
            if (pictureMode == 4) {
                selectionMode = 5 - medicinePictures.size
            } else {
                selectionMode = 1
            }
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(selectionMode)
                .isDisplayCamera(finalEnableCamera).setCompressEngine(ImageCompressEngine())
                .setImageEngine(ImageEngineFactory.create()).setSandboxFileEngine(ImageCompressor())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                    }

                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        applyPickedImages(result)
                    }
                })
        } else {
            ToastUtils.show(requireContext(), "请同意对应权限")
        }
    }

    /**
     * Runs on the IO dispatcher. If the content resolver reports no MIME type, it assumes JPEG; a
     * type containing "png" selects PNG, and anything else selects JPEG. The bitmap is decoded at
     * reduced sample size, compressed at quality 100, base64-encoded without line breaks and sent
     * behind the matching data-URI prefix.
     */
    private fun processImage(imagePath: String) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val uri = Uri.parse(imagePath)
                val mimeType = context?.contentResolver?.getType(uri) ?: "image/jpeg"
                val format: Bitmap.CompressFormat
                val prefix: String
                if (mimeType.contains("png")) {
                    format = Bitmap.CompressFormat.PNG
                    prefix = "data:image/png;base64,"
                } else {
                    format = Bitmap.CompressFormat.JPEG
                    prefix = "data:image/jpeg;base64,"
                }
                // A decode failure is turned into an IOException so it reaches the catch block,
                // which hides the loading dialog and shows a toast on the main thread.
                val bitmap = BitmapUtils.decodeSampled(context, uri) ?: throw IOException("无法解码图片")
                ByteArrayOutputStream().use { stream ->
                    bitmap.compress(format, 100, stream)
                    val base64 =
                        Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                    presenter?.submitLicenseBase64(prefix + base64)
                }
                // The bitmap is released once its bytes have been encoded.
                bitmap.recycle()
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    hideLoading()
                    ToastUtils.show(context, "加载图片失败: " + e.message)
                }
            }
        }
    }

    /**
     * Touching outside does not close the dialog, and its callback takes no action on either
     * button.
     */
    private fun showConfirmMessage(message: String) {
        val dialogFragment = ConfirmMessageDialogFragment(message)
        dialogFragment.setCanceledOnTouchOutside(false)
        val callback = ConfirmMessageCallback()
        dialogFragment.setCallback(callback)
        dialogFragment.show(getChildFragmentManager(), "confirmMessageDialog")
    }

    /**
     * 显示图片选择的方式
     */
    private fun showPictureWayDialog() {
        val pictureSelectDialogFragment = BusinessLicencePictureSelectDialogFragment()
        pictureSelectDialogFragment.setCanceledOnTouchOutside(true)
        // Option 0 opens the gallery and option 1 the camera. onClick has already set pictureMode
        // to 2, so either route fills the licence slot.
        pictureSelectDialogFragment.setCallback(object : DialogCallback {
            override fun onCancel(`object`: Any?) {
            }

            override fun onConfirm(`object`: Any?) {
                if (`object` is Int) {
                    when (`object`) {
                        0 -> pickImages()

                        1 -> requestCameraPermission()
                    }
                }
            }
        })
        pictureSelectDialogFragment.show(getChildFragmentManager(), "pictureWayDialogFragment")
    }

    /**
     * An empty message means the submit succeeded, and SubmitMessageCallback then finishes the
     * activity on confirm.
     */
    fun showSubmitMessage(message: String) {
        val dialogFragment = SubmitRenewQualificationHintMessageFragment(message)
        dialogFragment.setCancelOnOutside(true)
        val callback = SubmitMessageCallback(message, this)
        dialogFragment.setCallback(callback)
        dialogFragment.show(getChildFragmentManager(), "submitMessageDialog")
    }

    /**
     * 显示日期弹框
     *
     * @param type     流程 0:统一社会信用代码，发证日期 1:食品经营许可证，发证日期 2:食品经营许可证，有效日期
     * @param dateTime 初始化时间
     */
    private fun showDatePicker(title: String?, type: Int, dateTime: Date?) {
        // 消失软键盘
        KeyboardUtils.hideKeyboard(requireActivity())
        // 设置时间选择器默认值
        val selectedDate = Calendar.getInstance()
        // Only the permit end date gets a lower bound of now, so no past day can be picked for it.
        // The other two dates have no range limit.
        val startDate: Calendar? = if (type == 2) {
            Calendar.getInstance()
        } else {
            null
        }
        // Every caller passes the current date, so the picker opens on today rather than on a
        // stored value.
        if (dateTime != null) selectedDate.setTime(dateTime)
        // 创建时间选择器
        val pvTime = TimePickerBuilder(requireContext()) { date, _ ->
            if (type == 0) {
                // 发证日期
                messageModel.socialCreditTime = KeyboardUtils.formatDate(date)
                binding.tvSocialCreditTime.setText(messageModel.socialCreditTime)
                binding.tvSocialCreditTime.setTextColor(resources.getColor(R.color.black_FF333333))
            } else if (type == 1) {
                // 发证日期
                messageModel.foodBusinessStartDate = KeyboardUtils.formatDate(date)
                binding.tvFoodBusinessStartDate.setText(messageModel.foodBusinessStartDate)
                binding.tvFoodBusinessStartDate.setTextColor(resources.getColor(R.color.black_FF333333))
            } else if (type == 2) {
                // 有效日期
                messageModel.foodBusinessEndDate = KeyboardUtils.formatDate(date)
                binding.tvFoodBusinessEndDate.setText(messageModel.foodBusinessEndDate)
                binding.tvFoodBusinessEndDate.setTextColor(resources.getColor(R.color.black_FF333333))
            }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText(title)
            .setCancelText("取消")
            .setSubmitText("确定")
            .setTitleColor(resources.getColor(R.color.blue_FF4B94FB))
            .setSubmitColor(resources.getColor(R.color.black_FF999999))
            .setCancelColor(resources.getColor(R.color.black_FF666666))
            .setTitleSize(14)
            .setSubCalSize(14)
            .setRangDate(startDate, null)
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setLineSpacingMultiplier(2.0f)
            .setDividerColor(resources.getColor(R.color.blue_cecece))
            .setTextColorCenter(-0x1000000)
            .setContentTextSize(16)
            .setDate(selectedDate)
            .setTitleBgColor(resources.getColor(R.color.transparent))
            .setBgColor(resources.getColor(R.color.transparent))
            .setLabel(
                "年",
                "月",
                "日",
                null,
                null,
                null
            )
            .isDialog(false)
            .build()
        pvTime.show()
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. If all pass, the
     * single-photo queue is rebuilt and uploading starts. The licence and permit checks are
     * skipped when a saved path exists or when picturePathList already holds all four single-photo
     * types. Example: a new record with only the licence and permit picked has two entries, so
     * both types are searched for and found.
     */
    private fun validateAndSubmit() {
        // 营业执照
        if (TextUtils.isEmpty(messageModel.businessLicensePicturePath) && messageModel.picturePathList.size != 4) {
            var flag = false
            for (map in messageModel.picturePathList) {
                if ("businessLicensePicture" == map["pictureType"]) {
                    flag = true
                }
            }
            if (!flag) {
                ToastUtils.show(requireContext(), "请上传营业执照")
                return
            }
        }

        // 食品经营许可证
        if (TextUtils.isEmpty(messageModel.foodBusinessPicturePath) && messageModel.picturePathList.size != 4) {
            var flag = false
            for (map in messageModel.picturePathList) {
                if ("foodBusinessPicture" == map["pictureType"]) {
                    flag = true
                }
            }
            if (!flag) {
                ToastUtils.show(requireContext(), "请上传食品经营许可证")
                return
            }
        }

        // 统一社会信用代码
        if (messageModel.socialCreditCode.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "统一社会信用代码为空")
            return
        }

        // 发证日期
        if (messageModel.socialCreditTime.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "请选择发证日期")
            return
        }

        // 食品经营许可证，登记证编号
        if (messageModel.foodBusinessCode.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "登记证编号为空")
            return
        }

        // 食品经营许可证，发证日期
        if (messageModel.foodBusinessStartDate.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "请选择发证日期")
            return
        }

        // 食品经营许可证，有效日期
        if (messageModel.foodBusinessEndDate.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "请选择有效日期")
            return
        } else {
            // The permit end date must also be today or later, as isValidExpiryDate decides.
            val flag = isValidExpiryDate(messageModel.foodBusinessEndDate.orEmpty())
            if (!flag) {
                ToastUtils.show(requireContext(), "有效日期不对，请重新选择")
                return
            }
        }

        // 注册企业名称
        if (messageModel.companyName.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "注册企业名称为空")
            return
        }

        // 经营场所
        if (messageModel.workPlace.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "经营场所为空")
            return
        }

        // 经营范围
        if (messageModel.workRange.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "经营范围为空")
            return
        }

        // 经营者姓名
        if (messageModel.workName.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "经营者姓名为空")
            return
        }

        // 经营者电话
        if (messageModel.workMobile.isNullOrEmpty()) {
            ToastUtils.show(requireContext(), "经营者电话为空")
            return
        }

        // Clearing first stops entries left by an earlier chain that stopped on failure from being
        // uploaded twice.
        messageModel.picturePathUpdateList.clear()
        messageModel.picturePathUpdateList.addAll(messageModel.picturePathList)
        uploadNextPicture()
    }

    override fun onItemClick(v: View?, position: Int) {
        // Delete removes the picture at that position. A tap on position equal to the list size is
        // the tile after the last picture, which opens the grid picker in mode 4.
        if (v?.getId() == R.id.ivDelete) {
            medicinePictures.removeAt(position)
            adapter!!.notifyDataSetChanged()
        } else if (v?.getId() == R.id.flItem && position == medicinePictures.size) {
            pictureMode = 4
            pickImages()
        }
    }

    /**
     * 开始上传下一个图片
     */
    private fun uploadNextPicture() {
        // 如果集合中还有图片，任然上传
        if (messageModel.picturePathUpdateList.size != 0) {
            val pictureType = messageModel.picturePathUpdateList[0]["pictureType"]
            currentPictureType = pictureType!!
            var flag = "2" // 0：身份证，2：其他证照
            if (currentPictureType == "idCardPositivePicture" || currentPictureType == "idCardNegativePicture") flag =
                "0"
            if (currentPictureType == "businessLicensePicture" && businessLicenseFromCamera) {
                presenter?.uploadImageFromUri(messageModel.picturePathUpdateList[0]["picturePath"]!!, flag)
            } else {
                presenter?.uploadImage(messageModel.picturePathUpdateList[0]["picturePath"]!!, flag)
            }
        } else {
            // 没有需要上传的图片，直接提交续证
            submitRenewQualification()
        }
    }

    /**
     * 上传加工操作照片
     */
    private fun uploadMedicinePictures() {
        for (medicinePictureModel in medicinePictures) {
            // 开始上传第一个未上传的图片
            if (!TextUtils.isEmpty(medicinePictureModel.getPicturePath()) && TextUtils.isEmpty(
                    medicinePictureModel.getPictureId()
                )
            ) {
                presenter?.uploadImage(
                    medicinePictureModel.getPicturePath(),
                    "2",
                )
                break
            }
        }
    }

    override fun onClick(view: View?) {
        // Photo slots set pictureMode before opening a picker, and the licence slot first asks how
        // to get the image. The date labels open pickers whose type number selects the model field
        // to write.
        if (view?.getId() == binding.ivIdCardPositive.getId() || view?.getId() == binding.ivIdCardPositiveAdd.getId()) {
            // 本人身份证正面照
            pictureMode = 0
            pickImages()
        } else if (view?.getId() == binding.ivIdCardNegative.getId() || view?.getId() == binding.ivIdCardNegativeAdd.getId()) {
            // 本人身份证背面照
            pictureMode = 1
            pickImages()
        } else if (view?.getId() == binding.ivLicense.getId() || view?.getId() == binding.ivLicenseAdd.getId()) {
            // 营业执照
            pictureMode = 2
            showPictureWayDialog()
        } else if (view?.getId() == binding.ivFoodBusiness.getId() || view?.getId() == binding.ivFoodBusinessAdd.getId()) {
            // 食品经营许可证
            pictureMode = 3
            pickImages()
        } else if (view?.getId() == binding.tvSocialCreditTime.getId()) {
            // 统一社会信用代码，发证日期
            showDatePicker("选择发证日期", 0, Date())
        } else if (view?.getId() == binding.tvFoodBusinessStartDate.getId()) {
            // 食品经营许可证，发证日期
            showDatePicker("选择发证日期", 1, Date())
        } else if (view?.getId() == binding.tvFoodBusinessEndDate.getId()) {
            // 食品经营许可证，有效日期
            showDatePicker("选择有效日期", 2, Date())
        } else if (view?.getId() == binding.tvUpdate.getId()) {
            // 更新：pending or approved papers open for editing, as rejected or expired ones are
            binding.tvSubmitMessage.setVisibility(View.VISIBLE)
            binding.tvUpdate.setVisibility(View.GONE)
            adapter?.setEditable(true)
        }
    }

    override fun showLoading() {
        // Both checks keep a second show or dismiss from acting on a dialog that is already in
        // that state.
        if (loadingDialog != null && !loadingDialog!!.isShowing()) loadingDialog!!.show()
    }

    override fun hideLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing()) loadingDialog!!.dismiss()
    }

    /**
     * A null model is ignored, and so is any type other than 0, 1, 2, 3 or 7.
     */
    override fun onSuccess(httpModel: HttpModel?) {
        if (httpModel == null) return
        when (httpModel.getType()) {
            0 -> applyIdCardOcrResult(httpModel.getResult())
            1 -> handleUploadResponse(httpModel.getResult())
            2 -> handleSubmitResponse(httpModel.getResult())
            3 -> applyRenewQualificationInfo(httpModel.getResult())
            7 -> applyBusinessLicenseResult(httpModel.getResult())
        }
    }

    override fun onError() {
        // Only shows a toast. The loading dialog and the pending upload queue are left as they
        // are.
        ToastUtils.show(requireContext(), "网络请求出错，请重试~")
    }

    fun onComplete() {
    }

    /**
     * Keeps the message shown in the dialog. On confirm, the hosting activity is finished only
     * when that message is empty, which is the success case; otherwise confirm does nothing.
     */
    class SubmitMessageCallback(private val content: String, private val fragment: RenewQualificationFragment) : DialogCallback {
        override fun onCancel(`object`: Any?) {}

        override fun onConfirm(`object`: Any?) {
            if (TextUtils.isEmpty(content)) {
                val activity = fragment.activity
                if (activity != null) activity.finish()
            }
        }
    }

    /**
     * Takes no action on cancel or confirm.
     */
    class ConfirmMessageCallback : DialogCallback {
        override fun onCancel(`object`: Any?) {
        }

        override fun onConfirm(`object`: Any?) {
        }
    }

    companion object {
        fun newInstance(): RenewQualificationFragment = RenewQualificationFragment()
    }
}
