package unnamed;

import id.RequestBody;
import id.ResponseBody;
import id.MultipartBody;

import java.util.Map;

import je.Call;

import me.FieldMap;
import me.FormUrlEncoded;
import me.GET;
import me.Header;
import me.Multipart;
import me.Part;
import me.POST;
import me.Streaming;
import me.Url;

import nb.e_2;
import nb.j_2;

/**
 * Endpoint paths carry no leading slash or scheme, so each is resolved against the client's base
 * URL. Every method except uploadPicture and downloadFile posts a form-encoded body built from its
 * map: each key becomes one field name. Because a Map holds each key once, a field cannot be
 * repeated in a single request.
 */
public interface ApiService {
    /**
     * This path sits under the "help/" prefix and is a different endpoint from plain "articleList"
     * (getArticleList). The two method names differ only by "Help".
     */
    @POST("help/articleList")
    @FormUrlEncoded
    j_2<ResponseBody> getHelpArticleList(@FieldMap Map<String, String> map);

    /**
     * The path spells "IDCard" while the method says "IdCard". Keep the path string exactly as
     * written.
     */
    @POST("modifyIDCard")
    @FormUrlEncoded
    j_2<ResponseBody> modifyIdCard(@FieldMap Map<String, String> map);

    @POST("getWeixinUserInfo")
    @FormUrlEncoded
    j_2<ResponseBody> getWeixinUserInfo(@FieldMap Map<String, String> map);

    @POST("help/categoryList")
    @FormUrlEncoded
    j_2<ResponseBody> getHelpCategoryList(@FieldMap Map<String, String> map);

    @POST("login")
    @FormUrlEncoded
    j_2<ResponseBody> login(@FieldMap Map<String, String> map);

    @POST("setAudioType")
    @FormUrlEncoded
    j_2<ResponseBody> setAudioType(@FieldMap Map<String, String> map);

    @POST("dishCash")
    @FormUrlEncoded
    j_2<ResponseBody> dishCash(@FieldMap Map<String, String> map);

    @POST("getPrintType")
    @FormUrlEncoded
    j_2<ResponseBody> getPrintType(@FieldMap Map<String, String> map);

    @POST("dishCashLog")
    @FormUrlEncoded
    j_2<ResponseBody> dishCashLog(@FieldMap Map<String, String> map);

    @POST("getPrivacyPhone")
    @FormUrlEncoded
    j_2<ResponseBody> getPrivacyPhone(@FieldMap Map<String, String> map);

    @POST("fullGift")
    @FormUrlEncoded
    j_2<ResponseBody> fullGift(@FieldMap Map<String, String> map);

    @POST("townMsgList")
    @FormUrlEncoded
    j_2<ResponseBody> townMsgList(@FieldMap Map<String, String> map);

    @POST("writeOff")
    @FormUrlEncoded
    j_2<ResponseBody> writeOff(@FieldMap Map<String, String> map);

    /**
     * As with modifyIDCard, the path uses "IDCard" and must not be changed to follow the method
     * name's casing.
     */
    @POST("getCommerceIDCardInfo")
    @FormUrlEncoded
    j_2<ResponseBody> getCommerceIdCardInfo(@FieldMap Map<String, String> map);

    @POST("insureFoodClaimDetail")
    @FormUrlEncoded
    j_2<ResponseBody> insureFoodClaimDetail(@FieldMap Map<String, String> map);

    /**
     * Path casing "IDCard" differs from the method name and is what the server sees.
     */
    @POST("getIDCardState")
    @FormUrlEncoded
    j_2<ResponseBody> getIdCardState(@FieldMap Map<String, String> map);

    @POST("goodsAttributeOperate")
    @FormUrlEncoded
    j_2<ResponseBody> goodsAttributeOperate(@FieldMap Map<String, String> map);

    @POST("handleLicense")
    @FormUrlEncoded
    j_2<ResponseBody> handleLicense(@FieldMap Map<String, String> map);

    @POST("merchantOperation")
    @FormUrlEncoded
    j_2<ResponseBody> merchantOperation(@FieldMap Map<String, String> map);

    @POST("getChainInfo")
    @FormUrlEncoded
    j_2<ResponseBody> getChainInfo(@FieldMap Map<String, String> map);

    @POST("getGoodsCate")
    @FormUrlEncoded
    j_2<ResponseBody> getGoodsCate(@FieldMap Map<String, String> map);

