/*
 * Runs a form screen for filing a claim against an order, or for viewing one already filed,
 * depending on whether the launching intent carries a non-empty insuranceId. Text fields copy into
 * a shared EditInsuranceModel through text watchers, and two picture lists hold evidence photos
 * and refund photos chosen from the gallery. Submitting validates the model, then uploads each
 * local picture one at a time through InsurancePresenter, and sends the claim only after the queue
 * is empty. Presenter replies come back through onSuccess, which picks a handler by response type:
 * the stored signature, the existing claim's details and status, or the submit result.
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SmallUploadPictureAdapter
import app.adapter.UploadPictureAdapter
import callback.DialogCallback
import app.dialog.LoadingDialog
import app.di.GsonParser
import imageengine.ImageEngineFactory
import app.screenshot.ImageCompressEngine
import app.screenshot.ImageCompressor
import app.ui.binding.FormRecyclerBinding
import toast.ToastUtils
import click.ViewClickHelper
import mvp.ClaimView
import app.presenter.InsurancePresenter
import com.bumptech.glide.Glide
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.InsuranceStatusAdapter
import com.weltavel.towncashierdesk.model.EditInsuranceModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.InsuranceMessageModel
import com.weltavel.towncashierdesk.model.UploadPictureModel
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.InsuranceImageDialogFragment
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Implements ClaimView so the presenter can report uploads, failures and typed replies back to
 * this screen.
 */
class EditInsuranceActivity : KtMvpBaseActivity(), ClaimView<HttpModel> {
   private lateinit var binding: FormRecyclerBinding
   private var loadingDialog: LoadingDialog? = null
   private var presenter: InsurancePresenter? = null
   /**
    * Key-value store opened in multi-process mode; it caches the signature image under the key
    * "signBase64" so a later visit can skip fetching it.
    */
   private var mmkv: MMKV? = null

   private var insuranceStatusAdapter: InsuranceStatusAdapter? = null
   private var foodAdapter: UploadPictureAdapter? = null
   private var refundAdapter: SmallUploadPictureAdapter? = null
   /**
    * Each entry is either local (type 0, empty id, not yet uploaded) or loaded from the server
    * (type 1, with a server id); only type 0 entries are queued for upload.
    */
   private val foodPictures: MutableList<UploadPictureModel> = ArrayList()
   /**
    * Declared with nullable elements but cast to a non-null list for its adapter; the code only
    * ever adds non-null models and dereferences them with !!.
    */
   private var refundPictures: MutableList<UploadPictureModel?> = ArrayList()
   /**
    * Queue of local paths still to upload; the head is the one currently sent, and it is removed
    * only after the server confirms it.
    */
   private val pendingPaths: MutableList<String?> = ArrayList()
   private val insuranceModel = EditInsuranceModel()
   /**
    * Empty means a new claim is being filed; non-empty switches the screen to showing an existing
    * claim.
    */
   private var insuranceId = ""


   /**
    * Which list the next gallery pick fills: 0 for the food pictures, 1 for the refund pictures.
    * It must be set before the picker opens because the result callback reads it.
    */
   private var pictureType = 0

   /**
    * Replaced as a whole by showInsuranceDetail; the item click listener indexes into whatever
    * list is current.
    */
   private var claimOrderLogs: List<InsuranceMessageModel.DataBean.ClaimOrderLogBean> = ArrayList<InsuranceMessageModel.DataBean.ClaimOrderLogBean>()



   override fun createContentView(): View {
       binding = FormRecyclerBinding.inflate(layoutInflater)

       return binding.root
   }

   /**
    * Chooses one of three start paths. If insuranceId is still empty because initViews has not
    * run, the new-claim paths are taken.
    */
   override fun requestActiveInfo(pull: Boolean) {
       presenter = InsurancePresenter(this, this)
       if (!TextUtils.isEmpty(insuranceId)) {
           presenter!!.queryInsurance(insuranceId)
           binding.actionLabel.setText("查看进度")

       }else if (TextUtils.isEmpty(insuranceModel.signBase64)) {
           presenter!!.loadInsurance()
       } else {
           base64ToBitmap()
       }
   }

