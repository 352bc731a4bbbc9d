/*
 * Shows the goods of one order grouped by pocket, each pocket with its total pack fee.
 * Companion.createIntent puts the order id and base pack fee into the intent, and preInit reads
 * them back and binds the adapter to packetList using the binding that createContentView inflated.
 * requestActiveInfo asks OrderDetailPresenter for the order only when the id is non-empty, and
 * onSuccess turns a type 0 reply with code 1 into pockets and refills packetList in place.
 * Failures show a toast with the server's info text, a parse error or a network error.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.OrderGoodsInfoAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.OrderGoodsInfoModel;
import com.weltavel.towncashierdesk.model.OrderPacketModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.ui.binding.OrderGoodsInfoBinding;

import app.presenter.OrderDetailPresenter;

import kotlin.text.StringsKt;

import app.screenshot.DecimalMath;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

public final class OrderGoodsInfoActivity extends KtMvpBaseActivity implements HttpRequestCallback<HttpModel>, View.OnClickListener {
   public static final Companion companion = new Companion();
   public OrderGoodsInfoBinding binding;
   public LoadingDialog loadingDialog;
   public String orderId;
   public OrderGoodsInfoAdapter adapter;
   public OrderDetailPresenter presenter;
   public String basePackFee;
   /**
    * Final and shared with the adapter; onSuccess replaces its contents rather than the list
    * itself.
    */
   public final List<OrderPacketModel> packetList = new ArrayList<>();

   @Override
   public View createContentView() {
      StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.main_title_bg_2));
      binding = OrderGoodsInfoBinding.inflate(getLayoutInflater());
      LinearLayout root = binding.getRoot();
      return root;
   }

   @Override
   public void preInit() {
      loadingDialog = new LoadingDialog(this);
      // Keys must match those written by Companion.createIntent, and either value is null if that
      // extra was not set.
      orderId = getIntent().getStringExtra("order_id");
      basePackFee = getIntent().getStringExtra("base_pack_fee");
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      adapter = new OrderGoodsInfoAdapter(packetList);
      binding.recyclerView.setAdapter(adapter);
   }

   @Override
   public void requestActiveInfo(boolean isRefresh) {
      // A null or empty id sends no request, so the list stays empty.
      if (orderId != null && orderId.length() != 0) {
         presenter = new OrderDetailPresenter(this, this);
         presenter.loadOrder(orderId);
      }
   }

   @Override
   public void initViews() {
      binding.backButton.setOnClickListener(this);
      binding.backIcon.setOnClickListener(this);
      binding.closeArea.setOnClickListener(this);
   }

   @Override
   public void onSuccess(HttpModel response) {
      if (response == null) {
         return;
      }
      String result = response.getResult();
      // Empty results and reply types other than 0 are ignored.
      if (result == null || result.length() == 0 || response.getType() != 0) {
         return;
      }
      try {
         JSONObject object = new JSONObject(response.getResult());
         if (object.optInt("code") == 1) {
            OrderGoodsInfoModel goodsInfoModel = new Gson().fromJson(response.getResult(), OrderGoodsInfoModel.class);
            List<OrderPacketModel> list = new ArrayList<>();
            List<OrderGoodsInfoModel.DataBean> data = goodsInfoModel.getData();
            if (data != null) {
               // 按口袋把商品分组，并累计各口袋的打包费
               for (OrderGoodsInfoModel.DataBean goodsInfo : data) {
                  // -1 means no pocket in list has this item's pocket number yet; it also results
                  // when the item's pocket is null.
                  int packetIndex = -1;
                  for (OrderPacketModel packet : list) {
                     // Objects.equals treats two null pockets as equal, but the next lines turn a
                     // null pocket into -1, so every item without a pocket gets a pocket group of
                     // its own.
                     if (Objects.equals(goodsInfo.getPocket(), packet.getPacket())) {
                        Integer pocket = goodsInfo.getPocket();
                        packetIndex = pocket != null ? pocket : -1;
                     }
                  }
                  if (packetIndex == -1) {
                     OrderPacketModel packetModel = new OrderPacketModel();
                     packetModel.setPacket(goodsInfo.getPocket());
                     Integer isRefund = goodsInfo.getIs_refund();
                     // noRefund becomes true once any item of the pocket has is_refund 0, and it
                     // is never set back to false.
                     if (isRefund != null && isRefund.intValue() == 0) {
                        packetModel.setNoRefund(true);
                     }
                     // The base fee is added only here, once per pocket when the pocket is
                     // created; a missing or unparseable value counts as 0.
                     double baseFee = 0.0;
                     if (basePackFee != null) {
                        Double parsed = StringsKt.toDoubleOrNull(basePackFee);
                        if (parsed != null) {
                           baseFee = parsed;
                        }
                     }
                     double packFee = 0.0;
                     String goodsPackFee = goodsInfo.getPack_fee();
                     if (goodsPackFee != null) {
                        Double parsed = StringsKt.toDoubleOrNull(goodsPackFee);
                        if (parsed != null) {
                           packFee = parsed;
                        }
                     }
                     // Example: a base fee of "1.0" and a first item fee of "0.5" give this pocket
                     // 1.5, and a second item in the same pocket with "0.3" then brings it to 1.8
                     // in the branch below.
                     packetModel.setPackFee(String.valueOf(DecimalMath.add(baseFee, packFee)));
                     ArrayList<OrderGoodsInfoModel.DataBean> goodsInfoList = new ArrayList<>();
                     goodsInfoList.add(goodsInfo);
                     packetModel.setGoodsInfoList(goodsInfoList);
                     list.add(packetModel);
                     continue;
                  }

                  // Finds the pocket whose number equals packetIndex; the scan above only sets
                  // packetIndex from a pocket already in list, so one is found.
                  OrderPacketModel existing = null;
                  for (OrderPacketModel packet : list) {
                     Integer packetNo = packet.getPacket();
                     if (packetNo != null && packetNo.intValue() == packetIndex) {
                        existing = packet;
                        break;
                     }
                  }
                  if (existing != null) {
                     List<OrderGoodsInfoModel.DataBean> goodsInfoList = existing.getGoodsInfoList();
                     if (goodsInfoList != null) {
                        goodsInfoList.add(goodsInfo);
                     }
                  }
                  Integer isRefund = goodsInfo.getIs_refund();
                  if (isRefund != null && isRefund.intValue() == 0 && existing != null) {
                     existing.setNoRefund(true);
                  }
                  // Later items add only their own pack fee to the pocket's running total, and an
                  // unparseable fee counts as 0.
                  double packFee = 0.0;
                  String goodsPackFee = goodsInfo.getPack_fee();
                  if (goodsPackFee != null) {
                     Double parsed = StringsKt.toDoubleOrNull(goodsPackFee);
                     if (parsed != null) {
                        packFee = parsed;
                     }
                  }
                  double existingFee = 0.0;
                  if (existing != null) {
                     String existingPackFee = existing.getPackFee();
                     if (existingPackFee != null) {
                        Double parsed = StringsKt.toDoubleOrNull(existingPackFee);
                        if (parsed != null) {
                           existingFee = parsed;
                        }
                     }
                  }
                  if (existing != null) {
                     existing.setPackFee(String.valueOf(DecimalMath.add(packFee, existingFee)));
                  }
               }
            }
            // Replaced only after the whole reply has parsed, so an exception above leaves the
            // previous pockets shown.
            packetList.clear();
            packetList.addAll(list);
            if (adapter != null) {
               adapter.setNewData(packetList);
            }
         } else {
            ToastUtils.getInstance().show(object.optString("info"));
         }
      } catch (Exception e) {
         // Any exception, including malformed JSON or a Gson mismatch, ends here.
         ToastUtils.getInstance().show("数据解析异常");
      }
   }

   @Override
   public void showLoading() {
      // Skipped while the activity is finishing, and the isShowing check keeps repeated calls from
      // showing the dialog twice.
      if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
         loadingDialog.show();
      }
   }

   @Override
   public void hideLoading() {
      if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
         loadingDialog.dismiss();
      }
   }

   @Override
   public void onError() {
      ToastUtils.getInstance().show("网络异常");
   }

   @Override
   public void onClick(View view) {
      // A null view gives a null id and is ignored.
      Integer id = view != null ? view.getId() : null;
      if (id != null && (id == R.id.back_button || id == R.id.back_icon || id == R.id.close_area)) {
         finish();
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Dismissed and cleared on destroy, so any later showLoading or hideLoading call finds null
      // and does nothing.
      if (loadingDialog != null) {
         loadingDialog.dismiss();
      }
      loadingDialog = null;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Builds the intent this screen expects; orderId must be non-empty or no request is made.
       */
      public final Intent createIntent(Context context, String orderId, String basePackFee) {
         Intent intent = new Intent(context, OrderGoodsInfoActivity.class);
         intent.putExtra("order_id", orderId);
         intent.putExtra("base_pack_fee", basePackFee);
         return intent;
      }
   }
}