    /**
     * One of four "help/" endpoints, with categoryList, articleList and detail. The prefix is part
     * of each path string.
     */
    @POST("help/printerHelp")
    @FormUrlEncoded
    j_2<ResponseBody> getPrinterHelp(@FieldMap Map<String, String> map);

    @POST("getWxUserList")
    @FormUrlEncoded
    j_2<ResponseBody> getWxUserList(@FieldMap Map<String, String> map);

    /**
     * This is distinct from "help/detail" (getHelpDetail) despite the similar purpose implied by
     * the names.
     */
    @POST("articleDetail")
    @FormUrlEncoded
    j_2<ResponseBody> articleDetail(@FieldMap Map<String, String> map);

    @POST("getGroupTags")
    @FormUrlEncoded
    j_2<ResponseBody> getGroupTags(@FieldMap Map<String, String> map);

    /**
     * This is the only multipart endpoint and the only one returning Call instead of j_2, so its
     * result is handled differently from every other method here. The unnamed Part must be a
     * MultipartBody.Part that carries its own field name and file name. pic_type goes as a
     * separate part under that exact name.
     */
    @POST("uploadPicture")
    @Multipart
    Call<ResponseBody> uploadPicture(@Part MultipartBody.Part part, @Part("pic_type") RequestBody requestBody);

    @POST("getGoodsType")
    @FormUrlEncoded
    j_2<ResponseBody> getGoodsType(@FieldMap Map<String, String> map);

    @POST("orderGoodsList")
    @FormUrlEncoded
    j_2<ResponseBody> orderGoodsList(@FieldMap Map<String, String> map);

    @POST("returnCouponOperate")
    @FormUrlEncoded
    j_2<ResponseBody> returnCouponOperate(@FieldMap Map<String, String> map);

    @POST("autoCashInfo")
    @FormUrlEncoded
    j_2<ResponseBody> autoCashInfo(@FieldMap Map<String, String> map);

    /**
     * The Url parameter replaces the base URL and path, so callers pass a complete address. The
     * Range header lets a download resume: "bytes=1024-" asks for everything from byte 1024
     * onward. Because the method is marked Streaming, the body is read as it arrives rather than
     * held in memory, so the caller must consume and close it. It returns e_2, not j_2, so it
     * cannot share handling code with the form endpoints.
     */
    @GET
    @Streaming
    e_2<ResponseBody> downloadFile(@Url String url, @Header("Range") String range);

    @POST("editInsureFoodClaim")
    @FormUrlEncoded
    j_2<ResponseBody> editInsureFoodClaim(@FieldMap Map<String, String> map);

    @POST("accountDetailsLog")
    @FormUrlEncoded
    j_2<ResponseBody> accountDetailsLog(@FieldMap Map<String, String> map);

    @POST("getWechatBank")
    @FormUrlEncoded
    j_2<ResponseBody> getWechatBank(@FieldMap Map<String, String> map);

    @POST("getDishLiveAction")
    @FormUrlEncoded
    j_2<ResponseBody> getDishLiveAction(@FieldMap Map<String, String> map);

    @POST("getOrderGoodsInfo")
    @FormUrlEncoded
    j_2<ResponseBody> getOrderGoodsInfo(@FieldMap Map<String, String> map);

    @POST("appPrint")
    @FormUrlEncoded
    j_2<ResponseBody> appPrint(@FieldMap Map<String, String> map);

    @POST("editDelivery")
    @FormUrlEncoded
    j_2<ResponseBody> editDelivery(@FieldMap Map<String, String> map);

    @POST("orderFinish")
    @FormUrlEncoded
    j_2<ResponseBody> orderFinish(@FieldMap Map<String, String> map);

    @POST("upEcommPaypassBank")
    @FormUrlEncoded
    j_2<ResponseBody> upEcommPaypassBank(@FieldMap Map<String, String> map);

    /**
     * This is a separate endpoint from "orderRefund"; which one is used depends on the path, not
     * on any field in the map.
     */
    @POST("orderPartialRefund")
    @FormUrlEncoded
    j_2<ResponseBody> orderPartialRefund(@FieldMap Map<String, String> map);

    @POST("orderList")
    @FormUrlEncoded
    j_2<ResponseBody> orderList(@FieldMap Map<String, String> map);

    @POST("getLicenseInfo")
    @FormUrlEncoded
    j_2<ResponseBody> getLicenseInfo(@FieldMap Map<String, String> map);

