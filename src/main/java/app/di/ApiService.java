/*
 * Declares the server's endpoints as a Retrofit interface: a Retrofit instance builds the
 * implementation and turns each call into an HTTP request against its base URL. Apart from two
 * methods, every method POSTs a caller-built Map as form fields and returns an RxJava 2 Observable
 * of the raw ResponseBody, leaving all parsing to the caller. The two exceptions are a multipart
 * picture upload that returns a Call, and a streaming GET that fetches any URL with a Range
 * header. The methods share no state and need no call order; connection and configuration state
 * live in the Retrofit and OkHttp clients behind the generated proxy.
 */
package app.di;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

/**
 * Retrofit reads these annotations when a method is first invoked, not at compile time, so a
 * mistake such as a FieldMap without FormUrlEncoded shows up as an IllegalArgumentException at
 * runtime. The Observable return type needs an RxJava 2 call adapter registered on the Retrofit
 * builder. ResponseBody needs no converter because Retrofit hands it back unchanged.
 */
public interface ApiService {
    /**
     * Paths without a leading slash resolve relative to the base URL. With a base ending in
     * "api/", this one becomes "api/help/articleList". A leading slash would instead replace the
     * base's whole path, and a base that does not end in a slash drops its last segment.
     */
    @POST("help/articleList")
    @FormUrlEncoded
    Observable<ResponseBody> getHelpArticleList(@FieldMap Map<String, String> map);

    /**
     * Each map entry becomes one form field. Retrofit URL-encodes keys and values itself, so
     * callers pass plain text: "50%" goes out as "50%25", and a value that is already encoded gets
     * encoded twice. A null key or value fails with IllegalArgumentException before any request is
     * sent.
     */
    @POST("modifyIDCard")
    @FormUrlEncoded
    Observable<ResponseBody> modifyIdCard(@FieldMap Map<String, String> map);

    /**
     * Which thread runs the request depends on how the call adapter was created. With the
     * synchronous form, the request runs on the subscribing thread, so subscribing from a thread
     * that must not block needs subscribeOn.
     */
    @POST("getWeixinUserInfo")
    @FormUrlEncoded
    Observable<ResponseBody> getWeixinUserInfo(@FieldMap Map<String, String> map);

    @POST("help/categoryList")
    @FormUrlEncoded
    Observable<ResponseBody> getHelpCategoryList(@FieldMap Map<String, String> map);

    /**
     * With ResponseBody as the element type, a non-2xx status reaches onError as an HttpException,
     * and network failures arrive as IOException. A 2xx reply emits the body once and then
     * completes. Anything the server signals inside a 2xx body is left for the caller to read.
     */
    @POST("login")
    @FormUrlEncoded
    Observable<ResponseBody> login(@FieldMap Map<String, String> map);

    /**
     * The emitted ResponseBody holds the connection open until it is fully read or closed. Calling
     * string() reads and closes it in one step; a body that is never read keeps the connection
     * from being reused.
     */
    @POST("setAudioType")
    @FormUrlEncoded
    Observable<ResponseBody> setAudioType(@FieldMap Map<String, String> map);

    /**
     * Every returned Observable is cold: nothing is sent until subscription, and each new
     * subscription sends the request again. Subscribing twice, or adding retry(), posts this form
     * more than once.
     */
    @POST("dishCash")
    @FormUrlEncoded
    Observable<ResponseBody> dishCash(@FieldMap Map<String, String> map);

    @POST("getPrintType")
    @FormUrlEncoded
    Observable<ResponseBody> getPrintType(@FieldMap Map<String, String> map);

    @POST("dishCashLog")
    @FormUrlEncoded
    Observable<ResponseBody> dishCashLog(@FieldMap Map<String, String> map);

    /**
     * The map is typed String to String, so numbers and flags must be turned into text before they
     * go in. An int 3 becomes the field value "3" only once the caller writes String.valueOf(3).
     */
    @POST("getPrivacyPhone")
    @FormUrlEncoded
    Observable<ResponseBody> getPrivacyPhone(@FieldMap Map<String, String> map);

