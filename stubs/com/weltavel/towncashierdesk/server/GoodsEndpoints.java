// Stand-in for the shop server's goods endpoints (part of the server stand-in, ShopServer).
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;
import static com.weltavel.towncashierdesk.server.ShopServer.reply;

/**
 * The screens of the 'goods' area: categories ("categories": id, pid "0" for the first level, name,
 * is_show "1"/"0", status, sort, relation_type), dishes ("dishes": id, cate_id, cate_c_id, g_name,
 * shop_price, day_kucun, is_shangjia "1" listed / "0" not, the form's other fields as sent),
 * attribute types ("goods_types": cat_id, cat_name, enabled, attr_item [attr_id, attr_name,
 * check_type, check_num, attr_values [..]]), print labels ("print_tags": id, print_tag) and the
 * picture library ("goods_pictures": id, url, ku_img, name).
 */
public final class GoodsEndpoints {

    /** The fields the client's signing adds to every call, and the id: not stored on a dish. */
    static final java.util.Set<String> SIGNING = new java.util.HashSet<>(java.util.Arrays.asList(
            "id", "pathinfo", "signType", "sign", "timestamp", "token", "randKey"));

    private GoodsEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/getGoodsCateList", true, GoodsEndpoints::categoriesWithGoods);
        server.register("/dish/getCateGoods", true, GoodsEndpoints::categoryGoods);
        server.register("/dish/getGoodsCount", true, GoodsEndpoints::counts);
        server.register("/dish/batchOperateGoods", true, GoodsEndpoints::batch);
        server.register("/dish/getGoodsCateForGoods", true, GoodsEndpoints::categoryTree);
        server.register("/dish/getGoodsCate", true, GoodsEndpoints::categoryTree);
        server.register("/dish/goodsCateOperate", true, GoodsEndpoints::saveCategory);
        server.register("/dish/delGoodsCategory", true, GoodsEndpoints::deleteCategory);
        server.register("/dish/getRelationCategory", true, GoodsEndpoints::relatedCategories);
        server.register("/dish/getGoodsInfo", true, GoodsEndpoints::dishInfo);
        server.register("/dish/goodsOperate", true, GoodsEndpoints::saveDish);
        server.register("/dish/getGoodsType", true, GoodsEndpoints::goodsTypes);
        server.register("/dish/goodsAttributeOperate", true, GoodsEndpoints::saveGoodsType);
        server.register("/dish/goodsAttributeStatus", true, GoodsEndpoints::goodsTypeStatus);
        server.register("/dish/goodsAttribute", true, GoodsEndpoints::goodsTypeAttrs);
        server.register("/dish/getGoodsAttr", true, GoodsEndpoints::goodsTypeAttrs);
        server.register("/dish/getTagList", true, call -> ok(call.server.list("print_tags").deepCopy()));
        server.register("/dish/searchPic", true, GoodsEndpoints::searchPictures);
    }

    /** The dish as the goods lists read it: is_listing mirrors is_shangjia, ids are numbers, is_discount "0" unless set (as the detail). */
    static JsonObject goodsRow(JsonObject dish) {
        JsonObject row = dish.deepCopy();
        row.addProperty("id", Integer.parseInt(dish.get("id").getAsString()));
        row.addProperty("cate_id", toInt(str(dish, "cate_id")));
        row.addProperty("cate_c_id", toInt(str(dish, "cate_c_id")));
        row.addProperty("is_listing", str(dish, "is_shangjia"));
        row.addProperty("day_stock", str(dish, "day_kucun"));
        if (!row.has("is_discount")) row.addProperty("is_discount", "0");
        return row;
    }

    static Object categoriesWithGoods(ShopServer.Call call) {
        JsonArray cates = new JsonArray();
        for (JsonObject cate : firstLevel(call.server)) {
            JsonObject item = cate.deepCopy();
            item.addProperty("is_show", toInt(str(cate, "is_show")));
            item.addProperty("pid", 0);
            JsonArray children = new JsonArray();
            for (JsonObject child : children(call.server, str(cate, "id"))) {
                JsonObject c = child.deepCopy();
                c.addProperty("id", toInt(str(child, "id")));
                c.addProperty("is_show", toInt(str(child, "is_show")));
                children.add(c);
            }
            item.add("child_list", children);
            cates.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("dish_cate", cates);
        JsonArray goods = new JsonArray();
        if (cates.size() > 0) {
            String first = cates.get(0).getAsJsonObject().get("id").getAsString();
            for (JsonElement e : call.server.list("dishes")) {
                if (first.equals(str(e.getAsJsonObject(), "cate_id"))) goods.add(goodsRow(e.getAsJsonObject()));
            }
        }
        data.add("first_cate_goods", goods);
        return ok(data);
    }

    /** Goods of a category (and child), filtered by name keywords and is_listing ("0" all, "1" listed, "2" unlisted). */
    static Object categoryGoods(ShopServer.Call call) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : call.server.list("dishes")) {
            JsonObject dish = e.getAsJsonObject();
            if (!call.param("cate_id").isEmpty() && !call.param("cate_id").equals(str(dish, "cate_id"))) continue;
            if (!call.param("cate_c_id").isEmpty() && !call.param("cate_c_id").equals(str(dish, "cate_c_id"))) continue;
            if (!str(dish, "g_name").contains(call.param("keywords"))) continue;
            String listing = call.param("is_listing");
            if ("1".equals(listing) && !"1".equals(str(dish, "is_shangjia"))) continue;
            if ("2".equals(listing) && "1".equals(str(dish, "is_shangjia"))) continue;
            goods.add(goodsRow(dish));
        }
        return ok(goods);
    }

    static Object counts(ShopServer.Call call) {
        int all = 0;
        int listed = 0;
        for (JsonElement e : call.server.list("dishes")) {
            all++;
            if ("1".equals(str(e.getAsJsonObject(), "is_shangjia"))) listed++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("all", all);
        data.addProperty("up", listed);
        data.addProperty("down", all - listed);
        return ok(data);
    }

    /** opt "up" lists, "down" unlists, "del" deletes the dishes of idstr ("5,9"). */
    static Object batch(ShopServer.Call call) {
        String opt = call.param("opt");
        if (!"up".equals(opt) && !"down".equals(opt) && !"del".equals(opt)) return fail("参数错误");
        if (call.param("idstr").isEmpty()) return fail("请选择商品");
        for (String id : call.param("idstr").split(",")) {
            JsonObject dish = call.server.find("dishes", id.trim());
            if (dish == null) continue;
            if ("del".equals(opt)) {
                call.server.list("dishes").remove(dish);
            } else {
                dish.addProperty("is_shangjia", "up".equals(opt) ? "1" : "0");
            }
        }
        return reply(1, "操作成功", null);
    }

    /** Categories as the pickers and the category screens read them: first level with child_list. */
    static Object categoryTree(ShopServer.Call call) {
        JsonArray tree = new JsonArray();
        for (JsonObject cate : firstLevel(call.server)) {
            JsonObject item = cate.deepCopy();
            JsonArray children = new JsonArray();
            for (JsonObject child : children(call.server, str(cate, "id"))) children.add(child.deepCopy());
            item.add("child_list", children);
            tree.add(item);
        }
        return ok(tree);
    }

    /** Adds (no id) or edits a category; pid "0" or empty makes it first level. */
    static Object saveCategory(ShopServer.Call call) {
        if (call.param("name").trim().isEmpty()) return fail("请输入分类名称");
        JsonObject cate = call.param("id").isEmpty() ? null : call.server.find("categories", call.param("id"));
        if (cate == null) {
            if (!call.param("id").isEmpty()) return fail("分类不存在");
            cate = new JsonObject();
            cate.addProperty("id", String.valueOf(call.server.nextId("categories")));
            cate.addProperty("dish_id", call.server.store().has("id") ? call.server.store().get("id").getAsString() : "1");
            call.server.list("categories").add(cate);
        }
        cate.addProperty("pid", call.param("pid").isEmpty() ? "0" : call.param("pid"));
        cate.addProperty("name", call.param("name"));
        for (String key : new String[]{"is_show", "sort", "status", "relation_type", "category_ids"}) {
            if (call.params.containsKey(key)) cate.addProperty(key, call.param(key));
        }
        if (call.params.containsKey("sort")) cate.addProperty("is_order", call.param("sort"));
        return reply(1, "保存成功", null);
    }

    /** A category with goods in it, or with children, stays. */
    static Object deleteCategory(ShopServer.Call call) {
        JsonObject cate = call.server.find("categories", call.param("id"));
        if (cate == null) return fail("分类不存在");
        if (!children(call.server, call.param("id")).isEmpty()) return fail("请先删除二级分类");
        for (JsonElement e : call.server.list("dishes")) {
            JsonObject dish = e.getAsJsonObject();
            if (call.param("id").equals(str(dish, "cate_id")) || call.param("id").equals(str(dish, "cate_c_id"))) {
                return fail("分类下有商品，不能删除");
            }
        }
        call.server.list("categories").remove(cate);
        return reply(1, "删除成功", null);
    }

    static Object relatedCategories(ShopServer.Call call) {
        JsonObject cate = call.server.find("categories", call.param("id"));
        JsonArray related = new JsonArray();
        if (cate != null && !str(cate, "category_ids").isEmpty()) {
            for (String id : str(cate, "category_ids").split(",")) {
                JsonObject other = call.server.find("categories", id);
                if (other == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("child_cate_id", id);
                item.addProperty("name", str(other, "name"));
                related.add(item);
            }
        }
        return ok(related);
    }

    /** One dish as the form reads it: the stored fields under the form's names. */
    static Object dishInfo(ShopServer.Call call) {
        String id = call.param("good_id").isEmpty() ? call.param("id") : call.param("good_id");
        JsonObject dish = call.server.find("dishes", id);
        if (dish == null) return fail("商品不存在");
        JsonObject data = dish.deepCopy();
        data.addProperty("is_listing", str(dish, "is_shangjia"));
        data.addProperty("day_stock", str(dish, "day_kucun"));
        data.addProperty("g_img_url", str(dish, "g_img"));
        JsonObject cate = call.server.find("categories", str(dish, "cate_id"));
        data.addProperty("cate_name", cate == null ? "" : str(cate, "name"));
        if (!data.has("goods_type")) data.addProperty("goods_type", "0");
        if (!data.has("is_discount")) data.addProperty("is_discount", "0");
        if (str(dish, "cate_c_id").isEmpty()) data.addProperty("cate_c_id", "0");
        // The form sends week as "1,3" and interval_time as the JSON of its slots; both come back as lists.
        JsonArray week = new JsonArray();
        for (String day : str(dish, "week").split(",")) {
            if (!day.trim().isEmpty()) week.add(day.trim());
        }
        data.add("week", week);
        JsonArray slots = new JsonArray();
        if (dish.has("interval_time") && dish.get("interval_time").isJsonArray()) {
            slots = dish.getAsJsonArray("interval_time").deepCopy();
        } else if (str(dish, "interval_time").startsWith("[")) {
            slots = JsonParser.parseString(str(dish, "interval_time")).getAsJsonArray();
        }
        data.add("interval_time", slots);
        return ok(data);
    }

    /** Adds (no id) or edits a dish; name, price and a known category are required. */
    static Object saveDish(ShopServer.Call call) {
        if (call.param("g_name").trim().isEmpty()) return fail("请填写商品名称");
        try {
            if (Double.parseDouble(call.param("shop_price")) < 0) return fail("商品价格错误");
        } catch (NumberFormatException e) {
            return fail("商品价格错误");
        }
        if (call.server.find("categories", call.param("cate_id")) == null) return fail("请选择商品分类");
        JsonObject dish = call.param("id").isEmpty() ? null : call.server.find("dishes", call.param("id"));
        if (dish == null) {
            if (!call.param("id").isEmpty()) return fail("商品不存在");
            dish = new JsonObject();
            dish.addProperty("id", String.valueOf(call.server.nextId("dishes")));
            call.server.list("dishes").add(dish);
        }
        for (java.util.Map.Entry<String, String> field : call.params.entrySet()) {
            if (!SIGNING.contains(field.getKey())) {
                dish.addProperty(field.getKey(), field.getValue());
            }
        }
        if (call.params.containsKey("is_listing")) dish.addProperty("is_shangjia", call.param("is_listing"));
        if (call.params.containsKey("day_stock")) dish.addProperty("day_kucun", call.param("day_stock"));
        if (call.params.containsKey("is_order")) dish.addProperty("sort", call.param("is_order"));
        return reply(1, "保存成功", null);
    }

    static Object goodsTypes(ShopServer.Call call) {
        return ok(call.server.list("goods_types").deepCopy());
    }

    /** Adds (cat_id "0") or edits an attribute type; attr is the JSON array of its attributes. */
    static Object saveGoodsType(ShopServer.Call call) {
        if (call.param("cat_name").trim().isEmpty()) return fail("请输入类型名称");
        JsonArray attrs;
        try {
            attrs = call.param("attr").isEmpty() ? new JsonArray() : JsonParser.parseString(call.param("attr")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("属性格式错误");
        }
        JsonObject type = findType(call.server, call.param("cat_id"));
        if (type == null) {
            type = new JsonObject();
            type.addProperty("cat_id", String.valueOf(nextTypeId(call.server)));
            call.server.list("goods_types").add(type);
        }
        type.addProperty("cat_name", call.param("cat_name"));
        type.addProperty("enabled", "1".equals(call.param("enabled")) ? "1" : "0");
        int next = 1;
        for (JsonElement e : attrs) {
            JsonObject attr = e.getAsJsonObject();
            if (str(attr, "attr_id").isEmpty() || "0".equals(str(attr, "attr_id"))) {
                attr.addProperty("attr_id", type.get("cat_id").getAsString() + "_" + next);
            }
            next++;
        }
        type.add("attr_item", attrs);
        return reply(1, "保存成功", null);
    }

    /** status "2" deletes the type; "1"/"0" switches it on or off. */
    static Object goodsTypeStatus(ShopServer.Call call) {
        JsonObject type = findType(call.server, call.param("cat_id"));
        if (type == null) return fail("类型不存在");
        String status = call.param("status");
        if ("2".equals(status)) {
            call.server.list("goods_types").remove(type);
            return reply(1, "删除成功", null);
        }
        if (!"1".equals(status) && !"0".equals(status)) return fail("参数错误");
        type.addProperty("enabled", status);
        return reply(1, "操作成功", null);
    }

    /** The attributes of a type, each value as {attr_value, attr_price, is_select 0}. */
    static Object goodsTypeAttrs(ShopServer.Call call) {
        JsonObject type = findType(call.server, call.param("goods_type"));
        if (type == null) return fail("类型不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : type.has("attr_item") ? type.getAsJsonArray("attr_item") : new JsonArray()) {
            JsonObject attr = e.getAsJsonObject().deepCopy();
            JsonArray values = new JsonArray();
            for (JsonElement v : attr.has("attr_values") ? attr.getAsJsonArray("attr_values") : new JsonArray()) {
                JsonObject value = new JsonObject();
                value.addProperty("attr_value", v.isJsonObject() ? str(v.getAsJsonObject(), "attr_value") : v.getAsString());
                value.addProperty("attr_price", "");
                value.addProperty("is_select", 0);
                values.add(value);
            }
            attr.add("attr_values", values);
            out.add(attr);
        }
        return ok(out);
    }

    /** Pictures whose name holds the keywords, 20 a page from page 1. */
    static Object searchPictures(ShopServer.Call call) {
        int page = Math.max(1, toInt(call.param("page")));
        JsonArray found = new JsonArray();
        for (JsonElement e : call.server.list("goods_pictures")) {
            if (str(e.getAsJsonObject(), "name").contains(call.param("keywords"))) found.add(e.deepCopy());
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(found.size(), page * 20); i++) pageItems.add(found.get(i));
        return ok(pageItems);
    }

    static java.util.List<JsonObject> firstLevel(ShopServer server) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.list("categories")) {
            String pid = str(e.getAsJsonObject(), "pid");
            if (pid.isEmpty() || "0".equals(pid)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static java.util.List<JsonObject> children(ShopServer server, String parentId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.list("categories")) {
            if (parentId.equals(str(e.getAsJsonObject(), "pid"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject findType(ShopServer server, String catId) {
        for (JsonElement e : server.list("goods_types")) {
            if (str(e.getAsJsonObject(), "cat_id").equals(catId)) return e.getAsJsonObject();
        }
        return null;
    }

    static int nextTypeId(ShopServer server) {
        int max = 0;
        for (JsonElement e : server.list("goods_types")) max = Math.max(max, toInt(str(e.getAsJsonObject(), "cat_id")));
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
