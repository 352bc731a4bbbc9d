/*
 * Shows the store owner's profile screen: it reads login and store flags from a multi-process MMKV
 * store, fills labels from the store JSON delivered to onSuccess, and routes each tapped row to a
 * settings or info screen. initViews must run before clicks, because onClick dereferences the
 * presenter it creates with !! when logging out. loadData opens kvStore, which checkTownDisabled,
 * logout and several onClick branches then dereference with !!. On each resume, and whenever the
 * page becomes visible, it re-reads the bank-card flag and asks the presenter to reload. onSuccess
 * then dispatches by response type to showStoreInfo or logout.
 */
package com.weltavel.towncashierdesk.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import callback.DialogCallback
import callback.UnreadCountCallback
import cn.jpush.android.api.JPushInterface
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.AboutAppActivity
import com.weltavel.towncashierdesk.activity.BankConfigActivity
import com.weltavel.towncashierdesk.activity.CancelMerchantListActivity
import com.weltavel.towncashierdesk.activity.NavLoginActivity
import com.weltavel.towncashierdesk.activity.NotificationSetActivity
import com.weltavel.towncashierdesk.activity.RenewQualificationParentActivity
import com.weltavel.towncashierdesk.activity.ReviseBankCardParentActivity
import com.weltavel.towncashierdesk.activity.StoreInfoActivity
import com.weltavel.towncashierdesk.activity.FeedBackActivity
import com.weltavel.towncashierdesk.activity.StoreSetActivity
import com.weltavel.towncashierdesk.activity.SystemPermissionActivity
import com.weltavel.towncashierdesk.activity.UpdatePasswordActivity
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.StoreInfoModel
import com.weltavel.towncashierdesk.utils.AppUtils
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.OutdatedDialogFragment
import com.google.gson.Gson
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import app.ui.binding.ProfileBinding
import app.dialog.LoadingDialog
import http.HttpRequestCallback
import app.screenshot.loadImage
import app.presenter.StoreProfilePresenter
import toast.ToastUtils

