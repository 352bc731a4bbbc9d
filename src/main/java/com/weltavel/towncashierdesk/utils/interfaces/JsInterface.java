package com.weltavel.towncashierdesk.utils.interfaces;

/**
 * Calls made from page JavaScript. The order number selects which order to print or save.
 */
public interface JsInterface {
    /**
     * 打印签名js接口回调
     * @param orderSn
     */
    void printInfo(String orderSn);

    /**
     * 保存图片js接口回调
     * @param orderSn
     */
    void savePicture(String orderSn);

    /**
     * 长时间打印设置
     */
    void setting();

    /**
     * 长时间打印停止
     */
    void stop();

    /**
     * 拨打电话
     */
    void callPhone(String phone);

}
