/*
 * Sends the merchant bank-card setup requests for one screen and reports every outcome through a
 * single HttpCallback. Each method shows loading, builds either a string map or a multipart file
 * part, and calls ApiService. On success it passes the raw response text to onSuccess inside an
 * HttpModel tagged with a per-request integer from 0 to 9, so one callback can tell the replies
 * apart. Map-based calls run through RxJava on the io scheduler and deliver on the Android main
 * thread; the three uploads use Retrofit enqueue callbacks. The methods share only the service and
 * the view, so they can be called in any order.
 */
package app.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import http.HttpCallback
import com.weltavel.towncashierdesk.model.BankConfigModel
import com.weltavel.towncashierdesk.model.HttpModel
import app.di.ApiServiceProvider
import app.di.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File

class BankConfigPresenter(context: Context, view: HttpCallback<HttpModel>) {

    /**
     * Shared by every method here; obtained once from ApiServiceProvider.getInstance() when the
     * presenter is built.
     */
    private val mApiService: ApiService = ApiServiceProvider.getInstance()
    /**
     * Every loading toggle and every result goes through this callback.
     */
    val view: HttpCallback<HttpModel> = view


    /**
     * 查询银行卡进度
     */
    fun queryBankCardStatus(id: String) {
        view.showLoading()
        // The status query sends only the id.
        val map: MutableMap<String, String> = HashMap()
        map["id"] = id

        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) runs
        // both lambdas on it, so the view may touch widgets directly.
        mApiService.setMerchantPay(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                view.hideLoading()
                // Tag 7 marks the status reply; string() reads the whole body, which OkHttp allows
                // only once.
                view.onSuccess(HttpModel(7, responseBody.string()))
            }) { throwable ->
                // 请求失败
                view.hideLoading()
                // The throwable is dropped, so the view learns only that the call failed.
                view?.onFailure()
            }


    }

    /**
     * 提交银行卡信息
     */
    fun submitBankCard(bankCardSettingModel: BankConfigModel) {
        view.showLoading()
        val map: MutableMap<String, String> = HashMap()
        // Keys are the form field names the server receives. The map is MutableMap<String,
        // String>, so each model property read here must be a non-null String; values are copied
        // without validation.
        map["id_card_copy"] = bankCardSettingModel.idCardPositivePictureId
        map["id_card_national"] = bankCardSettingModel.idCardNegativePictureId
        map["id_card_name"] = bankCardSettingModel.idCardName
        map["id_card_number"] = bankCardSettingModel.idCardNumber
        map["id_card_valid_time_begin"] = bankCardSettingModel.idCardStartTime
        map["id_card_valid_time"] = bankCardSettingModel.idCardEffectiveYear
        map["is_long"] = bankCardSettingModel.idCardTimeIsLong

        map["account_bank"] = bankCardSettingModel.bankName
        map["bank_address_code"] = bankCardSettingModel.bankAddressCode
        map["account_number"] = bankCardSettingModel.bankCardNumber
        map["mobile_phone"] = bankCardSettingModel.contractPhoneNumber


        map["store_name"] = bankCardSettingModel.storeName
        map["store_qr_code"] = bankCardSettingModel.storeQrCodeId
        map["merchant_shortname"] = bankCardSettingModel.storeShortName

        map["id"] = bankCardSettingModel.id



        // TextUtils.isEmpty is true for both null and "", so bank_name is left out of the request
        // entirely rather than sent blank.
        if (!TextUtils.isEmpty(bankCardSettingModel.bankNameDetail)) {
            map["bank_name"] = bankCardSettingModel.bankNameDetail
        }

        mApiService.merchantOperation(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ responseBody ->
                view.hideLoading()
                // Tag 5 marks the submit reply.
                view.onSuccess(HttpModel(5, responseBody.string()))
            }) { throwable ->
                // 请求失败
                view.hideLoading()
                view?.onFailure()
            }
    }


    /**
     * 上传银行卡照片
     */
    fun uploadBankCardPhoto(filePath: String?) {
        view.showLoading()
        // The path is wrapped as is; the file is read only when OkHttp writes the request body.
        val file = File(filePath)
        val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The server receives the image under the form field "file_name", with the file's own name
        // as the filename.
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file_name", file.name, fileRequestBody)
        // A second part carries "0" alongside the file.
        val isPublic = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "0")

        // enqueue runs asynchronously. On Android, Retrofit delivers these callbacks on the main
        // thread by default.
        mApiService.uploadPicture(filePart, isPublic).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // isSuccessful means an HTTP 2xx status; any other status falls to the else
                // branch.
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // A 2xx reply with no body reports nothing to the view.
                    if (responseBody != null) {
                        // Tag 4 marks the bank-card photo upload.
                        view.onSuccess(HttpModel(4, responseBody.string()))
                    }
                } else {
                    view.hideLoading()
                    // onError is reported only when an error body exists.
                    val responseBody = response.errorBody()
                    if (responseBody != null) {
                        view.onError()
                    }
                }
            }

            // Reached on network or I/O failure, when no HTTP response arrived.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoading()
                view.onError()
            }
        })
    }

    /**
     * 上传身份证
     */
    fun uploadIdCardFront(idCardPath: String?) {
        // Same flow as the bank-card photo upload; only the result tag differs.
        view.showLoading()
        val file = File(idCardPath)
        val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file_name", file.name, fileRequestBody)
        val isPublic = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "0")

        mApiService.uploadPicture(filePart, isPublic).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        // Tag 3 marks the front-side ID upload.
                        view.onSuccess(HttpModel(3, responseBody.string()))
                    }
                } else {
                    view.hideLoading()
                    val responseBody = response.errorBody()
                    if (responseBody != null) {
                        view.onError()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoading()
                view.onError()
            }
        })
    }


    /**
     * 上传身份证
     */
    fun uploadIdCardBack(idCardPath: String?) {
        // Same flow as the other two uploads, but the reply carries tag 6.
        view.showLoading()
        val file = File(idCardPath)
        val fileRequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val filePart: MultipartBody.Part = MultipartBody.Part.createFormData("file_name", file.name, fileRequestBody)
        val isPublic = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "0")

        mApiService.uploadPicture(filePart, isPublic).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        // Tag 6 marks the back-side ID upload.
                        view.onSuccess(HttpModel(6, responseBody.string()))
                    }
                } else {
                    view.hideLoading()
                    val responseBody = response.errorBody()
                    if (responseBody != null) {
                        view.onError()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoading()
                view.onError()
            }
        })
    }

    /**
     * 身份证OCR识别
     */
    fun recognizeIdCard(storeId: String, idCardType: String, imagePath: String) {
        view.showLoading()
        val map: MutableMap<String, String> = HashMap()
        try {
            // decodeFile returns null when the file is missing or cannot be decoded; the image
            // field is then skipped.
            val bm: Bitmap? = BitmapFactory.decodeFile(imagePath)
            val baos = ByteArrayOutputStream()
            if (bm != null) {
                // PNG is lossless, so the quality value 100 has no effect. When compress returns
                // false, no image is added.
                if (bm.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
                    val imageType = "data:image/"
                    // The data URI type is PNG, matching the PNG re-encoding that follows.
                    val suffix = imageType + "png;base64,"
                    val fileBitArray = baos.toByteArray()
                    // NO_WRAP keeps the Base64 text on one line. For example, 3 bytes become 4
                    // characters, so the field reads as the prefix followed by one unbroken run.
                    map["image"] = suffix + Base64.encodeToString(fileBitArray, Base64.NO_WRAP)
                }

            }

        } catch (ignore: Exception) {
            // the request is still sent without an image
        }
        // These four fields are set after the try block, so they are sent even when the image
        // could not be added.
        map["app_user_id"] = storeId
        map["user_type"] = "1"
        map["id_card_side"] = idCardType
        // Sent as the string "true", like every other value in the map.
        map["detect_direction"] = "true"
        mApiService.idcardDiscern(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                view.hideLoading()
                // Tag 8 marks the OCR reply.
                view.onSuccess(HttpModel(8, responseBody.string()))
            }) { throwable ->
                view.hideLoading()
                view.onFailure()
            }

    }


    /**
     * 从网络获取认证配置
     */
    fun loadAuthConfig() {
        view.showLoading()
        // Sent with an empty parameter map.
        val map: MutableMap<String, String> = HashMap()
        mApiService.delSubMchid(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                view.hideLoading()
                // Tag 9 marks this reply.
                view.onSuccess(HttpModel(9, responseBody.string()))
            }) { throwable ->
                // 请求失败
                view.hideLoading()
                view.onFailure()
            }


    }


    /**
     * 绑定账号
     */
    fun bindAccount() {
        view.showLoading()
        // Sent with an empty parameter map; the request goes through merchantInfo.
        val map: MutableMap<String, String> = HashMap()
        mApiService.merchantInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                // 请求成功
                view.hideLoading()
                // Tag 2 marks this reply.
                view.onSuccess(HttpModel(2, responseBody.string()))
            }) { throwable ->
                // 请求失败
                view.hideLoading()
                view.onFailure()
            }


    }

    /**
     * 查询店铺信息
     */
    fun queryStoreInfo() {
        view.showLoading()
        val map: MutableMap<String, String> = HashMap()
        // Sent with an empty map through getWechatBank.
        mApiService.getWechatBank(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                // 请求成功
                view.hideLoading()
                // Tag 1 marks this reply.
                view.onSuccess(HttpModel(1, responseBody.string()))
            }) { throwable ->
                // 请求失败
                view.hideLoading()
                view.onFailure()
            }
    }


    /**
     * 初始化界面
     */
    fun initSettings() {
        view.showLoading()
        val map: MutableMap<String, String> = HashMap()
        // Sent with an empty map through getEArea.
        mApiService.getEArea(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ responseBody ->
                // 请求成功
                view.hideLoading()
                // Tag 0 marks this reply; the view receives the raw response text.
                view.onSuccess(HttpModel(0, responseBody.string()))
            }) { throwable ->
                // 请求失败
                view.hideLoading()
                view.onFailure()
            }
    }

}
