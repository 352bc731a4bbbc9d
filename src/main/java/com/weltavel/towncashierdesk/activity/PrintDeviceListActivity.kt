/*
 * Shows the store's printers: cloud printers loaded through PrintPresenter plus, when a name and
 * address are saved in MMKV, one local Bluetooth printer appended as the last row with no id. A
 * null id is how every row handler tells the local printer from a server one. Server replies
 * arrive in onSuccess, dispatched on HttpModel.type, and successful operations trigger a list
 * reload. Printing to Bluetooth runs a permission chain: a rationale dialog,
 * PermissionDialogCallback, an RxPermissions request and a result consumer that calls back into
 * this activity with an action code.
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ActionDialog
import app.dialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener as ClickViewListener
import callback.DialogCallback
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.PrintDeviceListAdapter
import com.weltavel.towncashierdesk.bluetooth.BtService
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.PrintDeviceLabelHelpIdModel
import com.weltavel.towncashierdesk.model.PrintDeviceListModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.FlowLayout
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagAdapter
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.google.gson.Gson
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import common.AppConfig
import toast.ToastUtils
import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs
import org.json.JSONObject
import http.HttpRequestCallback
import app.ui.binding.TagListBinding
import app.presenter.PrintPresenter
import app.screenshot.LocationHelper
import app.screenshot.SpacingDividerDecoration

class PrintDeviceListActivity : KtMvpBaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
    ClickViewListener, HttpRequestCallback<HttpModel>, TagFlowLayout.OnTagClickListener {
    private var rxPermissions: RxPermissions? = null

    /**
     * Holds the saved Bluetooth printer name, address and update time, and the isPrint switch for
     * the local row.
     */
    internal var mmkv: MMKV? = null
    /**
     * Cached copies of the saved Bluetooth printer, re-read from MMKV on every list load and
     * blanked by DeleteConfirmCallback.
     */
    internal var blueTeethName: String? = null
    internal var blueTeethAddress: String? = null
    internal var blueTeethUpdateTime: String? = null
    private var progressDialog: LoadingDialog? = null
    private var locationDialog: ActionDialog? = null
    /**
     * Created in requestActiveInfo; the callbacks that dereference it with !! rely on that having
     * run.
     */
    internal var presenter: PrintPresenter? = null
    internal lateinit var binding: TagListBinding

    internal var adapter: PrintDeviceListAdapter? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Backing list shared with the adapter and with DeleteConfirmCallback, which edits it in
     * place; the optional local Bluetooth row is always last.
     */
    internal var deviceList: MutableList<PrintDeviceListModel.DataBean?> = ArrayList<PrintDeviceListModel.DataBean?>()
    /**
     * Label entries whose positions match the tags shown in tagFlowLayout, so onTagClick can index
     * into it.
     */
    private var labelList: MutableList<PrintDeviceLabelHelpIdModel.DataBean> = ArrayList()

    override fun createContentView(): View {
        // preInit and initViews both reach through the lateinit binding, so it must be inflated
        // before either of them runs.
        binding = TagListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        this.rxPermissions = RxPermissions(this)

        statusbar.StatusBarUtils.setColor(this, resources.getColor(R.color.white))

        this.mmkv = MMKV.mmkvWithID("store", 2)

        // When nothing is saved, these decode to empty strings, and parseDeviceList then adds no
        // local row.
        blueTeethName = mmkv?.decodeString("blueTeethName", "")

        blueTeethAddress = mmkv?.decodeString("blueTeethAddress", "")

        blueTeethUpdateTime = mmkv?.decodeString("blueTeethUpdateTime", "")

        this.progressDialog = LoadingDialog(this)
        this.locationDialog = ActionDialog(this)

        this.binding.recyclerView.layoutManager = LinearLayoutManager(this)
        this.binding.recyclerView
            .addItemDecoration(SpacingDividerDecoration(this, 15, R.color.bg_color))

        // The adapter is built on the same deviceList instance, so in-place edits followed by
        // notifyDataSetChanged show up directly.
        this.adapter = PrintDeviceListAdapter(R.layout.item_print_device, deviceList)
        this.binding.recyclerView.setAdapter(this.adapter)
    }

    override fun requestActiveInfo(show: Boolean) {
        // Creates the presenter before the first loads; onResume checks it for null and reloads
        // only once it exists.
        this.presenter = PrintPresenter(this, this)
        this.presenter?.loadPrintList()
        this.presenter?.loadPrinters()
    }

    override fun initViews() {
        // The adapter was built in preInit, which must therefore have run first.
        this.adapter!!.setOnItemChildClickListener(this)

        this.binding.imageView.setOnClickListener(this)
        this.binding.titleText.setOnClickListener(this)
        this.binding.secondLayout.setOnClickListener(this)
        this.binding.layout.setOnClickListener(this)
        this.binding.subtitleText.setOnClickListener(this)
        this.binding.countText.setOnClickListener(this)

        // A click in the location dialog lands in clickViewListener, which opens the system
        // location settings.
        this.locationDialog!!.setClickListener(this)
        this.binding.tagFlowLayout.setOnTagClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the activity resumes; the reload is skipped while the
        // presenter is still null.
        if (this.presenter != null) {
            this.presenter!!.loadPrintList()
        }
    }

    /**
     * Location pair checked before Bluetooth work on API 29 and 30.
     */
    private val locationPermissions = arrayOf<String?>(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun onClick(view: View) {
        val id = view.getId()
        if (id == this.binding.countText.getId()) {
            this.showAddDeviceTypePicker()
        } else if (id == R.id.back) {
            this.finish()
        } else if (id == R.id.btnCarDeviceAdd) {
            val intent = AddPrintDeviceActivity.createIntent(this, "")
            // Request code 1001 is matched in onActivityResult, where a 1001 result code reloads
            // the list.
            startActivityForResult(intent, 1001)
        } else if (id == R.id.btnBlueDeviceAdd) {
            // Adding a Bluetooth printer is blocked while location services are off; the dialog
            // leads to the location settings through clickViewListener instead.
            if (!LocationHelper.isLocationEnabled(this)) {
                this.locationDialog!!.show()
                return
            }

            startActivity(BlueTeethPrintDeviceActivity.Companion().createIntent(this))
        } else if (id == R.id.btnHelpCenter) {
            this.startActivity(HelpCenterWebDetailActivity.Companion().newIntent(this, "124"))
        } else if (id == R.id.btnPrintHelp) {
            this.startActivity(HelpCenterWebDetailActivity.Companion().newIntent(this, "97"))
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val id = view!!.getId()
        if (id == R.id.cl_container) {
            // Only server printers have an id, so tapping the local Bluetooth row opens nothing; a
            // server row is passed to the edit screen as JSON.
            if (deviceList.get(position)!!.getId() != null) {
                val json = Gson().toJson(this.deviceList.get(position))
                val intent = AddPrintDeviceActivity.createIntent(this, json)
                startActivityForResult(intent, 1001)
            }
        } else if (id == R.id.tv_action) {
            // Server printers go through presenter.printOrder; the local Bluetooth row starts the
            // permission chain in requestBluetoothPermissions.
            if (deviceList.get(position)!!.getId() != null) {
                presenter!!.printOrder(deviceList.get(position)!!.getId()!!)
            } else {
                this.requestBluetoothPermissions()
            }
        } else if (id == R.id.view_device_divider) {
            if (deviceList.get(position)!!.getId() != null) {
                // Flips the print switch on the server: a current "1" sends "0", and any other
                // value, null included, sends "1".
                if ("1" == deviceList.get(position)!!.getPrint_isopen()) {
                    presenter!!.updatePrintSetting(deviceList.get(position)!!.getId()!!, "0")
                } else {
                    presenter!!.updatePrintSetting(deviceList.get(position)!!.getId()!!, "1")
                }
            } else {
                // The local printer's switch is kept in MMKV as the int isPrint; parseDeviceList
                // reads it back with a default of 1, so the stored value and the row stay in step.
                if ("1" == deviceList.get(position)!!.getPrint_isopen()) {
                    mmkv!!.encode("isPrint", 0)
                    deviceList.get(position)!!.setPrint_isopen("0")
                } else {
                    mmkv!!.encode("isPrint", 1)
                    deviceList.get(position)!!.setPrint_isopen("1")
                }
                this.adapter!!.notifyDataSetChanged()
            }
        } else if (id == R.id.tv_more) {
            if (deviceList.get(position)!!.getId() != null) {
                // Action 1 deletes on the server by id; action 2, with an empty id, makes
                // DeleteConfirmCallback drop the local last row.
                showDeleteDialog("确定要删除此打印机吗", 1, deviceList.get(position)!!.getId()!!)
            } else {
                showDeleteDialog("确定要删除此打印机吗", 2, "")
            }
        }
    }

    private val scanPermissions = arrayOf<String?>(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private fun requestBluetoothPermissions() {
        // API 31 and later need the scan and fine location pair, API 29 and 30 need location, and
        // older versions print at once. A missing permission opens a rationale dialog whose action
        // code picks the request: on API 30 without location, action 1 calls
        // requestLocationPermission(0), and a grant then calls startPrintService.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            if (this.hasAllPermissions(scanPermissions)) {
                this.startPrintService()
            } else {
                this.showPermissionRationale("我们将申请蓝牙的使用权限以保障打印功能的正常使用", 0)
            }
        } else if (android.os.Build.VERSION.SDK_INT >= 29) {
            if (this.hasAllPermissions(locationPermissions)) {
                this.startPrintService()
            } else {
                this.showPermissionRationale("我们将申请位置权限来搜索您附近的蓝牙设备", 1)
            }
        } else {
            this.startPrintService()
        }
    }

    /**
     * RxPermissions emits a single true only when every requested permission is granted;
     * ScanPermissionCallback acts on that only for action 0.
     */
    internal fun requestScanPermission(action: Int) {
        rxPermissions!!
            .request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(ScanPermissionCallback(action, this))
    }

    /**
     * The action selects the step PrintListPermissionCallback runs on a grant: 0 print service, 1
     * enable Bluetooth, 2 Bluetooth settings.
     */
    internal fun requestLocationPermission(action: Int) {
        rxPermissions!!
            .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(PrintListPermissionCallback(action, this))
    }

    /**
     * Full set checked before opening the Bluetooth settings screen on API 31 and later.
     */
    private val connectPermissions = arrayOf<String?>(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Same version split as requestBluetoothPermissions, with BLUETOOTH_CONNECT added on API 31
     * and later: rationale action 4 requests it with follow-up 1, and action 5 requests location
     * with follow-up 2, which opens BluetoothSettingActivity once granted.
     */
    fun openBluetoothSettings() {
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            if (this.hasAllPermissions(connectPermissions)) {
                this.startActivity(Intent(this, BluetoothSettingActivity::class.java))
            } else {
                this.showPermissionRationale("我们将申请蓝牙的使用权限和位置权限以保障打印功能的正常使用", 4)
            }
        } else if (android.os.Build.VERSION.SDK_INT >= 29) {
            if (this.hasAllPermissions(locationPermissions)) {
                this.startActivity(Intent(this, BluetoothSettingActivity::class.java))
            } else {
                this.showPermissionRationale("我们将申请使用位置权限来搜索您附近的蓝牙设备", 5)
            }
        } else {
            this.startActivity(Intent(this, BluetoothSettingActivity::class.java))
        }
    }

    private fun hasAllPermissions(permissions: Array<String?>): Boolean {
        // Checks every entry without stopping early, and an empty array gives true; it uses the
        // rxPermissions field, so preInit must have run.
        var granted = true
        for (i in permissions.indices) {
            if (!this.rxPermissions!!.isGranted(permissions[i])) {
                granted = false
            }
        }
        return granted
    }

    internal fun requestBluetoothPermission(action: Int) {
        // Requests the same three permissions as connectPermissions and hands the result and the
        // action to PrintListBluetoothPermissionCallback.
        RxPermissions(this)
            .request(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .subscribe(PrintListBluetoothPermissionCallback(action, this))
    }

    private fun showPermissionRationale(message: String?, action: Int) {
        // The dialog cannot be dismissed by an outside touch; only confirming, through
        // PermissionDialogCallback, goes on to the system request, and cancelling ends the flow.
        ConfirmMessageDialogFragment(message!!)
            .setCanceledOnTouchOutside(false)
            .setCallback(PermissionDialogCallback(action, this))
            .show(getSupportFragmentManager(), "confirmMessageDialog")
    }

    private fun showDeleteDialog(message: String?, i: Int, id: String) {
        // The i argument becomes DeleteConfirmCallback's action: 1 deletes on the server by id,
        // and any other value removes the local last row.
        DefaultHintMessageDialogFragment(message)
            .setCanceledOnTouchOutside(false)
            .setCallback(DeleteConfirmCallback(i, this, id))
            .show(getSupportFragmentManager(), "requestPermissionDialog")
    }


    private fun showAddDeviceTypePicker() {
        KeyboardUtils.hideSoftInput(this)

        // Entry order matters: onConfirm treats position 1 as the Bluetooth printer and any other
        // position as a cloud printer.
        val list: MutableList<String> = ArrayList()
        list.add("云打印机")
        list.add("蓝牙打印机")

        BottomPickerDialogFragment(list, "打印机类型")
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // The picker returns a map with a "position" key; a null map throws through
                    // the !!, and a missing key falls to the else branch.
                    val position = (data as HashMap<*, *>?)!!.get("position") as Int?

                    if (position != null && position == 1) {
                        // Same location services gate as the Bluetooth add button in onClick.
                        if (!LocationHelper.isLocationEnabled(this@PrintDeviceListActivity)) {
                            this@PrintDeviceListActivity.locationDialog!!.show()
                            return
                        }
                        this@PrintDeviceListActivity.startActivity(
                            BlueTeethPrintDeviceActivity.Companion().createIntent(
                                this@PrintDeviceListActivity
                            )
                        )
                    } else {
                        val intent = AddPrintDeviceActivity.createIntent(this@PrintDeviceListActivity, "")
                        this@PrintDeviceListActivity.startActivityForResult(intent, 1001)
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(getSupportFragmentManager(), "bottomPickerDialog")
    }

    internal fun enableBluetooth() {
        if (bluetoothAdapter == null) {
            // Looked up lazily; it stays null on devices without Bluetooth, and then the method
            // does nothing.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }

        if (bluetoothAdapter == null) {
            return
        }

        if (!bluetoothAdapter!!.isEnabled()) {
            // enable() is called only from STATE_OFF; while the adapter is turning on or off, the
            // method returns without acting.
            if (bluetoothAdapter!!.getState() != BluetoothAdapter.STATE_OFF) {
                return
            }
            bluetoothAdapter!!.enable()
        } else {
            ToastUtils.show(this, "蓝牙已开启")
        }

        val getAddress = BluetoothPrefs.getAddress(getApplicationContext())

        if (!TextUtils.isEmpty(getAddress)) {
        }
    }

    override fun clickViewListener(v: View) {
        LocationHelper.openLocationSettings(this@PrintDeviceListActivity)
    }

    override fun showLoading() {
        // Nothing is shown or dismissed once the activity is finishing, and the isShowing checks
        // avoid a second show or dismissing a hidden dialog.
        if (this.isFinishing) {
            return
        }

        if (progressDialog != null) {
            if (!progressDialog!!.isShowing()) {
                progressDialog!!.show()
            }
        }
    }

    override fun hideLoading() {
        if (this.isFinishing) {
            return
        }

        if (progressDialog != null) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        }
    }


    /**
     * Request failures get no handling here, so the list keeps its previous content.
     */
    override fun onError() {}

    /**
     * Dispatches on type: 0 printer list, 1 and 3 operation results, 2 a plain info toast, 4 label
     * help entries; other types are ignored.
     */
    override fun onSuccess(httpModel: HttpModel?) {
        if (httpModel == null) {
            return
        }
        val type = httpModel.type
        val result = httpModel.result

        if (type == 0) {
            this.parseDeviceList(result)
        } else if (type == 1 || type == 3) {
            this.handleOperationResult(result)
        } else if (type == 2) {
            this.showInfoMessage(result)
        } else if (type == 4) {
            this.parseLabelHelpIds(result)
        }
    }

    private fun parseDeviceList(result: String?) {
        // Parse errors are swallowed, and replies whose code is not 1 change nothing.
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                val listModel = Gson().fromJson(
                    result,
                    PrintDeviceListModel::class.java
                )
                // Refilled in place so that the adapter, DeleteConfirmCallback and the item
                // handlers keep sharing one instance.
                deviceList.clear()
                deviceList.addAll(listModel.getData())

                // Re-read on every load, so a printer saved or deleted since preInit is reflected.
                blueTeethName = mmkv?.decodeString("blueTeethName", "")

                blueTeethAddress = mmkv?.decodeString("blueTeethAddress", "")

                blueTeethUpdateTime = mmkv?.decodeString("blueTeethUpdateTime", "")

                // The locally saved Bluetooth printer is listed as the last entry
                if (!TextUtils.isEmpty(blueTeethName) && !TextUtils.isEmpty(blueTeethAddress)) {
                    deviceList.add(PrintDeviceListModel.DataBean())
                    deviceList.get(deviceList.size - 1)!!.setPrint_name(blueTeethName)

                    deviceList.get(deviceList.size - 1)!!.setPrint_name_type(blueTeethAddress)

                    deviceList.get(deviceList.size - 1)!!.setPrint_isopen(mmkv!!.decodeInt("isPrint", 1).toString())

                    deviceList.get(deviceList.size - 1)!!.setUpdate_time(blueTeethUpdateTime)
                }
                this.adapter!!.setNewData(deviceList)

                // With no rows, the count text and the list are hidden and the empty view is
                // shown; DeleteConfirmCallback repeats this toggle for the list and the empty view
                // only.
                if (deviceList.size == 0) {
                    binding.countText.visibility = android.view.View.GONE
                    binding.recyclerView.visibility = android.view.View.GONE
                    binding.linearLayout.visibility = android.view.View.VISIBLE
                } else {
                    binding.countText.visibility = android.view.View.VISIBLE
                    binding.recyclerView.visibility = android.view.View.VISIBLE
                    binding.linearLayout.visibility = android.view.View.GONE
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun handleOperationResult(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            // A successful operation reloads the list from the server; a failure shows the
            // server's info message.
            if (code == 1) {
                this.presenter!!.loadPrintList()
            } else {
                val msg = jsonObject.optString("info")
                ToastUtils.show(this, msg)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun showInfoMessage(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            val msg = jsonObject.optString("info")
            ToastUtils.show(this, msg)
        } catch (ignored: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when a screen started with 1001 also returns 1001; other results leave the
        // list alone.
        if ((requestCode == 1001) && (resultCode == 1001)) {
            presenter!!.loadPrintList()
        }
    }

    internal fun startPrintService() {
        try {
            // Without a selected printer address, the user is sent to the Bluetooth settings flow,
            // which repeats its own permission checks; otherwise BtService is started with the
            // test print action. Exceptions from starting the service are swallowed.
            if (TextUtils.isEmpty(AppConfig.printerAddress)) {
                this.openBluetoothSettings()
            } else {
                val gatt = Intent(getApplicationContext(), BtService::class.java)
                gatt.setAction("action_print_test_two")
                this.startService(gatt)
            }
        } catch (ignored: Exception) {
        }
    }

    fun parseLabelHelpIds(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                val listModel = Gson().fromJson(
                    result,
                    PrintDeviceLabelHelpIdModel::class.java
                )
                // labelList and the tag adapter are filled from the same getData() list, which
                // keeps tag positions equal to labelList indexes for onTagClick.
                labelList.clear()
                labelList.addAll(listModel.getData())
                binding.tagFlowLayout.removeAllViews()
                binding.tagFlowLayout.setAdapter(object : TagAdapter<PrintDeviceLabelHelpIdModel.DataBean?>(listModel.getData()) {
                    override fun getView(parent: FlowLayout?, position: Int, dataBean: PrintDeviceLabelHelpIdModel.DataBean?): android.view.View {
                        val mInflater2 = LayoutInflater.from(this@PrintDeviceListActivity)
                        // attachToRoot is false, so the view is returned unattached and uses the
                        // flow layout only for its layout params.
                        val tagView = mInflater2.inflate(R.layout.item_print_type_tag,
                            binding.tagFlowLayout,
                            false)
                        val tag = tagView.findViewById<TextView>(R.id.tagText)
                        tag!!.text = listModel.getData()!!.get(position)!!.getPrint_name()

                        return tagView
                    }
                })
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens the help article whose id belongs to the tapped label; position indexes labelList.
     */
    override fun onTagClick(view: android.view.View?, position: Int, parent: FlowLayout?): Boolean {
        this.startActivity(
            HelpCenterWebDetailActivity.Companion().newIntent(this,
                "" + this.labelList.get(position).getArticle_id())
        )
        return false
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PrintDeviceListActivity::class.java)
        }
    }
}
