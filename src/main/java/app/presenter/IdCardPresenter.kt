/*
 * Drives an identity-card flow for a view: it queries card status, submits card details, uploads
 * face and card-back photos, and sends a card photo for recognition. Each public method calls
 * view.showLoading, builds string parameters or multipart parts, and passes them to the shared
 * api. RxJava calls run on the io scheduler and report back on the main thread, while uploads use
 * Retrofit's enqueue callbacks. Results reach the view as HttpModel, with an integer code that
 * identifies the request: 0 status, 4 submit, 3 face, 2 card back, 1 recognition.
 */
package app.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.di.ApiServiceProvider
import http.HttpCallback
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.IdCardModel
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

class IdCardPresenter(context: Context, val view: HttpCallback<HttpModel>) {
    /**
     * Fetched once per presenter and reused by every request below.
     */
    private val api = ApiServiceProvider.instance.getApiService()

    // 查询证件状态
    fun checkStatus() {
        view.showLoading()
        // The map is sent empty, so the status request carries no fields of its own.
        val paramMap = HashMap<String, String>()
        api.getCommerceIdCardInfo(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onStatusLoaded, ::onStatusError)
    }
    /**
     * This runs on the main thread because of observeOn. body.string() reads the whole response
     * into memory and can be read only once.
     */
    private fun onStatusLoaded(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(0, body.string()))
    }
    /**
     * Every error from the stream ends here. The throwable is dropped, and the view gets only
     * showError.
     */
    private fun onStatusError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }

    // 身份证信息提交
    fun submitIdCard(idCardModel: IdCardModel) {
        view.showLoading()
        val paramMap = HashMap<String, String>()
        // apply runs the block with the property as this, so each line copies one model field into
        // the map under the server's key.
        idCardModel.idCardPositivePictureId.apply { paramMap["id_card_copy"] = this }
        idCardModel.idCardNegativePictureId.apply { paramMap["id_card_national"] = this }
        idCardModel.idCardName.apply { paramMap["id_card_name"] = this }
        idCardModel.idCardNumber.apply { paramMap["id_card_number"] = this }
        idCardModel.idCardStartTime.apply { paramMap["id_card_valid_time_begin"] = this }
        idCardModel.idCardTimeIsLong.apply { paramMap["is_long"] = this }
        // Only a card that is not long-lived sends an end date. With idCardTimeIsLong "0" the map
        // gets id_card_valid_time; with any other value that key is left out.
        if (idCardModel.idCardTimeIsLong == "0") {
            idCardModel.idCardEffectiveYear.apply { paramMap["id_card_valid_time"] = this }
        }
        api.modifyIdCard(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onIdCardSubmitted, ::onIdCardSubmitError)
    }
    /**
     * Code 4 marks a card-submission result for the view.
     */
    private fun onIdCardSubmitted(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(4, body.string()))
    }
    private fun onIdCardSubmitError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }

    // 上传人脸
    fun uploadFaceImage(imagePath: String?) {
        view.showLoading()
        // A null imagePath makes the File constructor throw NullPointerException, so callers must
        // pass a real path.
        val file = File(imagePath)
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The file goes in the form field "file_name", with the file's own name as the filename.
        val part = MultipartBody.Part.Companion.createFormData("file_name", file.name, body)
        // The picture type is fixed at "0" for both the face and card-back uploads, so the two
        // requests differ only in the result code.
        val type = "0".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        api.uploadPicture(part, type).enqueue(object: Callback<ResponseBody> {
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                view.hideLoading()
                view.onError()
            }
            override fun onResponse(call: retrofit2.Call<ResponseBody>, response: Response<ResponseBody>) {
                // On a non-2xx response the view is told only when an error body exists. On a 2xx
                // response with a null body, nothing on the view is called.
                if (response.isSuccessful()) {
                    response.body()?.let { view.showResult(HttpModel(3, it.string())) }
                } else response.errorBody()?.let { view.hideLoading(); view.onError() }
            }
        })
    }

    // 上传身份证反面
    fun uploadBackImage(imagePath: String?) {
        view.showLoading()
        val file = File(imagePath)
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.Companion.createFormData("file_name", file.name, body)
        val type = "0".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        api.uploadPicture(part, type).enqueue(object: Callback<ResponseBody> {
            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                view.hideLoading()
                view.onError()
            }
            override fun onResponse(call: retrofit2.Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful()) {
                    // Code 2 separates this result from the face upload's code 3, since both send
                    // identical requests.
                    response.body()?.let { view.showResult(HttpModel(2, it.string())) }
                } else response.errorBody()?.let { view.hideLoading(); view.onError() }
            }
        })
    }

    // 身份证识别
    fun detectIdCard(storeId: String, idCardType: String, imagePath: String) {
        view.showLoading()
        val params = HashMap<String, String>()
        try {
            // decodeFile returns null for a missing or undecodable file instead of throwing, and
            // the null check below handles that.
            val bitmap = BitmapFactory.decodeFile(imagePath)
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 does not change the output.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
                var header = "data:image/"
                // The header always names PNG, matching the encoded bytes, so it is
                // "data:image/png;base64,".
                header += "png;base64,"
                // NO_WRAP keeps the Base64 text on one line, so the data URI has no embedded
                // newlines.
                val base64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
                params["image"] = header + base64
            }
        } catch (ignored: Exception) { }
        // These fields are set after the try block, so they are sent whether or not the image was
        // encoded.
        params["app_user_id"] = storeId
        params["user_type"] = "1"
        params["id_card_side"] = idCardType
        params["detect_direction"] = "true"
        api.idcardDiscern(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onIdCardDetected, ::onIdCardDetectError)
    }
    private fun onIdCardDetected(body: ResponseBody) {
        view.hideLoading()
        view.showResult(HttpModel(1, body.string()))
    }
    private fun onIdCardDetectError(throwable: Throwable) {
        view.hideLoading()
        view.showError()
    }
}
