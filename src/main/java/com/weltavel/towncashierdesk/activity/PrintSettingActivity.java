/*
 * Shows the store's printers. The list holds the server-registered printers fetched by the
 * presenter, plus a locally saved Bluetooth printer appended at the end. showDataInfo dispatches
 * on the result type: 0 rebuilds the list, and 1 (a status change) refetches the list on success.
 * Tapping a server printer opens the WiFi print editor with that printer as JSON. The toggle
 * changes a server printer's state through the presenter, and the local printer's state through
 * the MMKV "isPrint" value. The list is fetched in setData, again on every resume, and when the
 * editor returns result code 1001.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.PrintDeviceListAdapter;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PrintDeviceListModel;
import com.weltavel.towncashierdesk.presenter.PrintSettingPresenter;
import com.weltavel.towncashierdesk.utils.SpacesItemDecoration;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.google.gson.Gson;
import com.leaf.library.StatusBarUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import org.json.JSONObject;

public class PrintSettingActivity extends MvpBaseActivity implements View.OnClickListener, DataContract.View<HttpModel>, BaseQuickAdapter.OnItemChildClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_add_wifi_print;
    private TextView tv_add_blue_teeth_print;
    private ConstraintLayout cl_wifi_setting_explain;
    private ConstraintLayout cl_blue_teeth_explain;
    private TextView tv_add_wifi_print_new_device;
    private TextView tv_add_blue_teeth_print_new_device;
    private String dishId;
    private RecyclerView rv_print_list;
    private PrintDeviceListAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and cleared and refilled on each successful
     * list result.
     */
    private ArrayList<PrintDeviceListModel.DataBean> mList;
    private PrintSettingPresenter mPresenter;
    private ProcessDialog mProcessDialog;
    /**
     * Read only once, in setListener. A Bluetooth printer saved later while this activity is alive
     * does not appear until the activity is recreated.
     */
    private String blueTeethAddress;
    private String blueTeethName;
    private MMKV mMMKV;
    private LinearLayout ll_no_device;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_print_setting;
    }

    private RelativeLayout rl_print_list;

    @Override
    protected void getView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.my_bar));
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        ll_no_device = findViewById(R.id.ll_no_device);
        rl_print_list = findViewById(R.id.rl_print_list);
        tv_add_wifi_print = findViewById(R.id.tv_add_wifi_print);
        tv_add_blue_teeth_print = findViewById(R.id.tv_add_blue_teeth_print);
        cl_wifi_setting_explain = findViewById(R.id.cl_wifi_setting_explain);
        cl_blue_teeth_explain = findViewById(R.id.cl_blue_teeth_explain);
        tv_add_wifi_print_new_device = findViewById(R.id.tv_add_wifi_print_new_device);
        tv_add_blue_teeth_print_new_device = findViewById(R.id.tv_add_blue_teeth_print_new_device);
        rv_print_list = findViewById(R.id.rv_print_list);
    }

    @Override
    protected void setListener() {
        mList = new ArrayList<>();
        tv_title.setText("打印机列表");
        mMMKV = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        // No default is given, so the value may be null. TextUtils.isEmpty treats null as empty
        // when the row is built.
        blueTeethName = mMMKV.decodeString("blueTeethName");
        blueTeethAddress = mMMKV.decodeString("blueTeethAddress");
        mProcessDialog = new ProcessDialog(this);
        // The store id sent with every request and passed to every child screen.
        dishId = getIntent().getStringExtra("dishId");
        rv_print_list.setLayoutManager(new LinearLayoutManager(this));
        rv_print_list.addItemDecoration(new SpacesItemDecoration(this, 15, R.color.line));
        // Bound to mList itself, so changes to mList followed by notifyDataSetChanged show up
        // directly.
        mAdapter = new PrintDeviceListAdapter(R.layout.item_print_device_list, mList);
        rv_print_list.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        iv_back.setOnClickListener(this);
        cl_wifi_setting_explain.setOnClickListener(this);
        cl_blue_teeth_explain.setOnClickListener(this);
        tv_add_wifi_print.setOnClickListener(this);
        tv_add_blue_teeth_print.setOnClickListener(this);
        tv_add_wifi_print_new_device.setOnClickListener(this);
        tv_add_blue_teeth_print_new_device.setOnClickListener(this);
    }

    @Override
    protected void setData(boolean isRefresh) {
        mPresenter = new PrintSettingPresenter(this, this);
        mPresenter.getPrintDeviceList(dishId);
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_wifi_setting_explain:
                // Both explain panels open the same detail screen and differ only in the "id"
                // extra.
                Intent intent = new Intent(this, StoreOperationDetailActivity.class);
                intent.putExtra("id", "7");
                startActivity(intent);
                break;
            case R.id.cl_blue_teeth_explain:
                Intent intent2 = new Intent(this, StoreOperationDetailActivity.class);
                intent2.putExtra("id", "8");
                startActivity(intent2);
                break;
            case R.id.tv_add_wifi_print:
                Intent intent3 = new Intent(this, SetWiFiPrintListActivity.class);
                intent3.putExtra("dishId", dishId);
                // Request code 1001 is matched in onActivityResult. The Bluetooth screens use
                // startActivity, so their changes show through the onResume refresh.
                startActivityForResult(intent3, 1001);
                break;
            case R.id.tv_add_blue_teeth_print:
                Intent intent4 = new Intent(this, BlueTeethPrintSettingActivity.class);
                intent4.putExtra("dishId", dishId);
                startActivity(intent4);
                break;
            case R.id.tv_add_wifi_print_new_device:
                Intent intent5 = new Intent(this, SetWiFiPrintListActivity.class);
                intent5.putExtra("dishId", dishId);
                startActivityForResult(intent5, 1001);
                break;
            case R.id.tv_add_blue_teeth_print_new_device:
                Intent intent6 = new Intent(this, BlueTeethPrintSettingActivity.class);
                intent6.putExtra("dishId", dishId);
                startActivity(intent6);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The isFinishing check avoids touching the dialog while the activity is being torn down.
        if (!isFinishing() && mProcessDialog != null && !mProcessDialog.isShowing()) {
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (!isFinishing() && mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Override
    public void showDataInfo(HttpModel model) {
        // Type 0 is the list result and type 1 is a status-change result. Other types are ignored.
        switch (model.getType()) {
            case 0:
                dealPrintDeviceResult(baseDealResult(model.getResult()));
                break;
            case 1:
                dealPrintDeviceStatesResult(baseDealResult(model.getResult()));
                break;
        }
    }

    /**
     * 修改设备状态
     */
    private void dealPrintDeviceStatesResult(String baseDealResult) {
        try {
            JSONObject object = new JSONObject(baseDealResult);
            // A code of 1 means success, and the list is refetched so the toggle shows the server
            // state. Any other code toasts the server's "info" text. Parse errors leave the screen
            // unchanged.
            if (object.optInt("code") == 1) {
                mPresenter.getPrintDeviceList(dishId);
            } else {
                ToastUtils.showToast(this, object.optString("info"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * 打印机列表
     */
    private void dealPrintDeviceResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // The JSON is parsed twice: once to check the code, then by Gson into the model. When
            // the code is not 1, the list and its visibility stay as they were.
            if (object.optInt("code") == 1) {
                PrintDeviceListModel deviceListModel = new Gson().fromJson(json, PrintDeviceListModel.class);
                mList.clear();
                mList.addAll(deviceListModel.getData());
                // Append the locally saved Bluetooth printer, which has no server id
                if (!TextUtils.isEmpty(blueTeethName) && !TextUtils.isEmpty(blueTeethAddress)) {
                    // The local entry has no id, and onItemChildClick relies on that to tell it
                    // apart. For example, with 2 server printers and a saved name and address,
                    // there are 3 rows. The third holds the address in print_name_type and shows
                    // "1" when "isPrint" has never been written.
                    mList.add(new PrintDeviceListModel.DataBean());
                    mList.get(mList.size() - 1).setPrint_name(blueTeethName);
                    mList.get(mList.size() - 1).setPrint_name_type(blueTeethAddress);
                    mList.get(mList.size() - 1).setPrint_isopen(String.valueOf(mMMKV.decodeInt("isPrint", 1)));
                }
                mAdapter.setNewData(mList);
                // An empty result with no local printer hides the list and shows the no-device
                // placeholder.
                if (mList.size() == 0) {
                    rl_print_list.setVisibility(View.GONE);
                    ll_no_device.setVisibility(View.VISIBLE);
                } else {
                    rl_print_list.setVisibility(View.VISIBLE);
                    ll_no_device.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_container:
                // Only rows with a server id open the editor. Tapping the local Bluetooth row does
                // nothing.
                if (mList.get(position).getId() != null) {
                    Intent intent = new Intent(this, SetWiFiPrintListActivity.class);
                    intent.putExtra("dishId", dishId);
                    intent.putExtra("json", new Gson().toJson(mList.get(position)));
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.view_device_divider:
                if (mList.get(position).getId() != null) {
                    // The server is sent the opposite state, "0" or "1". The row itself is updated
                    // only after the type 1 success triggers a refetch.
                    if ("1".equals(mList.get(position).getPrint_isopen())) {
                        mPresenter.changePrintDeviceStates(dishId, mList.get(position).getId(), "0");
                    } else {
                        mPresenter.changePrintDeviceStates(dishId, mList.get(position).getId(), "1");
                    }
                } else {
                    // The local toggle updates both the stored int and the row at once. For
                    // example, "1" becomes isPrint 0 and the row shows "0".
                    if ("1".equals(mList.get(position).getPrint_isopen())) {
                        mMMKV.encode("isPrint", 0);
                        mList.get(position).setPrint_isopen("0");
                    } else {
                        mMMKV.encode("isPrint", 1);
                        mList.get(position).setPrint_isopen("1");
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1001. Other returns fall back to the
        // onResume refresh.
        if (requestCode == 1001 && resultCode == 1001) {
            mPresenter.getPrintDeviceList(dishId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches whenever the screen comes back into view, including right after setData's
        // first fetch.
        mPresenter.getPrintDeviceList(dishId);
    }
}