    @POST("fullGift")
    @FormUrlEncoded
    Observable<ResponseBody> fullGift(@FieldMap Map<String, String> map);

    /**
     * Disposing the subscription before the reply arrives cancels the underlying OkHttp call.
     * After that, no onNext or onError reaches the observer.
     */
    @POST("townMsgList")
    @FormUrlEncoded
    Observable<ResponseBody> townMsgList(@FieldMap Map<String, String> map);

    @POST("writeOff")
    @FormUrlEncoded
    Observable<ResponseBody> writeOff(@FieldMap Map<String, String> map);

    /**
     * The path spells IDCard in upper case while the method name uses IdCard. The server sees only
     * the path string, so renaming the method is harmless, but changing the path's case targets a
     * different endpoint.
     */
    @POST("getCommerceIDCardInfo")
    @FormUrlEncoded
    Observable<ResponseBody> getCommerceIdCardInfo(@FieldMap Map<String, String> map);

    @POST("insureFoodClaimDetail")
    @FormUrlEncoded
    Observable<ResponseBody> insureFoodClaimDetail(@FieldMap Map<String, String> map);

    @POST("getIDCardState")
    @FormUrlEncoded
    Observable<ResponseBody> getIdCardState(@FieldMap Map<String, String> map);

    @POST("goodsAttributeOperate")
    @FormUrlEncoded
    Observable<ResponseBody> goodsAttributeOperate(@FieldMap Map<String, String> map);

    @POST("handleLicense")
    @FormUrlEncoded
    Observable<ResponseBody> handleLicense(@FieldMap Map<String, String> map);

    @POST("merchantOperation")
    @FormUrlEncoded
    Observable<ResponseBody> merchantOperation(@FieldMap Map<String, String> map);

    @POST("getChainInfo")
    @FormUrlEncoded
    Observable<ResponseBody> getChainInfo(@FieldMap Map<String, String> map);

    @POST("getGoodsCate")
    @FormUrlEncoded
    Observable<ResponseBody> getGoodsCate(@FieldMap Map<String, String> map);

    /**
     * This shares the help/ prefix with the other help paths, so all of them resolve under the
     * same base URL and move together if the base changes.
     */
    @POST("help/printerHelp")
    @FormUrlEncoded
    Observable<ResponseBody> getPrinterHelp(@FieldMap Map<String, String> map);

    @POST("getWxUserList")
    @FormUrlEncoded
    Observable<ResponseBody> getWxUserList(@FieldMap Map<String, String> map);

    /**
     * This path has no help/ prefix.
     */
    @POST("articleDetail")
    @FormUrlEncoded
    Observable<ResponseBody> articleDetail(@FieldMap Map<String, String> map);

    @POST("getGroupTags")
    @FormUrlEncoded
    Observable<ResponseBody> getGroupTags(@FieldMap Map<String, String> map);

    /**
     * This is the only multipart endpoint and the only one returning Call instead of Observable, so its
     * result is handled differently from every other method here. The unnamed Part must be a
     * MultipartBody.Part that carries its own field name and file name. pic_type goes as a
     * separate part under that exact name.
     */
    @POST("uploadPicture")
    @Multipart
    Call<ResponseBody> uploadPicture(@Part MultipartBody.Part part, @Part("pic_type") RequestBody requestBody);

    @POST("getGoodsType")
    @FormUrlEncoded
    Observable<ResponseBody> getGoodsType(@FieldMap Map<String, String> map);

    @POST("orderGoodsList")
    @FormUrlEncoded
    Observable<ResponseBody> orderGoodsList(@FieldMap Map<String, String> map);

    /**
     * An empty map still sends a POST, with an empty form body. A Map cannot carry one key twice,
     * so a field that needs repeated values cannot be expressed through this parameter.
     */
    @POST("returnCouponOperate")
    @FormUrlEncoded
    Observable<ResponseBody> returnCouponOperate(@FieldMap Map<String, String> map);

    /**
     * Fields are written in the map's iteration order. A HashMap gives no fixed order, while a
     * LinkedHashMap keeps insertion order.
     */
    @POST("autoCashInfo")
    @FormUrlEncoded
    Observable<ResponseBody> autoCashInfo(@FieldMap Map<String, String> map);

