// Stand-in for the shop server's order-detail endpoint that the push services call (part of the server stand-in, ShopServer).
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;

/**
 * appPrint: the pushed order's detail, which MusicService prints and GetOrderDetailService fetches.
 * The order is answered as the print data reads it: add_time in seconds, delivery_status 0 while
 * no delivery has started.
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
        return ok(data);
    }
}
