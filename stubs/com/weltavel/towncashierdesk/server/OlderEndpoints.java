// Stand-in for the shop server's endpoints that only the earlier screens call (part of the server stand-in, ShopServer).
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;

/**
 * The earlier version check (the published "app_version" as version_name, version_code and
 * version_url), the push token the earlier navigation screen registers for the store, and the
 * earlier orders page's OkGo calls, answered as the later screens' are, in the shape that page reads.
 */
public final class OlderEndpoints {
    private OlderEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/addon/WeltavelApiManage/Public/set_app_version", false, OlderEndpoints::version);
        server.register("/addon/WeltavelApiManage/User/update_dish_reg", false, OlderEndpoints::pushToken);
        // the earlier orders page (OkGo, no token): its lists, counts, delivery men and what it does with an order
        server.register("/addon/WeltavelApiManage/Order/wm_order_list.html", false, OlderEndpoints::takeOutList);
        server.register("/addon/WeltavelApiManage/Order/zt_order_list.html", false, OrdersEndpoints::selfPickupList);
        server.register("/addon/WeltavelApiManage/Order/getOrderCount", false, OrdersEndpoints::counts);
        server.register("/addon/WeltavelApiManage/Order/getDishDeliver", false, OrdersEndpoints::runners);
        server.register("/addon/WeltavelApiManage/Order/waimai_action_order.html", false, OrdersEndpoints::accept);
        server.register("/addon/WeltavelApiManage/Order/update_finish.html", false, OrdersEndpoints::finish);
        server.register("/addon/WeltavelApiManage/Order/waimai_order_action_peisong", false, OrdersEndpoints::assignRunner);
        // what its rows do: refund an order, print it (the print and the detail that the Bluetooth printer prints) and call
        server.register("/addon/WeltavelApiManage/Order/tuikuan", false, OlderEndpoints::refund);
        server.register("/addon/WeltavelApiManage/Order/appPrint.html", false, PushEndpoints::orderDetail);
        server.register("/addon/WeltavelApiManage/Order/appPrint", false, PushEndpoints::orderDetail);
        server.register("/addon/WeltavelDish/PrivacyApi/getPrivacyPhone", false, OlderEndpoints::privacyNumber);
    }

    /** Version code "0" when nothing is published, so no caller is offered an update. */
    static Object version(ShopServer.Call call) {
        JsonObject published = call.server.data.getAsJsonObject("app_version");
        JsonObject data = new JsonObject();
        data.addProperty("version_name", published == null ? "" : AccountEndpoints.text(published, "version_name"));
        data.addProperty("version_code", published == null ? "0" : AccountEndpoints.text(published, "version_code"));
        data.addProperty("version_url", published == null ? "" : AccountEndpoints.text(published, "url"));
        return ok(data);
    }

    /** Keeps the device's push registration id on the store it names. */
    static Object pushToken(ShopServer.Call call) {
        String token = call.param("registration_id");
        if (token.isEmpty()) {
            return fail("registration_id missing");
        }
        call.server.store().addProperty("registration_id", token);
        return ok(new JsonObject());
    }

    /**
     * The earlier take-out list: its tabs are 0 new, 1 under way (the meal being made or out, the
     * later list's 11 and 12), 2 finished and 3 cancelled.
     */
    static Object takeOutList(ShopServer.Call call) {
        if (!"1".equals(call.param("status"))) return OrdersEndpoints.takeOutList(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : OrdersEndpoints.orders(call.server, "2")) {
            if (OrdersEndpoints.takeOutState(order).startsWith("1")) found.add(order);
        }
        return OrdersEndpoints.page(found, call.param("page"));
    }

    /** The whole refund of the order that tid names (or order_id), its message as a plain string in data. */
    static Object refund(ShopServer.Call call) {
        call.params.putIfAbsent("order_id", call.param("tid"));
        JsonObject answer = (JsonObject) OrdersEndpoints.refundWhole(call);
        if (answer.get("code").getAsInt() == 1) answer.addProperty("data", answer.get("info").getAsString());
        return answer;
    }

    /** The number to dial, the customer's or (ptype 2) the runner's, as a plain string in data. */
    static Object privacyNumber(ShopServer.Call call) {
        JsonObject answer = (JsonObject) OrdersEndpoints.phone(call);
        if (answer.has("data")) answer.add("data", answer.getAsJsonObject("data").get("phone"));
        return answer;
    }
}