    /**
     * The Url parameter replaces the base URL and path, so callers pass a complete address. The
     * Range header lets a download resume: "bytes=1024-" asks for everything from byte 1024
     * onward. Because the method is marked Streaming, the body is read as it arrives rather than
     * held in memory, so the caller must consume and close it.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url, @Header("Range") String range);

    /**
     * Unlike downloadFile, this method is not marked Streaming, so the whole reply is buffered in
     * memory before the body is emitted.
     */
    @POST("editInsureFoodClaim")
    @FormUrlEncoded
    Observable<ResponseBody> editInsureFoodClaim(@FieldMap Map<String, String> map);

    /**
     * The only header this interface sets is Range on downloadFile. Anything every request needs
     * must come either from the map or from the client configuration.
     */
    @POST("accountDetailsLog")
    @FormUrlEncoded
    Observable<ResponseBody> accountDetailsLog(@FieldMap Map<String, String> map);

    @POST("getWechatBank")
    @FormUrlEncoded
    Observable<ResponseBody> getWechatBank(@FieldMap Map<String, String> map);

    /**
     * At most one body is emitted per subscription, followed by completion or an error. Operators
     * that expect a stream of items see a single item.
     */
    @POST("getDishLiveAction")
    @FormUrlEncoded
    Observable<ResponseBody> getDishLiveAction(@FieldMap Map<String, String> map);

    @POST("getOrderGoodsInfo")
    @FormUrlEncoded
    Observable<ResponseBody> getOrderGoodsInfo(@FieldMap Map<String, String> map);

    /**
     * One proxy instance from Retrofit can be shared and called from several threads. Each call
     * builds its own request from the map it is given.
     */
    @POST("appPrint")
    @FormUrlEncoded
    Observable<ResponseBody> appPrint(@FieldMap Map<String, String> map);

    @POST("editDelivery")
    @FormUrlEncoded
    Observable<ResponseBody> editDelivery(@FieldMap Map<String, String> map);

    @POST("orderFinish")
    @FormUrlEncoded
    Observable<ResponseBody> orderFinish(@FieldMap Map<String, String> map);

    @POST("upEcommPaypassBank")
    @FormUrlEncoded
    Observable<ResponseBody> upEcommPaypassBank(@FieldMap Map<String, String> map);

    @POST("orderPartialRefund")
    @FormUrlEncoded
    Observable<ResponseBody> orderPartialRefund(@FieldMap Map<String, String> map);

    /**
     * Retrofit parses a method's annotations once and caches the result, so only the first call to
     * each method pays the reflection cost.
     */
    @POST("orderList")
    @FormUrlEncoded
    Observable<ResponseBody> orderList(@FieldMap Map<String, String> map);

    @POST("getLicenseInfo")
    @FormUrlEncoded
    Observable<ResponseBody> getLicenseInfo(@FieldMap Map<String, String> map);

    /**
     * FormUrlEncoded makes the request body application/x-www-form-urlencoded, with that
     * Content-Type set by Retrofit.
     */
    @POST("editAuthPhone")
    @FormUrlEncoded
    Observable<ResponseBody> editAuthPhone(@FieldMap Map<String, String> map);

    @POST("sendMsg")
    @FormUrlEncoded
    Observable<ResponseBody> sendMsg(@FieldMap Map<String, String> map);

    @POST("help/detail")
    @FormUrlEncoded
    Observable<ResponseBody> getHelpDetail(@FieldMap Map<String, String> map);

    /**
     * On success only the body is visible; the status code and response headers are dropped.
     * Seeing them would need Response of ResponseBody as the element type.
     */
    @POST("getCities")
    @FormUrlEncoded
    Observable<ResponseBody> getCities(@FieldMap Map<String, String> map);

    @POST("getActivityList")
    @FormUrlEncoded
    Observable<ResponseBody> getActivityList(@FieldMap Map<String, String> map);

    @POST("couponGoodsList")
    @FormUrlEncoded
    Observable<ResponseBody> couponGoodsList(@FieldMap Map<String, String> map);

