// Stand-in for Umeng push's message: parsed from the JSON that the push service delivers.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The delivered JSON: {"msg_id", "display_type": "notification"|"custom", "body": {"title", "text",
 * "ticker", "after_open": "go_app"|"go_url"|"go_activity"|"go_custom", "url", "activity", "custom",
 * "builder_id"}, "extra": {key: value, ...}}.
 */
public class UMessage {
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";

    public String msg_id;
    public String display_type;
    /**
     * This stub keeps only these fields; the real message's sound, vibration, icon and image
     * fields are not read.
     */
    public String title;
    public String text;
    public String ticker;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public int builder_id;
    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        msg_id = raw.optString("msg_id");
        display_type = raw.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        JSONObject body = raw.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        after_open = body.optString("after_open", "go_app");
        url = body.optString("url");
        activity = body.optString("activity");
        custom = body.optString("custom");
        builder_id = body.optInt("builder_id", 0);
        JSONObject extraJson = raw.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