class SelfFragment : KtMvpBaseFragment(), View.OnClickListener, HttpRequestCallback<HttpModel> {
    @JvmField
    var kvStore: MMKV? = null
    var userId: String? = null
    /**
     * Cached from MMKV in loadData. The level_text click re-reads it when it is still empty,
     * because it must be non-empty to open StoreSetActivity.
     */
    var renewStatus: String? = null
    /**
     * Filled by showStoreInfo. The orderLayout and settingsLayout clicks do nothing, or only show
     * a toast, while it is empty, so those rows stay inert until store data has arrived.
     */
    var dishName: String? = null
    lateinit var binding: ProfileBinding
    private var presenter: StoreProfilePresenter? = null
    /**
     * Mirrors is_set_password from the last store response and is passed to
     * UpdatePasswordActivity, so that screen opens in the right mode.
     */
    private var passwordSet = false
    /**
     * Only overwritten when the response carries a non-empty number, so an empty field in a later
     * response keeps the previous number for dialing.
     */
    private var contactPhone: String? = null
    private var dataCallback: UnreadCountCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.profile
    }

    override fun bindLayout(view: View): View? {
        binding = ProfileBinding.bind(view)
        return binding.root
    }

    override fun initViews(isFirstLoad: Boolean) {
        // The fragment passes itself as the HttpRequestCallback, so the presenter's results come
        // back through onSuccess.
        presenter = StoreProfilePresenter(requireActivity(), this)
    }

    override fun loadData() {
        val mDialog = LoadingDialog(activity)
        // MULTI_PROCESS_MODE lets other processes of the app read and write the same "store" file.
        // Every later kvStore access depends on this assignment.
        kvStore = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
        val accessToken = kvStore?.decodeString("userToken")
        userId = kvStore?.decodeString("userId")
        val townIsDisable = kvStore?.decodeString("townIsDisable")
        renewStatus = kvStore!!.decodeString("renewStatus")
        // The version label is prefixed according to the server this build talks to
        if ("https://app.shop.example/dish/" != "https://app.shop.example/dish/") {
            if ("https://app.shop.example/dish/" == "https://staging.app.shop.example/dish/") {
                binding.versionText.text =
                    "预v" + AppUtils.getAppVersion(activity)
            } else {
                binding.versionText.text =
                    "测v" + AppUtils.getAppVersion(activity)
            }
        } else {
            binding.versionText.text =
                "v" + AppUtils.getAppVersion(activity)
        }
        // All rows share one listener, and onClick tells them apart by view id.
        binding.settingsLayout.setOnClickListener(this)
        binding.phoneText.setOnClickListener(this)
        binding.levelText.setOnClickListener(this)
        binding.walletLayout.setOnClickListener(this)
        binding.favoriteLayout.setOnClickListener(this)
        binding.orderLayout.setOnClickListener(this)
        binding.headerLayout.setOnClickListener(this)
        binding.profileLayout.setOnClickListener(this)
        binding.couponLayout.setOnClickListener(this)
        binding.supportLayout.setOnClickListener(this)
        binding.logoutLayout.setOnClickListener(this)
        binding.addressLayout.setOnClickListener(this)
        binding.menuLayout.setOnClickListener(this)
        // onClick logs out for this view's id (R.id.name_text_2)
        binding.nameText.setOnClickListener(this)
    }

    /**
     * The result argument is not read. The order is: drop the push aliases while userId still
     * holds the old id, clear the stored credentials and the in-memory randKey, then open the
     * login screen and finish the host activity so Back cannot return here. Any exception,
     * including a null kvStore, is printed and aborts the remaining steps.
     */
    fun logout(result: String?) {
        try {
            // Removes the Umeng alias built from the current user id, for example userId "42"
            // gives "dish_42" under alias type "boat_android".
            PushAgent.getInstance(activity)
                .deleteAlias("dish_$userId", "boat_android") { isSuccess: Boolean, message: String? ->
                    onAliasDeleted(
                        isSuccess,
                        message
                    )
                }
            // JPush deleteAlias takes a sequence number, here 2, which its callbacks echo back to
            // identify this request.
            JPushInterface.deleteAlias(
                activity,
                2
            )
            kvStore!!.encode("userType", "")
            kvStore!!.encode("userId", "")
            kvStore!!.encode("userToken", "")
            kvStore!!.encode("userScanCode", "")
            kvStore!!.encode("randKey", "")
            App.getInstance().randKey = ""
            startActivity(Intent(activity, NavLoginActivity::class.java))
            activity?.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the store JSON with Gson and updates the labels field by field. Because one try wraps
     * everything, an exception partway through leaves the earlier updates applied and skips the
     * later ones, including the unread-count callback.
     */
    fun showStoreInfo(response: String?) {
        try {
            val storeInfoModel =
                Gson().fromJson(response, StoreInfoModel::class.java)
            val info = storeInfoModel.data
            if (!TextUtils.isEmpty(info.dish_logo)) {
                activity.loadImage(
                    info.dish_logo,
                    binding.avatarImage
                )
                info.dish_logo
            }
            if (!TextUtils.isEmpty(info.dish_name)) {
                binding.couponCountText.text = info.dish_name
            }
            dishName = info.dish_name
            // is_yingye_status 1 shows the open-for-business label, and any other value shows the
            // resting label.
            if (1 == info.is_yingye_status) {
                binding.phoneText.text = "营业中"
            } else {
                binding.phoneText.text = "休息中"
            }
            if (!TextUtils.isEmpty(info.contact_phone)) {
                contactPhone = info.contact_phone
            }
            if (!TextUtils.isEmpty(info.dish_con_mobile)) {
                info.dish_con_mobile
            }
            if (info.is_set_password == "1") {
                binding.balanceText.text = "已设置"
                passwordSet = true
            } else {
                binding.balanceText.text = "未设置"
                passwordSet = false
            }
            // s_status 1 shows nameText, which onClick wires to logout, and any other value hides
            // it.
            if (info.status.s_status == 1) {
                binding.nameText.visibility = View.VISIBLE
            } else {
                binding.nameText.visibility = View.GONE
            }
            // c_status 2 hides the warning line. Otherwise the warning shows, for example c_status
            // 4 gives the expired-qualification text, and an unlisted value such as 5 leaves it
            // visible but empty.
            if (info.status.c_status != 2) {
                binding.pointsText.visibility = View.VISIBLE
                when (info.status.c_status) {
                    3 -> binding.pointsText.text = "资质已驳回，用户无法下单"
                    4 -> binding.pointsText.text = "资质已过期，用户无法下单"
                    0, 1 -> binding.pointsText.text = "资质待审核，用户无法下单"
                    -1 -> binding.pointsText.text = "资质未认证，用户无法下单"
                    else -> {
                        binding.pointsText.text = ""
                        binding.pointsText.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.pointsText.visibility = View.GONE
            }
            // is_show_cancel 1 reveals addressLayout, whose click opens
            // CancelMerchantListActivity.
            if (info.status.is_show_cancel == 1) {
                binding.addressLayout.visibility = View.VISIBLE
            } else {
                binding.addressLayout.visibility = View.GONE
            }
            // The host can register a listener through setDataCallback to receive the num count
            // from each successful store response.
            if (null != dataCallback) {
                dataCallback!!.onCountChanged(info.num)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDataCallback(callBack: UnreadCountCallback) {
        this.dataCallback = callBack
    }

    /**
     * Type 0 carries store JSON for showStoreInfo, and type 2 triggers the local logout. Any other
     * type, or a null model, is ignored.
     */
    override fun onSuccess(model: HttpModel?) {
        val type: Int? = model?.type
        when (type) {
            0 -> {
                val result = model!!.result
                showStoreInfo(result)
            }
            2 -> {
                val result = model!!.result
                logout(result)
            }
            else -> {}
        }
    }

    /**
     * Returns true and shows a dialog that cannot be dismissed by an outside touch when the stored
     * townIsDisable flag is "1". Callers stop their own action on true.
     */
    fun checkTownDisabled(): Boolean {
        if ("1" == kvStore!!.decodeString("townIsDisable")) {
            OutdatedDialogFragment().withCanceledOnTouchOutside(false)
                .withExitCallback(object : DialogCallback {
                    override fun onConfirm(`object`: Any?) {}

                    override fun onCancel(`object`: Any?) {}
                })
                .show(parentFragmentManager, "OutdatedDialog")
            return true
        }
        return false
    }

    override fun onClick(view: View) {
        val viewId = view.id
        if (viewId == binding.walletLayout.id) {
            startActivity(
                NotificationSetActivity.createIntent(
                    requireActivity()
                )
            )
        } else if (viewId == binding.favoriteLayout.id) {
            startActivity(
                SystemPermissionActivity.Companion().createIntent(
                    requireActivity()
                )
            )
        } else if (viewId == binding.orderLayout.id) {
            // BankConfigActivity needs both ids, so it waits for store data. userId must also be
            // non-null here, or the !! throws.
            if (TextUtils.isEmpty(dishName)) return
            startActivity(
                BankConfigActivity.createIntent(
                    requireActivity(),
                    userId!!,
                    dishName!!
                )
            )
        } else if (viewId == binding.headerLayout.id) {
            startActivity(
                ReviseBankCardParentActivity.IntentFactory().createIntent(
                    requireActivity()
                )
            )
        } else if (viewId == binding.profileLayout.id) {
            startActivity(
                RenewQualificationParentActivity.companion.createIntent(
                    requireContext()
                )
            )
        } else if (viewId == binding.couponLayout.id) {
            startActivity(
                Intent(requireContext(), FeedBackActivity::class.java)
            )
        } else if (viewId == binding.logoutLayout.id) {
            // Only checks the current grant without asking. When CALL_PHONE is missing, the
            // explanatory dialog is shown first, and the request happens from its confirm button.
            val isGranted = RxPermissions(this).isGranted(Manifest.permission.CALL_PHONE)
            if (isGranted) {
                if (!TextUtils.isEmpty(contactPhone)) {
                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:$contactPhone")
                    )
                    // NEW_TASK starts the dialer in its own task rather than stacking it on the
                    // host activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            } else {
                showCallPermissionDialog("我们将申请拨打电话的权限用于联系客服")
            }
        } else if (view.id == R.id.name_text_2) {
            presenter!!.logout(userId!!)
        } else if (view.id == R.id.level_text) {
            // A disabled town blocks this screen, and the dialog comes from checkTownDisabled.
            if (checkTownDisabled()) return
            if (TextUtils.isEmpty(renewStatus)) {
                renewStatus = kvStore!!.decodeString("renewStatus")
            }
            if (TextUtils.isEmpty(renewStatus)) return
            startActivity(
                StoreSetActivity.companion.createIntent(
                    requireActivity(),
                    renewStatus!!
                )
            )
        } else if (viewId == binding.supportLayout.id) {
            startActivity(
                AboutAppActivity.companion.createIntent(
                    requireActivity()
                )
            )
        } else if (viewId == binding.settingsLayout.id) {
            if (TextUtils.isEmpty(dishName)) {
                ToastUtils.show(activity, "请先完善门店信息")
                return
            }
            // Started for a result with request code 1001 rather than with plain startActivity.
            startActivityForResult(
                StoreInfoActivity.Companion().createIntent(requireActivity()),
                1001
            )
        } else if (viewId == binding.addressLayout.id) {
            CancelMerchantListActivity.Companion().start(requireActivity())
        } else if (viewId == binding.menuLayout.id) {
            startActivity(
                UpdatePasswordActivity.Companion().createIntent(requireContext(), passwordSet)
            )
        }
    }

    /**
     * Shows the message with outside-touch dismissal disabled. Confirming requests CALL_PHONE, and
     * once the request emits, the dialer opens if contactPhone is non-empty. Cancelling does
     * nothing.
     */
    fun showCallPermissionDialog(message: String) {
        DefaultHintMessageDialogFragment(message).setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(`object`: Any?) {
                    RxPermissions(this@SelfFragment).request(Manifest.permission.CALL_PHONE)
                        .subscribe { aBoolean ->
                            if (!TextUtils.isEmpty(contactPhone)) {
                                val intent = Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse("tel:$contactPhone")
                                )
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                        }
                }

                override fun onCancel(`object`: Any?) {}
            })
            .show(parentFragmentManager, "requestPermissionDialog")
    }

    private fun onAliasDeleted(isSuccess: Boolean, message: String?) {}

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onError() {}

    override fun onResume() {
        super.onResume()
        // Refresh the bank-card entry and reload the store data
        lifecycleScope.launchWhenResumed {
            if (kvStore?.decodeString("showReviseBankConfig", "0") == "0") {
                binding.headerLayout.visibility = View.GONE
            } else {
                binding.headerLayout.visibility = View.VISIBLE
            }
            // The safe call skips the reload if initViews has not created the presenter yet.
            presenter?.loadStores()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Repeats the onResume refresh when a pager shows this page, because pager pages can
        // change visibility without being resumed again.
        if (isVisibleToUser) {
            lifecycleScope.launchWhenResumed {
                if (kvStore?.decodeString("showReviseBankConfig", "0") == "0") {
                    binding.headerLayout.visibility = View.GONE
                } else {
                    binding.headerLayout.visibility = View.VISIBLE
                }
                presenter?.loadStores()
            }
        }
    }

    companion object {
        fun newInstance(): SelfFragment {
            
            // The Bundle is empty, and the fragment reads no arguments.
            val args = Bundle()
            
            val fragment = SelfFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
