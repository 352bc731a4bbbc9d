// Stand-in for the shop server's cloud printer endpoints (part of the server stand-in, ShopServer).
package com.weltavel.towncashierdesk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static com.weltavel.towncashierdesk.server.ShopServer.fail;
import static com.weltavel.towncashierdesk.server.ShopServer.ok;
import static com.weltavel.towncashierdesk.server.ShopServer.reply;

/**
 * The screens of the 'printing' area: the store's cloud printers ("printers": id, print_name,
 * print_name_type (brand code), print_bianma (device code), print_shibiema (device key),
 * print_device_type "1" receipt / "2" label, print_isopen "1"/"0", the layout options, update_time)
 * and the test pages sent to them ("print_jobs").
 */
public final class PrintingEndpoints {
    /** The brands a printer of each device type can be: brand code -> name. Brand "6" needs no key. */
    static final Map<String, Map<String, String>> BRANDS = new LinkedHashMap<>();

    static {
        Map<String, String> receipt = new LinkedHashMap<>();
        receipt.put("1", "飞鹅云打印机");
        receipt.put("2", "易联云打印机");
        receipt.put("3", "映美云打印机");
        BRANDS.put("1", receipt);
        Map<String, String> label = new LinkedHashMap<>();
        label.put("6", "标签打印机");
        BRANDS.put("2", label);
    }

    /** The layout options a printer keeps as sent. */
    static final String[] OPTIONS = {"print_template", "print_receipt", "print_address_display",
            "print_phone_display", "print_ziti_type", "print_d_type", "print_dnum", "print_f_type",
            "print_goods_ziti_type", "print_top_copy", "print_bottom_copy"};

    private PrintingEndpoints() {
    }

    public static void install(ShopServer server) {
        server.register("/dish/printList", true, PrintingEndpoints::printers);
        // the earlier screens' addon list and switch name the store by dish_id and send no token
        server.register("/addon/WeltavelApiManage/UserIndex/printer_list", false, PrintingEndpoints::printers);
        server.register("/dish/updatePrintStatus", true, PrintingEndpoints::switchPrinter);
        server.register("/addon/WeltavelApiManage/UserIndex/updatePrintStatus", false, PrintingEndpoints::switchPrinter);
        server.register("/dish/delPrint", true, PrintingEndpoints::deletePrinter);
        server.register("/addon/WeltavelApiManage/UserIndex/delPrint", true, PrintingEndpoints::deletePrinter);
        server.register("/dish/cesPrint", true, PrintingEndpoints::testPrint);
        server.register("/dish/getPrintType", true, PrintingEndpoints::brands);
        server.register("/dish/printOperate", true, PrintingEndpoints::savePrinter);
        server.register("/dish/help/printerHelp", false, PrintingEndpoints::help);
    }

    /** The printers, each with its state in words (print_status), which the list shows after its type. */
    static Object printers(ShopServer.Call call) {
        JsonArray printers = call.server.list("printers").deepCopy();
        for (JsonElement element : printers) {
            JsonObject printer = element.getAsJsonObject();
            printer.addProperty("print_status", "1".equals(text(printer, "print_isopen")) ? "已开启" : "已关闭");
        }
        return ok(printers);
    }

    static Object switchPrinter(ShopServer.Call call) {
        JsonObject printer = call.server.find("printers", call.param("print_id"));
        if (printer == null) return fail("打印机不存在");
        String open = call.param("print_isopen");
        if (!"0".equals(open) && !"1".equals(open)) return fail("参数错误");
        printer.addProperty("print_isopen", open);
        printer.addProperty("update_time", now());
        return ok(null);
    }

    static Object deletePrinter(ShopServer.Call call) {
        JsonObject printer = call.server.find("printers", call.param("id"));
        if (printer == null) return fail("打印机不存在");
        call.server.list("printers").remove(printer);
        return reply(1, "删除成功", null);
    }

    /** A test page goes to an open printer only; it is kept in "print_jobs". */
    static Object testPrint(ShopServer.Call call) {
        JsonObject printer = call.server.find("printers", call.param("id"));
        if (printer == null) return fail("打印机不存在");
        if (!"1".equals(text(printer, "print_isopen"))) return fail("打印机已关闭");
        JsonObject job = new JsonObject();
        job.addProperty("id", String.valueOf(call.server.nextId("print_jobs")));
        job.addProperty("print_id", text(printer, "id"));
        job.addProperty("print_bianma", text(printer, "print_bianma"));
        job.addProperty("content", "测试打印");
        job.addProperty("add_time", now());
        call.server.list("print_jobs").add(job);
        return reply(1, "测试打印已发送", null);
    }

    static Object brands(ShopServer.Call call) {
        Map<String, String> brands = BRANDS.get(call.param("print_device_type"));
        if (brands == null) return fail("打印机类型错误");
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> brand : brands.entrySet()) data.addProperty(brand.getKey(), brand.getValue());
        return ok(data);
    }

    /**
     * Adds a printer, or with an id changes that one. A printer needs a name, a brand of its device
     * type and a device code no other printer has; brands other than "6" need the device key.
     */
    static Object savePrinter(ShopServer.Call call) {
        String deviceType = call.param("print_device_type").isEmpty() ? "1" : call.param("print_device_type");
        Map<String, String> brands = BRANDS.get(deviceType);
        String brand = call.param("print_name_type");
        if (brands == null || !brands.containsKey(brand)) return fail("请选择打印机品牌");
        if (call.param("print_name").isEmpty()) return fail("请输入打印机名称");
        String code = call.param("print_bianma");
        if (code.isEmpty()) return fail("请输入打印机编码");
        if (call.param("print_shibiema").isEmpty()) return fail("请输入打印机识别码");
        String id = call.param("id");
        for (JsonElement item : call.server.list("printers")) {
            JsonObject other = item.getAsJsonObject();
            if (code.equals(text(other, "print_bianma")) && !id.equals(text(other, "id"))) return fail("该打印机已添加");
        }
        JsonObject printer;
        if (id.isEmpty()) {
            printer = new JsonObject();
            printer.addProperty("id", String.valueOf(call.server.nextId("printers")));
            printer.addProperty("print_isopen", "1");
            call.server.list("printers").add(printer);
        } else {
            printer = call.server.find("printers", id);
            if (printer == null) return fail("打印机不存在");
        }
        printer.addProperty("print_device_type", deviceType);
        printer.addProperty("print_name", call.param("print_name"));
        printer.addProperty("print_name_type", brand);
        printer.addProperty("print_name_type_txt", brands.get(brand));
        printer.addProperty("print_bianma", code);
        printer.addProperty("print_shibiema", call.param("print_shibiema"));
        if (!call.param("print_isopen").isEmpty()) printer.addProperty("print_isopen", call.param("print_isopen"));
        for (String option : OPTIONS) {
            if (call.params.containsKey(option)) printer.addProperty(option, call.param(option));
        }
        printer.addProperty("update_time", now());
        return reply(1, "保存成功", null);
    }

    /** The help articles of the label printer screen: one per brand. */
    static Object help(ShopServer.Call call) {
        JsonArray data = new JsonArray();
        for (Map<String, String> brands : BRANDS.values()) {
            for (Map.Entry<String, String> brand : brands.entrySet()) {
                JsonObject article = new JsonObject();
                article.addProperty("article_id", Integer.parseInt(brand.getKey()));
                article.addProperty("print_name", brand.getValue());
                data.add(article);
            }
        }
        return ok(data);
    }

    static String text(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
