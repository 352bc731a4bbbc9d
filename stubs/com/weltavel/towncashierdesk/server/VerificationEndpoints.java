// Stand-in for the shop server's group-buy endpoints: vouchers, their orders, writing them off and refunds.
package com.weltavel.towncashierdesk.server;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A voucher of the seed's "vouchers" has process_status 0 (waiting for review), 1 (passed) or 2
 * (refused) and grounding 1 when on sale. A voucher order of "voucher_orders" has g_num bought,
 * use_num written off, refund_num refunded and order_status "1" (pieces left to use), "2" (all
 * used) or "3" (refunded); each write-off is kept in "write_offs". Lists come 10 to a page.
 */
public final class VerificationEndpoints {
    static final int PAGE_SIZE = 10;

    private VerificationEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/activeIndex", true, VerificationEndpoints::vouchers);
        server.register("/dish/upGrounding", true, VerificationEndpoints::grounding);
        server.register("/dish/getGroupTags", true, VerificationEndpoints::tags);
        server.register("/dish/getActiveOne", true, VerificationEndpoints::voucher);
        server.register("/dish/upActiveExt", true, VerificationEndpoints::saveVoucher);
        server.register("/dish/orderList", true, VerificationEndpoints::orders);
        server.register("/dish/getVerificationList", true, VerificationEndpoints::orderOfCode);
        server.register("/dish/writeOff", true, VerificationEndpoints::writeOff);
        server.register("/dish/writeOffRecord", true, VerificationEndpoints::records);
        server.register("/dish/groupOrderRefundAmount", true, VerificationEndpoints::refundAmount);
        server.register("/dish/groupOrderRefund", true, VerificationEndpoints::refund);
    }

    // ---- vouchers -------------------------------------------------------------------------------

    /** process_status is the list's filter: 0 all, 1 waiting for review, 2 passed, 3 refused. */
    static Object vouchers(ShopServer.Call call) {
        String filter = call.param("process_status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.server.list("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            if (filter.isEmpty() || "0".equals(filter)
                    || String.valueOf(Integer.parseInt(filter) - 1).equals(text(voucher, "process_status"))) {
                found.add(listRow(voucher));
            }
        }
        found.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        return page(found, call.param("page"));
    }

    /**
     * A voucher keeps its buying dates as the form sends them (yyyy-MM-dd); the list's rows carry
     * them as the list reads them, in seconds since 1970 (China time).
     */
    private static JsonObject listRow(JsonObject voucher) {
        JsonObject row = voucher.deepCopy();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        for (String key : new String[]{"begin_time", "end_time"}) {
            try {
                row.addProperty(key, day.parse(text(voucher, key)).getTime() / 1000);
            } catch (ParseException notADay) {
                // kept as it is
            }
        }
        return row;
    }

    static Object grounding(ShopServer.Call call) {
        JsonObject voucher = call.server.find("vouchers", call.param("id"));
        if (voucher == null) return fail("套餐不存在");
        String grounding = call.param("grounding");
        if (!"0".equals(grounding) && !"1".equals(grounding)) return fail("参数错误");
        if ("1".equals(grounding) && !"1".equals(text(voucher, "process_status"))) return fail("审核通过后才能上架");
        voucher.addProperty("grounding", Integer.parseInt(grounding));
        return ok(new JsonObject());
    }

    static Object tags(ShopServer.Call call) {
        JsonObject data = new JsonObject();
        data.add("tagsList", call.server.data.getAsJsonArray("voucher_tags").deepCopy());
        return ok(data);
    }

    static Object voucher(ShopServer.Call call) {
        JsonObject voucher = call.server.find("vouchers", call.param("id"));
        if (voucher == null) return fail("套餐不存在");
        JsonObject data = voucher.deepCopy();
        data.add("img_url", pictures(call.server, voucher));
        return ok(data);
    }

    /** A voucher's pictures with whole addresses: a seed picture's ("pictures/1.jpg") is one this server serves. */
    private static JsonArray pictures(ShopServer server, JsonObject voucher) {
        JsonArray pictures = voucher.getAsJsonArray("img_url").deepCopy();
        for (JsonElement picture : pictures) {
            String url = text(picture.getAsJsonObject(), "url");
            if (!url.contains("://")) picture.getAsJsonObject().addProperty("url", server.baseUrl() + url);
        }
        return pictures;
    }

    /**
     * Adds a voucher (no id) or changes one; the form's fields come as the form sends them: tags and
     * dishes_data and img (the pictures' ids) as JSON lists. A voucher that is
     * added or changed waits for review again and is off sale.
     */
    static Object saveVoucher(ShopServer.Call call) {
        for (String required : new String[]{"name", "price", "crossed_price", "stock", "begin_time", "end_time", "phone"}) {
            if (call.param(required).isEmpty()) return fail("参数不完整");
        }
        if (new BigDecimal(call.param("crossed_price")).compareTo(new BigDecimal(call.param("price"))) <= 0) {
            return fail("划线价不能小于等于套餐价");
        }
        JsonObject voucher;
        if (call.param("id").isEmpty()) {
            voucher = new JsonObject();
            voucher.addProperty("id", call.server.nextId("vouchers"));
            call.server.list("vouchers").add(voucher);
        } else {
            voucher = call.server.find("vouchers", call.param("id"));
            if (voucher == null) return fail("套餐不存在");
        }
        for (String key : call.params.keySet()) {
            if (key.equals("id") || key.equals("img") || key.equals("tags") || key.equals("dishes_data")) continue;
            voucher.addProperty(key, call.params.get(key));
        }
        voucher.add("tags", jsonList(call.param("tags")));
        voucher.add("dishes_data", jsonList(call.param("dishes_data")));
        JsonArray pictures = new JsonArray();
        for (JsonElement element : jsonList(call.param("img")).getAsJsonArray()) {
            String id = element.getAsString();
            JsonObject picture = new JsonObject();
            picture.addProperty("id", id);
            picture.addProperty("url", StoreEndpoints.pictureUrl(call.server, id));
            pictures.add(picture);
        }
        voucher.add("img_url", pictures);
        voucher.addProperty("process_status", 0);
        voucher.addProperty("grounding", 0);
        return ok(new JsonObject());
    }

    // ---- voucher orders -------------------------------------------------------------------------

    /** status is the orders page's tab: 0 pieces left to use, 1 all used, 2 refunded. */
    static Object orders(ShopServer.Call call) {
        String status = call.param("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.server.list("voucher_orders")) {
            JsonObject order = element.getAsJsonObject();
            String state = text(order, "order_status");
            boolean wanted = "1".equals(status) ? "2".equals(state)
                    : "2".equals(status) ? "3".equals(state) || "5".equals(state)
                    : "1".equals(state);
            if (wanted) found.add(orderRow(call.server, order));
        }
        found.sort((a, b) -> text(b, "add_time").compareTo(text(a, "add_time")));
        return page(found, call.param("page"));
    }

    /** The order a customer's code belongs to, with what is left to write off under use_num. */
    static Object orderOfCode(ShopServer.Call call) {
        JsonObject order = null;
        for (JsonElement element : call.server.list("voucher_orders")) {
            if (text(element.getAsJsonObject(), "verification_code").equals(call.param("verification_code"))) {
                order = element.getAsJsonObject();
            }
        }
        if (order == null) return fail("核销码无效");
        int left = left(order);
        if (left <= 0) return fail("该券码已使用或已退款");
        JsonObject voucher = call.server.find("vouchers", text(order, "voucher_id"));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", text(order, "id"));
        data.addProperty("id", text(order, "id"));
        data.addProperty("name", text(voucher, "name"));
        data.addProperty("dish_name", text(call.server.store(), "dish_name"));
        data.addProperty("dish_logo", text(call.server.store(), "dish_logo"));
        data.addProperty("g_price", text(order, "g_price"));
        data.addProperty("use_num", String.valueOf(left));
        data.addProperty("order_amount", new BigDecimal(text(order, "g_price")).multiply(new BigDecimal(text(order, "g_num"))).toPlainString());
        JsonArray img = new JsonArray();
        if (voucher != null) {
            for (JsonElement picture : pictures(call.server, voucher)) img.add(picture.getAsJsonObject().get("url"));
        }
        data.add("img", img);
        data.add("dishes_data", voucher == null ? new JsonArray() : voucher.get("dishes_data").deepCopy());
        return ok(data);
    }

    /** Writes num pieces of an order off; is_verification "0" while pieces are left, "1" when none. */
    static Object writeOff(ShopServer.Call call) {
        JsonObject order = call.server.find("voucher_orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        int num = call.param("num").matches("\\d+") ? Integer.parseInt(call.param("num")) : 0;
        if (num <= 0) return fail("核销数量有误");
        if (num > left(order)) return fail("核销数量大于可用数量");
        order.addProperty("use_num", String.valueOf(number(order, "use_num") + num));
        int left = left(order);
        if (left == 0) order.addProperty("order_status", number(order, "refund_num") > 0 ? "3" : "2");
        JsonObject voucher = call.server.find("vouchers", text(order, "voucher_id"));
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(call.server.list("write_offs").size() + 1));
        record.addProperty("order_sn", text(order, "order_sn"));
        record.addProperty("g_id", text(order, "voucher_id"));
        record.addProperty("package_name", text(voucher, "name"));
        record.addProperty("num", String.valueOf(num));
        record.addProperty("operator_type", "1");
        record.addProperty("operator_id", text(call.account, "username"));
        record.addProperty("write_off_user", text(call.account, "username"));
        record.addProperty("write_off_img", "");
        record.addProperty("updated_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        call.server.list("write_offs").add(record);
        JsonObject data = new JsonObject();
        data.addProperty("is_verification", left == 0 ? "1" : "0");
        data.addProperty("surplus_num", String.valueOf(left));
        return ok(data);
    }

    static Object records(ShopServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.server.list("write_offs")) found.add(element.getAsJsonObject());
        found.sort((a, b) -> text(b, "updated_at").compareTo(text(a, "updated_at")));
        return page(found, call.param("page"));
    }

    /** What refunding num unused pieces of an order (by order_sn) would give back. */
    static Object refundAmount(ShopServer.Call call) {
        JsonObject order = bySn(call.server, call.param("order_sn"));
        if (order == null) return fail("订单不存在");
        String error = refundError(order, call.param("num"));
        if (error != null) return fail(error);
        JsonObject data = new JsonObject();
        data.addProperty("refund_amount", refundOf(order, Integer.parseInt(call.param("num"))));
        return ok(data);
    }

    static Object refund(ShopServer.Call call) {
        JsonObject order = bySn(call.server, call.param("order_sn"));
        if (order == null) return fail("订单不存在");
        String error = refundError(order, call.param("num"));
        if (error != null) return fail(error);
        int num = Integer.parseInt(call.param("num"));
        String amount = refundOf(order, num);
        order.addProperty("refund_num", String.valueOf(number(order, "refund_num") + num));
        if (left(order) == 0) order.addProperty("order_status", "3");
        return ShopServer.reply(1, "退款成功，已退款" + amount + "元", new JsonObject());
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static String refundError(JsonObject order, String numParam) {
        int num = numParam.matches("\\d+") ? Integer.parseInt(numParam) : 0;
        if (num <= 0) return "退款数量有误";
        if (num > left(order)) return "退款数量大于可退数量";
        return null;
    }

    private static String refundOf(JsonObject order, int num) {
        return new BigDecimal(text(order, "g_price")).multiply(BigDecimal.valueOf(num)).setScale(2).toPlainString();
    }

    private static int left(JsonObject order) {
        return number(order, "g_num") - number(order, "use_num") - number(order, "refund_num");
    }

    private static JsonObject bySn(ShopServer server, String orderSn) {
        for (JsonElement element : server.list("voucher_orders")) {
            if (text(element.getAsJsonObject(), "order_sn").equals(orderSn)) return element.getAsJsonObject();
        }
        return null;
    }

    /** One row of the orders page: the order, the voucher's name and the store's share. */
    private static JsonObject orderRow(ShopServer server, JsonObject order) {
        JsonObject row = order.deepCopy();
        JsonObject voucher = server.find("vouchers", text(order, "voucher_id"));
        row.addProperty("name", text(voucher, "name"));
        row.addProperty("dish_id", text(server.store(), "dish_id"));
        String amount = new BigDecimal(text(order, "g_price")).multiply(new BigDecimal(text(order, "g_num"))).setScale(2).toPlainString();
        row.addProperty("order_amount", amount);
        JsonObject profit = new JsonObject();
        profit.addProperty("d_rate", OrdersEndpoints.RATE.toPlainString());
        profit.addProperty("goods_amount", amount);
        profit.addProperty("order_amount", amount);
        profit.addProperty("shipping_fee", "0.00");
        profit.addProperty("town_coupon", "0.00");
        profit.addProperty("d_amount", new BigDecimal(amount).multiply(OrdersEndpoints.RATE).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        profit.addProperty("dish_income", profit.get("d_amount").getAsString());
        profit.addProperty("order_status", text(order, "order_status"));
        row.add("profit_info", profit);
        row.add("dishes_data", voucher == null ? new JsonArray() : voucher.get("dishes_data").deepCopy());
        return row;
    }

    private static JsonElement jsonList(String text) {
        if (text.isEmpty()) return new JsonArray();
        try {
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonArray() ? parsed : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static JsonObject page(List<JsonObject> found, String pageParam) {
        int page = pageParam.matches("\\d+") ? Math.max(1, Integer.parseInt(pageParam)) : 1;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) rows.add(found.get(i));
        return ok(rows);
    }

    private static String text(JsonObject object, String key) {
        if (object == null) return "";
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject object, String key) {
        String value = text(object, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