    @POST("editAuthPhone")
    @FormUrlEncoded
    j_2<ResponseBody> editAuthPhone(@FieldMap Map<String, String> map);

    @POST("sendMsg")
    @FormUrlEncoded
    j_2<ResponseBody> sendMsg(@FieldMap Map<String, String> map);

    /**
     * The path "help/detail" differs from "articleDetail"; they are separate endpoints.
     */
    @POST("help/detail")
    @FormUrlEncoded
    j_2<ResponseBody> getHelpDetail(@FieldMap Map<String, String> map);

    @POST("getCities")
    @FormUrlEncoded
    j_2<ResponseBody> getCities(@FieldMap Map<String, String> map);

    @POST("getActivityList")
    @FormUrlEncoded
    j_2<ResponseBody> getActivityList(@FieldMap Map<String, String> map);

    @POST("couponGoodsList")
    @FormUrlEncoded
    j_2<ResponseBody> couponGoodsList(@FieldMap Map<String, String> map);

    @POST("ecommPaypassInfo")
    @FormUrlEncoded
    j_2<ResponseBody> ecommPaypassInfo(@FieldMap Map<String, String> map);

    @POST("wmOrderList")
    @FormUrlEncoded
    j_2<ResponseBody> wmOrderList(@FieldMap Map<String, String> map);

    @POST("getGoodsCount")
    @FormUrlEncoded
    j_2<ResponseBody> getGoodsCount(@FieldMap Map<String, String> map);

    @POST("getOrderCount")
    @FormUrlEncoded
    j_2<ResponseBody> getOrderCount(@FieldMap Map<String, String> map);

    @POST("delSubMchid")
    @FormUrlEncoded
    j_2<ResponseBody> delSubMchid(@FieldMap Map<String, String> map);

    @POST("getGoodsCateList")
    @FormUrlEncoded
    j_2<ResponseBody> getGoodsCateList(@FieldMap Map<String, String> map);

    @POST("promotionDelete")
    @FormUrlEncoded
    j_2<ResponseBody> promotionDelete(@FieldMap Map<String, String> map);

    @POST("getCateGoods")
    @FormUrlEncoded
    j_2<ResponseBody> getCateGoods(@FieldMap Map<String, String> map);

    @POST("getGoodsAttr")
    @FormUrlEncoded
    j_2<ResponseBody> getGoodsAttr(@FieldMap Map<String, String> map);

    @POST("reply")
    @FormUrlEncoded
    j_2<ResponseBody> reply(@FieldMap Map<String, String> map);

    @POST("updatePrintStatus")
    @FormUrlEncoded
    j_2<ResponseBody> updatePrintStatus(@FieldMap Map<String, String> map);

    @POST("getCashCode")
    @FormUrlEncoded
    j_2<ResponseBody> getCashCode(@FieldMap Map<String, String> map);

    @POST("activeIndex")
    @FormUrlEncoded
    j_2<ResponseBody> activeIndex(@FieldMap Map<String, String> map);

    @POST("printList")
    @FormUrlEncoded
    j_2<ResponseBody> printList(@FieldMap Map<String, String> map);

    /**
     * Differs from "delSubMchid"; the two paths are separate server actions.
     */
    @POST("cancelSubMchid")
    @FormUrlEncoded
    j_2<ResponseBody> cancelSubMchid(@FieldMap Map<String, String> map);

    @POST("feedAdd")
    @FormUrlEncoded
    j_2<ResponseBody> feedAdd(@FieldMap Map<String, String> map);

    @POST("dishSetting")
    @FormUrlEncoded
    j_2<ResponseBody> dishSetting(@FieldMap Map<String, String> map);

    @POST("firstOrderReduction")
    @FormUrlEncoded
    j_2<ResponseBody> firstOrderReduction(@FieldMap Map<String, String> map);

    @POST("uploadInsureSignName")
    @FormUrlEncoded
    j_2<ResponseBody> uploadInsureSignName(@FieldMap Map<String, String> map);

    @POST("getTagList")
    @FormUrlEncoded
    j_2<ResponseBody> getTagList(@FieldMap Map<String, String> map);

    @POST("getDishDeliver")
    @FormUrlEncoded
    j_2<ResponseBody> getDishDeliver(@FieldMap Map<String, String> map);

    @POST("getEArea")
    @FormUrlEncoded
    j_2<ResponseBody> getEArea(@FieldMap Map<String, String> map);

