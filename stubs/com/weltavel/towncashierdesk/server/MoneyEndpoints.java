// Stand-in for the shop server's money endpoints: revenue statistics, the account's bills, withdrawals, the settlement
// account, its bank branch search and the reading of its ID card's pictures.
package com.weltavel.towncashierdesk.server;

import static com.weltavel.towncashierdesk.server.ShopServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The money area's routes, computed from the seed's paid orders and its "bills". */
public final class MoneyEndpoints {
    private MoneyEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/revenueIncome", true, MoneyEndpoints::report);
        server.register("/addon/WeltavelApiManage/UserIndex/dish_statistics", true, MoneyEndpoints::revenue);
        server.register("/dish/accountDetailsLog", true, MoneyEndpoints::bills);
        server.register("/dish/dishCash", true, MoneyEndpoints::withdrawSummary);
        server.register("/dish/dishCashLog", true, MoneyEndpoints::withdrawals);
        server.register("/dish/doCash", true, MoneyEndpoints::withdraw);
        server.register("/dish/refreshWithdrawStatus", true, MoneyEndpoints::withdrawalState);
        server.register("/dish/withdrawInfo", true, MoneyEndpoints::withdrawAccounts);
        server.register("/dish/autoCashInfo", true, MoneyEndpoints::autoWithdrawal);
        server.register("/dish/setAutoCash", true, MoneyEndpoints::saveAutoWithdrawal);
        server.register("/dish/getCashCode", true, MoneyEndpoints::withdrawAccountsCode);
        server.register("/dish/getWxUserList", true, MoneyEndpoints::wechatUsers);
        server.register("/dish/withdrawSetting", true, MoneyEndpoints::saveWithdrawAccounts);
        server.register("/dish/merchantInfo", true, MoneyEndpoints::settlementAccount);
        server.register("/dish/getWechatBank", true, MoneyEndpoints::banks);
        server.register("/dish/getEArea", true, MoneyEndpoints::areas);
        server.register("/dish/merchantOperation", true, MoneyEndpoints::saveSettlementAccount);
        server.register("/dish/getProvinces", true, MoneyEndpoints::provinces);
        server.register("/dish/getCities", true, MoneyEndpoints::cities);
        server.register("/dish/getSubBranch", true, MoneyEndpoints::branches);
        server.register("/dish/setMerchantPay", true, MoneyEndpoints::setPaymentAccount);
        server.register("/dish/delSubMchid", true, MoneyEndpoints::deleteMerchantId);
        server.register("/dish/ecommPaypassInfo", true, MoneyEndpoints::bankCard);
        server.register("/dish/upEcommPaypassBank", true, MoneyEndpoints::changeBankCard);
        server.register("/dish/getCommerceIDCardInfo", true, MoneyEndpoints::idCard);
        server.register("/dish/modifyIDCard", true, MoneyEndpoints::changeIdCard);
        server.register("/dish/idcardDiscern", true, MoneyEndpoints::readIdCard);
    }

    /**
     * The charts' report. status 0: the last 7 days, 1: the last 30 days, 2: start_time..end_time,
     * each by day (yyyy-MM-dd). type 0: amounts and the WeChat/Alipay split, 1: order counts and the amount per
     * order, 2: the goods sold, 3: the visits (seed "visits": {date: count}).
     */
    static Object report(ShopServer.Call call) throws Exception {
        String status = call.param("status"), type = call.param("type");
        List<String> periods = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar calendar = Calendar.getInstance();
        if ("2".equals(status)) {
            calendar.setTime(format.parse(call.param("start_time")));
            String end = call.param("end_time");
            while (format.format(calendar.getTime()).compareTo(end) <= 0 && periods.size() < 366) {
                periods.add(format.format(calendar.getTime()));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            int count = "1".equals(status) ? 30 : 7;
            calendar.add(Calendar.DAY_OF_MONTH, 1 - count);
            for (int i = 0; i < count; i++) {
                periods.add(format.format(calendar.getTime()));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        Map<String, BigDecimal> amounts = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String period : periods) {
            amounts.put(period, BigDecimal.ZERO);
            counts.put(period, 0);
        }
        BigDecimal wx = BigDecimal.ZERO, zfb = BigDecimal.ZERO;
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        for (JsonObject order : paidOrders(call.server)) {
            String period = text(order, "add_time");
            period = period.length() >= 10 ? period.substring(0, 10) : period;
            if (!amounts.containsKey(period)) continue;
            BigDecimal amount = money(text(order, "order_amount"));
            amounts.put(period, amounts.get(period).add(amount));
            counts.put(period, counts.get(period) + 1);
            if ("2".equals(text(order, "pay_type"))) zfb = zfb.add(amount); else wx = wx.add(amount);
            if (order.has("goods")) {
                for (JsonElement element : order.getAsJsonArray("goods")) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject line = goods.computeIfAbsent(text(item, "g_name"), name -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("goods_name", name);
                        o.addProperty("total_amount", "0.00");
                        o.addProperty("total_count", "0");
                        return o;
                    });
                    int number = Integer.parseInt(text(item, "goods_number").isEmpty() ? "0" : text(item, "goods_number"));
                    line.addProperty("total_count", String.valueOf(Integer.parseInt(text(line, "total_count")) + number));
                    line.addProperty("total_amount", money(text(line, "total_amount"))
                            .add(money(text(item, "shop_price")).multiply(BigDecimal.valueOf(number))).setScale(2, RoundingMode.HALF_UP).toPlainString());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("d_count", periods.size());
        JsonArray time = new JsonArray();
        periods.forEach(time::add);
        data.add("time", time);
        JsonArray first = new JsonArray(), second = new JsonArray();
        JsonObject visits = call.server.data.has("visits") ? call.server.data.getAsJsonObject("visits") : new JsonObject();
        for (String period : periods) {
            BigDecimal amount = amounts.get(period);
            int count = counts.get(period);
            if ("0".equals(type)) {
                first.add(amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            } else if ("1".equals(type)) {
                first.add(String.valueOf(count));
                second.add(count == 0 ? "0" : amount.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP).toPlainString());
            } else if ("3".equals(type)) {
                first.add(visits.has(period) ? visits.get(period).getAsString() : "0");
            }
        }
        if ("0".equals(type)) {
            data.add("order_amount", first);
            JsonObject source = new JsonObject();
            source.addProperty("wx_money", wx.signum() == 0 ? "0" : wx.setScale(2, RoundingMode.HALF_UP).toPlainString());
            source.addProperty("zfb_money", zfb.signum() == 0 ? "0" : zfb.setScale(2, RoundingMode.HALF_UP).toPlainString());
            data.add("pay_source", source);
        } else if ("1".equals(type)) {
            data.add("order_count", first);
            data.add("customer_unit", second);
        } else if ("2".equals(type)) {
            // the ranking: the most sold first, then the highest amount
            List<JsonObject> ranked = new ArrayList<>(goods.values());
            ranked.sort(java.util.Comparator.comparing((JsonObject line) -> Integer.parseInt(text(line, "total_count")))
                    .thenComparing(line -> money(text(line, "total_amount"))).reversed());
            JsonArray list = new JsonArray();
            ranked.forEach(list::add);
            data.add("goods_list", list);
        } else {
            data.add("visit_num", first);
        }
        return ok(data);
    }

    /** One day's (s_type 1, s_date yyyy-MM-dd) or month's (s_type 2, s_date yyyy-MM) revenue. */
    static Object revenue(ShopServer.Call call) {
        String date = call.param("s_date");
        BigDecimal total = BigDecimal.ZERO, wx = BigDecimal.ZERO, zfb = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject order : paidOrders(call.server)) {
            if (date.isEmpty() || !text(order, "add_time").startsWith(date)) continue;
            BigDecimal amount = money(text(order, "order_amount"));
            total = total.add(amount);
            count++;
            if ("2".equals(text(order, "pay_type"))) zfb = zfb.add(amount); else wx = wx.add(amount);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pay_amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("order_count", String.valueOf(count));
        data.addProperty("real_amount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("order_avg_amount", count == 0 ? "0.00"
                : total.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("wechat_amount", wx.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("alipay_amount", zfb.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return ok(data);
    }

    /**
     * A page (page, 10 a page) of the seed's "bills" from start_time's day to end_time's day (add_time's
     * date), of the account dynamic_account when one is given ("0": all), newest first, with the
     * total, income and expense of all matches.
     */
    static Object bills(ShopServer.Call call) {
        String start = PromotionsEndpoints.day(call.param("start_time")), end = PromotionsEndpoints.day(call.param("end_time")), type = call.param("dynamic_account");
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        List<JsonObject> matches = new ArrayList<>();
        BigDecimal income = BigDecimal.ZERO, expend = BigDecimal.ZERO;
        for (JsonElement element : call.server.list("bills")) {
            JsonObject bill = element.getAsJsonObject();
            String day = PromotionsEndpoints.day(text(bill, "add_time"));
            if (!start.isEmpty() && day.compareTo(start) < 0) continue;
            if (!end.isEmpty() && day.compareTo(end) > 0) continue;
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(text(bill, "dynamic_account"))) continue;
            matches.add(bill);
            BigDecimal money = money(text(bill, "account_money"));
            if (money.signum() < 0) expend = expend.add(money.negate()); else income = income.add(money);
        }
        matches.sort((a, b) -> text(b, "add_time").compareTo(text(a, "add_time")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(matches.size(), page * 10); i++) list.add(matches.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total_amount", income.subtract(expend).setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("income", income.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("expend", expend.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.add("list_data", list);
        return ok(data);
    }

    /**
     * The seed's "wallet": the balance, the lowest amount, the fee, the account asked for (ctype 2: the
     * WeChat user of the saved withdrawal accounts; else source 1: their Alipay account; else the
     * settlement bank account, settle_account; "" while it isn't set), the counts of the source's pending (cash_status 0)
     * and paid (1) withdrawals, as its list holds them, and the version a withdrawal must quote (it changes with each
     * withdrawal, so a stale screen can't withdraw twice).
     */
    static Object withdrawSummary(ShopServer.Call call) {
        JsonObject wallet = wallet(call.server);
        int pending = 0, paid = 0;
        String source = call.param("source");
        for (JsonElement element : call.server.list("withdrawals")) {
            if (!source.isEmpty() && !source.equals(text(element.getAsJsonObject(), "source"))) continue;
            String status = text(element.getAsJsonObject(), "cash_status");
            if ("0".equals(status)) pending++;
            else if ("1".equals(status)) paid++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("vaild_balance", text(wallet, "balance"));
        data.addProperty("cash_limit_jiner", text(wallet, "cash_limit_jiner"));
        data.addProperty("cash_dai_count", String.valueOf(pending));
        data.addProperty("cash_wan_count", String.valueOf(paid));
        data.addProperty("cash_fee", text(wallet, "cash_fee"));
        JsonObject accounts = wallet.has("accounts") ? wallet.getAsJsonObject("accounts") : new JsonObject();
        String account = text(wallet, "settle_account");
        if ("2".equals(call.param("ctype"))) account = text(accounts, "c_wx_name").isEmpty() ? "" : "微信(" + text(accounts, "c_wx_name") + ")";
        else if ("1".equals(source)) account = text(accounts, "cash_ali_num").isEmpty() ? "" : "支付宝(" + text(accounts, "cash_ali_num") + ")";
        data.addProperty("settle_account", account);
        data.addProperty("version", text(wallet, "version"));
        if (wallet.has("cash_info")) data.add("cash_info", wallet.get("cash_info"));
        return ok(data);
    }

    /** A page (page, 10 a page) of the withdrawals of the source, newest first. */
    static Object withdrawals(ShopServer.Call call) {
        String source = call.param("source");
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : call.server.list("withdrawals")) {
            JsonObject item = element.getAsJsonObject();
            if (source.isEmpty() || source.equals(text(item, "source"))) matches.add(item);
        }
        matches.sort((a, b) -> text(b, "add_time").compareTo(text(a, "add_time")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(matches.size(), page * 10); i++) list.add(matches.get(i));
        return ok(list);
    }

    /**
     * Withdraws cash_jiner: refused when the version is stale, the amount isn't a number, is below
     * the lowest amount or above the balance; else a pending withdrawal is kept and the balance
     * lowered.
     */
    static Object withdraw(ShopServer.Call call) {
        JsonObject wallet = wallet(call.server);
        if (!text(wallet, "version").equals(call.param("version"))) return ShopServer.fail("数据已更新，请刷新后重试");
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("cash_jiner"));
        } catch (NumberFormatException e) {
            return ShopServer.fail("请输入正确的提现金额");
        }
        if (amount.compareTo(money(text(wallet, "cash_limit_jiner"))) < 0) {
            return ShopServer.fail("最低提现" + text(wallet, "cash_limit_jiner") + "元");
        }
        BigDecimal balance = money(text(wallet, "balance"));
        if (amount.compareTo(balance) > 0) return ShopServer.fail("可提现余额不足");
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(call.server.nextId("withdrawals")));
        item.addProperty("source", call.param("source"));
        item.addProperty("atype", call.param("ctype"));
        item.addProperty("cash_jiner", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        item.addProperty("cash_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        item.addProperty("cash_status", "0");
        item.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
        call.server.list("withdrawals").add(item);
        wallet.addProperty("balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        wallet.addProperty("version", String.valueOf(Integer.parseInt(text(wallet, "version").isEmpty() ? "0" : text(wallet, "version")) + 1));
        return ok(item);
    }

    /**
     * One withdrawal's state as the payment side reports it now: 0 pending, 1 paid, 2 failed (with
     * its reason, cash_fail_info). Only a paid one is asked about, so is_status_changed is 1 when it
     * is no longer paid.
     */
    static Object withdrawalState(ShopServer.Call call) {
        JsonObject item = call.server.find("withdrawals", call.param("id"));
        if (item == null) return ShopServer.fail("提现记录不存在");
        JsonObject data = new JsonObject();
        data.addProperty("id", Integer.parseInt(text(item, "id")));
        data.addProperty("cash_status", Integer.parseInt(text(item, "cash_status").isEmpty() ? "0" : text(item, "cash_status")));
        data.addProperty("cash_fail_info", text(item, "cash_fail_info"));
        data.addProperty("cash_do_time", text(item, "cash_do_time"));
        data.addProperty("is_status_changed", "1".equals(text(item, "cash_status")) ? 0 : 1);
        return ok(data);
    }

    /** The automatic withdrawal (the wallet's "auto"): off until it is set. */
    static Object autoWithdrawal(ShopServer.Call call) {
        JsonObject wallet = wallet(call.server);
        if (wallet.has("auto")) return ok(wallet.getAsJsonObject("auto").deepCopy());
        JsonObject off = new JsonObject();
        off.addProperty("is_open", 0);
        return ok(off);
    }

    /**
     * Sets the automatic withdrawal: switched on, it needs a cycle (0 daily, 1 weekly, 2 monthly, 3
     * every "days" days, 2 to 92) and a lowest amount of at least 1 yuan, in whole yuan.
     */
    static Object saveAutoWithdrawal(ShopServer.Call call) {
        JsonObject auto = new JsonObject();
        boolean open = "1".equals(call.param("is_open"));
        auto.addProperty("is_open", open ? 1 : 0);
        if (open) {
            if (!call.param("cycle").matches("[0-3]")) return ShopServer.fail("请选择自动提现周期");
            int cycle = Integer.parseInt(call.param("cycle"));
            if (cycle == 3) {
                if (!call.param("days").matches("\\d{1,3}") || Integer.parseInt(call.param("days")) < 2 || Integer.parseInt(call.param("days")) > 92) {
                    return ShopServer.fail("自定义天数需大于等于2天，小于等于92天");
                }
                auto.addProperty("days", call.param("days"));
            }
            if (!call.param("min_amount").matches("\\d{1,9}") || Integer.parseInt(call.param("min_amount")) < 1) {
                return ShopServer.fail("提现金额需是大于1元的整数");
            }
            auto.addProperty("cycle", cycle);
            auto.addProperty("min_amount", call.param("min_amount"));
        }
        wallet(call.server).add("auto", auto);
        return ShopServer.reply(1, "保存成功", null);
    }

    /** The accounts withdrawals go to (the wallet's "accounts"), refused while none are saved. */
    static Object withdrawAccounts(ShopServer.Call call) {
        JsonObject wallet = wallet(call.server);
        if (!wallet.has("accounts")) return ShopServer.fail("暂未设置提现账户");
        return ok(wallet.getAsJsonObject("accounts").deepCopy());
    }

    /** A code by SMS to the store's secure phone (auth_phone), which saving the accounts asks for. */
    static Object withdrawAccountsCode(ShopServer.Call call) {
        String phone = text(StoreEndpoints.homePage(call.server), "auth_phone");
        if (phone.isEmpty()) return ShopServer.fail("请先绑定安全手机号");
        wallet(call.server).addProperty("code", String.format(Locale.ROOT, "%06d", call.server.randomInt(1000000)));
        String shown = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        return ShopServer.reply(1, "验证码已发送至" + shown, null);
    }

    /** The WeChat users (seed "wechat_users") whose nickname holds wx_name. */
    static Object wechatUsers(ShopServer.Call call) {
        JsonArray users = new JsonArray();
        for (JsonElement element : call.server.list("wechat_users")) {
            if (text(element.getAsJsonObject(), "nickname").contains(call.param("wx_name"))) users.add(element.deepCopy());
        }
        return ok(users);
    }

    /**
     * Saves the accounts once yzm_code is the code sent (used up then); the WeChat user of
     * cash_user_openid gives its name and picture.
     */
    static Object saveWithdrawAccounts(ShopServer.Call call) {
        JsonObject wallet = wallet(call.server);
        if (!codeSent(call.server, call.param("yzm_code"))) return ShopServer.fail("验证码错误");
        wallet.remove("code");
        JsonObject accounts = new JsonObject();
        accounts.addProperty("dish_id", text(call.server.store(), "dish_id"));
        for (String key : new String[]{"cash_true_name", "cash_user_openid", "cash_ali_username", "cash_ali_num"}) {
            accounts.addProperty(key, call.param(key));
        }
        for (JsonElement element : call.server.list("wechat_users")) {
            JsonObject user = element.getAsJsonObject();
            if (!call.param("cash_user_openid").isEmpty() && call.param("cash_user_openid").equals(text(user, "openid"))) {
                accounts.addProperty("c_wx_name", text(user, "nickname"));
                accounts.addProperty("c_wx_img", text(user, "headimgurl"));
            }
        }
        accounts.addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
        wallet.add("accounts", accounts);
        return ShopServer.reply(1, "提交成功", null);
    }

    /**
     * The settlement account's application (data "settlement", null before the first) and what the
     * page may do with it: submit again only once it was rejected, set the payment account once it
     * is finished (2 once it is set), remove it once it has a merchant id.
     */
    static Object settlementAccount(ShopServer.Call call) {
        JsonObject data = new JsonObject();
        JsonObject apply = call.server.data.getAsJsonObject("settlement");
        String state = apply == null ? "" : text(apply, "applyment_state");
        data.add("apply_info", apply == null ? null : apply.deepCopy());
        data.addProperty("is_submit", apply == null || "APPLYMENT_STATE_REJECTED".equals(state) ? 1 : 0);
        data.addProperty("is_show_set", !"APPLYMENT_STATE_FINISHED".equals(state) ? 0 : "1".equals(text(apply, "pay_set")) ? 2 : 1);
        data.addProperty("is_show_del", apply != null && !text(apply, "sub_mchid").isEmpty() ? 1 : 0);
        return ok(data);
    }

    /** The banks an account may be opened at (seed "banks"). */
    static Object banks(ShopServer.Call call) {
        return ok(call.server.list("banks").deepCopy());
    }

    /** The provinces and cities a bank account may be opened in (seed "areas": area_code, area_name). */
    static Object areas(ShopServer.Call call) {
        return ok(call.server.list("areas").deepCopy());
    }

    /** The provinces of the branch search (seed "bank_provinces": province_code, province_name, their cities). */
    static Object provinces(ShopServer.Call call) {
        JsonArray provinces = new JsonArray();
        for (JsonElement element : call.server.list("bank_provinces")) {
            JsonObject province = element.getAsJsonObject().deepCopy();
            province.remove("cities");
            provinces.add(province);
        }
        return ok(provinces);
    }

    /** The cities (city_code, city_name) of the province province_code. */
    static Object cities(ShopServer.Call call) {
        for (JsonElement element : call.server.list("bank_provinces")) {
            JsonObject province = element.getAsJsonObject();
            if (text(province, "province_code").equals(call.param("province_code")) && province.has("cities")) {
                return ok(province.get("cities").deepCopy());
            }
        }
        return ok(new JsonArray());
    }

    /** The branches (seed "bank_branches": bank_branch_id, bank_branch_name) of the bank bank_name in the city city_code. */
    static Object branches(ShopServer.Call call) {
        JsonArray branches = new JsonArray();
        for (JsonElement element : call.server.list("bank_branches")) {
            JsonObject branch = element.getAsJsonObject();
            if (!text(branch, "bank_name").equals(call.param("bank_name")) || !text(branch, "city_code").equals(call.param("city_code"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("bank_branch_id", text(branch, "bank_branch_id"));
            row.addProperty("bank_branch_name", text(branch, "bank_branch_name"));
            branches.add(row);
        }
        return ok(branches);
    }

    /** Sets the finished application (id) as the store's payment account; the page then shows it as set. */
    static Object setPaymentAccount(ShopServer.Call call) {
        JsonObject apply = call.server.data.getAsJsonObject("settlement");
        if (apply == null || !text(apply, "id").equals(call.param("id")) || !"APPLYMENT_STATE_FINISHED".equals(text(apply, "applyment_state"))) {
            return ShopServer.fail("进件未完成，不能设置支付账号");
        }
        apply.addProperty("pay_set", "1");
        return ShopServer.reply(1, "设置成功", null);
    }

    /** Deletes the application's merchant id: the id is void and the store's application starts again from none. */
    static Object deleteMerchantId(ShopServer.Call call) {
        JsonObject apply = call.server.data.getAsJsonObject("settlement");
        if (apply == null || text(apply, "sub_mchid").isEmpty()) return ShopServer.fail("暂无商户号");
        call.server.data.remove("settlement");
        return ShopServer.reply(1, "删除成功", null);
    }

    /**
     * Keeps the application, to be reviewed: each field the form sends is required (the bank's full
     * name only where the bank needs it), the phone has 11 digits, and an application under review
     * can't be sent again. The pictures' ids give their addresses.
     */
    static Object saveSettlementAccount(ShopServer.Call call) {
        JsonObject old = call.server.data.getAsJsonObject("settlement");
        if (old != null && "APPLYMENT_STATE_AUDITING".equals(text(old, "applyment_state"))) return ShopServer.fail("资料审核中，请勿重复提交");
        String[] required = {"id_card_copy", "id_card_national", "id_card_name", "id_card_number", "id_card_valid_time_begin",
                "id_card_valid_time", "is_long", "account_bank", "bank_address_code", "account_number", "mobile_phone",
                "store_name", "store_qr_code", "merchant_shortname"};
        for (String key : required) {
            if (call.param(key).isEmpty()) return ShopServer.fail("请完善进件资料");
        }
        if (!call.param("mobile_phone").matches("1\\d{10}")) return ShopServer.fail("请输入正确的手机号码");
        JsonObject apply = old == null ? new JsonObject() : old;
        if (old == null) apply.addProperty("id", String.valueOf(call.server.nextId("settlements")));
        for (String key : required) apply.addProperty(key, call.param(key));
        apply.addProperty("bank_name", call.param("bank_name"));
        for (String picture : new String[]{"id_card_copy", "id_card_national", "store_qr_code"}) {
            apply.addProperty(picture + "_url", StoreEndpoints.pictureUrl(call.server, call.param(picture)));
        }
        apply.addProperty("applyment_state", "APPLYMENT_STATE_AUDITING");
        apply.addProperty("applyment_state_desc", "审核中");
        apply.addProperty("reject_reason", "");
        call.server.data.add("settlement", apply);
        return ShopServer.reply(1, "提交成功", null);
    }

    /**
     * The settlement account's bank card (from its application) and whether it may be changed
     * (status 1) or a change is being reviewed (status 0); the code goes to the secure phone.
     */
    static Object bankCard(ShopServer.Call call) {
        JsonObject apply = call.server.data.getAsJsonObject("settlement");
        JsonObject data = new JsonObject();
        boolean reviewed = apply != null && "AUDITING".equals(text(apply, "card_change_state"));
        data.addProperty("status", reviewed ? 0 : 1);
        if (apply != null) {
            JsonObject card = new JsonObject();
            for (String key : new String[]{"account_bank", "bank_address_code", "account_number", "bank_name"}) {
                card.addProperty(key, text(apply, key));
            }
            card.addProperty("area_name", text(apply, "bank_address_name"));
            card.addProperty("account_name", text(apply, "id_card_name"));
            card.addProperty("auth_phone", text(StoreEndpoints.homePage(call.server), "auth_phone"));
            card.addProperty("return_text", reviewed ? "银行卡修改审核中" : "");
            data.add("apply_info", card);
        }
        return ok(data);
    }

    /** Changes the application's bank card once sms_code is the code sent (used up then); the change is then reviewed. */
    static Object changeBankCard(ShopServer.Call call) {
        JsonObject wallet = wallet(call.server);
        if (!call.server.data.has("settlement")) return ShopServer.fail("请先完成支付进件");
        if (!codeSent(call.server, call.param("sms_code"))) return ShopServer.fail("验证码错误");
        for (String key : new String[]{"account_bank", "bank_address_code", "account_number"}) {
            if (call.param(key).isEmpty()) return ShopServer.fail("请完善银行卡信息");
        }
        wallet.remove("code");
        JsonObject apply = call.server.data.getAsJsonObject("settlement");
        for (String key : new String[]{"account_bank", "bank_address_code", "account_number", "bank_name"}) {
            apply.addProperty(key, call.param(key));
        }
        apply.addProperty("card_change_state", "AUDITING");
        return ShopServer.reply(1, "提交成功", null);
    }

    static final String[] ID_CARD = {"id_card_copy", "id_card_national", "id_card_name", "id_card_number",
            "id_card_valid_time_begin", "id_card_valid_time", "is_long"};

    /** The settlement account's ID card (from its application); status 0 while a change is being reviewed. */
    static Object idCard(ShopServer.Call call) {
        JsonObject apply = call.server.data.getAsJsonObject("settlement");
        boolean reviewed = apply != null && "AUDITING".equals(text(apply, "id_card_change_state"));
        JsonObject data = new JsonObject();
        data.addProperty("status", reviewed ? 0 : 1);
        if (apply != null) {
            JsonObject card = new JsonObject();
            card.addProperty("id", text(apply, "id"));
            for (String key : ID_CARD) card.addProperty(key, text(apply, key));
            card.addProperty("id_card_copy_url", text(apply, "id_card_copy_url"));
            card.addProperty("id_card_national_url", text(apply, "id_card_national_url"));
            card.addProperty("return_text", reviewed ? "身份证修改审核中" : "");
            data.add("apply_info", card);
        }
        return ok(data);
    }

    /**
     * Changes the application's ID card, to be reviewed: both pictures, the name, the number (18
     * characters) and the start are required, and the end unless it is long-term.
     */
    static Object changeIdCard(ShopServer.Call call) {
        if (!call.server.data.has("settlement")) return ShopServer.fail("请先完成支付进件");
        JsonObject apply = call.server.data.getAsJsonObject("settlement");
        if ("AUDITING".equals(text(apply, "id_card_change_state"))) return ShopServer.fail("身份证修改审核中，请勿重复提交");
        for (String key : new String[]{"id_card_copy", "id_card_national", "id_card_name", "id_card_number", "id_card_valid_time_begin"}) {
            if (call.param(key).isEmpty()) return ShopServer.fail("请完善身份证信息");
        }
        if (!"1".equals(call.param("is_long")) && call.param("id_card_valid_time").isEmpty()) return ShopServer.fail("请选择身份证到期时间");
        if (!call.param("id_card_number").matches("\\d{17}[\\dXx]")) return ShopServer.fail("身份证号码格式错误");
        for (String key : ID_CARD) apply.addProperty(key, call.param(key));
        if ("1".equals(call.param("is_long"))) apply.addProperty("id_card_valid_time", "长期");
        apply.addProperty("id_card_copy_url", StoreEndpoints.pictureUrl(call.server, call.param("id_card_copy")));
        apply.addProperty("id_card_national_url", StoreEndpoints.pictureUrl(call.server, call.param("id_card_national")));
        apply.addProperty("id_card_change_state", "AUDITING");
        return ShopServer.reply(1, "提交成功", null);
    }

    /**
     * Reads an ID card's side (id_card_side 0 the front, 1 the back) from its picture (image, a data URI): the seed's
     * "id_card_pictures" keep each known picture's fields (front: name, idcard; back: begin_time, end_time) under the
     * SHA-256 of its pixels (sha256, see pixelDigest). A picture it doesn't know, or of the other side, is refused.
     */
    static Object readIdCard(ShopServer.Call call) throws Exception {
        String image = call.param("image");
        byte[] bytes = java.util.Base64.getDecoder().decode(image.substring(image.indexOf(',') + 1));
        String digest = pixelDigest(bytes);
        for (JsonElement element : call.server.list("id_card_pictures")) {
            JsonObject card = element.getAsJsonObject();
            if (digest.equals(text(card, "sha256")) && call.param("id_card_side").equals(text(card, "id_card_side"))) {
                JsonObject data = card.deepCopy();
                data.remove("sha256");
                return ok(data);
            }
        }
        return ShopServer.fail("未能识别身份证信息，请上传清晰的身份证照片");
    }

    /**
     * The SHA-256 of a picture's pixels (its width, its height, then each pixel's ARGB row by row), or "" for what is no
     * picture: a picture keeps it when the app decodes and re-encodes it, whatever bytes the encoder writes.
     */
    public static String pixelDigest(byte[] picture) throws Exception {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
        if (image == null) return "";
        int width = image.getWidth(), height = image.getHeight();
        java.nio.ByteBuffer pixels = java.nio.ByteBuffer.allocate(8 + 4 * width * height).putInt(width).putInt(height);
        for (int pixel : image.getRGB(0, 0, width, height, null, 0, width)) pixels.putInt(pixel);
        return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(pixels.array()));
    }

    static JsonObject wallet(ShopServer server) {
        if (!server.data.has("wallet")) server.data.add("wallet", new JsonObject());
        return server.data.getAsJsonObject("wallet");
    }

    /** True when code is the one getCashCode last sent (the caller uses it up once it is done with it). */
    static boolean codeSent(ShopServer server, String code) {
        String sent = text(wallet(server), "code");
        return !sent.isEmpty() && sent.equals(code);
    }

    static List<JsonObject> paidOrders(ShopServer server) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if ("1".equals(text(order, "pay_status"))) orders.add(order);
        }
        return orders;
    }

    static BigDecimal money(String text) {
        return text == null || text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
