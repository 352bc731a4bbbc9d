// Stand-in for the shop server's notice, version and sub-merchant endpoints (part of the server stand-in, ShopServer).
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;
import static com.weltavel.towncashierdesk.server.ShopServer.reply;

/**
 * The screens of the 'account' area: the notices of the message tab ("messages": type "1" feature
 * updates, "2" goods and activity changes; status "0" unread), their votes, the navigator's start
 * chain (version check, account state, store activity, newest unread notice), the sub-merchants
 * of the self tab ("sub_merchants") and their cancellation with its application's template, and the published
 * version's package for download.
 */
public final class AccountEndpoints {
    static final int PAGE_SIZE = 10;

    private AccountEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/townMsgList", true, AccountEndpoints::messageList);
        server.register("/dish/townMsgInfo", true, AccountEndpoints::messageInfo);
        server.register("/dish/editVote", true, AccountEndpoints::vote);
        server.register("/dish/getNewTownMsg", true, AccountEndpoints::newestNotice);
        server.register("/dish/checkVersion", false, AccountEndpoints::checkVersion);
        server.register("/dish/getIDCardState", true, AccountEndpoints::accountState);
        server.register("/dish/getActivityList", true, AccountEndpoints::storeActivity);
        server.register("/dish/getSubMchidList", true, AccountEndpoints::subMerchants);
        server.register("/dish/getSubMchidApplyInfo", true, AccountEndpoints::cancellation);
        server.register("/dish/cancelSubMchid", true, AccountEndpoints::cancelSubMerchant);
        server.register("/templates/", false, AccountEndpoints::template);
        JsonObject published = server.data.getAsJsonObject("app_version");
        if (published != null && !text(published, "url").isEmpty()) {
            // the version's url is relative to the client's base .../dish/
            server.register("/dish/" + text(published, "url"), false, AccountEndpoints::download);
        }
    }

    /** The published package: "size" bytes (the stand-in holds no real package). */
    static Object download(ShopServer.Call call) {
        JsonObject published = call.server.data.getAsJsonObject("app_version");
        return new byte[parseInt(text(published, "size"), 0)];
    }

    /**
     * One page (page from 1) of the notices of a type, newest first, with the store's unread count of every type
     * (its one reader sets the messages badge from whichever tab answers).
     */
    static Object messageList(ShopServer.Call call) {
        String type = call.param("type");
        int page = Math.max(1, parseInt(call.param("page"), 1));
        JsonArray ofType = new JsonArray();
        int unread = 0;
        JsonArray all = call.server.list("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject message = all.get(i).getAsJsonObject();
            if ("0".equals(text(message, "status"))) unread++;
            if (type.equals(text(message, "type"))) ofType.add(summary(message));
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ofType.size(), page * PAGE_SIZE); i++) {
            pageItems.add(ofType.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("unread_count", String.valueOf(unread));
        data.add("data", pageItems);
        return ok(data);
    }

    /** A notice in full; reading it marks it read. */
    static Object messageInfo(ShopServer.Call call) {
        JsonObject message = call.server.find("messages", call.param("id"));
        if (message == null) return fail("消息不存在");
        message.addProperty("status", "1");
        return ok(message.deepCopy());
    }

    /** Records the user's vote (1 useful, 2 not useful, 0 withdrawn) on a notice that asks for one. */
    static Object vote(ShopServer.Call call) {
        JsonObject message = call.server.find("messages", call.param("id"));
        if (message == null) return fail("消息不存在");
        if (!"1".equals(text(message, "is_open_vote"))) return fail("该消息未开启投票");
        int voteType = parseInt(call.param("vote_type"), 0);
        if (voteType < 0 || voteType > 2) return fail("投票类型错误");
        message.addProperty("vote_type", voteType);
        return reply(1, "投票成功", null);
    }

    /** The newest unread feature notice as the navigator's pop-up (status 1), or status 0 when all are read. */
    static Object newestNotice(ShopServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("status", 0);
        JsonArray all = call.server.list("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject message = all.get(i).getAsJsonObject();
            if ("1".equals(text(message, "type")) && "0".equals(text(message, "status"))) {
                data.addProperty("status", 1);
                data.addProperty("id", text(message, "id"));
                data.addProperty("title", text(message, "title"));
                data.addProperty("abstract", text(message, "abstract"));
                data.addProperty("type", text(message, "type"));
                break;
            }
        }
        return ok(data);
    }

    /** The published version ("app_version"): status "1" offers it when its code is above the caller's. */
    static Object checkVersion(ShopServer.Call call) {
        JsonObject published = call.server.data.getAsJsonObject("app_version");
        JsonObject data = published == null ? new JsonObject() : published.deepCopy();
        int current = parseInt(call.param("version"), 0);
        data.addProperty("status", published != null && parseInt(text(published, "version_code"), 0) > current ? "1" : "0");
        if (call.account != null) data.addProperty("randKey", call.server.randomHex(8));
        return ok(data);
    }

    /** The store's pending notice about its account (status 1: bank card needed, 2: notice only, else none). */
    static Object accountState(ShopServer.Call call) {
        JsonObject state = call.server.data.getAsJsonObject("account_state");
        return ok(state == null ? new JsonObject() : state.deepCopy());
    }

    /** The store activity on offer (activity_id, img, alert_img), or an empty one. */
    static Object storeActivity(ShopServer.Call call) {
        JsonObject activity = call.server.data.getAsJsonObject("store_activity");
        return ok(activity == null ? new JsonObject() : activity.deepCopy());
    }

    static Object subMerchants(ShopServer.Call call) {
        return ok(call.server.list("sub_merchants").deepCopy());
    }

    /**
     * A sub-merchant as its cancellation form reads it: the row itself (store_name, platform_name,
     * balance, cancel_state REVIEWING / CANCEL_SUCCESS / REJECTED with reject_reason, the
     * application's picture application_cancel_pic) with the picture's address, the address of the
     * application's template (wechat_cancel_application_template, relative in the seed) and the store's
     * security phone.
     */
    static Object cancellation(ShopServer.Call call) {
        JsonObject merchant = subMerchant(call.server, call.param("sub_mchid"));
        if (merchant == null) return fail("商户号不存在");
        JsonObject data = merchant.deepCopy();
        String picture = text(merchant, "application_cancel_pic");
        if (!picture.isEmpty()) data.addProperty("application_cancel_pic_url", StoreEndpoints.pictureUrl(call.server, picture));
        String template = text(merchant, "wechat_cancel_application_template");
        if (!template.isEmpty()) data.addProperty("wechat_cancel_application_template", call.server.baseUrl() + template);
        data.addProperty("auth_phone", text(StoreEndpoints.homePage(call.server), "auth_phone"));
        return ok(data);
    }

    /**
     * Files the cancellation: verify_code is the code getCashCode sent (used up then), the
     * application's picture an uploaded one; the sub-merchant is then under review, as its row in
     * the list tells (del_status).
     */
    static Object cancelSubMerchant(ShopServer.Call call) {
        JsonObject merchant = subMerchant(call.server, call.param("sub_mchid"));
        if (merchant == null) return fail("商户号不存在");
        JsonObject wallet = MoneyEndpoints.wallet(call.server);
        if (!MoneyEndpoints.codeSent(call.server, call.param("verify_code"))) return fail("验证码错误");
        String picture = call.param("application_media_sub_pic");
        if (call.server.find("pictures", picture) == null) return fail("请上传注销申请函图片");
        wallet.remove("code");
        merchant.addProperty("cancel_state", "REVIEWING");
        merchant.addProperty("del_status", "注销审核中");
        merchant.addProperty("application_cancel_pic", picture);
        merchant.remove("reject_reason");
        return reply(1, "申请提交成功", null);
    }

    /** A cancellation's template ("/templates/cancel-application.doc"): the file of that name beside the seed. */
    static Object template(ShopServer.Call call) throws IOException {
        try (InputStream file = ShopServer.class.getResourceAsStream("/shop-server/" + call.route.substring("/templates/".length()))) {
            return file == null ? fail("文件不存在") : file.readAllBytes();
        }
    }

    static JsonObject subMerchant(ShopServer server, String subMchid) {
        for (JsonElement element : server.list("sub_merchants")) {
            if (text(element.getAsJsonObject(), "sub_mchid").equals(subMchid)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject summary(JsonObject message) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "update_time", "status"}) {
            row.addProperty(key, text(message, key));
        }
        return row;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int parseInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException notNumber) {
            return otherwise;
        }
    }
}