    @POST("getRelationCategory")
    @FormUrlEncoded
    j_2<ResponseBody> getRelationCategory(@FieldMap Map<String, String> map);

    @POST("getSubMchidApplyInfo")
    @FormUrlEncoded
    j_2<ResponseBody> getSubMchidApplyInfo(@FieldMap Map<String, String> map);

    @POST("getInsureSign")
    @FormUrlEncoded
    j_2<ResponseBody> getInsureSign(@FieldMap Map<String, String> map);

    @POST("editFlashGoods")
    @FormUrlEncoded
    j_2<ResponseBody> editFlashGoods(@FieldMap Map<String, String> map);

    @POST("quickOperation")
    @FormUrlEncoded
    j_2<ResponseBody> quickOperation(@FieldMap Map<String, String> map);

    @POST("getNewTownMsg")
    @FormUrlEncoded
    j_2<ResponseBody> getNewTownMsg(@FieldMap Map<String, String> map);

    /**
     * The name is close to "goodsAttribute" and "goodsAttributeOperate", but each of the three is
     * its own path.
     */
    @POST("goodsAttributeStatus")
    @FormUrlEncoded
    j_2<ResponseBody> goodsAttributeStatus(@FieldMap Map<String, String> map);

    @POST("orderActionDelivery")
    @FormUrlEncoded
    j_2<ResponseBody> orderActionDelivery(@FieldMap Map<String, String> map);

    @POST("insureFoodClaimList")
    @FormUrlEncoded
    j_2<ResponseBody> insureFoodClaimList(@FieldMap Map<String, String> map);

    @POST("getDeliveryList")
    @FormUrlEncoded
    j_2<ResponseBody> getDeliveryList(@FieldMap Map<String, String> map);

    @POST("revenueIncome")
    @FormUrlEncoded
    j_2<ResponseBody> revenueIncome(@FieldMap Map<String, String> map);

    @POST("updateDishInfo")
    @FormUrlEncoded
    j_2<ResponseBody> updateDishInfo(@FieldMap Map<String, String> map);

    @POST("searchPic")
    @FormUrlEncoded
    j_2<ResponseBody> searchPic(@FieldMap Map<String, String> map);

    @POST("townMsgInfo")
    @FormUrlEncoded
    j_2<ResponseBody> townMsgInfo(@FieldMap Map<String, String> map);

    @POST("setMerchantPay")
    @FormUrlEncoded
    j_2<ResponseBody> setMerchantPay(@FieldMap Map<String, String> map);

    @POST("delPrint")
    @FormUrlEncoded
    j_2<ResponseBody> delPrint(@FieldMap Map<String, String> map);

    /**
     * Not the same endpoint as "help/articleList". Choose by path, since the method names are
     * close.
     */
    @POST("articleList")
    @FormUrlEncoded
    j_2<ResponseBody> getArticleList(@FieldMap Map<String, String> map);

    @POST("getAccountCode")
    @FormUrlEncoded
    j_2<ResponseBody> getAccountCode(@FieldMap Map<String, String> map);

    @POST("applyReject")
    @FormUrlEncoded
    j_2<ResponseBody> applyReject(@FieldMap Map<String, String> map);

    @POST("ztOrderList")
    @FormUrlEncoded
    j_2<ResponseBody> ztOrderList(@FieldMap Map<String, String> map);

    @POST("merchantInfo")
    @FormUrlEncoded
    j_2<ResponseBody> merchantInfo(@FieldMap Map<String, String> map);

    @POST("handleChain")
    @FormUrlEncoded
    j_2<ResponseBody> handleChain(@FieldMap Map<String, String> map);

    @POST("withdrawSetting")
    @FormUrlEncoded
    j_2<ResponseBody> withdrawSetting(@FieldMap Map<String, String> map);

    /**
     * Differs from "groupOrderRefundAmount", which shares this prefix.
     */
    @POST("groupOrderRefund")
    @FormUrlEncoded
    j_2<ResponseBody> groupOrderRefund(@FieldMap Map<String, String> map);

    @POST("upActiveExt")
    @FormUrlEncoded
    j_2<ResponseBody> upActiveExt(@FieldMap Map<String, String> map);

    @POST("getVerificationList")
    @FormUrlEncoded
    j_2<ResponseBody> getVerificationList(@FieldMap Map<String, String> map);

    @POST("upMealout")
    @FormUrlEncoded
    j_2<ResponseBody> upMealout(@FieldMap Map<String, String> map);

