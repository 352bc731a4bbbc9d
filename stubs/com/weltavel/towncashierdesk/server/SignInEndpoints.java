// Stand-in for the shop server's sign-in and store-info endpoints (part of the server stand-in, ShopServer).
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;
import static com.weltavel.towncashierdesk.server.ShopServer.reply;

/**
 * Login (password, SMS code or a bound WeChat openid), the SMS codes (printed to the server's log,
 * as no SMS goes out), password reset and change, logout and the store's own info. Login answers
 * with the codes NavLoginActivity reads: 1 signed in, 301 no such account, 302 wrong code,
 * 306 a code is needed (no password, or a password from a device the account has not signed in
 * from: "devices"), 308 wrong password, -2 the WeChat user is bound to no account. A WeChat login
 * first asks for the WeChat user of the code that WeChat gave.
 */
public final class SignInEndpoints {
    private SignInEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/login", false, SignInEndpoints::login);
        server.register("/addon/WeltavelApiManage/User/newLogin", false, SignInEndpoints::login);
        server.register("/addon/WeltavelApiManage/User/login", false, SignInEndpoints::passwordLogin);
        server.register("/dish/getWeixinUserInfo", false, SignInEndpoints::wechatUserInfo);
        server.register("/dish/getAccountCode", false, SignInEndpoints::sendCode);
        server.register("/addon/Weltavel_dish/Common/send_msg", false, SignInEndpoints::sendCode);
        server.register("/dish/resetPasswordSendMsg", false, SignInEndpoints::sendResetCode);
        server.register("/dish/resetPassword", false, SignInEndpoints::resetPassword);
        server.register("/dish/updatePassword", true, SignInEndpoints::changePassword);
        server.register("/dish/logout", false, SignInEndpoints::logout);
        server.register("/addon/WeltavelApiManage/User/newLogOut", false, SignInEndpoints::logout);
        server.register("/dish/index", true, SignInEndpoints::storeInfo);
        server.register("/addon/WeltavelApiManage/UserIndex/index.html", false, SignInEndpoints::storeInfo);
    }

    static Object login(ShopServer.Call call) {
        ShopServer server = call.server;
        JsonObject account = server.account();
        String openId = call.param("user_openid");
        if ("1".equals(call.param("login_type"))) {
            if (openId.isEmpty() || !openId.equals(text(account, "user_openid"))) {
                return reply(-2, "该微信未绑定账号，请用手机号和验证码登录", null);
            }
            return signedIn(call, account);
        }
        if (!call.param("username").equals(text(account, "phone"))) {
            return reply(301, "账号不存在", null);
        }
        String password = call.param("password");
        String verify = call.param("verify");
        String device = call.param("device_id");
        // a verifying client on a device the account has not signed in from must add the SMS code
        boolean newDevice = "1".equals(call.param("is_verify")) && !device.isEmpty() && !knownDevice(account, device);
        if (!password.isEmpty() && !password.equals(text(account, "password"))) return reply(308, "密码错误", null);
        if (!verify.isEmpty()) {
            if (!takeCode(server, text(account, "phone"), verify)) return reply(302, "验证码错误", null);
        } else if (password.isEmpty()) {
            return reply(306, "请使用验证码登录", null);
        } else if (newDevice) {
            return reply(306, "新设备登录，请输入短信验证码", null);
        }
        if (newDevice) {
            if (!account.has("devices")) account.add("devices", new JsonArray());
            account.getAsJsonArray("devices").add(device);
        }
        if (!openId.isEmpty()) {
            // signing in with a WeChat profile at hand binds it to the account
            account.addProperty("user_openid", openId);
            account.addProperty("headimgurl", call.param("headimgurl"));
            account.addProperty("nickname", call.param("nickname"));
            account.addProperty("unionid", call.param("unionid"));
        }
        return signedIn(call, account);
    }

    /**
     * WeChat's side of a WeChat login: the code WeChat gave the app (seed "wechat_codes": code to openid) for the
     * profile of that WeChat user (seed "wechat_users").
     */
    static Object wechatUserInfo(ShopServer.Call call) {
        String openId = text(call.server.data.getAsJsonObject("wechat_codes"), call.param("code"));
        for (JsonElement user : call.server.list("wechat_users")) {
            if (!openId.isEmpty() && openId.equals(text(user.getAsJsonObject(), "openid"))) return ok(user.deepCopy());
        }
        return fail("微信授权失败，请重新登录");
    }

    /**
     * The older screens' login: account and password, and with is_verify "1" the SMS code last sent (verify); data
     * carries the store id and the token twice.
     */
    static Object passwordLogin(ShopServer.Call call) {
        JsonObject account = call.server.account();
        if (!call.param("username").equals(text(account, "phone"))) return fail("账号不存在");
        if (!call.param("password").equals(text(account, "password"))) return fail("密码错误");
        if ("1".equals(call.param("is_verify")) && !takeCode(call.server, text(account, "phone"), call.param("verify"))) {
            return fail("验证码错误");
        }
        String token = call.server.signIn(account);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(call.server.store(), "dish_id"));
        data.addProperty("token", token);
        data.addProperty("access_token", token);
        data.addProperty("login_url", "");
        return reply(1, "登录成功", data);
    }

    private static JsonObject signedIn(ShopServer.Call call, JsonObject account) {
        String registrationId = call.param("registration_id");
        if (!registrationId.isEmpty()) account.addProperty("registration_id", registrationId);
        JsonObject data = new JsonObject();
        data.addProperty("token", call.server.signIn(account));
        data.addProperty("randKey", call.server.randomHex(8));
        data.addProperty("dish_id", text(call.server.store(), "dish_id"));
        // the earlier login screen reads the store id as "id"
        data.addProperty("id", text(call.server.store(), "dish_id"));
        return reply(1, "登录成功", data);
    }

    static Object sendCode(ShopServer.Call call) {
        JsonObject account = call.server.account();
        String user = call.params.containsKey("user_name") ? call.param("user_name") : call.param("username");
        if (!user.equals(text(account, "phone"))) return fail("账号不存在");
        return codeSent(call.server, text(account, "phone"));
    }

    static Object sendResetCode(ShopServer.Call call) {
        JsonObject account = call.server.account();
        if (!call.param("phone").equals(text(account, "phone"))
                || !(call.param("username").equals(text(account, "phone")) || call.param("username").equals(text(account, "username")))) {
            return fail("账号与手机号不匹配");
        }
        return codeSent(call.server, text(account, "phone"));
    }

    private static JsonObject codeSent(ShopServer server, String phone) {
        String code = String.format("%05d", server.randomInt(100000));
        codes(server).addProperty(phone, code);
        System.out.println("[shop server] SMS code for " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        return reply(1, "验证码已发送", data);
    }

    static Object resetPassword(ShopServer.Call call) {
        JsonObject account = call.server.account();
        if (!call.param("phone").equals(text(account, "phone"))) return fail("账号与手机号不匹配");
        if (!takeCode(call.server, text(account, "phone"), call.param("verify"))) return fail("验证码错误");
        return setPassword(account, call.param("password"), call.param("trunpassword"));
    }

    static Object changePassword(ShopServer.Call call) {
        JsonObject account = call.account;
        if ("1".equals(text(call.server.store(), "is_set_password"))
                && !call.param("old_password").equals(text(account, "password"))) {
            return fail("原密码错误");
        }
        JsonObject answer = setPassword(account, call.param("password"), call.param("trunpassword"));
        if (answer.get("code").getAsInt() == 1) call.server.store().addProperty("is_set_password", "1");
        return answer;
    }

    private static JsonObject setPassword(JsonObject account, String password, String again) {
        if (password.length() < 6) return fail("密码至少6位");
        if (!password.equals(again)) return fail("两次输入的密码不一致");
        account.addProperty("password", password);
        return reply(1, "密码设置成功", null);
    }

    static Object logout(ShopServer.Call call) {
        call.server.signOut(call.token);
        return reply(1, "已退出登录", null);
    }

    static Object storeInfo(ShopServer.Call call) {
        return ok(call.server.store().deepCopy());
    }

    private static boolean knownDevice(JsonObject account, String device) {
        return account.has("devices") && account.getAsJsonArray("devices").contains(new JsonPrimitive(device));
    }

    /** True when the code is the one last sent to the phone; a code serves once. */
    private static boolean takeCode(ShopServer server, String phone, String code) {
        JsonObject codes = codes(server);
        if (code.isEmpty() || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) return false;
        codes.remove(phone);
        return true;
    }

    private static JsonObject codes(ShopServer server) {
        if (!server.data.has("sentCodes")) server.data.add("sentCodes", new JsonObject());
        return server.data.getAsJsonObject("sentCodes");
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