    @POST("ecommPaypassInfo")
    @FormUrlEncoded
    Observable<ResponseBody> ecommPaypassInfo(@FieldMap Map<String, String> map);

    @POST("wmOrderList")
    @FormUrlEncoded
    Observable<ResponseBody> wmOrderList(@FieldMap Map<String, String> map);

    @POST("getGoodsCount")
    @FormUrlEncoded
    Observable<ResponseBody> getGoodsCount(@FieldMap Map<String, String> map);

    @POST("getOrderCount")
    @FormUrlEncoded
    Observable<ResponseBody> getOrderCount(@FieldMap Map<String, String> map);

    @POST("delSubMchid")
    @FormUrlEncoded
    Observable<ResponseBody> delSubMchid(@FieldMap Map<String, String> map);

    @POST("getGoodsCateList")
    @FormUrlEncoded
    Observable<ResponseBody> getGoodsCateList(@FieldMap Map<String, String> map);

    @POST("promotionDelete")
    @FormUrlEncoded
    Observable<ResponseBody> promotionDelete(@FieldMap Map<String, String> map);

    @POST("getCateGoods")
    @FormUrlEncoded
    Observable<ResponseBody> getCateGoods(@FieldMap Map<String, String> map);

    @POST("getGoodsAttr")
    @FormUrlEncoded
    Observable<ResponseBody> getGoodsAttr(@FieldMap Map<String, String> map);

    @POST("reply")
    @FormUrlEncoded
    Observable<ResponseBody> reply(@FieldMap Map<String, String> map);

    @POST("updatePrintStatus")
    @FormUrlEncoded
    Observable<ResponseBody> updatePrintStatus(@FieldMap Map<String, String> map);

    @POST("getCashCode")
    @FormUrlEncoded
    Observable<ResponseBody> getCashCode(@FieldMap Map<String, String> map);

    @POST("activeIndex")
    @FormUrlEncoded
    Observable<ResponseBody> activeIndex(@FieldMap Map<String, String> map);

    @POST("printList")
    @FormUrlEncoded
    Observable<ResponseBody> printList(@FieldMap Map<String, String> map);

    @POST("cancelSubMchid")
    @FormUrlEncoded
    Observable<ResponseBody> cancelSubMchid(@FieldMap Map<String, String> map);

    @POST("feedAdd")
    @FormUrlEncoded
    Observable<ResponseBody> feedAdd(@FieldMap Map<String, String> map);

    @POST("dishSetting")
    @FormUrlEncoded
    Observable<ResponseBody> dishSetting(@FieldMap Map<String, String> map);

    @POST("firstOrderReduction")
    @FormUrlEncoded
    Observable<ResponseBody> firstOrderReduction(@FieldMap Map<String, String> map);

    /**
     * Unlike uploadPicture, this goes as form fields, so whatever it carries has to fit in string
     * values inside the map.
     */
    @POST("uploadInsureSignName")
    @FormUrlEncoded
    Observable<ResponseBody> uploadInsureSignName(@FieldMap Map<String, String> map);

    @POST("getTagList")
    @FormUrlEncoded
    Observable<ResponseBody> getTagList(@FieldMap Map<String, String> map);

    @POST("getDishDeliver")
    @FormUrlEncoded
    Observable<ResponseBody> getDishDeliver(@FieldMap Map<String, String> map);

    @POST("getEArea")
    @FormUrlEncoded
    Observable<ResponseBody> getEArea(@FieldMap Map<String, String> map);

    @POST("getRelationCategory")
    @FormUrlEncoded
    Observable<ResponseBody> getRelationCategory(@FieldMap Map<String, String> map);

    @POST("getSubMchidApplyInfo")
    @FormUrlEncoded
    Observable<ResponseBody> getSubMchidApplyInfo(@FieldMap Map<String, String> map);

    @POST("getInsureSign")
    @FormUrlEncoded
    Observable<ResponseBody> getInsureSign(@FieldMap Map<String, String> map);

    @POST("editFlashGoods")
    @FormUrlEncoded
    Observable<ResponseBody> editFlashGoods(@FieldMap Map<String, String> map);