    @POST("idcardDiscern")
    @FormUrlEncoded
    j_2<ResponseBody> idcardDiscern(@FieldMap Map<String, String> map);

    @POST("returnCouponList")
    @FormUrlEncoded
    j_2<ResponseBody> returnCouponList(@FieldMap Map<String, String> map);

    @POST("getSubscribeCode")
    @FormUrlEncoded
    j_2<ResponseBody> getSubscribeCode(@FieldMap Map<String, String> map);

    @POST("refreshWithdrawStatus")
    @FormUrlEncoded
    j_2<ResponseBody> refreshWithdrawStatus(@FieldMap Map<String, String> map);

    /**
     * The lower-case "b" in "getbrandList" is part of the server path and differs from the method
     * name. Changing the string's case changes which endpoint is called.
     */
    @POST("getbrandList")
    @FormUrlEncoded
    j_2<ResponseBody> getBrandList(@FieldMap Map<String, String> map);

    /**
     * "getflashGoodsInfo" keeps a lower-case "f" unlike getFlashGoodsInfo. The string, not the
     * method name, must match the server.
     */
    @POST("getflashGoodsInfo")
    @FormUrlEncoded
    j_2<ResponseBody> getFlashGoodsInfo(@FieldMap Map<String, String> map);

    @POST("actionOrder")
    @FormUrlEncoded
    j_2<ResponseBody> actionOrder(@FieldMap Map<String, String> map);

    @POST("goodsAttribute")
    @FormUrlEncoded
    j_2<ResponseBody> goodsAttribute(@FieldMap Map<String, String> map);

    @POST("promotionOperate")
    @FormUrlEncoded
    j_2<ResponseBody> promotionOperate(@FieldMap Map<String, String> map);

    @POST("withdrawInfo")
    @FormUrlEncoded
    j_2<ResponseBody> withdrawInfo(@FieldMap Map<String, String> map);

    @POST("getSubMchidList")
    @FormUrlEncoded
    j_2<ResponseBody> getSubMchidList(@FieldMap Map<String, String> map);

    /**
     * Distinct from "resetPasswordSendMsg" and from "updatePassword".
     */
    @POST("resetPassword")
    @FormUrlEncoded
    j_2<ResponseBody> resetPassword(@FieldMap Map<String, String> map);

    @POST("upGrounding")
    @FormUrlEncoded
    j_2<ResponseBody> upGrounding(@FieldMap Map<String, String> map);

    @POST("businessLicense")
    @FormUrlEncoded
    j_2<ResponseBody> businessLicense(@FieldMap Map<String, String> map);

    @POST("promotion")
    @FormUrlEncoded
    j_2<ResponseBody> promotion(@FieldMap Map<String, String> map);

    @POST("logout")
    @FormUrlEncoded
    j_2<ResponseBody> logout(@FieldMap Map<String, String> map);

    @POST("delDelivery")
    @FormUrlEncoded
    j_2<ResponseBody> delDelivery(@FieldMap Map<String, String> map);

    @POST("cesPrint")
    @FormUrlEncoded
    j_2<ResponseBody> cesPrint(@FieldMap Map<String, String> map);

    @POST("updateDishStatus")
    @FormUrlEncoded
    j_2<ResponseBody> updateDishStatus(@FieldMap Map<String, String> map);

    @POST("getActivityDetail")
    @FormUrlEncoded
    j_2<ResponseBody> getActivityDetail(@FieldMap Map<String, String> map);

    @POST("delGoodsCategory")
    @FormUrlEncoded
    j_2<ResponseBody> delGoodsCategory(@FieldMap Map<String, String> map);

    @POST("printOperate")
    @FormUrlEncoded
    j_2<ResponseBody> printOperate(@FieldMap Map<String, String> map);

    @POST("updatePassword")
    @FormUrlEncoded
    j_2<ResponseBody> updatePassword(@FieldMap Map<String, String> map);

    @POST("delUnbindWechatUser")
    @FormUrlEncoded
    j_2<ResponseBody> delUnbindWechatUser(@FieldMap Map<String, String> map);

    @POST("businessHours")
    @FormUrlEncoded
    j_2<ResponseBody> businessHours(@FieldMap Map<String, String> map);

    @POST("getProvinces")
    @FormUrlEncoded
    j_2<ResponseBody> getProvinces(@FieldMap Map<String, String> map);

