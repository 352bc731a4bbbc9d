// Stand-in for the shop server's store endpoints: the store page, settings, comments, help and feedback.
package com.weltavel.towncashierdesk.server;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The store area's routes; the store's own info (/dish/index) is SignInEndpoints'. */
public final class StoreEndpoints {
    private StoreEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/homePageList", true, StoreEndpoints::homePage);
        server.register("/dish/uploadPicture", true, StoreEndpoints::uploadPicture);
        server.register("/dish/feedAdd", true, StoreEndpoints::feedAdd);
        server.register("/dish/help/categoryList", true, StoreEndpoints::helpCategories);
        server.register("/dish/commentList", true, StoreEndpoints::comments);
        server.register("/dish/reply", true, StoreEndpoints::reply);
        server.register("/dish/help/articleList", true, StoreEndpoints::helpArticles);
        server.register("/dish/help/detail", true, StoreEndpoints::helpArticle);
    }

    /**
     * The store page: the settings of the seed's "homePage", the store's name, logo and open state,
     * and the paid orders' figures of today, yesterday and this month.
     */
    static Object homePage(ShopServer.Call call) {
        JsonObject store = call.server.store();
        JsonObject data = call.server.data.has("homePage")
                ? call.server.data.getAsJsonObject("homePage").deepCopy() : new JsonObject();
        data.addProperty("dish_name", text(store, "dish_name"));
        data.addProperty("dish_logo", text(store, "dish_logo"));
        data.addProperty("is_yingye_status", text(store, "is_yingye_status"));
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        String today = day.format(new Date(now));
        String yesterday = day.format(new Date(now - 24L * 3600 * 1000));
        String month = today.substring(0, 7);
        BigDecimal dayAmount = BigDecimal.ZERO, yesterdayAmount = BigDecimal.ZERO, monthAmount = BigDecimal.ZERO;
        int dayCount = 0, monthCount = 0;
        for (JsonElement element : call.server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!"1".equals(text(order, "pay_status"))) continue;
            String time = text(order, "add_time");
            BigDecimal amount = new BigDecimal(text(order, "order_amount").isEmpty() ? "0" : text(order, "order_amount"));
            if (time.startsWith(today)) {
                dayAmount = dayAmount.add(amount);
                dayCount++;
            }
            if (time.startsWith(yesterday)) yesterdayAmount = yesterdayAmount.add(amount);
            if (time.startsWith(month)) {
                monthAmount = monthAmount.add(amount);
                monthCount++;
            }
        }
        data.addProperty("order_day_amount", dayAmount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("order_day_count", String.valueOf(dayCount));
        data.addProperty("yesterday_order_amount", yesterdayAmount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("order_month_amount", monthAmount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("order_month_count", String.valueOf(monthCount));
        data.addProperty("average_price", dayCount == 0 ? "0.00"
                : dayAmount.divide(BigDecimal.valueOf(dayCount), 2, RoundingMode.HALF_UP).toPlainString());
        int unread = 0;
        for (JsonElement comment : call.server.list("comments")) {
            if (text(comment.getAsJsonObject(), "reply_content").isEmpty()) unread++;
        }
        data.addProperty("dish_unread_comment_count", String.valueOf(unread));
        return ok(data);
    }

    /** Keeps an uploaded picture; answers its id and address. */
    static Object uploadPicture(ShopServer.Call call) {
        if (call.files.isEmpty()) return fail("请选择图片");
        JsonArray pictures = call.server.list("pictures");
        String id = String.valueOf(call.server.nextId("pictures"));
        JsonObject picture = new JsonObject();
        picture.addProperty("id", id);
        picture.addProperty("name", call.files.keySet().iterator().next());
        picture.addProperty("size", call.files.values().iterator().next().length);
        pictures.add(picture);
        JsonObject data = new JsonObject();
        data.addProperty("pic_id", id);
        data.addProperty("url", call.server.baseUrl() + "pictures/" + id + ".jpg");
        return ok(data);
    }

    /** A feedback needs its type and its text. */
    static Object feedAdd(ShopServer.Call call) {
        if (call.param("type").isEmpty() || call.param("content").isEmpty()) return fail("请选择类型或输入内容");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", String.valueOf(call.server.nextId("feedbacks")));
        feedback.addProperty("type", call.param("type"));
        feedback.addProperty("content", call.param("content"));
        feedback.addProperty("g_img", call.param("g_img"));
        call.server.list("feedbacks").add(feedback);
        return ok(null);
    }

    /**
     * A page of ten comments of one order kind (type 1 takeout, 2 group buy) and one rating
     * (status 0 good, 1 average, 2 bad, 3 all), newest first.
     */
    static Object comments(ShopServer.Call call) {
        int page = Math.max(1, number(call.param("page"), 1));
        String status = call.param("status");
        JsonArray rows = new JsonArray();
        int index = 0;
        JsonArray all = call.server.list("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i).getAsJsonObject();
            if (!text(comment, "type").equals(call.param("type"))) continue;
            if (!"3".equals(status) && !text(comment, "status").equals(status)) continue;
            if (index++ / 10 == page - 1) rows.add(comment.deepCopy());
        }
        return ok(rows);
    }

    /** The store's answer to one comment. */
    static Object reply(ShopServer.Call call) {
        JsonObject comment = call.server.find("comments", call.param("id"));
        if (comment == null) return fail("评论不存在");
        if (call.param("content").trim().isEmpty()) return fail("请输入回复内容");
        comment.addProperty("reply_content", call.param("content"));
        return ok(null);
    }

    static Object helpCategories(ShopServer.Call call) {
        return ok(call.server.list("help_categories").deepCopy());
    }

    /** One category's articles (id, title), a page of perPage at a time. */
    static Object helpArticles(ShopServer.Call call) {
        int page = Math.max(1, number(call.param("page"), 1));
        int perPage = Math.max(1, number(call.param("perPage"), 10));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement element : call.server.list("help_articles")) {
            JsonObject article = element.getAsJsonObject();
            if (!text(article, "category_id").equals(call.param("id"))) continue;
            if (index++ / perPage != page - 1) continue;
            JsonObject row = new JsonObject();
            row.add("id", article.get("id"));
            row.addProperty("title", text(article, "title"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    static Object helpArticle(ShopServer.Call call) {
        JsonObject article = call.server.find("help_articles", call.param("id"));
        return article == null ? fail("文章不存在") : ok(article.deepCopy());
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