    @POST("quickOperation")
    @FormUrlEncoded
    Observable<ResponseBody> quickOperation(@FieldMap Map<String, String> map);

    @POST("getNewTownMsg")
    @FormUrlEncoded
    Observable<ResponseBody> getNewTownMsg(@FieldMap Map<String, String> map);

    @POST("goodsAttributeStatus")
    @FormUrlEncoded
    Observable<ResponseBody> goodsAttributeStatus(@FieldMap Map<String, String> map);

    @POST("orderActionDelivery")
    @FormUrlEncoded
    Observable<ResponseBody> orderActionDelivery(@FieldMap Map<String, String> map);

    @POST("insureFoodClaimList")
    @FormUrlEncoded
    Observable<ResponseBody> insureFoodClaimList(@FieldMap Map<String, String> map);

    @POST("getDeliveryList")
    @FormUrlEncoded
    Observable<ResponseBody> getDeliveryList(@FieldMap Map<String, String> map);

    @POST("revenueIncome")
    @FormUrlEncoded
    Observable<ResponseBody> revenueIncome(@FieldMap Map<String, String> map);

    @POST("updateDishInfo")
    @FormUrlEncoded
    Observable<ResponseBody> updateDishInfo(@FieldMap Map<String, String> map);

    @POST("searchPic")
    @FormUrlEncoded
    Observable<ResponseBody> searchPic(@FieldMap Map<String, String> map);

    @POST("townMsgInfo")
    @FormUrlEncoded
    Observable<ResponseBody> townMsgInfo(@FieldMap Map<String, String> map);

    @POST("setMerchantPay")
    @FormUrlEncoded
    Observable<ResponseBody> setMerchantPay(@FieldMap Map<String, String> map);

    @POST("delPrint")
    @FormUrlEncoded
    Observable<ResponseBody> delPrint(@FieldMap Map<String, String> map);

    /**
     * This path differs from help/articleList, which getHelpArticleList uses, so the two methods
     * reach different endpoints despite their similar names.
     */
    @POST("articleList")
    @FormUrlEncoded
    Observable<ResponseBody> getArticleList(@FieldMap Map<String, String> map);

    @POST("getAccountCode")
    @FormUrlEncoded
    Observable<ResponseBody> getAccountCode(@FieldMap Map<String, String> map);

    @POST("applyReject")
    @FormUrlEncoded
    Observable<ResponseBody> applyReject(@FieldMap Map<String, String> map);

    @POST("ztOrderList")
    @FormUrlEncoded
    Observable<ResponseBody> ztOrderList(@FieldMap Map<String, String> map);

    @POST("merchantInfo")
    @FormUrlEncoded
    Observable<ResponseBody> merchantInfo(@FieldMap Map<String, String> map);

    @POST("handleChain")
    @FormUrlEncoded
    Observable<ResponseBody> handleChain(@FieldMap Map<String, String> map);

    @POST("withdrawSetting")
    @FormUrlEncoded
    Observable<ResponseBody> withdrawSetting(@FieldMap Map<String, String> map);

    @POST("groupOrderRefund")
    @FormUrlEncoded
    Observable<ResponseBody> groupOrderRefund(@FieldMap Map<String, String> map);

    @POST("upActiveExt")
    @FormUrlEncoded
    Observable<ResponseBody> upActiveExt(@FieldMap Map<String, String> map);

    @POST("getVerificationList")
    @FormUrlEncoded
    Observable<ResponseBody> getVerificationList(@FieldMap Map<String, String> map);

    @POST("upMealout")
    @FormUrlEncoded
    Observable<ResponseBody> upMealout(@FieldMap Map<String, String> map);

    @POST("idcardDiscern")
    @FormUrlEncoded
    Observable<ResponseBody> idcardDiscern(@FieldMap Map<String, String> map);

    @POST("returnCouponList")
    @FormUrlEncoded
    Observable<ResponseBody> returnCouponList(@FieldMap Map<String, String> map);

    @POST("getSubscribeCode")
    @FormUrlEncoded
    Observable<ResponseBody> getSubscribeCode(@FieldMap Map<String, String> map);

