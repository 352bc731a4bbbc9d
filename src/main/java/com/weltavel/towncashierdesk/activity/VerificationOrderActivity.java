/*
 * Shows an order looked up by a verification code and lets the cashier pick how many units to
 * verify before submitting. The code arrives as an intent extra and is sent through the
 * presenter's verify call. onSuccess routes type-0 replies to handleOrderInfo, which fills the
 * views, and type-1 replies to handleVerifyResult. The shared fields useNum, price and verifyCount
 * drive the quantity stepper and the total price. The confirm button sends orderId and verifyCount
 * through submitOrder, and a successful reply opens VerificationOrderConfirmActivity and closes
 * this screen.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.LoadingDialog;
import app.presenter.OrderVerifyPresenter;
import app.screenshot.DecimalMath;
import app.ui.binding.DetailListBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltavel.towncashierdesk.adapter.MealListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.MealInfoListModel;
import com.weltavel.towncashierdesk.utils.DensityUtils;
import com.weltavel.towncashierdesk.utils.custom_view.BabushkaText;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;
import statusbar.StatusBarUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import org.json.JSONObject;

import http.HttpRequestCallback;

import com.bumptech.glide.request.RequestOptions;

public final class VerificationOrderActivity
  extends KtMvpBaseActivity
  implements HttpRequestCallback<HttpModel>, View.OnClickListener
{
  /**
   * Holds newIntent, which callers use to build the intent carrying the verification code.
   */
  public static final Companion companion = new Companion();
  public DetailListBinding binding;
  public OrderVerifyPresenter presenter;
  public String orderId;
  public MealListAdapter adapter;
  public LoadingDialog loadingDialog;
  /**
   * Units to verify. It starts at the purchased quantity when order info loads and is then moved
   * one step at a time by the stepper: decreaseCount keeps it at 1 or more, and increaseCount
   * keeps it at most useNum.
   */
  public int verifyCount;
  /**
   * Purchased quantity as the server's string; null until order info arrives.
   */
  public String useNum;
  /**
   * Unit price string, parsed as a double in updateTotalPrice.
   */
  public String price;
  public String verificationCode;
  /**
   * Backing list handed to the adapter in initViews; later order data replaces it through
   * setNewData.
   */
  public List<MealInfoListModel.DataBean.DishesDataBean> dishes = new ArrayList<>();
  
  @Override
  public View createContentView()
  {
    this.binding = DetailListBinding.inflate(getLayoutInflater());
    LinearLayout layout = this.binding.getRoot();
    return layout;
  }
  
  @Override
  public void preInit()
  {
    StatusBarUtils.setColor(this, getResources().getColor(R.color.verification_blue));
    this.binding.titleBar.setBackgroundColor(getResources().getColor(R.color.verification_blue));
    this.binding.tvTitle.setText("核销确认");
    this.binding.tvTitle.setTextColor(getResources().getColor(R.color.app_text_gray));
    this.binding.ivBack.setImageResource(R.mipmap.ic_back_white);
  }
  
  @Override
  public void requestActiveInfo(boolean paramBoolean)
  {
    // The presenter is created here rather than in initViews, so the confirm branch in onClick
    // does nothing until this has run. It verifies this.verificationCode, which only initViews
    // fills, so initViews must run first or null is sent.
    this.presenter = new OrderVerifyPresenter(this, this);
    OrderVerifyPresenter orderVerifyPresenter = this.presenter;
    orderVerifyPresenter.verify(this.verificationCode);
  }
  
  @Override
  public void initViews()
  {
    // This key must match the one written by Companion.newIntent; if the extra is absent the field
    // stays null.
    this.verificationCode = getIntent().getStringExtra("verificationCode");
    this.loadingDialog = new LoadingDialog(this);
    MMKV mmkv = MMKV.mmkvWithID("store", 2);
    mmkv.decodeString("userId", "");
    mmkv.decodeString("userToken", "");
    this.adapter = new MealListAdapter(R.layout.item_meal_list, this.dishes);
    this.binding.rvDishes.setLayoutManager(new LinearLayoutManager(this));
    this.binding.rvDishes.setAdapter(this.adapter);
    this.binding.layoutBack.setOnClickListener(this);
    this.binding.tvConfirm.setOnClickListener(this);
    this.binding.ivAdd.setOnClickListener(this);
    this.binding.ivMinus.setOnClickListener(this);
  }
  
  /**
   * Adds one unit unless the count already equals the purchased quantity. A null useNum means no
   * upper limit, and a non-numeric useNum throws NumberFormatException out of this method.
   */
  public final void increaseCount()
  {
    String str = this.useNum;
    Integer purchased = null;
    if (str != null) {
      purchased = Integer.parseInt(str);
    }
    int i = this.verifyCount;
    // An equality test is enough because the count moves by one and starts at useNum. For example,
    // with useNum "3" and a count of 3 the toast shows; after one minus the count is 2 and the
    // next plus makes it 3.
    if ((purchased == null) || (i != purchased.intValue()))
    {
      this.verifyCount += 1;
      this.binding.tvCount.setText(String.valueOf(this.verifyCount));
      updateTotalPrice();
    }
    else
    {
      ToastUtils.show(this, "核销数量大于购买数量");
    }
  }
  
  /**
   * Renders count × price as three spans: a small ¥, a large integer part and a small decimal
   * part. Any exception, such as a null or non-numeric price, is swallowed, and because parsing
   * happens before reset, the previous display stays on screen.
   */
  public final void updateTotalPrice()
  {
    try
    {
      double count = this.verifyCount;
      String total = String.valueOf(DecimalMath.multiply(count, Double.parseDouble(this.price)));
      String integerPart = total;
      String decimalPart = "";
      // A product printed as "25.5" splits into "25" and "5" and becomes ".50". "25.55" keeps
      // ".55", and "25" with no dot gets ".00". Fractions longer than two digits are not trimmed.
      if (total.contains("."))
      {
        // Kotlin-style split: trailing empty parts are kept
        String[] parts = total.split("\\.", -1);
        if (parts.length == 2)
        {
          integerPart = parts[0];
          decimalPart = parts[1].length() < 2 ? "." + parts[1] + "0" : "." + parts[1];
        }
        else
        {
          // Reached only when the string holds more than one dot; both parts are then empty, so
          // only the ¥ span shows.
          integerPart = "";
        }
      }
      else
      {
        decimalPart = ".00";
      }
      this.binding.tvTotalPrice.reset();
      this.binding.tvTotalPrice.reset();
      this.binding.tvTotalPrice.addSpan(new BabushkaText.Span.Builder("¥").textColor(getResources().getColor(R.color.price_red))
          .textSize(DensityUtils.dp2px(this, 12.0F)).build());
      this.binding.tvTotalPrice.addSpan(new BabushkaText.Span.Builder(integerPart).textSize(DensityUtils.dp2px(this, 22.0F))
          .textColor(getResources().getColor(R.color.price_red)).build());
      this.binding.tvTotalPrice.addSpan(new BabushkaText.Span.Builder(decimalPart).textSize(DensityUtils.dp2px(this, 12.0F))
          .textColor(getResources().getColor(R.color.price_red)).build());
      this.binding.tvTotalPrice.display();
    }
    catch (Exception localException)
    {
    }
  }
  
  /**
   * On code 1, maps the whole JSON with Gson, fills the header views, seeds verifyCount with the
   * purchased quantity, then refreshes the list and the total. Any other code toasts the server's
   * info text and closes the screen. Parse errors are swallowed silently.
   */
  public final void handleOrderInfo(String t)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(t);
      if (localJSONObject.optInt("code") == 1)
      {
        MealInfoListModel.DataBean data = new Gson().fromJson(t, MealInfoListModel.class).getData();
        this.binding.layoutContent.setVisibility(View.VISIBLE);
        // These fields are assigned before the image load. With an empty getImg() list no image
        // URL is given and the placeholder is shown.
        this.orderId = data.getOrder_id();
        this.useNum = data.getUse_num();
        // A null or non-numeric use_num throws here, after the content is already visible and
        // orderId is set. The remaining views then stay unfilled, while confirm can still submit.
        this.verifyCount = Integer.parseInt(this.useNum);
        this.price = data.getG_price();
        this.binding.tvDishName.setText(data.getDish_name());
        this.binding.tvName.setText(data.getName());
        // Only the first image URL is used, with corners rounded by 4 dp converted to pixels.
        RequestBuilder<Drawable> request = (RequestBuilder<Drawable>) Glide.with(this.binding.ivDish)
            .load(data.getImg().isEmpty() ? null : (String) data.getImg().get(0))
            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(this, 4.0F)))).placeholder(R.mipmap.ic_image_placeholder);
        request.into(this.binding.ivDish);
        this.binding.tvPrice.setText("￥" + data.getG_price());
        this.binding.tvUseNum.setText("x" + data.getUse_num());
        this.binding.tvCount.setText(String.valueOf(this.verifyCount));
        MealListAdapter mealListAdapter = this.adapter;
        // The adapter is only assigned in initViews, hence the guard.
        if (mealListAdapter != null) {
          mealListAdapter.setNewData(data.getDishes_data());
        }
        updateTotalPrice();
      }
      else
      {
        ToastUtils.show(this, localJSONObject.optString("info"));
        this.binding.layoutContent.setVisibility(View.GONE);
        finish();
      }
    }
    catch (Exception localException)
    {
    }
  }
  
  /**
   * On code 1, reads is_verification and surplus_num from data and passes them as strings to the
   * confirmation screen, then finishes so that back does not return here. A missing data object
   * throws, and the exception is swallowed. Other codes only toast info and keep the screen open
   * for another try.
   */
  public final void handleVerifyResult(String t)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(t);
      if (localJSONObject.optInt("code") == 1)
      {
        JSONObject localObj = localJSONObject.optJSONObject("data");
        String status = localObj.optString("is_verification");
        String number = localObj.optString("surplus_num");
        Intent verificationIntent = VerificationOrderConfirmActivity.companion.newIntent(this, status, number);
        startActivity(verificationIntent);
        finish();
      }
      else
      {
        ToastUtils.show(this, localJSONObject.optString("info"));
      }
    }
    catch (Exception localException)
    {
    }
  }
  
  /**
   * The floor is 1: at a count of 1 the toast shows and the count is left unchanged.
   */
  public final void decreaseCount()
  {
    if (this.verifyCount == 1)
    {
      ToastUtils.show(this, "核销数量小于0");
      return;
    }
    this.verifyCount -= 1;
    this.binding.tvCount.setText(String.valueOf(this.verifyCount));
    updateTotalPrice();
  }
  
  @Override
  public void onSuccess(HttpModel t)
  {
    // A null model, or a type other than 0 or 1, is ignored.
    Integer type = null;
    if (t != null) {
      type = t.getType();
    }
    if ((type == null) || (type.intValue() != 0))
    {
      if ((type != null) && (type.intValue() == 1)) {
        handleVerifyResult(t.getResult());
      }
    }
    else
    {
      handleOrderInfo(t.getResult());
    }
  }
  
  @Override
  public void showLoading()
  {
    LoadingDialog dialog = this.loadingDialog;
    // The isShowing check stops the same dialog from being shown twice when loads overlap.
    if ((dialog != null) && (!dialog.isShowing())) {
      dialog.show();
    }
  }
  
  @Override
  public void hideLoading()
  {
    // Skipped once the activity is finishing, for example after finish() in the response handlers.
    if (!isFinishing())
    {
      LoadingDialog dialog = this.loadingDialog;
      if ((dialog != null) && (dialog.isShowing())) {
        dialog.dismiss();
      }
    }
  }
  
  @Override
  public void onError() {}
  
  @Override
  public void onClick(View v)
  {
    Integer id = null;
    if (v != null) {
      id = v.getId();
    }
    // Dispatches by view id with confirm tested first; a null view or an unmatched id does
    // nothing.
    if ((id == null) || (id.intValue() != this.binding.tvConfirm.getId()))
    {
      if ((id != null) && (id.intValue() == this.binding.ivAdd.getId()))
      {
        increaseCount();
      }
      else if ((id != null) && (id.intValue() == this.binding.ivMinus.getId()))
      {
        decreaseCount();
      }
      else if ((id != null) && (id.intValue() == this.binding.layoutBack.getId()))
      {
        finish();
      }
    }
    else if ((this.orderId != null) && (this.presenter != null))
    {
      this.presenter.submitOrder(this.orderId, String.valueOf(this.verifyCount));
    }
  }
  
  public static final class Companion
  {
    /**
     * The extra key must match what initViews reads.
     */
    public final Intent newIntent(Context context, String verificationCode)
    {
      Intent intent = new Intent(context, VerificationOrderActivity.class);
      intent.putExtra("verificationCode", verificationCode);
      return intent;
    }
    
    public Companion() {}
  }
}
