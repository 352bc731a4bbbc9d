// Stand-in for the shop server's promotion endpoints: coupons, full gifts, first-order reduction, return coupons.
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The promotions area's routes, on the seed's lists "promotions", "return_coupons", "return_coupon_records", "platform_activities" and objects "full_gift", "first_order". */
public final class PromotionsEndpoints {
    static final int PAGE_SIZE = 10;

    private PromotionsEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/promotion", true, PromotionsEndpoints::promotions);
        server.register("/dish/promotionOperate", true, PromotionsEndpoints::savePromotion);
        server.register("/dish/promotionDelete", true, PromotionsEndpoints::deletePromotion);
        server.register("/dish/couponGoodsList", true, PromotionsEndpoints::goods);
        server.register("/dish/fullGift", true, PromotionsEndpoints::fullGift);
        server.register("/dish/firstOrderReduction", true, PromotionsEndpoints::firstOrder);
        server.register("/dish/returnCouponList", true, PromotionsEndpoints::returnCoupons);
        server.register("/dish/returnCouponOperate", true, PromotionsEndpoints::saveReturnCoupon);
        server.register("/dish/getActivityCoupon", true, PromotionsEndpoints::activityCoupons);
        server.register("/dish/getActivityDetail", true, PromotionsEndpoints::platformActivity);
        server.register("/dish/activitySignUp", true, PromotionsEndpoints::signUp);
        server.register("/dish/getReturnCouponRecord", true, PromotionsEndpoints::returnCouponRecords);
    }

    /**
     * The customers' progress in a return-coupon activity ("return_coupon_records" of its id), a page at a time, with the
     * activity's name, amount and end (end_time, when the progress runs out).
     */
    static Object returnCouponRecords(ShopServer.Call call) {
        JsonObject activity = call.server.find("return_coupons", call.param("id"));
        if (activity == null) return ShopServer.fail("活动不存在");
        JsonObject coupon = call.server.find("promotions", text(activity, "coupon_id"));
        JsonArray rows = new JsonArray();
        for (JsonElement element : call.server.list("return_coupon_records")) {
            JsonObject record = element.getAsJsonObject();
            if (!call.param("id").equals(text(record, "activity_id"))) continue;
            JsonObject row = record.deepCopy();
            row.addProperty("activity_name", text(activity, "activity_name"));
            row.addProperty("coupon_id", text(activity, "coupon_id"));
            row.addProperty("coupon_amount", coupon == null ? "" : text(coupon, "q_diyong_jiner"));
            row.addProperty("max_order_count", text(activity, "order_count"));
            row.addProperty("end_time", text(activity, "end_time"));
            rows.add(row);
        }
        return ShopServer.ok(page(rows, call.param("page")));
    }

    /**
     * A platform activity ("platform_activities") with its rules and the store's sign-up status (0 none, 1 reviewing,
     * 2 joined, 3 refused). A rule without its own times (q_begin_time, q_end_time: seconds) runs the activity's days.
     */
    static Object platformActivity(ShopServer.Call call) throws java.text.ParseException {
        JsonObject activity = call.server.find("platform_activities", call.param("activity_id"));
        if (activity == null) return ShopServer.fail("活动不存在");
        JsonObject answer = activity.deepCopy();
        SimpleDateFormat days = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        long begin = days.parse(text(activity, "activity_begin_time")).getTime() / 1000;
        long end = days.parse(text(activity, "activity_end_time")).getTime() / 1000 + 24 * 3600 - 1;
        for (JsonElement rule : answer.getAsJsonArray("rule")) {
            if (!rule.getAsJsonObject().has("q_begin_time")) rule.getAsJsonObject().addProperty("q_begin_time", begin);
            if (!rule.getAsJsonObject().has("q_end_time")) rule.getAsJsonObject().addProperty("q_end_time", end);
        }
        return ShopServer.ok(answer);
    }

    /** Signs the store up for a platform activity: it goes to review (status 1); a store signed up already is refused. */
    static Object signUp(ShopServer.Call call) {
        JsonObject activity = call.server.find("platform_activities", call.param("activity_id"));
        if (activity == null) return ShopServer.fail("活动不存在");
        String status = text(activity, "status");
        if ("1".equals(status) || "2".equals(status)) return ShopServer.fail("已报名该活动");
        activity.addProperty("status", 1);
        activity.addProperty("reason", "");
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return ShopServer.reply(1, "报名成功", data);
    }

    /** Today as yyyy-MM-dd, the form the dates are compared in. */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /** 0 not started, 1 running, 2 ended (or closed), from the dates and the open flag. */
    static int state(String begin, String end, String open) {
        String today = today();
        if ("0".equals(open)) return 2;
        if (!begin.isEmpty() && today.compareTo(day(begin)) < 0) return 0;
        if (!end.isEmpty() && today.compareTo(day(end)) > 0) return 2;
        return 1;
    }

    static JsonArray page(JsonArray rows, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException none) {
            p = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < rows.size() && i < p * PAGE_SIZE; i++) out.add(rows.get(i));
        return out;
    }

    /** The coupons of one state (status 3: all), a page at a time, each with its status text and goods. */
    static Object promotions(ShopServer.Call call) {
        String status = call.param("status");
        JsonArray rows = new JsonArray();
        for (JsonElement element : call.server.list("promotions")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            int state = state(text(item, "q_begin_time"), text(item, "q_end_time"), text(item, "q_isopen"));
            if (!status.isEmpty() && !"3".equals(status) && !String.valueOf(state).equals(status)) continue;
            String txt = state == 0 ? "未开始" : state == 1 ? "进行中" : "0".equals(text(item, "q_isopen")) ? "已关闭" : "已结束";
            item.addProperty("status_txt", txt);
            item.addProperty("q_type_name", "1".equals(text(item, "q_type")) ? "代金券" : "满减券");
            item.add("goods_list", goodsOf(call.server, text(item, "goods_id")));
            rows.add(item);
        }
        return ShopServer.ok(page(rows, call.param("page")));
    }

    static JsonArray goodsOf(ShopServer server, String ids) {
        JsonArray goods = new JsonArray();
        if (ids.isEmpty()) return goods;
        for (String id : ids.split(",")) {
            JsonObject dish = server.find("dishes", id);
            if (dish == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("g_name", text(dish, "g_name"));
            goods.add(row);
        }
        return goods;
    }

    /** Adds a coupon, or changes the one of "id"; its name, dates and amounts are required. */
    static Object savePromotion(ShopServer.Call call) {
        if (call.param("q_name").isEmpty()) return ShopServer.fail("请输入名称");
        if (call.param("q_begin_time").isEmpty() || call.param("q_end_time").isEmpty()) return ShopServer.fail("请选择时间");
        if (day(call.param("q_end_time")).compareTo(day(call.param("q_begin_time"))) < 0) {
            return ShopServer.fail("结束时间不能早于开始时间");
        }
        if (call.param("q_diyong_jiner").isEmpty()) return ShopServer.fail("请输入金额");
        JsonObject item = call.params.containsKey("id") ? call.server.find("promotions", call.param("id")) : null;
        if (call.params.containsKey("id") && !call.param("id").isEmpty() && item == null) return ShopServer.fail("活动不存在");
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", String.valueOf(call.server.nextId("promotions")));
            call.server.list("promotions").add(item);
        }
        for (String key : new String[]{"q_type", "q_isopen", "q_name", "q_begin_time", "q_end_time", "q_xiaofei_jiner",
                "q_diyong_jiner", "qp_type", "apply_type", "q_limit_num", "q_shuoming", "goods_id"}) {
            if (call.params.containsKey(key)) item.addProperty(key, call.param(key));
        }
        if (call.params.containsKey("q_order")) item.addProperty("sort", call.param("q_order"));
        return ShopServer.reply(1, "保存成功", null);
    }

    static Object deletePromotion(ShopServer.Call call) {
        JsonObject item = call.server.find("promotions", call.param("id"));
        if (item == null) return ShopServer.fail("活动不存在");
        call.server.list("promotions").remove(item);
        return ShopServer.reply(1, "删除成功", null);
    }

    /** The store's goods a coupon can cover: id and name of each dish on sale. */
    static Object goods(ShopServer.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : call.server.list("dishes")) {
            JsonObject dish = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", text(dish, "id"));
            row.addProperty("g_name", text(dish, "g_name"));
            rows.add(row);
        }
        return ShopServer.ok(rows);
    }

    static JsonObject object(ShopServer server, String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonObject());
        return server.data.getAsJsonObject(name);
    }

    /**
     * type 0: the stored gift rules (id, is_open, b_time, e_time, rule[{price, gift}]); type 1: saves them from the
     * comma-joined "price" and "gift" lists, which must pair up.
     */
    static Object fullGift(ShopServer.Call call) {
        JsonObject gift = object(call.server, "full_gift");
        if (!"1".equals(call.param("type"))) return ShopServer.ok(gift);
        String[] prices = call.param("price").isEmpty() ? new String[0] : call.param("price").split(",");
        String[] gifts = call.param("gift").isEmpty() ? new String[0] : call.param("gift").split(",");
        if (prices.length == 0 || prices.length != gifts.length) return ShopServer.fail("请填写满赠规则");
        if (call.param("b_time").isEmpty() || call.param("e_time").isEmpty()) return ShopServer.fail("请选择活动时间");
        JsonArray rules = new JsonArray();
        for (int i = 0; i < prices.length; i++) {
            JsonObject rule = new JsonObject();
            rule.addProperty("price", prices[i]);
            rule.addProperty("gift", gifts[i]);
            rules.add(rule);
        }
        if (text(gift, "id").isEmpty()) gift.addProperty("id", "1");
        gift.addProperty("is_open", call.param("is_open"));
        gift.addProperty("b_time", call.param("b_time"));
        gift.addProperty("e_time", call.param("e_time"));
        gift.add("rule", rules);
        return ShopServer.reply(1, "保存成功", null);
    }

    /** type 0: the first-order reduction (id, account, is_open, is_share); type 1: saves it. */
    static Object firstOrder(ShopServer.Call call) {
        JsonObject reduction = object(call.server, "first_order");
        if (!"1".equals(call.param("type"))) return ShopServer.ok(reduction);
        if (call.param("account").isEmpty()) return ShopServer.fail("请输入立减金额");
        if (text(reduction, "id").isEmpty()) reduction.addProperty("id", "1");
        reduction.addProperty("account", call.param("account"));
        reduction.addProperty("is_open", call.param("is_open"));
        reduction.addProperty("is_share", call.param("is_share"));
        return ShopServer.reply(1, "提交成功", null);
    }

    /**
     * The return-coupon activities of one type ("3" or empty: all), a page at a time, each with its coupon's amount.
     * Their type, as the app reads it: 0 running, 1 not started, 2 ended.
     */
    static Object returnCoupons(ShopServer.Call call) {
        String type = call.param("type");
        JsonArray rows = new JsonArray();
        for (JsonElement element : call.server.list("return_coupons")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            int state = state(text(item, "start_time"), text(item, "end_time"), text(item, "status"));
            if (state < 2) state = 1 - state;
            if (!type.isEmpty() && !"3".equals(type) && !String.valueOf(state).equals(type)) continue;
            item.addProperty("type", String.valueOf(state));
            JsonObject coupon = call.server.find("promotions", text(item, "coupon_id"));
            item.addProperty("coupon_amount", coupon == null ? "" : text(coupon, "q_diyong_jiner"));
            item.addProperty("coupon_name", coupon == null ? "" : text(coupon, "q_name"));
            rows.add(item);
        }
        return ShopServer.ok(page(rows, call.param("page")));
    }

    /** Adds a return-coupon activity, or changes the one of "id"; it needs a name, dates, an order count and a coupon. */
    static Object saveReturnCoupon(ShopServer.Call call) {
        if (call.param("activity_name").isEmpty()) return ShopServer.fail("请输入活动名称");
        if (call.param("start_time").isEmpty() || call.param("end_time").isEmpty()) return ShopServer.fail("请选择活动时间");
        if (call.param("order_count").isEmpty()) return ShopServer.fail("请输入订单数");
        if (call.server.find("promotions", call.param("coupon_id")) == null) return ShopServer.fail("请选择优惠券");
        JsonObject item = call.params.containsKey("id") ? call.server.find("return_coupons", call.param("id")) : null;
        if (call.params.containsKey("id") && item == null) return ShopServer.fail("活动不存在");
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", String.valueOf(call.server.nextId("return_coupons")));
            call.server.list("return_coupons").add(item);
        }
        for (String key : new String[]{"activity_name", "start_time", "end_time", "order_count", "coupon_id", "status"}) {
            item.addProperty(key, call.param(key));
        }
        return ShopServer.reply(1, "保存成功", null);
    }

    /** The coupons a return-coupon activity can hand out: the running cash coupons. */
    static Object activityCoupons(ShopServer.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : call.server.list("promotions")) {
            JsonObject item = element.getAsJsonObject();
            if (state(text(item, "q_begin_time"), text(item, "q_end_time"), text(item, "q_isopen")) == 2) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", text(item, "id"));
            row.addProperty("q_name", text(item, "q_name"));
            row.addProperty("qp_type", text(item, "qp_type"));
            row.addProperty("q_diyong_jiner", text(item, "q_diyong_jiner"));
            rows.add(row);
        }
        return ShopServer.ok(rows);
    }

    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
