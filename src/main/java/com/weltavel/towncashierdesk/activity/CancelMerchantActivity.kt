/*
 * Drives the screen for cancelling the sub-merchant number passed in as subId. It loads the
 * merchant's details and cancel state through UpdatePresenter and lets the user copy fields,
 * download an application template, pick a photo of the signed letter, request an SMS code and
 * submit. Every presenter reply arrives in onSuccess, which routes on HttpModel.type to a handler
 * that parses the JSON and treats code == 1 as success. The cancelStatus field is set from the
 * loaded state and gates picking a picture and sending a code. Submitting goes through validation,
 * a confirm dialog, an image upload and then the apply request built from the returned pic_id.
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.utils.CountdownTimer
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions3.RxPermissions
import callback.DialogCallback
import app.dialog.LoadingDialog
import http.AccountBindHttpCallback
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import app.presenter.UpdatePresenter
import app.screenshot.ImageCompressEngine
import app.screenshot.ImageCompressor
import app.ui.binding.PaymentPanelBinding
import imageengine.ImageEngineFactory
import toast.ToastUtils
import org.json.JSONObject
import java.io.File

/**
 * The activity is its own network callback, click listener, countdown listener and download
 * callback, so results and events all land in the methods below on this one instance.
 */
class CancelMerchantActivity : KtMvpBaseActivity(), AccountBindHttpCallback<HttpModel>, View.OnClickListener,
    CountdownTimer.CountdownListener, ShowUpdateDialogFragment.DownloadCallback {

    companion object {
        /**
         * The subId stored here is read back in initViews and sent with both the status query and
         * the apply request.
         */
        fun createIntent(context: android.content.Context, subId: String): android.content.Intent {
            val intent = android.content.Intent(context, CancelMerchantActivity::class.java)
            intent.putExtra("subId", subId)
            return intent
        }
    }

    private lateinit var binding: PaymentPanelBinding
    private var presenter: UpdatePresenter? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Server-side id of the letter image: first taken from application_cancel_pic in the merchant
     * info, then replaced by pic_id after an upload, and passed to submitBindInfo.
     */
    private var picId: String? = null
    /**
     * Path of an image picked in this session; validateAndConfirm refuses to continue while it is
     * empty, and when set the confirm dialog uploads it before applying.
     */
    private var localPicPath: String? = null
    /**
     * Template address from the merchant info; empty makes the download button show a no-link
     * toast instead of downloading.
     */
    private var templateUrl: String? = ""
    /**
     * -1 allows picking a picture and requesting a code; 0, set for success, reviewing or a
     * positive balance, blocks both.
     */
    private var cancelStatus: Int = -1
    /**
     * Target path chosen before a download starts; on Android Q and later onComplete may replace
     * it with the path of the shared Downloads copy, and it is shown in the saved toast.
     */
    private var downloadFilePath: String? = null
    private var subId = ""

    override fun createContentView(): View {
        binding = PaymentPanelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        loadingDialog = LoadingDialog(this)
    }

    /**
     * The presenter is created here, so any presenter call made before this runs is skipped by the
     * safe calls.
     */
    override fun requestActiveInfo(tag: Boolean) {
        presenter = UpdatePresenter(this, this)
        presenter?.queryBindStatus(subId)
    }

    override fun initViews() {
        // The string template yields the text "null" rather than an empty string when the extra is
        // missing.
        subId = "${intent.getStringExtra("subId")}"
        binding.back.setOnClickListener(this)
        binding.sendCode.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
        binding.downloadDoc.setOnClickListener(this)
        binding.storeName.setOnClickListener(this)
        binding.copyStoreName.setOnClickListener(this)
        binding.subMchId.setOnClickListener(this)
        binding.copySubMchId.setOnClickListener(this)
        binding.platformName.setOnClickListener(this)
        binding.copyPlatformName.setOnClickListener(this)
        binding.downloadUrl.setOnClickListener(this)
        binding.example.setOnClickListener(this)
        binding.layout.setOnClickListener(this)

        setDownloadHint()
    }

    private fun showCancelConfirmDialog() {
        val dialog = DefaultHintMessageDialogFragment("注销之后门店将无法下单，确定注销商户号么？")
        dialog.setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // validateAndConfirm only opens this dialog when localPicPath is set, so this
                    // path uploads first and the apply request is sent from handleUploadResponse.
                    if (!TextUtils.isEmpty(localPicPath)) {
                        presenter?.uploadFile(localPicPath!!)
                    } else {
                        presenter?.submitBindInfo(
                            picId!!,
                            binding.input.text.toString().trim().toString(),
                            subId
                        )
                    }
                }

                override fun onCancel(data: Any?) {

                }
            })
        dialog.show(supportFragmentManager, "DefaultHintMessageDialog")
    }


    /**
     * 复制文本到剪切板
     */
    private fun copyToClipboard(text: String) {
        // Empty text returns without touching the clipboard or showing a toast.
        if (TextUtils.isEmpty(text)) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.getInstance().showToast("复制成功")
    }

    /**
     * 将文件复制到公共下载目录，返回新文件的 Uri
     */
    private fun copyUriToDownloads(sourceUri: Uri): Uri? {
        try {
            // The millisecond timestamp keeps repeated saves from reusing a display name.
            val fileName = "cancel_application_${System.currentTimeMillis()}.doc"
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/msword")
                // RELATIVE_PATH and MediaStore.Downloads exist only from Android Q, matching the
                // version check in onComplete that guards this call.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            // A null insert ends the copy with null, so the caller keeps opening the original uri.
            val targetUri =
                contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: return null

            // When either stream is null no bytes are copied, yet targetUri is still returned.
            contentResolver.openOutputStream(targetUri)?.use { out ->
                contentResolver.openInputStream(sourceUri)?.use { `in` ->
                    `in`.copyTo(out)
                }
            }

            return targetUri
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * A null uri does nothing beyond hiding the loading dialog.
     */
    override fun onComplete(uri: Uri?) {
        hideLoading()
        if (uri != null) {
            var finalUri = uri
            // On Q and later the download went to the app-specific folder chosen in
            // checkPermissionAndDownload, so it is copied into shared Downloads and the copy is
            // what gets opened.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val copied = copyUriToDownloads(uri)
                if (copied != null) {
                    finalUri = copied
                    // The legacy DATA column of the new entry gives a file path for the toast; if
                    // no row comes back, the path set before the download is kept.
                    contentResolver.query(finalUri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val dataIndex =
                                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                                downloadFilePath = cursor.getString(dataIndex)
                            }
                        }
                }
            }

            // Below Q this shows the public Downloads path chosen before the download.
            ToastUtils.getInstance().showToast("已保存至: $downloadFilePath")
            try {
                Log.e("logzz","文件路径"+finalUri.path)
                val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
                    .apply {
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The read grant lets the viewer app open a content uri; NEW_TASK starts
                        // the viewer in its own task.
                        addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        setData(finalUri)
                    }
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.getInstance().showToast("无法打开文件，请在文件夹中查看")
            }
        }
    }


    override fun onRangeUpdated(value: Long?) {

    }

    override fun onFileSaved(filePath: String) {

    }

    override fun onProgress(progress: Long, total: Long) {

    }

    /**
     * Hides loading and reports content as a download failure; a null content makes the log call
     * throw.
     */
    override fun onStart(content: String?) {
        hideLoading()
        ToastUtils.getInstance().showToast("下载失败: $content")
        Log.e("logz", content!!)
    }

    /**
     * The loading dialog stays up until onComplete, onStart or onError hides it.
     */
    override fun onReset(bytesReset: Long) {
        showLoading()
    }

    fun onUploadFinish() {
    }

    /**
     * String.format gets no arguments, so the resource text is only parsed for its HTML markup.
     */
    private fun setDownloadHint() {
        binding.downloadDoc.text =
            Html.fromHtml(String.format(getString(R.string.format_download_doc)))// 使用 Html.fromHtml 解析文本
    }

    override fun showLoading() {
        // Skips when the activity is finishing or the dialog is already up, so repeated calls show
        // it once.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    private fun pickPicture() {
        // Once the cancellation has succeeded, is under review, or is blocked by a balance, the
        // picture can no longer be changed.
        if (cancelStatus == 0) {
            return
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.getEngine())
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(ImageCompressor())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first selected item is used; the new path replaces any server image
                    // shown and makes the next submit upload it.
                    localPicPath = result[0].availablePath
                    Glide.with(this@CancelMerchantActivity)
                        .load(localPicPath)
                        .into(binding.picture)
                    binding.uploadIcon.visibility = View.GONE
                    binding.uploadHint.visibility = View.GONE
                }

                override fun onCancel() {

                }
            })
    }

    /**
     *商户信息
     */
    private fun handleMerchantInfo(result: String) {
        // Parse or field errors are only printed, leaving the screen as it was.
        try {
            val json = JSONObject(result)
            val code = json.optInt("code")
            val info = json.optString("info")
            if (code == 1) {
                val data = json.optJSONObject("data")
                binding.storeName.text = data?.optString("store_name")
                binding.subMchId.text = data?.optString("sub_mchid")
                binding.platformName.text = data?.optString("platform_name")
                binding.authPhone.text = data?.optString("auth_phone")
                // Any value other than the three listed, including empty, falls to the else
                // branch.
                val cancelState = data?.optString("cancel_state", "")
                // A missing data object or balance counts as 0.0, which keeps cancellation allowed
                // in the else branch.
                val balance = data?.optDouble("balance", 0.0) ?: 0.0
                val picUrl = data?.optString("application_cancel_pic_url", "")
                // Kept so an apply without a newly picked image could reference the stored
                // picture; an upload later replaces it.
                picId = data?.optString("application_cancel_pic", "")
                templateUrl = data?.optString("wechat_cancel_application_template", "")
                // The link text shows a fixed example file name, not the name the download is
                // saved under.
                binding.downloadUrl.text =
                    Html.fromHtml(String.format(getString(R.string.format_download_url), "注销申请书示例.docx"))

                // 根据状态更新 UI
                when (cancelState) {
                    "CANCEL_SUCCESS" -> {
                        binding.status.visibility = View.VISIBLE
                        // With 0, plus the disabled input and code button and the hidden submit,
                        // the screen becomes read-only.
                        cancelStatus = 0
                        binding.input.isEnabled = false
                        binding.submit.visibility = View.GONE
                        binding.status.text = "注销成功"
                        binding.sendCode.isEnabled = false
                        binding.status.setTextColor(resources.getColor(R.color.status_pending_orange))
                        binding.uploadIcon.visibility = View.GONE
                        binding.uploadHint.visibility = View.GONE
                        binding.rejectedLayout.visibility = View.GONE
                        // 加载图片
                        Glide.with(this@CancelMerchantActivity).load(picUrl).into(binding.picture)
                    }

                    "REVIEWING" -> {
                        cancelStatus = 0
                        binding.submit.visibility = View.GONE
                        binding.status.text = "审核中"
                        binding.input.isEnabled = false
                        binding.status.visibility = View.VISIBLE
                        binding.status.setTextColor(resources.getColor(R.color.primary))
                        binding.sendCode.isEnabled = false
                        binding.uploadIcon.visibility = View.GONE
                        binding.uploadHint.visibility = View.GONE
                        binding.rejectedLayout.visibility = View.GONE
                        // 加载图片
                        Glide.with(this@CancelMerchantActivity).load(picUrl).into(binding.picture)
                    }

                    "REJECTED" -> {
                        binding.status.visibility = View.VISIBLE
                        val reason = data?.optString("reject_reason", "")
                        // -1 reopens picking and code requests; unless a picture was picked in
                        // this session, localPicPath is still empty, so a new letter must be
                        // picked before resubmitting.
                        cancelStatus = -1
                        binding.input.isEnabled = true
                        binding.submit.visibility = View.VISIBLE
                        // The server's reject_reason is shown inside the parentheses after the
                        // rejected label; an empty reason leaves empty parentheses.
                        binding.status.text = "已驳回（$reason）"
                        binding.status.setTextColor(resources.getColor(R.color.status_failed_red))
                        binding.sendCode.isEnabled = true
                        binding.uploadIcon.visibility = View.GONE
                        binding.uploadHint.visibility = View.GONE
                        binding.rejectedLayout.visibility = View.VISIBLE
                        // 加载图片
                        Glide.with(this@CancelMerchantActivity).load(picUrl).into(binding.picture)
                        binding.submit.text = "重新申请注销"

                    }

                    else -> {
                        binding.status.visibility = View.GONE
                        // A balance of e.g. 0.01 locks the screen much like reviewing, but the
                        // code button stays enabled, and tapping it does nothing because
                        // cancelStatus is 0; at 0.0 the status stays hidden and cancelStatus keeps
                        // its prior value.
                        if (balance > 0.0) {
                            cancelStatus = 0
                            binding.submit.visibility = View.GONE
                            binding.status.text = "当前商户号有余额，不可注销；请将余额提现之后再进行注销操作"
                            binding.input.isEnabled = false
                            binding.status.visibility = View.VISIBLE
                            binding.status.setTextColor(resources.getColor(R.color.primary))
                            binding.sendCode.isEnabled = true
                            binding.rejectedLayout.visibility = View.GONE
                        }

                    }
                }
            } else {
                // A non-1 code shows the server's info text and changes nothing on screen.
                ToastUtils.getInstance().showToast(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 验证码
     */
    private fun handleSmsCodeResponse(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code")
            val info = json.optString("info")

            // On success the code button stays disabled while the 120-step countdown runs; onTick
            // shows the remaining count and onFinish re-enables it.
            if (code == 1) {
                ToastUtils.getInstance().showToast("验证码发送成功")
                binding.sendCode.isEnabled = false
                CountdownTimer.startCountdown(120, this)
            } else {
                ToastUtils.getInstance().showToast(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 发起申请
     */
    private fun handleApplyResponse(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code")
            val info = json.optString("info")

            // A successful apply closes the screen; a failure shows the server message in a dialog
            // that can only be closed with its buttons.
            if (code == 1) {
                ToastUtils.getInstance().showToast("申请提交成功")
                finish()
            } else {
                showConfirmDialog(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the upload reply: it stores the returned pic_id and, only when pic_url is non-empty,
     * sends the apply request with it, the trimmed code and subId; the loading dialog is hidden
     * here only on a non-1 code.
     */
    private fun handleUploadResponse(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            val info = jsonObject.optString("info")

            if (code == 1) {
                val data = jsonObject.optJSONObject("data")
                picId = data?.optString("pic_id")
                val picUrl = data?.optString("pic_url")
                // With an empty pic_url nothing further happens and no message is shown.
                if (!TextUtils.isEmpty(picUrl)) {
                    presenter?.submitBindInfo(
                        picId!!,
                        binding.input.text.toString().trim().toString(),
                        subId
                    )
                }
            } else {
                hideLoading()
                ToastUtils.getInstance().showToast(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Starts the template download once both storage permissions are granted; the target path is
     * fixed before the request so onComplete can report it.
     */
    private fun checkPermissionAndDownload() {
        if (!TextUtils.isEmpty(templateUrl)) {
            val rxPermissions = RxPermissions(this)
            rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe { granted ->
                if (granted) {
                    val fileName = "cancel_application_${System.currentTimeMillis()}.doc"
                    // Q and later write into the app-specific Downloads folder; older versions
                    // write straight to the public Downloads folder.
                    val targetFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    } else {
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            fileName
                        )
                    }
                    downloadFilePath = targetFile.absolutePath
                    // This activity, which implements ShowUpdateDialogFragment.DownloadCallback,
                    // is handed to the presenter before the download starts.
                    presenter?.setDialog(this)
                    presenter?.downloadApk(templateUrl!!, 0L, downloadFilePath!!)
                } else {
                    ToastUtils.getInstance().showToast("请先开启存储权限")
                }
            }
        } else {
            ToastUtils.getInstance().showToast("暂无下载链接")
        }
    }


    /**
     * The countdown's title string is shown as is between the fixed prefix and the S suffix.
     */
    override fun onTick(title: String) {
        binding.sendCode.text = "倒计时${title}S"
    }

    override fun onFinish() {
        binding.sendCode.isEnabled = true
        binding.sendCode.text = "重新发送"
    }

    /**
     * Null responses and types other than 0 to 3 are ignored.
     */
    override fun onSuccess(response: HttpModel?) {
        if (response == null) return

        when (response.type) {
            0 -> handleMerchantInfo(response.result)
            1 -> handleSmsCodeResponse(response.result)
            2 -> handleApplyResponse(response.result)
            3 -> handleUploadResponse(response.result)
        }
    }

    /**
     * Any request failure shows one generic toast; button states and cancelStatus are left as they
     * were.
     */
    override fun onError() {
        ToastUtils.getInstance().showToast("网络请求失败")
        hideLoading()
    }

    override fun hideLoading() {
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Both buttons only close the dialog, and touches outside it are ignored.
     */
    fun showConfirmDialog(hintText: String) {
        val dialog = ConfirmMessageDialogFragment(hintText)
        dialog.setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {

                }

                override fun onCancel(data: Any?) {

                }
            })
        dialog.show(supportFragmentManager, "confirmMessageDialog")
    }

    override fun onClick(v: View?) {
        // Several ids map to one action, such as a field and its copy button, which both copy that
        // field's current text.
        when (v?.id) {
            binding.back.id -> finish()
            binding.picture.id -> pickPicture()
            binding.sendCode.id -> submitCancelApplication()
            binding.submit.id -> validateAndConfirm()
            binding.downloadDoc.id -> checkPermissionAndDownload()

            binding.storeName.id, binding.copyStoreName.id -> copyToClipboard(binding.storeName.text.toString())

            binding.subMchId.id, binding.copySubMchId.id -> copyToClipboard(binding.subMchId.text.toString())

            binding.platformName.id, binding.copyPlatformName.id -> copyToClipboard(binding.platformName.text.toString())

            // Copies the template address itself rather than downloading it.
            binding.downloadUrl.id -> copyToClipboard(templateUrl!!)
            binding.example.id -> {
                val intent = Intent(this, PhotoListActivity::class.java)
                val imageList = java.util.ArrayList<String?>()
                // The bundled sample image is passed as an android.resource uri, so the viewer
                // receives it in the same string list as any other image address.
                imageList.add("android.resource://" + this.packageName + "/" + R.mipmap.ic_cancel_merchant_sample)
                intent.putStringArrayListExtra("imageUrls", imageList)
                intent.putExtra("position", 0)
                startActivity(intent)
            }

            // The whole upload area opens the picker, which pickPicture ignores while cancelStatus
            // is 0.
            binding.layout.id -> pickPicture()
        }

    }

    /**
     * Called from the send-code button; does nothing unless cancelStatus is -1, so success, review
     * and balance states cannot request a code.
     */
    private fun submitCancelApplication() {
        if (cancelStatus != -1) return
        presenter?.loadAgreement()
    }

    /**
     * Requires a picked letter image and a non-blank code before the confirm dialog; the code is
     * trimmed, so spaces alone count as empty.
     */
    private fun validateAndConfirm() {

        if (TextUtils.isEmpty(localPicPath)) {
            ToastUtils.getInstance().showToast("请先上传注销申请函图片")
            return
        }
        if (TextUtils.isEmpty(binding.input.text.toString().trim().toString())) {
            ToastUtils.getInstance().showToast("请输入验证码")
            return
        }
        showCancelConfirmDialog()
    }
}
