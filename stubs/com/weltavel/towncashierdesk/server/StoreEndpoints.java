// Stand-in for the shop server's store endpoints: the store page, settings, comments, help and feedback.
package com.weltavel.towncashierdesk.server;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

/** The store area's routes; the store's own info (/dish/index) is SignInEndpoints'. */
public final class StoreEndpoints {
    private StoreEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/homePageList", true, StoreEndpoints::homePage);
        server.register("/dish/uploadPicture", true, StoreEndpoints::uploadPicture);
        server.register("/dish/feedAdd", true, StoreEndpoints::feedAdd);
        server.register("/dish/help/categoryList", true, StoreEndpoints::helpCategories);
        server.register("/dish/dishSetting", true, StoreEndpoints::settings);
        server.register("/dish/insureFoodClaimList", true, StoreEndpoints::claims);
        server.register("/dish/insureFoodClaimDetail", true, StoreEndpoints::claim);
        server.register("/dish/editInsureFoodClaim", true, StoreEndpoints::fileClaim);
        server.register("/dish/getInsureSign", true, StoreEndpoints::insureSign);
        server.register("/dish/uploadInsureSignName", true, StoreEndpoints::signInsurance);
        server.register("/dish/getLicenseInfo", true, StoreEndpoints::licence);
        server.register("/dish/handleLicense", true, StoreEndpoints::submitLicence);
        server.register("/dish/businessLicense", true, StoreEndpoints::readLicence);
        server.register("/dish/getChainInfo", true, StoreEndpoints::chain);
        server.register("/dish/getbrandList", true, StoreEndpoints::brands);
        server.register("/dish/handleChain", true, StoreEndpoints::submitChain);
        server.register("/dish/articleList", true, StoreEndpoints::guideArticles);
        server.register("/dish/articleDetail", true, StoreEndpoints::guideArticle);
        server.register("/dish/setAudioType", true, StoreEndpoints::setVoice);
        server.register("/dish/getDishLiveAction", true, StoreEndpoints::storePictures);
        server.register("/dish/updateDishInfo", true, StoreEndpoints::updateStoreInfo);
        server.register("/dish/updateDishStatus", true, StoreEndpoints::updateSetting);
        server.register("/dish/getSubscribeCode", true, StoreEndpoints::storeCode);
        server.register("/dish/businessHours", true, StoreEndpoints::businessHours);
        server.register("/dish/sendMsg", true, StoreEndpoints::sendPhoneCode);
        server.register("/dish/editAuthPhone", true, StoreEndpoints::changeAuthPhone);
        server.register("/dish/bindWechatUserList", true, StoreEndpoints::wechatUsers);
        server.register("/dish/delUnbindWechatUser", true, StoreEndpoints::unbindWechatUser);
        server.register("/dish/commentList", true, StoreEndpoints::comments);
        server.register("/dish/reply", true, StoreEndpoints::reply);
        server.register("/dish/help/articleList", true, StoreEndpoints::helpArticles);
        server.register("/dish/help/detail", true, StoreEndpoints::helpArticle);
        server.register("/pictures/", false, StoreEndpoints::picture);
        server.register("/storecode/", false, StoreEndpoints::storeCodePicture);
    }

    /**
     * The store page: the settings of the seed's "homePage", the store's name, logo, open state and
     * the address of its code (w_mendian_code), and the paid orders' figures of today, yesterday and this month.
     */
    static Object homePage(ShopServer.Call call) {
        JsonObject store = call.server.store();
        JsonObject data = call.server.data.has("homePage")
                ? call.server.data.getAsJsonObject("homePage").deepCopy() : new JsonObject();
        data.addProperty("dish_name", text(store, "dish_name"));
        data.addProperty("dish_logo", text(store, "dish_logo"));
        data.addProperty("is_yingye_status", text(store, "is_yingye_status"));
        data.addProperty("w_mendian_code", storeCodeUrl(call.server));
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
        picture.addProperty("bytes", Base64.getEncoder().encodeToString(call.files.values().iterator().next()));
        pictures.add(picture);
        JsonObject data = new JsonObject();
        data.addProperty("pic_id", id);
        data.addProperty("url", pictureUrl(call.server, id));
        data.addProperty("pic_url", pictureUrl(call.server, id));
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

    /** A page of ten operation-guide articles of one category (cate_id). */
    static Object guideArticles(ShopServer.Call call) {
        int page = Math.max(1, number(call.param("page"), 1));
        JsonArray rows = new JsonArray();
        int index = 0;
        for (JsonElement element : call.server.list("guide_articles")) {
            JsonObject article = element.getAsJsonObject();
            if (!text(article, "cate_id").equals(call.param("cate_id"))) continue;
            if (index++ / 10 != page - 1) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "cover"}) row.addProperty(key, text(article, key));
            rows.add(row);
        }
        return ok(rows);
    }

    static Object guideArticle(ShopServer.Call call) {
        JsonObject article = call.server.find("guide_articles", call.param("id"));
        return article == null ? fail("文章不存在") : ok(article.deepCopy());
    }

    /** The order notice's voice (status), kept as the store page's audio_type. */
    static Object setVoice(ShopServer.Call call) {
        if (number(call.param("status"), -1) < 0) return fail("参数错误");
        homePage(call.server).addProperty("audio_type", call.param("status"));
        return ShopServer.reply(1, "设置成功", null);
    }

    static final String[] LICENCE_FIELDS = {"name", "place", "license", "license_no", "license_time", "food_license",
            "food_license_no", "food_license_time", "food_license_vtime", "scope", "manager", "mobile", "idcard",
            "idcard_up", "idcard_down"};

    /** The qualification papers as last submitted, with picture addresses and the review status. */
    static Object licence(ShopServer.Call call) {
        JsonObject papers = call.server.data.has("licence") ? call.server.data.getAsJsonObject("licence").deepCopy() : new JsonObject();
        for (String key : new String[]{"license", "food_license", "idcard_up", "idcard_down"}) {
            if (!text(papers, key).isEmpty()) papers.addProperty(key + "_url", pictureUrl(call.server, text(papers, key)));
        }
        JsonArray medicine = new JsonArray();
        if (papers.has("medicine_license") && papers.get("medicine_license").isJsonArray()) {
            for (JsonElement id : papers.getAsJsonArray("medicine_license")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", id.getAsString());
                row.addProperty("url", pictureUrl(call.server, id.getAsString()));
                medicine.add(row);
            }
        }
        papers.add("medicine_license", medicine);
        // the back of the ID card is a picture id (a number), none before one is uploaded
        String idcardDown = text(papers, "idcard_down");
        papers.remove("idcard_down");
        if (!idcardDown.isEmpty()) papers.addProperty("idcard_down", Integer.parseInt(idcardDown));
        // the brand authorisation on file goes with the papers
        JsonObject chain = call.server.data.has("chain") ? call.server.data.getAsJsonObject("chain") : new JsonObject();
        papers.addProperty("chain", text(chain, "chain"));
        papers.addProperty("chain_url", text(chain, "chain").isEmpty() ? "" : pictureUrl(call.server, text(chain, "chain")));
        papers.addProperty("chain_dead_time", text(chain, "chain_dead_time"));
        if (!papers.has("status")) papers.addProperty("status", "-1");
        return ok(papers);
    }

    /**
     * New papers for review: the licence picture and number, the company, place, scope, operator
     * and phone are required, and every picture must be an uploaded one. The review starts over
     * (status 0, awaiting the town's review).
     */
    static Object submitLicence(ShopServer.Call call) {
        for (String key : new String[]{"name", "place", "license", "license_no", "scope", "manager", "mobile"}) {
            if (call.param(key).trim().isEmpty()) return fail("请完善资质信息");
        }
        if (!call.param("mobile").matches("1\\d{10}")) return fail("请输入正确的手机号");
        JsonObject papers = new JsonObject();
        for (String key : LICENCE_FIELDS) {
            String value = call.param(key);
            if (key.equals("license") || key.equals("food_license") || key.startsWith("idcard_")) {
                if (!value.isEmpty() && call.server.find("pictures", value) == null) return fail("图片不存在");
            }
            papers.addProperty(key, value);
        }
        JsonArray medicine = new JsonArray();
        for (String id : call.param("medicine_license").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (call.server.find("pictures", id.trim()) == null) return fail("图片不存在");
            medicine.add(id.trim());
        }
        papers.add("medicine_license", medicine);
        papers.addProperty("status", "0");
        call.server.data.add("licence", papers);
        homePage(call.server).addProperty("status", "0");
        return ShopServer.reply(1, "提交成功，请等待审核", null);
    }

    /**
     * Reading a licence picture (a data: address with Base64 image bytes). The reading itself can't be
     * had here: a picture that is an image reads as the company registered for the store, that is
     * the papers on file; without them, or for what is not an image, nothing is read.
     */
    static Object readLicence(ShopServer.Call call) {
        String picture = call.param("license");
        int comma = picture.indexOf(";base64,");
        byte[] bytes;
        try {
            bytes = picture.startsWith("data:image/") && comma > 0
                    ? java.util.Base64.getDecoder().decode(picture.substring(comma + 8)) : new byte[0];
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        boolean image = bytes.length > 3 && ((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8
                || (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G');
        if (!image || !call.server.data.has("licence")) return fail("未识别到营业执照信息，请重新上传");
        JsonObject papers = call.server.data.getAsJsonObject("licence");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"name", "place", "scope", "license_no", "license_time"}) {
            data.addProperty(key, text(papers, key));
        }
        return ok(data);
    }

    /** The brand authorisation: picture, expiry, brand (name, id) and store number. */
    static Object chain(ShopServer.Call call) {
        JsonObject chain = call.server.data.has("chain") ? call.server.data.getAsJsonObject("chain").deepCopy() : new JsonObject();
        if (!text(chain, "chain").isEmpty()) chain.addProperty("chain_url", pictureUrl(call.server, text(chain, "chain")));
        JsonObject brand = call.server.find("brands", text(chain, "chain_id"));
        if (brand != null) chain.addProperty("name", text(brand, "name"));
        return ok(chain);
    }

    /** The brands whose name holds the keyword. */
    static Object brands(ShopServer.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : call.server.list("brands")) {
            if (text(element.getAsJsonObject(), "name").contains(call.param("keyword"))) rows.add(element.deepCopy());
        }
        return ok(rows);
    }

    static Object submitChain(ShopServer.Call call) {
        if (call.server.find("pictures", call.param("chain")) == null) return fail("请上传品牌授权书");
        if (call.server.find("brands", call.param("chain_id")) == null) return fail("请选择品牌");
        if (call.param("chain_dead_time").isEmpty()) return fail("请选择授权到期时间");
        JsonObject chain = new JsonObject();
        for (String key : new String[]{"chain", "chain_dead_time", "chain_num"}) chain.addProperty(key, call.param(key));
        chain.addProperty("chain_id", Integer.parseInt(call.param("chain_id")));
        // the review of the authorisation (0 awaiting it), apart from the licence's
        chain.addProperty("chain_status", 0);
        call.server.data.add("chain", chain);
        return ShopServer.reply(1, "提交成功，请等待审核", null);
    }

    /** A page of food-insurance claims (perPage a page), those whose order number holds the keywords. */
    static Object claims(ShopServer.Call call) {
        int page = Math.max(1, number(call.param("page"), 1));
        int perPage = Math.max(1, number(call.param("perPage"), 10));
        JsonArray all = call.server.list("claims");
        JsonArray rows = new JsonArray();
        int total = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject claim = all.get(i).getAsJsonObject();
            if (!text(claim, "order_sn").contains(call.param("keywords"))) continue;
            if (total++ / perPage != page - 1) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "order_sn", "claim_status", "claim_time", "policy_no"}) row.add(key, claim.get(key));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("data", rows);
        return ok(data);
    }

    /** One claim with its pictures' addresses and its status log. */
    static Object claim(ShopServer.Call call) {
        JsonObject claim = call.server.find("claims", call.param("id"));
        if (claim == null) return fail("理赔记录不存在");
        JsonObject data = claim.deepCopy();
        for (String key : new String[]{"food_img", "refund_img"}) {
            JsonArray pictures = new JsonArray();
            if (claim.has(key + "_ids")) {
                for (JsonElement id : claim.getAsJsonArray(key + "_ids")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", id.getAsString());
                    row.addProperty("url", pictureUrl(call.server, id.getAsString()));
                    pictures.add(row);
                }
            }
            data.add(key, pictures);
        }
        data.addProperty("insure_sign_name", text(insuranceSign(call.server), "insure_sign_name"));
        return ok(data);
    }

    /**
     * Files (or, for a rejected claim, files again) the claim of an order: a description, the
     * food and refund pictures, the payee's bank, account and name, a phone; the store must have
     * signed first.
     */
    static Object fileClaim(ShopServer.Call call) {
        if (text(insuranceSign(call.server), "insure_sign_name").isEmpty()) return fail("请先签名");
        for (String key : new String[]{"order_sn", "claim_desc", "bank_name", "account_number", "account_name", "mobile"}) {
            if (call.param(key).trim().isEmpty()) return fail("请完善理赔信息");
        }
        JsonArray food, refund;
        try {
            food = com.google.gson.JsonParser.parseString(call.param("food_img_ids")).getAsJsonArray();
            refund = com.google.gson.JsonParser.parseString(call.param("refund_img_ids")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("请上传图片");
        }
        if (food.size() == 0) return fail("请上传食品图片");
        for (JsonArray ids : new JsonArray[]{food, refund}) {
            for (JsonElement id : ids) if (call.server.find("pictures", id.getAsString()) == null) return fail("图片不存在");
        }
        JsonObject claim = null;
        for (JsonElement element : call.server.list("claims")) {
            if (text(element.getAsJsonObject(), "order_sn").equals(call.param("order_sn"))) claim = element.getAsJsonObject();
        }
        if (claim != null && !"1".equals(text(claim, "claim_status"))) return fail("该理赔已处理，不能修改");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        if (claim == null) {
            claim = new JsonObject();
            claim.addProperty("id", call.server.nextId("claims"));
            claim.addProperty("claim_status", 0);
            claim.addProperty("claim_time", now);
            claim.addProperty("policy_no", "");
            claim.add("claim_order_log", new JsonArray());
            call.server.list("claims").add(claim);
        }
        claim.addProperty("claim_status", 0);
        for (String key : new String[]{"order_sn", "claim_desc", "bank_name", "account_number", "account_name", "mobile"}) {
            claim.addProperty(key, call.param(key));
        }
        claim.add("food_img_ids", food);
        claim.add("refund_img_ids", refund);
        // a step of the progress, the latest first, by the types the claim's progress reads: 1 filed, 3 filed again
        JsonObject log = new JsonObject();
        log.addProperty("claim_order_id", claim.get("id").getAsInt());
        log.addProperty("create_time", now);
        log.addProperty("remark", "");
        log.addProperty("type", claim.getAsJsonArray("claim_order_log").size() == 0 ? 1 : 3);
        JsonArray steps = new JsonArray();
        steps.add(log);
        steps.addAll(claim.getAsJsonArray("claim_order_log"));
        claim.add("claim_order_log", steps);
        return ShopServer.reply(1, "提交成功", null);
    }

    /** The store's signature for the insurance (Base64 picture) and status 1 once it signed, 0 before. */
    static Object insureSign(ShopServer.Call call) {
        JsonObject sign = insuranceSign(call.server).deepCopy();
        sign.addProperty("status", text(sign, "insure_sign_name").isEmpty() ? 0 : 1);
        return ok(sign);
    }

    static Object signInsurance(ShopServer.Call call) {
        if (call.param("insure_sign_name").isEmpty()) return fail("请签名");
        insuranceSign(call.server).addProperty("insure_sign_name", call.param("insure_sign_name"));
        return ShopServer.reply(1, "签名成功", null);
    }

    static JsonObject insuranceSign(ShopServer server) {
        if (!server.data.has("insurance_sign")) server.data.add("insurance_sign", new JsonObject());
        return server.data.getAsJsonObject("insurance_sign");
    }

    /** The store's pictures (id, url), as uploaded pictures. */
    static Object storePictures(ShopServer.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : call.server.list("store_pictures")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", id.getAsString());
            row.addProperty("url", pictureUrl(call.server, id.getAsString()));
            rows.add(row);
        }
        return ok(rows);
    }

    /**
     * The store's name, phone and pictures (a JSON list of uploaded picture ids); a logo or
     * background only when its uploaded id is sent.
     */
    static Object updateStoreInfo(ShopServer.Call call) {
        if (call.param("name").trim().isEmpty()) return fail("请输入门店名称");
        if (call.param("dish_con_mobile").trim().isEmpty()) return fail("请输入门店电话");
        JsonArray pictures;
        try {
            pictures = com.google.gson.JsonParser.parseString(call.param("dish_live_action")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        for (JsonElement id : pictures) {
            if (call.server.find("pictures", id.getAsString()) == null) return fail("图片不存在");
        }
        for (String key : new String[]{"dish_logo", "bg_image_id"}) {
            if (!call.param(key).isEmpty() && call.server.find("pictures", call.param(key)) == null) return fail("图片不存在");
        }
        JsonObject store = call.server.store();
        store.addProperty("dish_name", call.param("name"));
        store.addProperty("dish_con_mobile", call.param("dish_con_mobile"));
        if (!call.param("dish_logo").isEmpty()) store.addProperty("dish_logo", pictureUrl(call.server, call.param("dish_logo")));
        if (!call.param("bg_image_id").isEmpty()) store.addProperty("bg_image_url", pictureUrl(call.server, call.param("bg_image_id")));
        call.server.data.add("store_pictures", pictures);
        return ShopServer.reply(1, "保存成功", null);
    }

    static String pictureUrl(ShopServer server, String id) {
        return server.baseUrl() + "pictures/" + id + ".jpg";
    }

    /** The store's switches and values; the open state is the store's own. */
    static Object settings(ShopServer.Call call) {
        JsonObject data = settingsOf(call.server).deepCopy();
        data.addProperty("is_yingye_status", text(call.server.store(), "is_yingye_status"));
        data.addProperty("auth_phone", text(homePage(call.server), "auth_phone"));
        return ok(data);
    }

    static final String[] SWITCHES = {"dish_open_status", "is_self_pickup", "dish_auto_post", "is_pre_order", "is_invoice"};

    /**
     * One setting by its type: 0 to 4 the switches (status "0" or "1"; 0 opens or closes the
     * store), 5 the base packing fee, 6 the meal time within its range. Answers the settings.
     */
    static Object updateSetting(ShopServer.Call call) {
        JsonObject settings = settingsOf(call.server);
        int type = number(call.param("type"), -1);
        if (type >= 0 && type < SWITCHES.length) {
            String status = call.param("status");
            if (!"0".equals(status) && !"1".equals(status)) return fail("参数错误");
            settings.addProperty(SWITCHES[type], status);
            if (type == 0) call.server.store().addProperty("is_yingye_status", Integer.parseInt(status));
        } else if (type == 5) {
            try {
                BigDecimal fee = new BigDecimal(call.param("base_pack_fee"));
                if (fee.signum() < 0 || fee.scale() > 1) return fail("打包费最多一位小数");
                settings.addProperty("base_pack_fee", fee.toPlainString());
            } catch (NumberFormatException e) {
                return fail("请输入打包费");
            }
        } else if (type == 6) {
            JsonObject range = settings.getAsJsonObject("dish_meal_config");
            int minutes = number(call.param("meal_time"), -1);
            if (minutes < number(text(range, "min"), 0) || minutes > number(text(range, "max"), Integer.MAX_VALUE)) {
                return fail("出餐时间应在" + text(range, "min") + "到" + text(range, "max") + "分钟之间");
            }
            settings.addProperty("meal_time", String.valueOf(minutes));
        } else {
            return fail("参数错误");
        }
        return settings(call);
    }

    /** The store's QR code (where its picture is served). */
    static Object storeCode(ShopServer.Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("url", storeCodeUrl(call.server));
        return ok(data);
    }

    static String storeCodeUrl(ShopServer server) {
        return server.baseUrl() + "storecode/" + text(server.store(), "dish_id") + ".png";
    }

    /** The picture of pictureUrl as it was uploaded; one of the seed's, which holds no bytes, is a plain grey one. */
    static Object picture(ShopServer.Call call) throws IOException {
        String name = call.route.substring("/pictures/".length());
        JsonObject picture = call.server.find("pictures", name.replaceFirst("\\.jpg$", ""));
        if (picture == null) return fail("图片不存在");
        if (!text(picture, "bytes").isEmpty()) return Base64.getDecoder().decode(text(picture, "bytes"));
        BufferedImage plain = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) plain.setRGB(x, y, 0xC0C0C0);
        }
        return encoded(plain, "jpg");
    }

    /** The store code of storeCode: a QR code of the store's id and name. */
    static Object storeCodePicture(ShopServer.Call call) throws Exception {
        JsonObject store = call.server.store();
        if (!call.route.equals("/storecode/" + text(store, "dish_id") + ".png")) return fail("图片不存在");
        BitMatrix code = new QRCodeWriter().encode(text(store, "dish_id") + " " + text(store, "dish_name"), BarcodeFormat.QR_CODE,
                300, 300, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage picture = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) picture.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        return encoded(picture, "png");
    }

    static byte[] encoded(BufferedImage picture, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, format, out);
        return out.toByteArray();
    }

    /** type 0 reads the business hours; type 1 sets them from two JSON lists of begin and end times. */
    static Object businessHours(ShopServer.Call call) {
        JsonArray hours = call.server.list("business_hours");
        if ("1".equals(call.param("type"))) {
            JsonArray begins, ends;
            try {
                begins = com.google.gson.JsonParser.parseString(call.param("btime")).getAsJsonArray();
                ends = com.google.gson.JsonParser.parseString(call.param("etime")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("请输入营业时间");
            }
            if (begins.size() == 0 || begins.size() != ends.size() || begins.size() > 3) return fail("请输入营业时间");
            JsonArray updated = new JsonArray();
            for (int i = 0; i < begins.size(); i++) {
                String begin = begins.get(i).getAsString(), end = ends.get(i).getAsString();
                if (!begin.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}") || begin.compareTo(end) >= 0) {
                    return fail("结束时间须晚于开始时间");
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("btime", begin);
                slot.addProperty("etime", end);
                updated.add(slot);
            }
            call.server.data.add("business_hours", updated);
            return ok(null);
        }
        return ok(hours.deepCopy());
    }

    /**
     * A code by SMS: type 1 to the secure phone ("mobile"); type 2 to the new phone
     * (new_auth_phone), once yzm_code is the secure phone's code.
     */
    static Object sendPhoneCode(ShopServer.Call call) {
        String securePhone = text(homePage(call.server), "auth_phone");
        if (!call.param("mobile").equals(securePhone)) return fail("安全手机号不正确");
        JsonObject codes = phoneCodes(call.server);
        String phone = securePhone;
        if ("2".equals(call.param("type"))) {
            if (!call.param("yzm_code").equals(text(codes, securePhone))) return fail("验证码错误");
            phone = call.param("new_auth_phone");
            if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        }
        codes.addProperty(phone, String.format(Locale.ROOT, "%06d", call.server.randomInt(1000000)));
        return ShopServer.reply(1, "验证码已发送", null);
    }

    /** Both codes must be the ones sent; the new phone becomes the secure phone. */
    static Object changeAuthPhone(ShopServer.Call call) {
        JsonObject codes = phoneCodes(call.server);
        String securePhone = text(homePage(call.server), "auth_phone");
        String newPhone = call.param("new_auth_phone");
        if (!call.param("auth_phone").equals(securePhone) || !call.param("sms_code").equals(text(codes, securePhone))
                || newPhone.isEmpty() || !call.param("new_sms_code").equals(text(codes, newPhone))) {
            return fail("验证码错误");
        }
        codes.remove(securePhone);
        codes.remove(newPhone);
        homePage(call.server).addProperty("auth_phone", newPhone);
        return ShopServer.reply(1, "修改成功", null);
    }

    static Object wechatUsers(ShopServer.Call call) {
        return ok(call.server.list("wechat_users").deepCopy());
    }

    static Object unbindWechatUser(ShopServer.Call call) {
        JsonArray users = call.server.list("wechat_users");
        for (int i = 0; i < users.size(); i++) {
            if (text(users.get(i).getAsJsonObject(), "openid").equals(call.param("openid"))) {
                users.remove(i);
                return ok(null);
            }
        }
        return fail("该微信未绑定");
    }

    static JsonObject settingsOf(ShopServer server) {
        if (!server.data.has("store_settings")) server.data.add("store_settings", new JsonObject());
        return server.data.getAsJsonObject("store_settings");
    }

    static JsonObject homePage(ShopServer server) {
        if (!server.data.has("homePage")) server.data.add("homePage", new JsonObject());
        return server.data.getAsJsonObject("homePage");
    }

    static JsonObject phoneCodes(ShopServer server) {
        if (!server.data.has("phone_codes")) server.data.add("phone_codes", new JsonObject());
        return server.data.getAsJsonObject("phone_codes");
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
