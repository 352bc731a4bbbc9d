// Stand-in for the shop server's order endpoints: the order lists and counts, what is done with an order, delivery men, refunds.
package com.weltavel.towncashierdesk.server;

import static com.weltavel.towncashierdesk.server.MoneyEndpoints.money;
import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;
import static com.weltavel.towncashierdesk.server.ShopServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An order of the seed's "orders" has order_type "2" (take-out) or "1" (self-pickup), as the app
 * reads it, and an order_status: "1" paid, "2" finished, "3" cancelled or refunded, "4" the user
 * asked for a refund (refund_apply holds the request). A paid take-out order is new while its
 * delivery_status is "0"; accepting it makes that "2" (the shop's own runner is still to be set,
 * delivery_type "1") or "1" (a platform rider is still to come), "3" once a runner has it and "4"
 * when it is delivered; is_chucan "0" the meal is being made, "1" it is out. The take-out list's
 * status values are those of the screen's buttons and tabs: 0 new,
 * 11 waiting for the meal, 12 meal out, 4 refunds, 2 finished, 3 cancelled; the self-pickup list's
 * are 0 waiting to be picked up, 1 finished, 2 cancelled. Lists come 10 to a page.
 */
public final class OrdersEndpoints {
    static final int PAGE_SIZE = 10;

