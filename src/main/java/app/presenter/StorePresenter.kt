/*
 * Backs a store-qualification screen: it loads chain and dish data, searches by keyword, saves
 * chain settings, and submits licence details. It also uploads pictures from a file path or a
 * content Uri and sends licence photos for recognition. RxJava requests run on the io scheduler
 * with results observed on the main thread, and uploads go through Retrofit's enqueue. Every
 * result reaches the view as HttpModel, with a code naming its source: 1 upload, 2 store info, 3
 * dish, 4 profile, 5 chain, 6 search, 7 licence. context is used only to reach the ContentResolver
 * for Uri uploads.
 */
package app.presenter

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Base64
import app.di.ApiServiceProvider
import app.network.UriRequestBody
import http.HttpRequestCallback
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.RenewQualificationMessageModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class StorePresenter(private val context: Context, val view: HttpRequestCallback<HttpModel>) {
    private val api = ApiServiceProvider.instance.getApiService()

    // 集团节点接口
    fun loadProfile() {
        // The map is sent empty, so getChainInfo receives no fields from this presenter.
        val params = HashMap<String, String>()
        api.getChainInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onProfileLoaded , ::onProfileLoadError)
    }
    /**
     * Errors from getChainInfo land here. The throwable is dropped, and the view gets only
     * showError.
     */
    private fun onProfileLoadError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }
    /**
     * Code 4 marks the chain-info response for the view.
     */
    private fun onProfileLoaded(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(4, body.string()))
    }

    // 菜品信息
    fun loadDish(dishId: String?) {
        view.showLoading()
        val params = HashMap<String, String>()
        // A null dishId throws NullPointerException here, so callers must pass a value.
        params["dish_id"] = dishId!!
        api.getLicenseInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onDishLoaded, ::onDishLoadError)
    }
    /**
     * The handler runs on the main thread after observeOn. body.string() reads the response fully
     * and consumes it.
     */
    private fun onDishLoaded(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(3, body.string()))
    }
    private fun onDishLoadError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }

    // 根据关键字进行搜索
    fun searchKeyword(keyword: String?) {
        view.showLoading()
        val params = HashMap<String, String>()
        // The same non-null rule applies: a null keyword throws before getBrandList is called.
        params["keyword"] = keyword!!
        api.getBrandList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onKeywordSearched, ::onKeywordSearchError)
    }
    private fun onKeywordSearched(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(6, body.string()))
    }
    private fun onKeywordSearchError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }

    // 商户保存或者连锁门店保存
    fun saveChain(chainHandle: String?, chainDeadTime: String?, chainNum: String?, chainId: String?) {
        view.showLoading()
        val params = HashMap<String, String>()
        // All four arguments must be non-null. The first null throws, and no request is sent.
        params["chain"] = chainHandle!!
        params["chain_dead_time"] = chainDeadTime!!
        params["chain_num"] = chainNum!!
        params["chain_id"] = chainId!!
        api.handleChain(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onChainSaved, ::onChainSaveError)
    }
    /**
     * Code 5 marks a chain save result.
     */
    private fun onChainSaved(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(5, body.string()))
    }
    private fun onChainSaveError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }

    // 商户信息资质提交
    fun submitStoreInfo(model: RenewQualificationMessageModel) {
        view.showLoading()
        val params = HashMap<String, String>()
        // These twelve fields are always copied, whatever their content; apply runs each block
        // with the property as this.
        model.companyName.apply { params["name"] = this }
        model.workPlace.apply { params["place"] = this }
        model.businessLicensePictureId.apply { params["license"] = this }
        model.socialCreditCode.apply { params["license_no"] = this }
        model.socialCreditTime.apply { params["license_time"] = this }
        model.foodBusinessPictureId.apply { params["food_license"] = this }
        model.foodBusinessCode.apply { params["food_license_no"] = this }
        model.foodBusinessStartDate.apply { params["food_license_time"] = this }
        model.foodBusinessEndDate.apply { params["food_license_vtime"] = this }
        model.workRange.apply { params["scope"] = this }
        model.workName.apply { params["manager"] = this }
        model.workMobile.apply { params["mobile"] = this }
        // TextUtils.isEmpty is true for both null and "". So an idCardNumber of "" adds no
        // "idcard" key, and the same rule governs the three optional pictures below.
        if (!TextUtils.isEmpty(model.idCardNumber)) {
            model.idCardNumber.apply { params["idcard"] = this }
        }
        if (!TextUtils.isEmpty(model.idCardPositivePictureId)) {
            model.idCardPositivePictureId.apply { params["idcard_up"] = this }
        }
        if (!TextUtils.isEmpty(model.idCardNegativePictureId)) {
            model.idCardNegativePictureId.apply { params["idcard_down"] = this }
        }
        if (!TextUtils.isEmpty(model.medicinePicture)) {
            model.medicinePicture.apply { params["medicine_license"] = this }
        }
        api.handleLicense(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onStoreInfoSubmitted, ::onStoreInfoSubmitError)
    }
    /**
     * Code 2 marks a store-info submission result.
     */
    private fun onStoreInfoSubmitted(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(2, body.string()))
    }
    private fun onStoreInfoSubmitError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }

    // 根据类型上传图片
    fun uploadImage(imageUrl: String, pictureType: String) {
        view.showLoading()
        // imageUrl is treated as a local file path and opened as a File.
        val file = File(imageUrl)
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.Companion.createFormData("file_name", file.name, body)
        // pictureType is sent unchanged as its own form part next to the file.
        val type = pictureType.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        api.uploadPicture(part, type).enqueue(object: Callback<ResponseBody> {
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                view.hideLoading()
                view.showFailure()
            }
            override fun onResponse(
                call: retrofit2.Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Any non-2xx response hides loading and calls showFailure, whether or not an
                // error body exists. The Uri variant below reports only when errorBody is
                // non-null.
                if (response.isSuccessful()) {
                    response.body()?.let { view.showResult(HttpModel(1, it.string())) }
                } else { view.hideLoading(); view.showFailure() }
            }
        })
    }

    // 根据 Uri 上传图片
    fun uploadImageFromUri(uriStr: String, pictureType: String) {
        view.showLoading()
        // UriRequestBody is built from the ContentResolver and the parsed Uri, so content Uris can
        // be uploaded without a file path.
        val requestBody = UriRequestBody(
            "image/*".toMediaTypeOrNull(),
            context.getContentResolver(),
            Uri.parse(uriStr))
        // When queryDisplayName returns null, the part's filename falls back to
        // "upload_image.jpg".
        val fileName = queryDisplayName(context.getContentResolver(),
            Uri.parse(uriStr)) ?: "upload_image.jpg"
        val part = MultipartBody.Part.Companion.createFormData("file_name", fileName, requestBody)
        val type = pictureType.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        api.uploadPicture(part, type).enqueue(object: Callback<ResponseBody> {
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                view.hideLoading()
                view.showFailure()
            }
            override fun onResponse(
                call: retrofit2.Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Both upload paths use code 1, so the view handles them the same way.
                if (response.isSuccessful()) {
                    response.body()?.let { view.showResult(HttpModel(1, it.string())) }
                } else response.errorBody()?.let { view.hideLoading(); view.showFailure() }
            }
        })
    }

    // 证件主体识别
    fun recognizeLicense(imagePath: String) {
        view.showLoading()
        val params = HashMap<String, String>()
        try {
            val bitmap = BitmapFactory.decodeFile(imagePath)
            val baos = ByteArrayOutputStream()
            // A null bitmap or a failed compress leaves "license" unset. The header names PNG,
            // matching the bytes.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
                val header = "data:image/png;base64,"
                val base64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
                params["license"] = header + base64
            }
        } catch (ignored: Exception) { }
        api.businessLicense(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onLicenseDetected, ::onLicenseDetectError)
    }
    /**
     * Code 7 is shared with submitLicenseBase64, so the view cannot tell the two responses apart
     * by code alone.
     */
    private fun onLicenseDetected(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(7, body.string()))
    }
    private fun onLicenseDetectError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }
    /**
     * Takes an already encoded string and sends it unchanged as "license". Unlike
     * recognizeLicense, it decodes no file and calls no showLoading.
     */
    fun submitLicenseBase64(imageBase64: String) {
        val params = HashMap<String, String>()
        params["license"] = imageBase64
        api.businessLicense(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onLicenseSubmitted, ::onLicenseSubmitError)
    }
    private fun onLicenseSubmitted(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(7, body.string()))
    }
    private fun onLicenseSubmitError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }

    /**
     * Queries the Uri with no projection and reads DISPLAY_NAME from the first row. use closes the
     * cursor, and a null cursor or an empty result gives null.
     */
    fun queryDisplayName(contentResolver: ContentResolver, uri: Uri): String? {
        val cursor = contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (it.moveToFirst()) it.getString(index) else null
        }
    }
}