    @POST("refreshWithdrawStatus")
    @FormUrlEncoded
    Observable<ResponseBody> refreshWithdrawStatus(@FieldMap Map<String, String> map);

    /**
     * The path's lower-case b differs from the method name. Paths are sent exactly as written.
     */
    @POST("getbrandList")
    @FormUrlEncoded
    Observable<ResponseBody> getBrandList(@FieldMap Map<String, String> map);

    /**
     * The lower-case f in the path is what the server receives, whatever the method is called.
     */
    @POST("getflashGoodsInfo")
    @FormUrlEncoded
    Observable<ResponseBody> getFlashGoodsInfo(@FieldMap Map<String, String> map);

    @POST("actionOrder")
    @FormUrlEncoded
    Observable<ResponseBody> actionOrder(@FieldMap Map<String, String> map);

    @POST("goodsAttribute")
    @FormUrlEncoded
    Observable<ResponseBody> goodsAttribute(@FieldMap Map<String, String> map);

    @POST("promotionOperate")
    @FormUrlEncoded
    Observable<ResponseBody> promotionOperate(@FieldMap Map<String, String> map);

    @POST("withdrawInfo")
    @FormUrlEncoded
    Observable<ResponseBody> withdrawInfo(@FieldMap Map<String, String> map);

    @POST("getSubMchidList")
    @FormUrlEncoded
    Observable<ResponseBody> getSubMchidList(@FieldMap Map<String, String> map);

    @POST("resetPassword")
    @FormUrlEncoded
    Observable<ResponseBody> resetPassword(@FieldMap Map<String, String> map);

    @POST("upGrounding")
    @FormUrlEncoded
    Observable<ResponseBody> upGrounding(@FieldMap Map<String, String> map);

    @POST("businessLicense")
    @FormUrlEncoded
    Observable<ResponseBody> businessLicense(@FieldMap Map<String, String> map);

    @POST("promotion")
    @FormUrlEncoded
    Observable<ResponseBody> promotion(@FieldMap Map<String, String> map);

    /**
     * Only the request is sent; any session data held locally stays unchanged unless the caller
     * clears it.
     */
    @POST("logout")
    @FormUrlEncoded
    Observable<ResponseBody> logout(@FieldMap Map<String, String> map);

    @POST("delDelivery")
    @FormUrlEncoded
    Observable<ResponseBody> delDelivery(@FieldMap Map<String, String> map);

    @POST("cesPrint")
    @FormUrlEncoded
    Observable<ResponseBody> cesPrint(@FieldMap Map<String, String> map);

    @POST("updateDishStatus")
    @FormUrlEncoded
    Observable<ResponseBody> updateDishStatus(@FieldMap Map<String, String> map);

    @POST("getActivityDetail")
    @FormUrlEncoded
    Observable<ResponseBody> getActivityDetail(@FieldMap Map<String, String> map);

    @POST("delGoodsCategory")
    @FormUrlEncoded
    Observable<ResponseBody> delGoodsCategory(@FieldMap Map<String, String> map);

    /**
     * Like every other form method here, the map is read when the request is built at
     * subscription. Changing the map between creating the Observable and subscribing changes what
     * is sent.
     */
    @POST("printOperate")
    @FormUrlEncoded
    Observable<ResponseBody> printOperate(@FieldMap Map<String, String> map);

    @POST("updatePassword")
    @FormUrlEncoded
    Observable<ResponseBody> updatePassword(@FieldMap Map<String, String> map);

    @POST("delUnbindWechatUser")
    @FormUrlEncoded
    Observable<ResponseBody> delUnbindWechatUser(@FieldMap Map<String, String> map);

    @POST("businessHours")
    @FormUrlEncoded
    Observable<ResponseBody> businessHours(@FieldMap Map<String, String> map);

    @POST("getProvinces")
    @FormUrlEncoded
    Observable<ResponseBody> getProvinces(@FieldMap Map<String, String> map);

    @POST("getActiveOne")
    @FormUrlEncoded
    Observable<ResponseBody> getActiveOne(@FieldMap Map<String, String> map);