    private OrdersEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/wmOrderList", true, OrdersEndpoints::takeOutList);
        server.register("/dish/ztOrderList", true, OrdersEndpoints::selfPickupList);
        server.register("/dish/getOrderCount", true, OrdersEndpoints::counts);
        server.register("/dish/actionOrder", true, OrdersEndpoints::accept);
        server.register("/dish/upMealout", true, OrdersEndpoints::mealOut);
        server.register("/dish/orderFinish", true, OrdersEndpoints::finish);
        server.register("/dish/orderRefund", true, OrdersEndpoints::refundWhole);
        server.register("/dish/quickOperation", true, OrdersEndpoints::agreeRefund);
        server.register("/dish/applyReject", true, OrdersEndpoints::refuseRefund);
        server.register("/dish/getPrivacyPhone", true, OrdersEndpoints::phone);
        server.register("/dish/getDishDeliver", true, OrdersEndpoints::runners);
        server.register("/dish/orderActionDelivery", true, OrdersEndpoints::assignRunner);
        server.register("/dish/getDeliveryList", true, OrdersEndpoints::deliveryMen);
        server.register("/dish/editDelivery", true, OrdersEndpoints::editDeliveryMan);
        server.register("/dish/delDelivery", true, OrdersEndpoints::deleteDeliveryMan);
        server.register("/dish/updateDeliveryStatus", true, OrdersEndpoints::switchDeliveryMan);
        server.register("/dish/getOrderGoodsInfo", true, OrdersEndpoints::goodsOfOrder);
        server.register("/dish/orderGoodsList", true, OrdersEndpoints::refundDetails);
        server.register("/dish/getRefundDetails", true, OrdersEndpoints::refundPreview);
        server.register("/dish/orderPartialRefund", true, OrdersEndpoints::partialRefund);
    }

    // ---- lists and counts ---------------------------------------------------------------------

    static Object takeOutList(ShopServer.Call call) {
        String status = call.param("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders(call.server, "2")) {
            if (takeOutState(order).equals(status)) found.add(order);
        }
        return page(found, call.param("page"));
    }

    static Object selfPickupList(ShopServer.Call call) {
        String wanted;
        switch (call.param("status")) {
            case "1": wanted = "2"; break;
            case "2": wanted = "3"; break;
            default: wanted = "1";
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders(call.server, "1")) {
            if (text(order, "order_status").equals(wanted)) found.add(order);
        }
        return page(found, call.param("page"));
    }

    /** The take-out list that an order stands in: "0", "11", "12", "4", "2" or "3". */
    static String takeOutState(JsonObject order) {
        String status = text(order, "order_status");
        if ("1".equals(status) && "0".equals(text(order, "delivery_status"))) return "0";
        if ("1".equals(status)) return "1".equals(text(order, "is_chucan")) ? "12" : "11";
        return status;
    }

    static Object counts(ShopServer.Call call) {
        int fresh = 0, waiting = 0, ready = 0, refunds = 0, pickups = 0;
        for (JsonObject order : orders(call.server, "2")) {
            switch (takeOutState(order)) {
                case "0": fresh++; break;
                case "11": waiting++; break;
                case "12": ready++; break;
                case "4": refunds++; break;
                default:
            }
        }
        for (JsonObject order : orders(call.server, "1")) {
            if ("1".equals(text(order, "order_status"))) pickups++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("new_count", String.valueOf(fresh));
        data.addProperty("meal_waiting_count", String.valueOf(waiting));
        data.addProperty("meal_ready_count", String.valueOf(ready));
        data.addProperty("underway_count", String.valueOf(fresh + waiting + ready));
        data.addProperty("r_count", String.valueOf(refunds));
        data.addProperty("in_count", String.valueOf(waiting + ready));
        data.addProperty("w_count", String.valueOf(fresh + refunds));
        data.addProperty("z_count", String.valueOf(pickups));
        int unused = 0;
        for (JsonElement element : call.server.list("voucher_orders")) {
            if ("1".equals(text(element.getAsJsonObject(), "order_status"))) unused++;
        }
        data.addProperty("dai_count", String.valueOf(unused));
        return ok(data);
    }

    // ---- what is done with an order ----------------------------------------------------------

    /** Accepting a new order ("queren"); any other action or state is refused. */
    static Object accept(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        if (!"queren".equals(call.param("action_type"))) return fail("不支持的操作");
        if (!"0".equals(takeOutState(order))) return fail("订单状态已变更，请刷新");
        order.addProperty("delivery_status", "1".equals(text(order, "delivery_type")) ? "2" : "1");
        order.addProperty("is_chucan", "0");
        return reply(1, "接单成功", null);
    }

    /** The meal is out: for an accepted order, or one whose refund the user asked for. */
    static Object mealOut(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        String status = text(order, "order_status");
        if (!"1".equals(status) && !"4".equals(status) || "0".equals(takeOutState(order))) return fail("订单状态已变更，请刷新");
        if ("1".equals(text(order, "is_chucan"))) return fail("该订单已出餐");
        order.addProperty("is_chucan", "1");
        return reply(1, "出餐成功", null);
    }

    /** Delivered or picked up: an accepted order is finished. */
    static Object finish(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        if (!"1".equals(text(order, "order_status")) || "0".equals(takeOutState(order))) return fail("订单状态已变更，请刷新");
        order.addProperty("order_status", "2");
        return reply(1, "订单已完成", null);
    }

    /** The merchant refunds what is left of the order: paid and not yet finished or cancelled. */
    static Object refundWhole(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        String status = text(order, "order_status");
        if ("2".equals(status) || "3".equals(status)) return fail("该订单不能退款");
        BigDecimal left = new BigDecimal(text(order, "order_amount")).subtract(refunded(order));
        refund(order, text(order, "order_amount"));
        return reply(1, "退款成功，退款金额：" + left.setScale(2).toPlainString(), null);
    }

    /** Agreeing to the user's refund request (menu_type 1, 2, or 3 after the goods came back). */
    static Object agreeRefund(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        if (!"4".equals(text(order, "order_status"))) return fail("该订单没有退款申请");
        JsonObject apply = order.has("refund_apply") ? order.getAsJsonObject("refund_apply") : new JsonObject();
        String fee = text(apply, "refund_fee").isEmpty() ? text(order, "order_amount") : text(apply, "refund_fee");
        refund(order, fee);
        return reply(1, "退款成功", null);
    }

    /** Refusing the user's refund request with a reason: the order goes back to being made. */
    static Object refuseRefund(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        if (!"4".equals(text(order, "order_status"))) return fail("该订单没有退款申请");
        if (call.param("reject_reason").isEmpty()) return fail("请选择拒绝原因");
        order.addProperty("order_status", "1");
        order.addProperty("reject_reason", call.param("reject_reason"));
        order.remove("refund_apply");
        return reply(1, "已拒绝用户的退款申请", null);
    }

    private static void refund(JsonObject order, String amount) {
        order.addProperty("order_status", "3");
        order.addProperty("refund_amount", amount);
        order.remove("refund_apply");
    }

    /** The number to call: the customer's (ptype 1) or the runner's (ptype 2, or the given mobile). */
    static Object phone(ShopServer.Call call) {
        JsonObject order = null;
        for (JsonElement element : call.server.list("orders")) {
            if (text(element.getAsJsonObject(), "order_sn").equals(call.param("order_sn"))) order = element.getAsJsonObject();
        }
        if (order == null) return fail("订单不存在");
        String phone = !call.param("mobile").isEmpty() ? call.param("mobile")
                : "2".equals(call.param("ptype")) ? text(order, "peisong_user_phone") : text(order, "mobile");
        if (phone.isEmpty()) return fail("暂无可拨打的号码");
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        return ok(data);
    }

    /** The delivery men that are switched on, to give an order to. */
    static Object runners(ShopServer.Call call) {
        JsonArray data = new JsonArray();
        for (JsonElement element : call.server.list("delivery_men")) {
            JsonObject man = element.getAsJsonObject();
            if ("1".equals(text(man, "status"))) data.add(man.deepCopy());
        }
        return ok(data);
    }

    static Object assignRunner(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("oid"));
        if (order == null) return fail("订单不存在");
        JsonObject man = call.server.find("delivery_men", call.param("psy_id"));
        if (man == null || !"1".equals(text(man, "status"))) return fail("配送员不存在或已停用");
        if (!"1".equals(text(order, "delivery_type"))) return fail("该订单不是商家配送");
        order.addProperty("peisong_user_id", text(man, "id"));
        order.addProperty("peisong_user_name", text(man, "dm_name"));
        order.addProperty("peisong_user_phone", text(man, "dm_mobile"));
        order.addProperty("delivery_status", "3");
        return reply(1, "设置配送员成功", null);
    }

    // ---- delivery men -----------------------------------------------------------------------

    static Object deliveryMen(ShopServer.Call call) {
        return ok(call.server.list("delivery_men").deepCopy());
    }

    /** Adds a delivery man (no id) or changes one; name and an 11-digit mobile are required. */
    static Object editDeliveryMan(ShopServer.Call call) {
        String name = call.param("dm_name").trim();
        String mobile = call.param("dm_mobile").trim();
        if (name.isEmpty()) return fail("请输入配送员姓名");
        if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
        JsonObject man;
        if (call.param("id").isEmpty()) {
            man = new JsonObject();
            man.addProperty("id", String.valueOf(call.server.nextId("delivery_men")));
            man.addProperty("dish_id", text(call.server.store(), "dish_id"));
            man.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
            call.server.list("delivery_men").add(man);
        } else {
            man = call.server.find("delivery_men", call.param("id"));
            if (man == null) return fail("配送员不存在");
        }
        man.addProperty("dm_name", name);
        man.addProperty("dm_mobile", mobile);
        man.addProperty("status", "0".equals(call.param("status")) ? "0" : "1");
        return reply(1, "保存成功", null);
    }

    static Object deleteDeliveryMan(ShopServer.Call call) {
        JsonObject man = call.server.find("delivery_men", call.param("id"));
        if (man == null) return fail("配送员不存在");
        call.server.list("delivery_men").remove(man);
        return reply(1, "删除成功", null);
    }

    static Object switchDeliveryMan(ShopServer.Call call) {
        JsonObject man = call.server.find("delivery_men", call.param("id"));
        if (man == null) return fail("配送员不存在");
        String status = call.param("status");
        if (!"0".equals(status) && !"1".equals(status)) return fail("状态错误");
        man.addProperty("status", status);
        return reply(1, "1".equals(status) ? "已启用" : "已停用", null);
    }

    // ---- goods and refunds ------------------------------------------------------------------

    static Object goodsOfOrder(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        return ok(goods(order));
    }

    /** The order's goods as the partial refund chooses from them (refund_num: given back already). */
    static Object refundDetails(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("id"));
        if (order == null) return fail("订单不存在");
        JsonArray data = new JsonArray();
        for (JsonElement element : goods(order)) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty("pocket", 1);
            item.addProperty("dabao_fee", "0");
            boolean left = Integer.parseInt(text(item, "goods_number")) > number(item, "refund_num");
            item.addProperty("is_refund", left ? "0" : "1");
            data.add(item);
        }
        return ok(data);
    }

    /** What a partial refund of the chosen goods would give back, line by line, without giving it. */
    static Object refundPreview(ShopServer.Call call) {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) return fail("订单不存在");
        return refundLines(order, call.param("refund_info"));
    }

    /**
     * Gives back part of an order (found by order_sn): refund_info is a JSON list of {gid, num}; each
     * number must be more than 0 and not more than what is left of that goods, and at least one
     * piece of the order must stay. The refund is the goods' price times the numbers, added to what
     * the order already gave back.
     */
    static Object partialRefund(ShopServer.Call call) {
        JsonObject order = null;
        for (JsonElement element : call.server.list("orders")) {
            if (text(element.getAsJsonObject(), "order_sn").equals(call.param("order_sn"))) order = element.getAsJsonObject();
        }
        if (order == null) return fail("订单不存在");
        JsonObject lines = refundLines(order, call.param("refund_info"));
        if (lines.get("code").getAsInt() != 1) return lines;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement element : lines.getAsJsonArray("data")) {
            JsonObject item = element.getAsJsonObject();
            amount = amount.add(item.get("refund_fee").getAsBigDecimal());
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonObject line = g.getAsJsonObject();
                if (text(line, "goods_id").equals(text(item, "id"))) {
                    line.addProperty("refund_num", number(line, "refund_num") + item.get("refund_num").getAsInt());
                }
            }
        }
        order.addProperty("refund_amount", refunded(order).add(amount).setScale(2).toPlainString());
        return reply(1, "退款成功，退款金额：" + amount.setScale(2).toPlainString(), null);
    }

    /** What the order has given back so far. */
    private static BigDecimal refunded(JsonObject order) {
        return new BigDecimal(text(order, "refund_amount").isEmpty() ? "0" : text(order, "refund_amount"));
    }

    /** The refund's lines {id, goods_name, refund_num, refund_fee}, or the refusal. */
    private static JsonObject refundLines(JsonObject order, String refundInfo) {
        String status = text(order, "order_status");
        if ("2".equals(status) || "3".equals(status)) return fail("该订单不能退款");
        JsonArray wanted;
        try {
            wanted = JsonParser.parseString(refundInfo).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("请选择要退款的商品");
        }
        if (wanted.size() == 0) return fail("请选择要退款的商品");
        JsonArray goods = order.has("goods") ? order.getAsJsonArray("goods") : new JsonArray();
        int kept = piecesLeft(order);
        JsonArray lines = new JsonArray();
        for (JsonElement element : wanted) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement g : goods) {
                if (text(g.getAsJsonObject(), "goods_id").equals(text(item, "gid"))) line = g.getAsJsonObject();
            }
            if (line == null) return fail("商品不存在");
            int count = text(item, "num").matches("\\d+") ? Integer.parseInt(text(item, "num")) : 0;
            int left = Integer.parseInt(text(line, "goods_number")) - number(line, "refund_num");
            if (count <= 0 || count > left) return fail("退款数量不能超过可退数量");
            kept -= count;
            JsonObject out = new JsonObject();
            out.addProperty("id", text(line, "goods_id"));
            out.addProperty("goods_name", text(line, "g_name"));
            out.addProperty("refund_num", count);
            out.addProperty("refund_fee", new BigDecimal(text(line, "shop_price")).multiply(BigDecimal.valueOf(count)).setScale(2));
            lines.add(out);
        }
        if (kept <= 0) return fail("部分退款至少保留一份商品，如需全额退款请选择全额退款");
        return ok(lines);
    }

    // ---- the list rows ----------------------------------------------------------------------

    /** The store's orders of one type, newest first. */
    static List<JsonObject> orders(ShopServer server, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (type.equals(text(order, "order_type"))) out.add(order);
        }
        out.sort((a, b) -> text(b, "add_time").compareTo(text(a, "add_time")));
        return out;
    }

    static JsonObject page(List<JsonObject> found, String pageParam) {
        int page = pageParam.matches("\\d+") ? Math.max(1, Integer.parseInt(pageParam)) : 1;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            rows.add(row(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(found.size()));
        data.add("list_data", rows);
        return ok(data);
    }

    /** One row as the list reads it: the order with its customer, money and goods parts. */
    static JsonObject row(JsonObject order) {
        JsonObject row = order.deepCopy();
        row.remove("goods");
        putIfAbsent(row, "is_chucan", "0");
        putIfAbsent(row, "delivery_type", "1");
        putIfAbsent(row, "receipt_number", text(order, "id"));
        putIfAbsent(row, "shipping_fee", "0.00");
        putIfAbsent(row, "is_one_price", "0");
        putIfAbsent(row, "is_reserve", "0");
        putIfAbsent(row, "base_pack_fee", "0");
        putIfAbsent(row, "pack_fee", "0.00");
        putIfAbsent(row, "huodong_quan_type", "0");
        putIfAbsent(row, "remind_count", "0");
        row.addProperty("goods_count", String.valueOf(goods(order).size()));
        row.addProperty("order_status_txt", statusText(order));
        // the merchant may refund the whole order until it is finished or cancelled, and part of it while more than one piece is left
        String status = text(order, "order_status");
        boolean refundable = "1".equals(status) || "4".equals(status);
        row.addProperty("is_show_tuikuan", refundable ? "1" : "0");
        row.addProperty("is_show_tuikuan_dan", refundable && piecesLeft(order) > 1 ? "1" : "0");
        // Delivered or picked up half an hour after the order, unless the order says when.
        putIfAbsent(row, "takeout_time", readyTime(order));
        putIfAbsent(row, "pickup_time", readyTime(order));
        JsonObject info = new JsonObject();
        info.addProperty("order_sn", text(order, "order_sn"));
        info.addProperty("consignee", text(order, "consignee"));
        info.addProperty("mobile", text(order, "mobile"));
        info.addProperty("mobile_txt", text(order, "mobile"));
        info.addProperty("address", text(order, "address"));
        info.addProperty("meal_time", "1".equals(text(order, "is_chucan")) ? "1" : "0");
        info.addProperty("gift", "");
        info.addProperty("delivery_username", text(order, "peisong_user_name"));
        info.addProperty("pickup_username", text(order, "consignee"));
        info.addProperty("pickup_userphone", text(order, "mobile"));
        info.addProperty("takeout_time", text(row, "takeout_time"));
        info.addProperty("send_out_time", text(order, "add_time"));
        info.addProperty("is_invoice", 0);
        row.add("order_info", info);
        JsonObject profit = new JsonObject();
        profit.addProperty("order_amount", text(order, "order_amount"));
        profit.addProperty("goods_amount", text(order, "goods_amount"));
        profit.addProperty("shipping_fee", text(row, "shipping_fee"));
        profit.addProperty("town_coupon", "0.00");
        // the store's share as the income dialogs state it, less the 0.6% payment fee: an order it delivers
        // (delivery_type "1") earns goods x rate + delivery fee - activity subsidy; any other pays its freight
        // subsidy (dish_income, the order's freight_subsidy) in place of the fee
        BigDecimal subsidy = money(text(order, "freight_subsidy"));
        BigDecimal share = money(text(order, "goods_amount")).multiply(RATE).subtract(money(text(order, "act_dish_jiner")))
                .add("1".equals(text(row, "delivery_type")) ? money(text(row, "shipping_fee")) : subsidy.negate());
        profit.addProperty("d_rate", RATE.toPlainString());
        profit.addProperty("dish_income", subsidy.setScale(2).toPlainString());
        profit.addProperty("d_amount", share.multiply(new BigDecimal("0.994")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        profit.addProperty("order_status", text(order, "order_status"));
        row.add("profit_info", profit);
        row.add("goods_info", goods(order));
        if (order.has("refund_apply")) {
            JsonObject apply = order.getAsJsonObject("refund_apply").deepCopy();
            long now = System.currentTimeMillis() / 1000;
            apply.addProperty("now_time", String.valueOf(now));
            putIfAbsent(apply, "expire_time", String.valueOf(now + 24 * 3600));
            if (!apply.has("img_arr")) apply.add("img_arr", new JsonArray());
            row.add("refund_apply", apply);
        }
        return row;
    }

    /** The row's status line, by the list the order stands in. */
    static String statusText(JsonObject order) {
        if ("1".equals(text(order, "order_type")) && "1".equals(text(order, "order_status"))) return "待自提";
        switch (takeOutState(order)) {
            case "0": return "新订单";
            case "11": return "待出餐";
            case "12": return "3".equals(text(order, "delivery_status")) ? "配送中" : "已出餐";
            case "4": return "退款中";
            case "2": return "已完成";
            default: return order.has("refund_amount") ? "已退款" : "已取消";
        }
    }

    /** The pieces of the order not given back yet. */
    static int piecesLeft(JsonObject order) {
        int left = 0;
        for (JsonElement line : goods(order)) {
            left += Integer.parseInt(text(line.getAsJsonObject(), "goods_number")) - line.getAsJsonObject().get("refund_num").getAsInt();
        }
        return left;
    }

    /** add_time plus 30 minutes, "yyyy-MM-dd HH:mm". */
    static String readyTime(JsonObject order) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        try {
            return format.format(new java.util.Date(format.parse(text(order, "add_time")).getTime() + 30 * 60 * 1000L));
        } catch (java.text.ParseException e) {
            return text(order, "add_time");
        }
    }

    static JsonArray goods(JsonObject order) {
        JsonArray out = new JsonArray();
        if (!order.has("goods")) return out;
        for (JsonElement element : order.getAsJsonArray("goods")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", text(line, "goods_id"));
            item.addProperty("order_id", text(order, "id"));
            item.addProperty("goods_id", text(line, "goods_id"));
            item.addProperty("goods_name", text(line, "g_name"));
            item.addProperty("goods_number", text(line, "goods_number"));
            item.addProperty("goods_price", text(line, "shop_price"));
            item.addProperty("goods_attr", "");
            item.addProperty("pack_fee", text(line, "pack_fee").isEmpty() ? "0" : text(line, "pack_fee"));
            item.addProperty("is_discount", 0);
            item.addProperty("discount_price", "0");
            item.addProperty("discount_count", "0");
            item.addProperty("pocket", "1");
            item.addProperty("refund_num", number(line, "refund_num"));
            item.addProperty("is_refund", number(line, "refund_num") > 0 ? "1" : "0");
            out.add(item);
        }
        return out;
    }

    // ---- small helpers ----------------------------------------------------------------------

    /** The store's share of an order's goods (the income dialogs' rate). */
    static final BigDecimal RATE = new BigDecimal("0.69");

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject object, String key) {
        String value = text(object, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static void putIfAbsent(JsonObject object, String key, String value) {
        if (!object.has(key)) object.addProperty(key, value);
    }
}