   override fun preInit() {
   }


   override fun initViews() {
       // Loads the cached signature before requestActiveInfo checks it.
       mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
       insuranceModel.signBase64 = mmkv?.decodeString("signBase64", "")
       loadingDialog = LoadingDialog(this)
       insuranceModel.orderSN = getIntent().getStringExtra("orderSN")
       // The extra must be present, even if empty, or the !! throws; createIntent always puts it.
       insuranceId = getIntent().getStringExtra("insuranceId")!!

       foodAdapter = UploadPictureAdapter(foodPictures, this)
       // Three-column grid; the adapter's add cell sits after the last picture.
       binding.gridView.setLayoutManager(GridLayoutManager(this, 3))
       binding.gridView.setAdapter(foodAdapter)
       binding.gridView.setNestedScrollingEnabled(false)
       // Both adapters share onPictureAction, and the third argument tells it which list the tap
       // belongs to.
       foodAdapter!!.setListener { view, position -> onPictureAction(view, position, 0) }

       // Cast that reuses the same list object, so later changes to refundPictures show up in this
       // adapter after a notify.
       refundAdapter = SmallUploadPictureAdapter(refundPictures as MutableList<UploadPictureModel>?, this)
       binding.listView.setLayoutManager(GridLayoutManager(this, 3))
       binding.listView.setAdapter(refundAdapter)
       binding.listView.setNestedScrollingEnabled(false)
       refundAdapter!!.setListener { view, position -> onPictureAction(view, position, 1) }


       // Adapter for the claim's progress log, filled later by showInsuranceDetail.
       insuranceStatusAdapter = InsuranceStatusAdapter(R.layout.item_insurance_status, claimOrderLogs)
       binding.chipView.setLayoutManager(LinearLayoutManager(this))
       binding.chipView.setAdapter(insuranceStatusAdapter)
       binding.chipView.setNestedScrollingEnabled(false)

       // Opens the photo viewer with the log entry's remark as its only image URL, starting at
       // index 0.
       insuranceStatusAdapter!!.setOnItemChildClickListener() { adapter, view, position ->
           val imageUrls = ArrayList<String?>()
           imageUrls.add(claimOrderLogs[position].getRemark())
           val intent=Intent(this,PhotoListActivity::class.java)
           intent.putExtra("imageUrls",imageUrls)
           intent.putExtra("position",0)
           startActivity(intent)
       }

       // These watchers keep insuranceModel in step with the fields. validateAndSubmit reads the
       // model, not the views, and setText calls in showInsuranceDetail also reach the model
       // through them.
       binding.etFoodErrorText.addTextChangedListener(object : TextWatcher {
           override fun afterTextChanged(s: Editable?) {
               insuranceModel.insuranceExplain = s.toString()
           }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }
       })

