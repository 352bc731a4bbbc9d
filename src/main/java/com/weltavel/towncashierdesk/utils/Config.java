/*
 * Keeps process-wide settings in mutable public static fields: a WeChat open SDK API handle, the
 * WeChat app credentials, the push-message broadcast action, push keys and a crash-report key.
 */
package com.weltavel.towncashierdesk.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Config {


    //关于微信
    public static IWXAPI wx_api;
    public static String APP_ID = "";//自己的APP_ID

    public static String APP_Secret = "";//自己的APP_SECRET

    //推送相关 消息的action
    public static String action = "com.weltavel.towncashierdesk.MESSAGE_RECEIVED_ACTION";


    //MI的keyandID
    public static String miPushKey = "";
    public static String miPushSecret = "";


    //网络bugly crash key
    public static String crashReportKey = "";


}
