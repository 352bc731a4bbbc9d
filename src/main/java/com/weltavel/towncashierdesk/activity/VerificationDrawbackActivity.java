/*
 * Lets the user pick how many units of a purchased meal to refund and submits the refund in two
 * steps. The meal id, name, amount, quantity and unit price arrive as string extras set by
 * Companion.createIntent. initViews reads these extras and starts the count at the full purchased
 * quantity. The plus and minus buttons keep the count between 1 and that quantity and show the
 * amount as count times unit price. The submit button calls refundOrder; a successful type 1 reply
 * opens a confirmation dialog whose confirm button calls confirmOrder, and a successful type 0
 * reply shows a dialog that closes the screen.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import callback.DialogCallback;

import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import app.presenter.GroupOrderRefundPresenter;

import app.screenshot.DecimalMath;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import app.ui.binding.CardGridBinding;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;

import org.json.JSONObject;

public final class VerificationDrawbackActivity
  extends KtMvpBaseActivity
  implements View.OnClickListener, HttpRequestCallback<HttpModel>
{
  public static final VerificationDrawbackActivity.Companion Companion = new VerificationDrawbackActivity.Companion();
  /**
   * String extras read in initViews; mealNumber is the purchased quantity and mealPrice the unit
   * price used in the amount math.
   */
  public String mealId;
  public String mealMoney;
  public String mealName;
  public String mealNumber;
  public String mealPrice;
  public DefaultHintMessageDialogFragment hintDialog;
  public LoadingDialog loadingDialog;
  /**
   * Units currently selected for refund; initViews sets it to the purchased quantity, and the
   * buttons move it by one at a time.
   */
  public int refundCount = 1;
  public GroupOrderRefundPresenter presenter;
  public CardGridBinding binding;
  
  @Override
  public View createContentView()
  {
    this.binding = CardGridBinding.inflate(getLayoutInflater());
    LinearLayout root = this.binding.getRoot();
    return root;
  }
  
  @Override
  public void preInit()
  {
    StatusBarUtils.setColor(this, getResources().getColor(R.color.verification_blue));
    binding.thirdLayout.setBackgroundColor(getResources().getColor(R.color.verification_blue));
    binding.fifthText.setText("退款");
    binding.fifthText.setTextColor(getResources().getColor(R.color.app_text_gray));
    binding.secondImage.setImageResource(R.mipmap.ic_back_white);
  }
  
  @Override
  public void requestActiveInfo(boolean isRefresh)
  {
    presenter = new GroupOrderRefundPresenter(this, this);
  }
  
  @Override
  public void initViews()
  {
    mealId = getIntent().getStringExtra("mealId");
    mealName = getIntent().getStringExtra("mealName");
    mealMoney = getIntent().getStringExtra("mealMoney");
    mealNumber = getIntent().getStringExtra("mealNumber");
    mealPrice = getIntent().getStringExtra("mealPrice");
    // Integer.parseInt throws NumberFormatException if the extra is missing or is not a whole
    // number, so the quantity extra must be an integer string such as "3".
    refundCount = Integer.parseInt(mealNumber);
    binding.thirdText.setText(mealName);
    binding.secondText.setText(mealMoney);
    binding.fourthText.setText(mealNumber);
    binding.firstImage.setOnClickListener(this);
    binding.layout.setOnClickListener(this);
    binding.secondLayout.setOnClickListener(this);
    binding.firstText.setOnClickListener(this);
  }
  
  public final void increaseRefundCount()
  {
    Integer count = null;
    if (mealNumber != null) {
      count = Integer.parseInt(mealNumber);
    }
    int cnt = refundCount;
    // The cap is reached when the count equals the purchased quantity, and with no quantity extra
    // there is no cap. Example: bought 3, count 2 becomes 3 and the amount is multiply2(3, price);
    // a further press only shows a toast.
    if ((count == null) || (cnt != count))
    {
      cnt = refundCount + 1;
      refundCount = cnt;
      binding.fourthText.setText(String.valueOf(refundCount));
      TextView amountText = binding.secondText;
      double d = refundCount;
      amountText.setText(String.valueOf(DecimalMath.multiply2(d, Double.parseDouble(mealPrice))));
    }
    else
    {
      ToastUtils.show(this, "退款数量大于购买数量");
    }
  }
  
  public final void decreaseRefundCount()
  {
    int cnt = refundCount;
    // The lowest allowed count is 1; at 1 a toast is shown and nothing changes.
    if (cnt == 1) {
      ToastUtils.show(this, "退款数量小于0");
      return;
    } else {
      refundCount = (cnt - 1);
    }
    binding.fourthText.setText(String.valueOf(refundCount));
    TextView amountText = binding.secondText;
    double d = refundCount;
    // The amount is recomputed from the new count, e.g. 2 units at "12.5" shows the result of
    // multiply2(2, 12.5).
    amountText.setText(String.valueOf(DecimalMath.multiply2(d, Double.parseDouble(mealPrice))));
  }
  
  public final void handleRefundCheck(String result)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(result);
      // A code of 1 shows the server's info in the success dialog; any other code shows that info
      // as a toast.
      if (jsonObject.optInt("code") == 1)
      {
        String info = jsonObject.optString("info");
        showRefundSuccessDialog(info);
      }
      else
      {
        ToastUtils.show(this, jsonObject.optString("info"));
      }
    }
    catch (Exception localException) {
      // A body that cannot be parsed gives a toast saying the refund result is unknown.
      ToastUtils.show(this, "退款结果未知，请核实");
    }
  }
  
  public final void handleRefundPreview(String result)
  {
    try
    {
      JSONObject jsonObject = new JSONObject(result);
      if (jsonObject.optInt("code") == 1)
      {
        JSONObject dataObject = jsonObject.optJSONObject("data");
        // Any exception in this block, such as a missing refund_amount, ends without a dialog or a
        // message.
        String amount = dataObject.getString("refund_amount");
        // Units left after the refund: with 3 bought and 2 selected, 3 - 2 gives 1, and the int
        // cast drops the fraction for display.
        double sub = DecimalMath.subtract2(Double.parseDouble(mealNumber), refundCount);
        String msg = "已选择" + refundCount + "份，退款" + amount + "元，还剩余" + (int) sub + "份";
        showConfirmRefundDialog(msg, "确认要进行退款吗？");
      }
      else
      {
        ToastUtils.show(this, jsonObject.optString("info"));
      }
    }
    catch (Exception localException) {}
  }
  
  @Override
  public void onSuccess(HttpModel it)
  {
    if (it != null)
    {
      int type = it.getType();
      // Type 0 replies go to handleRefundCheck and type 1 replies to handleRefundPreview; a null
      // model or any other type is ignored.
      if (type != 0)
      {
        if (type != 1) {
          return;
        }
        String result = it.getResult();
        handleRefundPreview(result);
      }
      else
      {
        String result = it.getResult();
        handleRefundCheck(result);
      }
    }
  }
  
  @Override
  public void onError() {}
  
  public final void showRefundSuccessDialog(String message)
  {
    new ConfirmMessageDialogFragment(message).setCanceledOnTouchOutside(false).setCallback(new DialogCallback()
    {
      @Override
      public void onConfirm(Object o)
      {
        // Confirming the success dialog closes the refund screen.
        VerificationDrawbackActivity.this.finish();
      }
      
      @Override
      public void onCancel(Object o) {}
    }).show(getSupportFragmentManager(), "confirmMessageDialog");
  }
  
  public final void showConfirmRefundDialog(String message, String confirmText)
  {
    // The confirmation dialog is kept in hintDialog and can only be closed with its buttons.
    hintDialog = new DefaultHintMessageDialogFragment(message);
    DefaultHintMessageDialogFragment fragment = hintDialog.setCanceledOnTouchOutside(false);
    if (fragment != null)
    {
      DialogFragment callbackFragment = fragment.setCallback(new DialogCallback()
      {
        @Override
        public void onConfirm(Object o)
        {
          GroupOrderRefundPresenter pr = presenter;
          if (pr != null) {
            // Sends the meal id and the count chosen at this moment; the reply comes back through
            // onSuccess.
            pr.confirmOrder(mealId, String.valueOf(refundCount));
          }
        }
        
        @Override
        public void onCancel(Object o) {}
      });
      if (callbackFragment != null) {
        callbackFragment.show(getSupportFragmentManager(), "orderDrawBackDialog");
      }
    }
  }
  
  @Override
  public void showLoading()
  {
    Dialog ld = loadingDialog;
    if ((ld != null) && (!ld.isShowing()))
    {
      LoadingDialog loading = loadingDialog;
      loading.show();
    }
  }
  
  @Override
  public void hideLoading()
  {
    if (!isFinishing())
    {
      Dialog ld = loadingDialog;
      if ((ld != null) && (ld.isShowing()))
      {
        LoadingDialog loading = loadingDialog;
        loading.dismiss();
      }
    }
  }
  
  @Override
  public void onClick(View v)
  {
    Integer viewId = null;
    if (v != null) {
      viewId = v.getId();
    }
    int id = binding.firstImage.getId();
    if ((viewId != null) && (viewId.intValue() == id))
    {
      finish();
    }
    else
    {
      id = binding.layout.getId();
      if ((viewId != null) && (viewId.intValue() == id))
      {
        increaseRefundCount();
      }
      else
      {
        id = binding.secondLayout.getId();
        if ((viewId != null) && (viewId.intValue() == id))
        {
          decreaseRefundCount();
        }
        else
        {
          id = binding.firstText.getId();
          if ((viewId != null) && (viewId.intValue() == id))
          {
            GroupOrderRefundPresenter pr = presenter;
            if (pr != null)
            {
              // The first step of the refund, sending the meal id and the current count.
              pr.refundOrder(mealId, String.valueOf(refundCount));
            }
          }
        }
      }
    }
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    public final Intent createIntent(Context context, String id, String mealName, String mealMoney, String mealNumber, String mealPrice)
    {
      // The extra keys must match those read in initViews, and mealNumber must be an integer
      // string there.
      Intent intent = new Intent(context, VerificationDrawbackActivity.class);
      intent.putExtra("mealId", id);
      intent.putExtra("mealName", mealName);
      intent.putExtra("mealMoney", mealMoney);
      intent.putExtra("mealNumber", mealNumber);
      intent.putExtra("mealPrice", mealPrice);
      return intent;
    }
  }
}