       binding.etAccountName.addTextChangedListener(object : TextWatcher {
           override fun afterTextChanged(s: Editable?) {
               insuranceModel.accountName = s.toString()
           }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }
       })
       binding.etAccountBank.addTextChangedListener(object : TextWatcher {
           override fun afterTextChanged(s: Editable?) {
               insuranceModel.accountBank = s.toString()
           }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }
       })
       binding.etBankCardNumber.addTextChangedListener(object : TextWatcher {
           override fun afterTextChanged(s: Editable?) {
               insuranceModel.accountIdCardNumber = s.toString()
           }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }
       })
       binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
           override fun afterTextChanged(s: Editable?) {
               insuranceModel.mobileNumber = s.toString()
           }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }
       })
       // ViewClickHelper wraps the click handling for the submit, signature and explanation
       // buttons.
       ViewClickHelper.setOnClick(binding.tvSubmit) { validateAndSubmit() }

       // Request code 1999 starts the signature screen; onActivityResult does not check this code
       // and accepts any result carrying imageBase64Str.
       ViewClickHelper.setOnClick(binding.tvSignName) { startActivityForResult(InsureSignNameActivity.createIntent(this), 1999) }

       ViewClickHelper.setOnClick(binding.tvAgainSign) { startActivityForResult(InsureSignNameActivity.createIntent(this), 1999) }
       ViewClickHelper.setOnClick(binding.tvSeeExplain) { showExplainImageDialog() }

       // A click listener with an empty body makes the view clickable, so it takes taps without
       // doing anything.
       binding.emptyView.setOnClickListener { v -> }
       // The avatar image acts as a back button and closes the screen.
       binding.avatarImage.setOnClickListener { img -> finish() }


       bindHintTexts()
   }

   /**
    * Decodes the signature off the main thread and shows it on the main thread. Any data-URI
    * prefix up to the first comma is dropped, so "data:image/png;base64,AAAA" decodes "AAAA"; with
    * no comma, substringAfter returns the whole string. A decode error or bytes that BitmapFactory
    * cannot read leave bitmap null, and the view stays as it was.
    */
   private fun base64ToBitmap() {
       lifecycleScope.launch(Dispatchers.Default) {
           var bitmap: Bitmap? = null
           try {
               val imageBytes = Base64.decode(
                   insuranceModel.signBase64.substringAfter(","),
                   Base64.DEFAULT
               )

               bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
           } catch (e: Exception) {
               e.printStackTrace()
           }

           withContext(Dispatchers.Main) {
               if (null != bitmap) {
                   Glide.with(this@EditInsuranceActivity).load(bitmap).into(binding.logoImage)

                   binding.logoImage.setVisibility(View.VISIBLE)
                   binding.tvSignName.setVisibility(View.GONE)

                   // The re-sign button appears only when filing a new claim; for an existing
                   // claim, showInsuranceDetail controls it by status.
                   if (TextUtils.isEmpty(insuranceId)) {
                       binding.tvAgainSign.setVisibility(View.VISIBLE)
                   }
               }
           }
       }
   }


   /**
    * With both permissions already granted, the picker opens straight away. Otherwise an
    * explanation dialog is shown first, and its confirm button leads into the same permission
    * request.
    */
   private fun checkPermissions() {
       if (RxPermissions(this)
               .isGranted(
                   Manifest.permission.CAMERA
               ) && RxPermissions(this)
               .isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
       ) {
           requestPictureSelection()
           return
       }
       showPermissionDialog("我们将申请相机和相册还有存储的使用权限用于上传图片")
   }

   /**
    * The isShowing and isFinishing checks keep repeated calls from showing the dialog twice or
    * touching a closing window.
    */
   override fun showLoading() {
       if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
           loadingDialog!!.show()
       }
   }

   override fun hideLoading() {
       if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
           loadingDialog!!.dismiss()
       }
   }

   /**
    * Builds the upload queue from scratch each time, food pictures first and then refund pictures,
    * keeping only local (type 0) entries. Example: two new food pictures and one new refund
    * picture give a queue of three paths. An empty queue submits at once.
    */
   private fun collectPendingUploads() {
       pendingPaths.clear()

       for (model in foodPictures) {
           if (model.type == 0) {
               pendingPaths.add(model.picturePath)
           }
       }

       for (model in refundPictures) {
           if (model!!.type == 0) {
               pendingPaths.add(model.picturePath)
           }
       }

       if (pendingPaths.size == 0) {
           submitInsurance()
       } else {
           uploadNextPicture()
       }
   }

   /**
    * Sends only the head of the queue. onPictureUploaded removes the head on success and calls
    * back here, so uploads run one after another and submitInsurance runs once the queue is empty.
    */
   private fun uploadNextPicture() {
       if (pendingPaths.size == 0) {
           submitInsurance()
       } else {
           presenter?.uploadPicture(pendingPaths.get(0))
       }
   }

   // type 0 handles the food error pictures, type 1 the refund pictures
   private fun onPictureAction(view: View, position: Int, type: Int) {
       // The code treats a tap on fl_parent at a position equal to the list size as the add cell;
       // fl_parent taps on existing pictures do nothing.
       if (type == 0) {
           if (view.getId() == R.id.iv_delete) {
               // Removal uses the adapter position directly, then redraws the whole grid.
               foodPictures.removeAt(position)
               foodAdapter?.notifyDataSetChanged()
           } else if (view.getId() == R.id.fl_parent && position == foodPictures.size) {
               pictureType = 0
               checkPermissions()
           }else if (view.getId() == R.id.iv_picture){
               // Opens the viewer with every path in this list, starting at the tapped picture.
               val intent=Intent(this,PhotoListActivity::class.java)
               val strings = ArrayList<String>()
               for (i in foodPictures){
                   strings.add(i.picturePath)
               }
               intent.putExtra("imageUrls",strings)
               intent.putExtra("position",position)
               startActivity(intent)
           }
       } else {
           if (view.getId() == R.id.iv_delete) {
               refundPictures.removeAt(position)
               refundAdapter?.notifyDataSetChanged()
           } else if (view.getId() == R.id.fl_parent && position == refundPictures.size) {
               pictureType = 1
               checkPermissions()
           }else if (view.getId() == R.id.iv_picture){
               val intent=Intent(this,PhotoListActivity::class.java)
               val strings = ArrayList<String>()
               for (i in refundPictures){
                   strings.add(i!!.picturePath)
               }
               intent.putExtra("imageUrls",strings)
               intent.putExtra("position",position)
               startActivity(intent)
           }
       }
   }
   private fun requestPictureSelection() {
       // Remaining slots: at most 5 food pictures and 3 refund pictures. Example: with 2 food
       // pictures already added, up to 3 more can be chosen.
       val selectNumber = if (pictureType == 0) 5 - foodPictures.size else 3 - refundPictures.size
       // Permissions are requested here again, because the dialog path from checkPermissions
       // arrives without them being granted.
       RxPermissions(this)
           .request(
               Manifest.permission.CAMERA,
               Manifest.permission.READ_EXTERNAL_STORAGE
           )
           .subscribe { granted ->
               if (granted) {
                   PictureSelector.create(this)
                       .openGallery(SelectMimeType.ofImage())
                       .setMaxSelectNum(selectNumber)
                       .setCompressEngine(ImageCompressEngine())
                       .setImageEngine(ImageEngineFactory.createEngine())
                       .setSandboxFileEngine(ImageCompressor())
                       .forResult(object : OnResultCallbackListener<LocalMedia?> {
                           override fun onResult(result: ArrayList<LocalMedia?>) {
                               if (pictureType == 0) {
                                   for (i in result.indices) {
                                       // New entries get type 0 and an empty id, so the next
                                       // submit queues them for upload.
                                       val path = result[i]!!.availablePath


                                       foodPictures.add(UploadPictureModel(path, 0, ""))
                                   }
                                   foodAdapter?.notifyDataSetChanged()
                               } else {
                                   for (i in result.indices) {
                                       val path = result[i]!!.availablePath


                                       refundPictures.add(UploadPictureModel(path, 0, ""))
                                   }
                                   refundAdapter?.notifyDataSetChanged()
                               }
                           }

                           override fun onCancel() {
                           }
                       })
               } else {
                   // Denial only shows a toast; the list is left unchanged.
                   ToastUtils.show(this@EditInsuranceActivity, "请同意对应权限")
               }
           }
   }

   /**
    * Checks run in a fixed order, and the first failure shows a toast and stops. Refund pictures
    * are optional, while food pictures, description, phone, account name, bank, account number and
    * signature are all required. The phone check compares length only: a 5-character entry fails
    * with the format message.
    */
   private fun validateAndSubmit() {
       if (TextUtils.isEmpty(insuranceModel.insuranceExplain)) {
           ToastUtils.show(this, "事件描述不能为空")
           return
       } else if (foodPictures.size == 0) {
           ToastUtils.show(this, "图片证据照片不能为空")
           return
       } else if (TextUtils.isEmpty(insuranceModel.mobileNumber)) {
           ToastUtils.show(this, "联系电话不能为空")
           return
       } else if (insuranceModel.mobileNumber.length != 11) {
           ToastUtils.show(this, "联系电话格式错误")
           return
       } else if (TextUtils.isEmpty(insuranceModel.accountName)) {
           ToastUtils.show(this, "开户名称不能为空")
           return
       } else if (TextUtils.isEmpty(insuranceModel.accountBank)) {
           ToastUtils.show(this, "开户银行不能为空")
           return
       } else if (TextUtils.isEmpty(insuranceModel.accountIdCardNumber)) {
           ToastUtils.show(this, "银行账户不能为空")
           return
       } else if (TextUtils.isEmpty(insuranceModel.signBase64)) {
           ToastUtils.show(this, "签名不能为空")
           return
       }

       // Passing validation starts uploads rather than submitting directly.
       collectPendingUploads()
   }

   /**
    * A null response is ignored, and the queue stays as it is. On success, the returned pic_id is
    * written into every local entry in both lists whose path matches, so one path picked twice
    * gets the same id.
    */
   override fun onPictureUploaded(response: HttpModel?, picturePath: String?) {
       if (null == response) return

       try {
           val result = JSONObject(response.result)
           // Only code 1 advances the queue. Any other code, or a reply that fails to parse,
           // leaves the queue as it is, and the claim is not submitted: the upload has failed.
           if (result.optInt("code", -1) == 1) {
               val pictureId: String = result.getJSONObject("data").optString("pic_id")

               for (model in foodPictures) {
                   if (model.type == 0 && model.picturePath == picturePath) {
                       model.id = pictureId
                   }
               }
               for (model in refundPictures) {
                   if (model!!.type == 0 && model.picturePath == picturePath) {
                       model.id = pictureId
                   }
               }

               // Assumes the reply belongs to the head of the queue; picturePath is used only to
               // find which models receive the id.
               pendingPaths.removeAt(0)
               uploadNextPicture()
           } else {
               onUploadFailed()
           }
       } catch (e: Exception) {
           e.printStackTrace()
           onUploadFailed()
       }
   }

   /**
    * Hides the loading dialog and leaves the queue; the next submit rebuilds it through
    * collectPendingUploads.
    */
   override fun onUploadFailed() {
       hideLoading()
       ToastUtils.show(this, "上传图片出错，请重试")
   }

   override fun onError() {
   }

   /**
    * Renders HTML-styled string resources into the section labels. String.format is called with no
    * arguments, so it only resolves escapes such as %% in the pattern.
    */
   private fun bindHintTexts() {
       binding.statusLabel.setText(
           Html.fromHtml(
               String.format(
                   getString(R.string.format_insurance_explain)
               )
           )
       )
       binding.subtitleLabel.setText(
           Html.fromHtml(
               String.format(
                   getString(R.string.format_food_error_picture)
               )
           )
       )
       binding.titleLabel.setText(
           Html.fromHtml(
               String.format(
                   getString(R.string.format_drawback_picture)
               )
           )
       )
       binding.addressLabel.setText(
           Html.fromHtml(
               String.format(
                   getString(R.string.format_insurance_account_name)
               )
           )
       )
       binding.nameLabel.setText(
           Html.fromHtml(
               String.format(
                   getString(R.string.format_insurance_account_bank)
               )
           )
       )
       binding.phoneLabel.setText(
           Html.fromHtml(
               String.format(
                   getString(R.string.format_insurance_bank_id)
               )
           )
       )
       binding.emailLabel.setText(
           Html.fromHtml(
               String.format(
                   getString(R.string.format_account_mobile_number)
               )
           )
       )
   }

   /**
    * The explanation dialog cannot be closed by touching outside it; confirming goes on to the
    * permission request and picker.
    */
   private fun showPermissionDialog(message: String) {
       DefaultHintMessageDialogFragment(message)
           .setCanceledOnTouchOutside(false)
           .setCallback(object : DialogCallback {
               override fun onConfirm(data: Any) {
                   requestPictureSelection()
               }

               override fun onCancel(data: Any) {
               }
           })
           .show(supportFragmentManager, "requestPermissionDialog")
   }




   /**
    * Ignores the request and result codes. Any returned intent with imageBase64Str replaces the
    * signature and redraws it, but this path does not write it to the cache.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       super.onActivityResult(requestCode, resultCode, data)
       if (null == data) return

       if (data.getStringExtra("imageBase64Str") != null) {
           insuranceModel.signBase64 = data.getStringExtra("imageBase64Str")
           base64ToBitmap()
       }
   }

   /**
    * Dispatches on the reply type: 0 for the stored signature, 1 for claim details, 2 for the
    * submit result. Other types and null replies are ignored.
    */
   override fun onSuccess(response: HttpModel?) {
       if (response != null) {
           when (response.type) {
               0 -> onSignatureFetched(response.result)
               1 -> showInsuranceDetail(response.result)
               2 -> onSubmitResult(response.result)
           }
       }
   }

   /**
    * Uses the signature only when both the reply code and the data status are 1, and caches it so
    * the next visit skips the request. Parse errors are swallowed, and the signature area stays
    * unset.
    */
   fun onSignatureFetched(result: String) {
       try {
           val model = JSONObject(result)
           if (model.optInt("code") == 1) {
               val data = model.optJSONObject("data")
               if (data.optInt("status") == 1) {
                   insuranceModel.signBase64 = data!!.optString("insure_sign_name")

                   mmkv?.encode("signBase64", insuranceModel.signBase64)
                   base64ToBitmap()
               }
           }
       } catch (e: Exception) {
       }
   }

   /**
    * A code of 1 shows a dialog that closes the screen on confirm. Any other code relabels the
    * submit button for a retry and shows the server's info text in a dialog that only dismisses.
    */
   fun onSubmitResult(result: String) {
       try {
           val model = JSONObject(result)
           if (model.optInt("code") == 1) {
               showConfirmDialog("提交成功，请在【店铺-食安险】查看报险进度", 1)
           } else {
               binding.tvSubmit.setText("重新提交")
               val info = model.optString("info")
               showConfirmDialog(info, 0)
           }
       } catch (e: Exception) {
           e.printStackTrace()
           binding.tvSubmit.setText("重新提交")
           ToastUtils.show(this, "提交结果解析失败，请重试")
       }
   }

   /**
    * Fills the whole form from an existing claim. The code is checked on the raw JSON before Gson
    * maps it into InsuranceMessageModel, and any exception shows a load-error toast.
    */
   fun showInsuranceDetail(result: String) {
       try {
           val jsonObject = JSONObject(result)
           if (jsonObject.optInt("code") == 1) {
               val model = GsonParser.instance.fromJson(result, InsuranceMessageModel::class.java)
               if (model != null) {
                   binding.headerLayout.visibility = View.VISIBLE
                   binding.footerLayout.visibility = View.VISIBLE

                   insuranceModel.orderSN = model.data.order_sn
                   // The server's signature replaces the cached one for display; it is not written
                   // to the cache.
                   insuranceModel.signBase64 = model.data.insure_sign_name
                   base64ToBitmap()

                   var statusText = ""
                   // Statuses 0, 2 and 3 lock the description, bank fields and add cells and hide
                   // submit and re-sign; status 1 shows a retry button and allows adding pictures.
                   // The mobile field is never locked here. An unknown status leaves the controls
                   // alone and the label empty.
                   when (model.data.claim_status) {
                       0 -> {
                           statusText = "待审核"
                           binding.tvSubmit.visibility = View.GONE
                           binding.tvAgainSign.visibility = View.GONE
                           binding.valueLabel.setTextColor(resources.getColor(R.color.new_color))
                           binding.etFoodErrorText.setEnabled(false)
                           binding.etAccountBank.setEnabled(false)
                           binding.etAccountName.setEnabled(false)
                           binding.etBankCardNumber.setEnabled(false)
                           refundAdapter?.setAddEnabled(false)
                           foodAdapter?.setAddEnabled(false)
                       }

                       1 -> {
                           statusText = "已驳回"
                           binding.tvSubmit.visibility = View.VISIBLE
                           binding.tvSubmit.text = "重新提交"
                           binding.valueLabel.setTextColor(resources.getColor(R.color.btn_normal_bg))
                           binding.tvAgainSign.visibility = View.VISIBLE
                           refundAdapter?.setAddEnabled(true)
                           foodAdapter?.setAddEnabled(true)
                       }

                       2 -> {
                           statusText = "已通过"
                           binding.tvSubmit.visibility = View.GONE
                           binding.tvAgainSign.visibility = View.GONE
                           binding.valueLabel.setTextColor(resources.getColor(R.color.colorTextDark))
                           binding.etFoodErrorText.setEnabled(false)
                           binding.etAccountBank.setEnabled(false)
                           binding.etAccountName.setEnabled(false)
                           binding.etBankCardNumber.setEnabled(false)
                           refundAdapter?.setAddEnabled(false)
                           foodAdapter?.setAddEnabled(false)
                       }

                       3 -> {
                           statusText = "已打款"
                           binding.tvSubmit.visibility = View.GONE
                           binding.tvAgainSign.visibility = View.GONE
                           binding.valueLabel.setTextColor(resources.getColor(R.color.color_banner_indicator))
                           binding.etFoodErrorText.setEnabled(false)
                           binding.etAccountBank.setEnabled(false)
                           binding.etAccountName.setEnabled(false)
                           binding.etBankCardNumber.setEnabled(false)
                           refundAdapter?.setAddEnabled(false)
                           foodAdapter?.setAddEnabled(false)
                       }
                   }
                   binding.valueLabel.visibility = View.VISIBLE
                   binding.valueLabel.text = statusText

                   // The adapter must be given the new list, because the field now points to a
                   // different object than the one passed at construction.
                   claimOrderLogs =
                       model.data.claim_order_log as List<InsuranceMessageModel.DataBean.ClaimOrderLogBean>
                   insuranceStatusAdapter?.setNewData(claimOrderLogs)

                   binding.etFoodErrorText.setText(model.data.claim_desc)

                   // Loaded pictures get type 1 with their server ids, so a resubmit uploads only
                   // pictures added afterwards.
                   foodPictures.clear()
                   for (item in model.data.food_img) {
                       foodPictures.add(UploadPictureModel(item.url, 1, item.id))
                   }
                   refundPictures.clear()
                   for (item in model.data.refund_img) {
                       refundPictures.add(UploadPictureModel(item.url, 1, item.id))
                   }
                   foodAdapter?.notifyDataSetChanged()
                   refundAdapter?.notifyDataSetChanged()

                   binding.etAccountName.setText(model.data.account_name)
                   binding.etAccountBank.setText(model.data.bank_name)
                   binding.etBankCardNumber.setText(model.data.account_number)
                   val mobile = model.data.mobile
                   // A null mobile leaves the field, and so the model, unchanged.
                   if (mobile != null) {
                       binding.etMobileNumber.setText(mobile)
                   }
               }
           }
       } catch (e: Exception) {
           e.printStackTrace()
           ToastUtils.show(this, "加载报险详情出错，请重试")
       }
   }

   /**
    * Type 1 closes the screen on confirm and type 0 only dismisses; a null message is shown as an
    * empty string.
    */
   fun showConfirmDialog(message: String?, type: Int) {
       ConfirmMessageDialogFragment(message ?: "")
           .setConfirmText("知道了")
           .setCanceledOnTouchOutside(false)
           .setCallback(object : DialogCallback {
               override fun onConfirm(data: Any) {
                   if (type == 1) {
                       finish()
                   }
               }

               override fun onCancel(data: Any) {
               }
           })
           .show(supportFragmentManager, "confirmMessageDialog")
   }


   private fun showExplainImageDialog() {
       InsuranceImageDialogFragment()
           .setCancelOnTouchOutside(true)
           .show(supportFragmentManager, "insuranceImageDialogFragment")
   }

   /**
    * Clears before copying so a retry does not duplicate entries. The models carry the ids that
    * onPictureUploaded wrote into them.
    */
   private fun submitInsurance() {
       insuranceModel.foodErrorList.clear()
       insuranceModel.foodErrorList.addAll(foodPictures)

       insuranceModel.drawbackList.clear()
       insuranceModel.drawbackList.addAll(refundPictures)

       presenter?.submitClaim(insuranceModel)
   }

   companion object {
       /**
        * Pass an empty insuranceId to file a new claim, or an existing id to view its progress.
        */
       fun createIntent(context: Context, orderSN: String, insuranceId: String): Intent {
           val intent = Intent(context, EditInsuranceActivity::class.java)
           intent.putExtra("orderSN", orderSN)
           intent.putExtra("insuranceId", insuranceId)
           return intent
       }
   }
}
