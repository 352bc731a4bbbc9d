/*
 * Builds the receipt bytes for a single order on a Bluetooth thermal printer. getPrintData parses
 * the order JSON into PrintData and picks a 58 mm or 80 mm PrinterWriter. It then writes the
 * ticket top to bottom: header, order type, notes, time, goods lines, fees and discounts, total,
 * order facts, recipient and phone, then the paper feed and cut. Whether the address and phone are
 * masked comes from the MMKV "User" store at print time. Any exception thrown while building the
 * ticket yields an empty list instead of partial output.
 */
package com.weltavel.towncashierdesk.bluetooth.printutil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.weltavel.towncashierdesk.bluetooth.PrintData;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrintOrderDataMaker implements PrintDataMaker {
    private String qr;
    private int width;
    private int height;

    Context btService;

    /**
     * Width and height are handed to the writer in the order (height, width), so the constructor's
     * order differs from the writer's.
     */
    public PrintOrderDataMaker(Context btService,String qr, int width, int height) {
        this.qr = qr;
        this.width = width;
        this.height = height;
        this.btService = btService;
    }


    @Override
    public List<byte[]> getPrintData(int printerWidth, String jsonData) {
      ArrayList<byte[]> list = new ArrayList<>();
      try {
          PrintData printData = new Gson().fromJson(jsonData, PrintData.class);
          PrinterWriter printer;
          // Only exactly 58 selects the narrow writer; 80 and every other width use the 80 mm
          // writer.
          if (printerWidth == 58) {
               printer = new PrinterWriter58mm(height, width);
          } else {
               printer = new PrinterWriter80mm(height, width);
          }


          printer.setAlignCenter();
          // Flushing here splits off the first chunk, and the writer is reset for the rest of the
          // ticket.
          list.add(printer.getDataAndReset());
          printer.setAlignLeft();
          printer.printLine();
          printer.setAlignCenter();
          printer.printLineFeed();
          printer.setAlignCenter();

          printer.setFontSize(1);
          printer.setEmphasizedOff();
          printer.print("#" + printData.getOrder_haoma() + "小镇外卖");
          printer.printLineFeed();
          printer.printLineFeed();

          printer.setFontSize(0);
          printer.print(printData.getDish_name());
          printer.printLineFeed();
          printer.printLineFeed();
          printer.setAlignCenter();
          printer.setFontSize(1);

          // Order type "1" with is_ziqu "0" is labelled in-store, while type "1" with any other
          // is_ziqu is labelled pickup. Every other order type is labelled delivery.
          if ("1".equals(printData.getOrder_type())) {
              if ("0".equals(printData.getIs_ziqu())) {
                  printer.print("店内订单");
              } else {
                  printer.print("自提订单");
              }
          } else {
              printer.print("外卖订单");
          }
          printer.printLineFeed();
          printer.printLineFeed();
          // Adds the pre-order mark when SystemUtils.addDataCompare accepts the delivery time
          // against the creation time. add_time must parse as a long, or the catch returns an
          // empty list.
          if (SystemUtils.addDataCompare(printData.getWaimai_time(), Long.parseLong(printData.getAdd_time()))) {
              printer.print("[预订单]");
              printer.printLineFeed();
          }
          printer.printLineFeed();
          printer.setAlignLeft();


          // Only in-store orders get these three extra blank lines.
          if ("1".equals(printData.getOrder_type()) && "0".equals(printData.getIs_ziqu())) {
              printer.printLineFeed();
              printer.printLineFeed();
              printer.printLineFeed();
              printer.setEmphasizedOff();
          }
          if (!TextUtils.isEmpty(printData.getPost_info())) {
              printer.setFontSize(0);
              printer.print("备注:");
              printer.setFontSize(1);
              printer.setEmphasizedOff();
              printer.print(printData.getPost_info());
              printer.printLineFeed();
              printer.printLineFeed();
              printer.setEmphasizedOff();
          }


          printer.setEmphasizedOff();

          // Type "2" prints the delivery time. Otherwise a pickup time is printed whenever is_ziqu
          // is "1", regardless of order type. The line feed after this block is always written.
          if ("2".equals(printData.getOrder_type())) {
              printer.setFontSize(0);
              printer.print("配送时间:" + printData.getWaimai_time());
              printer.setFontSize(1);
          } else if ("1".equals(printData.getIs_ziqu())) {
              printer.setFontSize(0);
              printer.print("自提时间:" + printData.getZiqu_time());
              printer.setFontSize(1);
          }
          printer.printLineFeed();

          printer.setFontSize(0);
          printer.printLine();
          printer.printLineFeed();

          List<PrintData.GoodsInfoBean> goods_info = printData.getGoods_info();
          // Each goods attribute string is split on single spaces, and the text after the first
          // colon of each token is concatenated with no separator. For example, "size:large
          // spice:mild" gives "largemild", and the name becomes "Noodles(largemild)". Tokens
          // without a colon add nothing.
          for (int i = 0; i < goods_info.size(); i++) {
              String GoodsAttention = "";
              if (!TextUtils.isEmpty(goods_info.get(i).getGoods_attr())) {
                  String[] split = goods_info.get(i).getGoods_attr().split("\\ ");
                  for (int i1 = 0; i1 < split.length; i1++) {
                      String[] split1 = split[i1].split(":");
                      if (split1.length > 1) {
                          GoodsAttention += split1[1];
                      }
                  }
              }

              String goodsName = goods_info.get(i).getGoods_name();
              if (!TextUtils.isEmpty(GoodsAttention)) {
                  goodsName = goods_info.get(i).getGoods_name() + "(" + GoodsAttention + ")";
              }

              printer.setFontSize(0);
              // Name goes on the left and "[*quantity] amount" on the right, for example "[*2]
              // 18.00".
              printer.printInOneLine(goodsName, "[*" + goods_info.get(i).getGoods_number() + "] " + goods_info.get(i).getGoods_amount(), 0);
              printer.printLineFeed();
          }

          printer.setEmphasizedOff();
          printer.setFontSize(0);
          printer.setAlignLeft();
          printer.printLine();


          if ("2".equals(printData.getOrder_type())) {
              // Only the exact string "0.00" hides the fee, so "0" or "0.0" would still print a
              // shipping line.
              if (!"0.00".equals(printData.getShipping_fee())) {
                  printer.printInOneLine("配送费：", printData.getShipping_fee(), 0);
                  printer.printLineFeed();
              }
          }

          if (!TextUtils.isEmpty(printData.getGift())) {
              printer.printInOneLine("赠品：", printData.getGift(), 0);
              printer.printLineFeed();
          }
          if (!TextUtils.isEmpty(printData.getDabao_fee())) {
              // A value that is non-empty but not numeric throws NumberFormatException here, which
              // discards the whole ticket.
              if (Double.valueOf(printData.getDabao_fee()) > 0) {
                  printer.printInOneLine("打包费", printData.getDabao_fee(), 0);
                  printer.printLineFeed();
              }
          }

          // The new-user discount is suppressed for either "0.00" or "0", unlike the coupon and
          // full-reduction lines below, which only check "0.00".
          if (!("0.00".equals(printData.getHuodong_shou_jiner()) || "0".equals(printData.getHuodong_shou_jiner()))) {
              printer.printInOneLine("新用户立减", "-" + printData.getHuodong_shou_jiner(), 0);
              printer.printLineFeed();
          }

          printer.setFontSize(0);
          if (!"0.00".equals(printData.getHuodong_quan_jiner())) {
              printer.printInOneLine("优惠券", "-" + printData.getHuodong_quan_jiner(), 0);
              printer.printLineFeed();
          }

          if (!"0.00".equals(printData.getHuodong_manjin_jiner())) {
              printer.printInOneLine("满减", "-" + printData.getHuodong_manjin_jiner(), 0);
              printer.printLineFeed();
          }

          printer.setFontSize(1);
          printer.setEmphasizedOff();
          printer.print("合计:" + printData.getOrder_amount() + "元");
          printer.setEmphasizedOff();
          printer.printLineFeed();
          printer.printLineFeed();
          printer.setFontSize(0);
          printer.printLine();

          // The diner count is printed for any value except exactly "1".
          if (!"1".equals(printData.getYongcan_renshu())) {
              printer.printLineFeed();
              printer.print("用餐人数：" + printData.getYongcan_renshu());
          }
          printer.printLineFeed();
          printer.print("订单号：" + printData.getOrder_sn());
          printer.printLineFeed();
          // add_time is treated as seconds and multiplied by 1000 to get the milliseconds Date
          // expects. For example, 60 becomes 60000 ms.
          printer.print("下单时间：" + SystemUtils.getTime(new Date(Long.parseLong(printData.getAdd_time()) * 1000)));
          printer.printLineFeed();
          printer.printLine();
          printer.printLineFeed();

          // Both flags default to true, so address and phone stay hidden until the setting is
          // stored as false.
          MMKV kv = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
          boolean isHideAddress = kv.decodeBool("hideAddress", true);
          boolean isHidePhone = kv.decodeBool("hidePhoneNumber", true);

          if ("1".equals(printData.getOrder_type()) && "1".equals(printData.getIs_ziqu())) {
              printer.print("提货人：");
              printer.setFontSize(1);
              printer.setEmphasizedOff();
              printer.print(printData.getZiqu_username());
              printer.setEmphasizedOff();
              printer.printLineFeed();
          } else if ("2".equals(printData.getOrder_type())) {
              printer.print("收货人：");
              printer.setFontSize(1);
              printer.setEmphasizedOff();
              printer.print(printData.getConsignee());
              printer.setEmphasizedOff();
              printer.printLineFeed();

              printer.setFontSize(1);
              printer.setEmphasizedOff();
              printer.print(printData.getZiqu_username());
              printer.setEmphasizedOff();
              printer.printLineFeed();

              printer.setFontSize(0);
              printer.print("收货地址：");
              // When hidden, a fixed notice replaces the address text.
              if (isHideAddress) {
                  printer.setFontSize(0);
                  printer.print("为了保护顾客隐私,收货地址已隐藏,可登录商家版或跑腿端查看");
              } else {
                  printer.setFontSize(1);
                  printer.setEmphasizedOff();
                  printer.print(printData.getAddress());
              }
              printer.setEmphasizedOff();
              printer.printLineFeed();
              printer.printLineFeed();
          }

          if ("1".equals(printData.getOrder_type()) && "1".equals(printData.getIs_ziqu())) {
              printer.setFontSize(0);
              printer.print("联系电话：");
              printer.setFontSize(1);
              printer.setEmphasizedOn();
              // The regex replaces each digit that has three digits before it and four after it.
              // For example, "13812345678" becomes "138****5678". Pickup numbers are masked this
              // way regardless of the hide setting, and shorter numbers print unchanged.
              if (printData.getZiqu_userphone().length() >= 11) {
                  printer.print(printData.getZiqu_userphone().replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*"));
              } else {
                  printer.print(printData.getZiqu_userphone());
              }
              printer.setEmphasizedOff();
              printer.printLineFeed();
          } else if ("2".equals(printData.getOrder_type())) {
              printer.setFontSize(0);
              printer.print("联系电话：");
              printer.setFontSize(1);
              printer.setEmphasizedOff();

              // For delivery with hiding on, numbers of 11 or more characters are masked as above,
              // and shorter ones are replaced by a hidden notice. With hiding off, the raw number
              // prints.
              if (printData.getMobile().length() >= 11) {
                  if (isHidePhone) {
                      printer.print(printData.getMobile().replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*"));
                  } else {
                      printer.print(printData.getMobile());
                  }
              } else {
                  if (isHidePhone) {
                      printer.print("用户电话已隐藏");
                  } else {
                      printer.print(printData.getMobile());
                  }
              }

              printer.setEmphasizedOff();
              printer.printLineFeed();
          }
          // Nine blank lines move the printed text past the cutter before the partial cut.
          printer.printLineFeed();
          printer.printLineFeed();
          printer.printLineFeed();
          printer.printLineFeed();
          printer.printLineFeed();
          printer.printLineFeed();
          printer.printLineFeed();
          printer.printLineFeed();
          printer.printLineFeed();
          printer.feedPaperCutPartial();

          // getDataAndClose both returns the remaining bytes and closes the writer, so nothing can
          // be written after it.
          list.add(printer.getDataAndClose());
          return list;

      } catch (Exception e) {
          // The error is only logged, and the caller gets an empty list with no partial bytes.
          Log.e("logzz", "出现异常" + e.toString());
          return new ArrayList<>();
      }

    }

}
