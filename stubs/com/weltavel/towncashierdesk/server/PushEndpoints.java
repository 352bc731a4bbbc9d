// Stand-in for the shop server's order-detail endpoint that the push services call (part of the server stand-in, ShopServer).
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;

/**
 * appPrint: the pushed order's detail, which MusicService prints and GetOrderDetailService fetches.
 * The order is answered as the receipt (PrintData) reads it: add_time in seconds, delivery_status 0
 * while no delivery has started, the store's name, the pickup number, the diners (yongcan_renshu),
 * the customer's name, phone and address, and each line's name, number and amount.
 */
public final class PushEndpoints {
    private PushEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/appPrint", true, PushEndpoints::orderDetail);
    }

    static Object orderDetail(ShopServer.Call call) throws ParseException {
        JsonObject order = call.server.find("orders", call.param("order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonObject data = order.deepCopy();
        JsonElement addTime = order.get("add_time");
        if (addTime != null && !addTime.getAsString().matches("\\d+")) {
            long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(addTime.getAsString()).getTime();
            data.addProperty("add_time", millis / 1000);
        }
        if (!data.has("delivery_status")) {
            data.addProperty("delivery_status", 0);
        }
        data.addProperty("dish_name", OrdersEndpoints.text(call.server.store(), "dish_name"));
        data.addProperty("order_haoma", order.has("receipt_number") ? OrdersEndpoints.text(order, "receipt_number") : OrdersEndpoints.text(order, "id"));
        // order_type "1" is picked up by the customer (is_ziqu "1"), "2" delivered
        data.addProperty("is_ziqu", "1".equals(OrdersEndpoints.text(order, "order_type")) ? "1" : "0");
        data.addProperty("waimai_time", OrdersEndpoints.readyTime(order));
        data.addProperty("ziqu_time", OrdersEndpoints.readyTime(order));
        data.addProperty("ziqu_username", OrdersEndpoints.text(order, "consignee"));
        data.addProperty("ziqu_userphone", OrdersEndpoints.text(order, "mobile"));
        for (String fee : new String[]{"shipping_fee", "dabao_fee", "huodong_shou_jiner", "huodong_quan_jiner", "huodong_manjin_jiner"}) {
            if (!data.has(fee)) data.addProperty(fee, "0.00");
        }
        // one diner unless the order says (the receipt leaves one out); the customer as the order has them
        if (!data.has("yongcan_renshu")) data.addProperty("yongcan_renshu", "1");
        for (String key : new String[]{"consignee", "mobile", "address"}) data.addProperty(key, OrdersEndpoints.text(order, key));
        JsonArray lines = new JsonArray();
        for (JsonElement element : OrdersEndpoints.goods(order)) {
            JsonObject line = element.getAsJsonObject();
            line.addProperty("goods_amount", new BigDecimal(line.get("goods_price").getAsString())
                    .multiply(new BigDecimal(line.get("goods_number").getAsString())).setScale(2).toPlainString());
            lines.add(line);
        }
        data.remove("goods");
        data.add("goods_info", lines);
        return ok(data);
    }
}
