/*
 * Shows a paged list of verification log entries and lets the user enter a verification code or
 * scan one. The presenter created in requestActiveInfo fetches pages, and its replies arrive
 * through onSuccess. Only type 2 replies reach handleLogResult, which replaces the list on page 1
 * and appends to it on later pages. Pull-to-refresh resets page to 1, load-more advances it, and
 * onResume starts an automatic refresh whenever the screen comes back. Text typed into the edit
 * field is kept in verifyCode, which the confirm button passes to the order screen, while the card
 * button opens the scanner after camera permission is granted.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import callback.DialogCallback;

import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import app.presenter.OrderVerifyPresenter;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import app.ui.binding.VerificationConfirmLogBinding;

import com.weltavel.towncashierdesk.adapter.VerificationOrderLogAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.VerificationOrderLogModel;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class VerificationConfirmLogActivity
  extends KtMvpBaseActivity
  implements View.OnClickListener, HttpRequestCallback<HttpModel>, TextWatcher, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
  /**
   * Single shared instance used by callers to build the intent that opens this screen.
   */
  public static final VerificationConfirmLogActivity.Companion Companion = new VerificationConfirmLogActivity.Companion();
  public VerificationOrderLogAdapter logAdapter;
  /**
   * Backing list shared with the adapter built in initViews; handleLogResult clears it on page 1
   * and appends to it on later pages.
   */
  public List<VerificationOrderLogModel.DataBean> logList;
  public LoadingDialog loadingDialog;
  /**
   * Page number of the most recent request, starting at 1; handleLogResult reads it to decide
   * between refresh handling and load-more handling.
   */
  public int page = 1;
  public OrderVerifyPresenter presenter;
  /**
   * Last text of the edit field, copied in afterTextChanged; it stays null until the user types.
   */
  public String verifyCode;
  public VerificationConfirmLogBinding binding;
  
  public VerificationConfirmLogActivity()
  {
    logList = new ArrayList<>();
  }
  
  // Loads the next page.
  @Override
  public void onLoadMore(RefreshLayout refreshLayout)
  {
    // The page is advanced before the request so that the reply is treated as a later page: from
    // page 1 this becomes 2 and the presenter is asked for "2".
    int p = page + 1;
    page = p;
    OrderVerifyPresenter pr = presenter;
    if (pr != null) {
      pr.loadPage(String.valueOf(p));
    }
  }
  
  @Override
  public View createContentView()
  {
    this.binding = VerificationConfirmLogBinding.inflate(getLayoutInflater());
    View decorView = getWindow().getDecorView();
    // Lay the content out behind a transparent status bar with dark icons.
    decorView.setSystemUiVisibility(9472);
    getWindow().setStatusBarColor(0);
    LinearLayout root = this.binding.getRoot();
    return root;
  }
  
  @Override
  public void preInit()
  {
    StatusBarUtils.setColor(this, getResources().getColor(R.color.verification_blue));
    binding.layout.setBackgroundColor(getResources().getColor(R.color.verification_blue));
    binding.subtitleText.setText("核销确认");
    binding.subtitleText.setTextColor(getResources().getColor(R.color.app_text_gray));
  }
  
  @Override
  public void requestActiveInfo(boolean isRefresh)
  {
    // The presenter only exists from here on; onRefresh and onLoadMore skip loading while it is
    // still null.
    presenter = new OrderVerifyPresenter(this, this);
    presenter.loadPage(String.valueOf(page));
  }
  
  @Override
  public void initViews()
  {
    loadingDialog = new LoadingDialog(this);
    binding.imageView.setOnClickListener(this);
    binding.cardView.setOnClickListener(this);
    binding.titleText.setOnClickListener(this);
    binding.refreshLayout.setRefreshHeader(new MaterialHeader(this));
    binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    binding.refreshLayout.setEnableRefresh(true);
    binding.refreshLayout.setEnableLoadMore(true);
    // Load-more fires on its own when the end of the list is reached, even if the list does not
    // fill the screen.
    binding.refreshLayout.setEnableAutoLoadMore(true);
    binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    // The list stays touchable while a refresh or load-more is running.
    binding.refreshLayout.setDisableContentWhenRefresh(false);
    binding.refreshLayout.setDisableContentWhenLoading(false);
    binding.editText.addTextChangedListener(this);
    // The adapter gets logList itself, so the activity and the adapter work on the same list
    // object.
    logAdapter = new VerificationOrderLogAdapter(R.layout.item_verification_order_log, logList);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(logAdapter);
    binding.recyclerView.setNestedScrollingEnabled(false);
    binding.refreshLayout.setOnLoadMoreListener(this);
    binding.refreshLayout.setOnRefreshListener(this);
  }
  
  public final void handleLogResult(String result)
  {
    try
    {
      JSONObject it = new JSONObject(result);
      // Only code 1 changes the list. Any other code leaves the list and the refresh state as they
      // are; an unparsable body ends the refresh or load-more as failed.
      if (it.optInt("code") == 1)
      {
        // Example: after a refresh, page is 1, so the refresh indicator is closed and old entries
        // are dropped; on page 3 the new entries are added after those already shown.
        VerificationOrderLogModel model = new Gson().fromJson(result, VerificationOrderLogModel.class);
        if (page == 1)
        {
          binding.refreshLayout.finishRefresh();
          logList.clear();
        }
        else
        {
          binding.refreshLayout.finishLoadMore();
        }
        logList.addAll(model.getData());
        VerificationOrderLogAdapter ta = logAdapter;
        if (ta != null) {
          ta.setNewData(logList);
        }
      }
    }
    catch (Exception localException)
    {
      // On failure, the operation that matches the current page is marked failed, the current list
      // is bound again and a toast is shown.
      if (page == 1) {
        binding.refreshLayout.finishRefresh(false);
      } else {
        binding.refreshLayout.finishLoadMore(false);
      }
      VerificationOrderLogAdapter ta = logAdapter;
      if (ta != null) {
        ta.setNewData(logList);
      }
      ToastUtils.show(this, "加载失败");
    }
  }
  
  @Override
  public void onSuccess(HttpModel t)
  {
    Integer type;
    if (t != null) {
      type = t.getType();
    } else {
      type = null;
    }
    // Only type 2 replies are handled; a null model or any other type is ignored.
    if (type != null && type.intValue() == 2)
    {
      String result = t.getResult();
      handleLogResult(result);
    }
  }
  
  @Override
  public void onError() {}
  
  public final void showCameraPermissionDialog(String message)
  {
    // The hint dialog can only be closed with its buttons, and cancelling does nothing.
    new DefaultHintMessageDialogFragment(message).setCanceledOnTouchOutside(false).setCallback(new DialogCallback()
    {
      @Override
      public void onConfirm(Object o)
      {
        // Request the camera permission and open the scanner once it is granted.
        new RxPermissions(VerificationConfirmLogActivity.this).request("android.permission.CAMERA").subscribe(granted -> {
          if (granted) {
            VerificationConfirmLogActivity.this.startActivity(new Intent(VerificationConfirmLogActivity.this, ScanQrCodeActivity.class));
          }
        });
      }
      
      @Override
      public void onCancel(Object o) {}
    }).show(getSupportFragmentManager(), "requestPermissionDialog");
  }
  
  @Override
  public void onClick(View v)
  {
    Integer viewId = null;
    if (v != null) {
      viewId = v.getId();
    }
    int id = binding.imageView.getId();
    // Dispatches by view id: the back image closes the screen, the card opens the scanner, the
    // confirm text opens the order screen.
    if ((viewId != null) && (viewId.intValue() == id))
    {
      finish();
    }
    else
    {
      id = binding.cardView.getId();
      if ((viewId != null) && (viewId.intValue() == id))
      {
        // When the permission is already granted, the scanner opens at once; otherwise a dialog
        // explains the request before asking for it.
        boolean granted = new RxPermissions(this).isGranted("android.permission.CAMERA");
        if (granted) {
          startActivity(new Intent(this, ScanQrCodeActivity.class));
        } else {
          showCameraPermissionDialog("我们将申请相机的使用权限用于核销");
        }
      }
      else
      {
        id = binding.titleText.getId();
        if ((viewId != null) && (viewId.intValue() == id))
        {
          // An empty or null code shows a toast and keeps the user on this screen.
          if (TextUtils.isEmpty(verifyCode))
          {
            ToastUtils.show(this, "核销码不能为空");
            return;
          }
          VerificationOrderActivity.Companion companion = VerificationOrderActivity.companion;
          startActivity(companion.newIntent(this, 
          
            verifyCode));
        }
      }
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
  
  @Override
  public void afterTextChanged(Editable s)
  {
    // verifyCode is refreshed after each edit, so the confirm button always uses the current text.
    verifyCode = binding.editText.getText().toString();
    // The confirm button background depends on whether a code has been entered.
    if (!TextUtils.isEmpty(verifyCode)) {
      binding.titleText.setBackgroundResource(R.drawable.shape_rectangle_8_solid_yellow_2b);
    } else {
      binding.titleText.setBackgroundResource(R.drawable.shape_rectangle_8_solid_gray_cc);
    }
  }
  
  // Reloads from the first page.
  @Override
  public void onRefresh(RefreshLayout refreshLayout)
  {
    // Resetting page before the request makes handleLogResult clear the list and close the refresh
    // indicator.
    page = 1;
    OrderVerifyPresenter pr = presenter;
    if (pr != null) {
      pr.loadPage(String.valueOf(1));
    }
  }
  
  @Override
  public void showLoading()
  {
    Dialog dialog = loadingDialog;
    // The dialog is shown only when it is not already showing, so repeated calls do not stack it.
    if ((dialog != null) && (!dialog.isShowing()))
    {
      LoadingDialog loading = loadingDialog;
      loading.show();
    }
  }
  
  @Override
  public void hideLoading()
  {
    // No dismiss is attempted while the activity is finishing.
    if (!isFinishing())
    {
      Dialog dialog = loadingDialog;
      if ((dialog != null) && (dialog.isShowing()))
      {
        LoadingDialog loading = loadingDialog;
        loading.dismiss();
      }
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    SmartRefreshLayout srl = binding.refreshLayout;
    if (srl != null) {
      // autoRefresh plays the refresh animation and calls onRefresh, so the list reloads from page
      // 1 on every resume, including the first one.
      srl.autoRefresh();
    }
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    public final Intent createIntent(Context context)
    {
      // The intent carries no extras, because this screen reads none.
      return new Intent(context, VerificationConfirmLogActivity.class);
    }
  }
}
