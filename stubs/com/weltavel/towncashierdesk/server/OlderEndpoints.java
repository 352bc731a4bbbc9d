// Stand-in for the shop server's endpoints that only the earlier screens call (part of the server stand-in, ShopServer).
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonObject;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;

/**
 * The earlier version check (the published "app_version" as version_name, version_code and
 * version_url) and the push token the earlier navigation screen registers for the store.
 */
public final class OlderEndpoints {
    private OlderEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/addon/WeltavelApiManage/Public/set_app_version", false, OlderEndpoints::version);
        server.register("/addon/WeltavelApiManage/User/update_dish_reg", false, OlderEndpoints::pushToken);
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
}