    @POST("getActiveOne")
    @FormUrlEncoded
    j_2<ResponseBody> getActiveOne(@FieldMap Map<String, String> map);

    @POST("batchOperateGoods")
    @FormUrlEncoded
    j_2<ResponseBody> batchOperateGoods(@FieldMap Map<String, String> map);

    @POST("bindWechatUserList")
    @FormUrlEncoded
    j_2<ResponseBody> bindWechatUserList(@FieldMap Map<String, String> map);

    @POST("homePageList")
    @FormUrlEncoded
    j_2<ResponseBody> homePageList(@FieldMap Map<String, String> map);

    @POST("commentList")
    @FormUrlEncoded
    j_2<ResponseBody> commentList(@FieldMap Map<String, String> map);

    @POST("setAutoCash")
    @FormUrlEncoded
    j_2<ResponseBody> setAutoCash(@FieldMap Map<String, String> map);

    /**
     * This path differs from "writeOff" by its suffix and is a separate endpoint.
     */
    @POST("writeOffRecord")
    @FormUrlEncoded
    j_2<ResponseBody> writeOffRecord(@FieldMap Map<String, String> map);

    /**
     * Not the same path as "returnCouponList" or "returnCouponOperate".
     */
    @POST("getReturnCouponRecord")
    @FormUrlEncoded
    j_2<ResponseBody> getReturnCouponRecord(@FieldMap Map<String, String> map);

    /**
     * The bare path "index" resolves directly under the base URL, so the base URL must end where
     * these paths begin.
     */
    @POST("index")
    @FormUrlEncoded
    j_2<ResponseBody> index(@FieldMap Map<String, String> map);

    @POST("editVote")
    @FormUrlEncoded
    j_2<ResponseBody> editVote(@FieldMap Map<String, String> map);

    @POST("getGoodsInfo")
    @FormUrlEncoded
    j_2<ResponseBody> getGoodsInfo(@FieldMap Map<String, String> map);

    @POST("updateDeliveryStatus")
    @FormUrlEncoded
    j_2<ResponseBody> updateDeliveryStatus(@FieldMap Map<String, String> map);

    @POST("goodsOperate")
    @FormUrlEncoded
    j_2<ResponseBody> goodsOperate(@FieldMap Map<String, String> map);

    @POST("checkVersion")
    @FormUrlEncoded
    j_2<ResponseBody> checkVersion(@FieldMap Map<String, String> map);

    /**
     * Not the same endpoint as "resetPassword"; the names share a prefix only.
     */
    @POST("resetPasswordSendMsg")
    @FormUrlEncoded
    j_2<ResponseBody> resetPasswordSendMsg(@FieldMap Map<String, String> map);

    @POST("getSubBranch")
    @FormUrlEncoded
    j_2<ResponseBody> getSubBranch(@FieldMap Map<String, String> map);

    @POST("getRefundDetails")
    @FormUrlEncoded
    j_2<ResponseBody> getRefundDetails(@FieldMap Map<String, String> map);

    @POST("getActivityCoupon")
    @FormUrlEncoded
    j_2<ResponseBody> getActivityCoupon(@FieldMap Map<String, String> map);

    /**
     * This is a separate path from "groupOrderRefund", not a variant selected by form fields.
     */
    @POST("groupOrderRefundAmount")
    @FormUrlEncoded
    j_2<ResponseBody> groupOrderRefundAmount(@FieldMap Map<String, String> map);

    /**
     * Distinct from "orderPartialRefund" and "groupOrderRefund". Each refund path is its own
     * server action.
     */
    @POST("orderRefund")
    @FormUrlEncoded
    j_2<ResponseBody> orderRefund(@FieldMap Map<String, String> map);

    @POST("activitySignUp")
    @FormUrlEncoded
    j_2<ResponseBody> activitySignUp(@FieldMap Map<String, String> map);

    @POST("doCash")
    @FormUrlEncoded
    j_2<ResponseBody> doCash(@FieldMap Map<String, String> map);

    /**
     * Distinct from "getGoodsCate" and "getGoodsCateList". All three keep their exact spellings.
     */
    @POST("getGoodsCateForGoods")
    @FormUrlEncoded
    j_2<ResponseBody> getGoodsCateForGoods(@FieldMap Map<String, String> map);

    @POST("goodsCateOperate")
    @FormUrlEncoded
    j_2<ResponseBody> goodsCateOperate(@FieldMap Map<String, String> map);
}