    @POST("batchOperateGoods")
    @FormUrlEncoded
    Observable<ResponseBody> batchOperateGoods(@FieldMap Map<String, String> map);

    @POST("bindWechatUserList")
    @FormUrlEncoded
    Observable<ResponseBody> bindWechatUserList(@FieldMap Map<String, String> map);

    @POST("homePageList")
    @FormUrlEncoded
    Observable<ResponseBody> homePageList(@FieldMap Map<String, String> map);

    @POST("commentList")
    @FormUrlEncoded
    Observable<ResponseBody> commentList(@FieldMap Map<String, String> map);

    @POST("setAutoCash")
    @FormUrlEncoded
    Observable<ResponseBody> setAutoCash(@FieldMap Map<String, String> map);

    @POST("writeOffRecord")
    @FormUrlEncoded
    Observable<ResponseBody> writeOffRecord(@FieldMap Map<String, String> map);

    @POST("getReturnCouponRecord")
    @FormUrlEncoded
    Observable<ResponseBody> getReturnCouponRecord(@FieldMap Map<String, String> map);

    @POST("index")
    @FormUrlEncoded
    Observable<ResponseBody> index(@FieldMap Map<String, String> map);

    @POST("editVote")
    @FormUrlEncoded
    Observable<ResponseBody> editVote(@FieldMap Map<String, String> map);

    @POST("getGoodsInfo")
    @FormUrlEncoded
    Observable<ResponseBody> getGoodsInfo(@FieldMap Map<String, String> map);

    @POST("updateDeliveryStatus")
    @FormUrlEncoded
    Observable<ResponseBody> updateDeliveryStatus(@FieldMap Map<String, String> map);

    @POST("goodsOperate")
    @FormUrlEncoded
    Observable<ResponseBody> goodsOperate(@FieldMap Map<String, String> map);

    /**
     * The reply arrives as an unparsed body. Comparing it with any local version value is left to
     * the caller.
     */
    @POST("checkVersion")
    @FormUrlEncoded
    Observable<ResponseBody> checkVersion(@FieldMap Map<String, String> map);

    @POST("resetPasswordSendMsg")
    @FormUrlEncoded
    Observable<ResponseBody> resetPasswordSendMsg(@FieldMap Map<String, String> map);

    @POST("getSubBranch")
    @FormUrlEncoded
    Observable<ResponseBody> getSubBranch(@FieldMap Map<String, String> map);

    @POST("getRefundDetails")
    @FormUrlEncoded
    Observable<ResponseBody> getRefundDetails(@FieldMap Map<String, String> map);

    @POST("getActivityCoupon")
    @FormUrlEncoded
    Observable<ResponseBody> getActivityCoupon(@FieldMap Map<String, String> map);

    @POST("groupOrderRefundAmount")
    @FormUrlEncoded
    Observable<ResponseBody> groupOrderRefundAmount(@FieldMap Map<String, String> map);

    /**
     * A timeout reaches onError even if the server already applied the change. Repeating a refund
     * after onError, without first checking its state, can apply it twice.
     */
    @POST("orderRefund")
    @FormUrlEncoded
    Observable<ResponseBody> orderRefund(@FieldMap Map<String, String> map);

    @POST("activitySignUp")
    @FormUrlEncoded
    Observable<ResponseBody> activitySignUp(@FieldMap Map<String, String> map);

    /**
     * This path falls under the same rule as every form method here: resubscribing or adding a
     * retry operator posts the form again.
     */
    @POST("doCash")
    @FormUrlEncoded
    Observable<ResponseBody> doCash(@FieldMap Map<String, String> map);

    @POST("getGoodsCateForGoods")
    @FormUrlEncoded
    Observable<ResponseBody> getGoodsCateForGoods(@FieldMap Map<String, String> map);

    /**
     * Any error from this method arrives in onError, as for every form method, so the caller
     * decides whether the change went through before it re-sends.
     */
    @POST("goodsCateOperate")
    @FormUrlEncoded
    Observable<ResponseBody> goodsCateOperate(@FieldMap Map<String, String> map);
}
