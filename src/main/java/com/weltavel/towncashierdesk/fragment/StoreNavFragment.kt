/*
 * Drives a store dashboard screen with header statistics, an open/resting status label, two
 * four-column grids of tool tiles, a closed-town notice and an activity banner. A
 * ShopDataPresenter created in initViews fetches data on resume, on becoming visible and on
 * pull-to-refresh, and each response reaches onSuccess, which sends type 0 to renderStoreMessage
 * and type 1 to handleActivityInfo. renderStoreMessage fills the views, writes flags into the
 * "store" MMKV cache and rebuilds the bottom tile list. Tile taps go through onToolClicked, which
 * first asks checkOutdated whether the town is disabled. The parsed storeMessage,
 * townDisableStatus and activityId are shared by the parsers and the click handlers.
 */
package com.weltavel.towncashierdesk.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import callback.DialogCallback
import callback.ImageLoadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.BankWithdrawMoneyActivity
import com.weltavel.towncashierdesk.activity.FoodInsuranceListActivity
import com.weltavel.towncashierdesk.activity.HelpCenterActivity
import com.weltavel.towncashierdesk.activity.JoinStoreActiveActivity
import com.weltavel.towncashierdesk.activity.StoreSetActivity
import com.weltavel.towncashierdesk.activity.WithdrawMoneyActivity
import com.weltavel.towncashierdesk.activity.WithdrawSetActivity
import com.weltavel.towncashierdesk.adapter.StoreItemAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.StoreMessageModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.IncomeDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.OutdatedDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.SpreadDialogFragment
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import app.screenshot.AppConstants
import app.screenshot.SpaceItemDecoration
import app.screenshot.StoreItemEntity
import app.ui.binding.SmartRefreshBinding
import suspendwindow.EventDispatcher
import http.HttpCallback
import org.json.JSONObject
import app.presenter.ShopDataPresenter
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Store Nav page Fragment 商家导航页面Fragment
 */
class StoreNavFragment : KtMvpBaseFragment(), OnRefreshListener, ImageLoadListener,
    HttpCallback<HttpModel?>, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Inflated in bindLayout; being lateinit, any access before bindLayout throws.
     */
    private lateinit var binding: SmartRefreshBinding

    /**
     * topAdapter shows topTools and bottomAdapter shows bottomTools; both stay null until loadData
     * builds them.
     */
    private var topAdapter: StoreItemAdapter? = null
    private var bottomAdapter: StoreItemAdapter? = null
    /**
     * Opened in loadData; renderStoreMessage dereferences it with !!, so a response before
     * loadData fails inside that method's catch.
     */
    private var storeCache: MMKV? = null

    /**
     * "1" makes checkOutdated block non-withdrawal tools; seeded from the cache in loadData, then
     * overwritten by every store response.
     */
    private var townDisableStatus: String? = null
    /**
     * "0" selects the delivery or minimal bottom tile sets; any other value, including null,
     * selects the full or basic sets.
     */
    private var writeOffShow: String? = null
    override fun bindLayout(view: View): View {
        // Inflates from the fragment's own layoutInflater; the view argument is not used.
        binding = SmartRefreshBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onImageLoaded(resId: Int, bitmap: Bitmap?) {}

        override fun showLoading() {

        }

        override fun onError() {

        }

        override fun hideLoading() {

        }

        override fun initViews(flag: Boolean) {
            // onRefresh dereferences presenter with !!, so a pull-to-refresh before this runs
            // would throw.
            presenter = ShopDataPresenter(requireActivity(), this)
        }

    /**
     * Updated by setUserVisibleHint; renderStoreMessage runs the outdated check only while this is
     * true, so the dialog does not pop on a hidden page.
     */
    private var userVisible = false

        private var wxApi: IWXAPI? = null
        override fun loadData() {

            // Multi-process mode lets other processes of the app read the same "store" values.
            storeCache = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
            // Uses the last cached value so tiles are gated correctly before the first response
            // arrives.
            townDisableStatus = storeCache?.decodeString("townIsDisable")

            wxApi = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId, true)

            // Four columns, matching the span count of 4 given to SpaceItemDecoration below.
            binding.recyclerViewOne.layoutManager = GridLayoutManager(requireActivity(), 4)
            // topTools is filled only here and never cleared or rebuilt by responses.
            topTools.addAll(StoreItemEntity.getStoreControlItems())
            topAdapter = StoreItemAdapter(R.layout.home_item, topTools)
            binding.recyclerViewOne.adapter = topAdapter
            binding.recyclerViewOne.addItemDecoration(
                SpaceItemDecoration(
                    4,
                    KeyboardUtils.dpToPx(requireContext(), 6f)
                )
            )

            binding.recyclerViewTwo.layoutManager = GridLayoutManager(requireActivity(), 4)
            // Starting bottom set; renderStoreMessage replaces it once store data arrives.
            bottomTools.addAll(StoreItemEntity.getStoreItemsBasicAlt())
            bottomAdapter = StoreItemAdapter(R.layout.home_item, bottomTools)
            binding.recyclerViewTwo.adapter = bottomAdapter
            binding.recyclerViewTwo.addItemDecoration(
                SpaceItemDecoration(
                    4,
                    KeyboardUtils.dpToPx(requireContext(), 6f)
                )
            )

            binding.refreshLayout.setRefreshHeader(ClassicsHeader(context))
            // Pull-down refresh only; load-more is switched off.
            binding.refreshLayout.setEnableLoadMore(false)
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setOnRefreshListener(this)

            // Every listener here goes to onClick, which tells the views apart by id.
            binding.imageViewFour.setOnClickListener(this)
            binding.relativeLayout.setOnClickListener(this)
            binding.imageViewTwo.setOnClickListener(this)
            binding.imageViewThree.setOnClickListener(this)
            binding.textViewFive.setOnClickListener(this)
            binding.textViewTen.setOnClickListener(this)
            // The top grid uses this fragment's onItemClick with topTools, while the bottom grid's
            // lambda passes bottomTools, so each position indexes the list of its own grid.
            topAdapter?.setOnItemClickListener(this)
            bottomAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                onToolClicked(
                    position,
                    bottomTools
                )
            })



        }

        /**
         * Null until the first store response parses; the banner and several click paths do
         * nothing while it is null.
         */
        var storeMessage: StoreMessageModel? = null

        /**
         * Empty until activity info arrives; the banner stays hidden until then.
         */
        private var activityId: String = ""

        /**
         * Parses a store response and pushes its values into views, cache and tile list; all
         * failures are swallowed, so views keep whatever was set before the failing step.
         */
        private fun renderStoreMessage(json: String) {
            try {
                // Runs first, so the refresh spinner stops even when parsing below fails.
                if (binding.refreshLayout.state === RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh()
                }
                // Malformed JSON throws here and goes straight to the catch.
                storeMessage = Gson().fromJson(json, StoreMessageModel::class.java)
                if (storeMessage != null) {
                    val data = storeMessage!!.data
                    if (data != null) {
                        val m = storeCache!!
                        m.encode("renewStatus", storeMessage?.data?.status)
                        // An empty logo URL leaves the previous image in place instead of clearing
                        // it.
                        if (!TextUtils.isEmpty(data.dish_logo)) {
                            Glide.with(this)
                                .load(data.dish_logo)
                                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .into(binding.roundImageView)
                        }

                        val dishName = data.dish_name
                        if (!TextUtils.isEmpty(dishName)) {
                            binding.textViewSix.text = data.dish_name
                        }

                        // Only "1" counts as open; any other value, null included, shows resting,
                        // and in both cases the label is cached as workStatus and sent to
                        // EventDispatcher.
                        if ("1" == data.is_yingye_status) {
                            binding.textViewTen.text = "营业中"
                            binding.textViewTen.setTextColor(
                                resources.getColor(
                                    R.color._24FF2D
                                )
                            )
                            binding.textViewTen.setBackgroundResource(R.drawable.selector_pumping_off)
                            m.encode("workStatus", "营业中")
                            EventDispatcher.instance.updateWorkStatus("营业中")
                        } else {
                            //休息中
                            binding.textViewTen.setTextColor(
                                resources.getColor(
                                    R.color._0F0F0F
                                )
                            )
                            binding.textViewTen.setBackgroundResource(R.drawable.selector_pumping)
                            binding.textViewTen.text = "休息中"
                            m.encode("workStatus", "休息中")
                            EventDispatcher.instance.updateWorkStatus("休息中")
                        }
                        binding.textViewSeven.text = data.order_day_amount
                        binding.textViewFour.text = data.average_price
                        binding.textViewTwo.text = data.order_month_amount
                        binding.textViewEight.text = data.order_day_count
                        binding.textViewThree.text = data.order_month_count
                        binding.textViewNine.text = data.yesterday_order_amount
                        val wMenDianCode = data.w_mendian_code

                        // Stored before the checkOutdated call below so that the check sees the
                        // fresh value.
                        townDisableStatus = data.town_is_disable
                        val orderShow = data.group_show.order_show
                        val activityShow = data.group_show.activity_show
                        writeOffShow = data.group_show.write_off_show
                        // The three group_show flags are persisted under the openVerification keys
                        // alongside the town flag.
                        m.encode("openVerificationOrder", data.group_show.order_show)
                        m.encode("openVerificationActivity", data.group_show.activity_show)
                        m.encode("openVerificationWrite", data.group_show.write_off_show)
                        m.encode("townIsDisable", townDisableStatus)
                        if (userVisible) {
                            //校验
                            checkOutdated("")
                        }
                        storeCache?.encode("showReviseBankConfig", data.is_showup_bank)
                        // A non-numeric count throws NumberFormatException, which skips everything
                        // below, including the tile rebuild.
                        if (!TextUtils.isEmpty(data.dish_unread_comment_count)&&bottomAdapter!=null) {
                            bottomAdapter!!.setUnreadCount(
                                Integer.parseInt(
                                    data.dish_unread_comment_count
                                )
                            )
                        }
                        // Rebuilt from scratch on every response. Example: writeOffShow "0" with
                        // is_store_delivery "1" gives the delivery set; writeOffShow "1" with
                        // is_store_delivery "0" gives the basic set.
                        bottomTools.clear()

                        if ("0" == writeOffShow) {
                            if ("1" == data.is_store_delivery) {
                                bottomTools.addAll(StoreItemEntity.getStoreItemsDelivery())
                            } else {
                                bottomTools.addAll(StoreItemEntity.getStoreItemsMinimal())
                            }
                        } else {
                            //有配送
                            if ("1" == data.is_store_delivery) {
                                bottomTools.addAll(StoreItemEntity.getStoreItemsFull())
                            } else {
                                bottomTools.addAll(StoreItemEntity.getStoreItemsBasic())
                            }
                        }

                        // business_type "2" drops every tile titled 食安险; the iterator's remove
                        // avoids a ConcurrentModificationException while looping.
                        if ("2" == data.business_type) {
                            val iterator: MutableIterator<StoreItemEntity> =
                                bottomTools.iterator()
                            while (iterator.hasNext()) {
                                val tooltip: StoreItemEntity = iterator.next()
                                if (tooltip.title == "食安险") {
                                    iterator.remove()
                                }
                            }
                        }
                        // The adapter holds the same list object, so one full notify after the
                        // rebuild is enough.
                        bottomAdapter?.notifyDataSetChanged()
                        // is_notice "0" hides the notice; any other value shows it with the hours
                        // joined as "btime--etime".
                        if ("0" == data.is_notice) {
                            binding.constraintLayout.setVisibility(View.GONE)
                        } else {
                            binding.textViewOne.text = ("小镇已打烊，小镇营业时间: "
                                    + data.yingye_time.yingye_btime + "--"
                                    + data.yingye_time.yingye_etime)
                            binding.constraintLayout.setVisibility(View.VISIBLE)
                        }
                        // toInt throws on non-numeric text, and the catch then skips the
                        // businessType write below.
                        m.encode("voiceType", data.audio_type.toInt())
                        storeCache?.encode("businessType", data.business_type.toInt())
                    }

                }
            } catch (e: Exception) {
                // Exceptions are only printed; callers are not told that rendering stopped early.
                e.printStackTrace()
            }
        }

        /**
         * 解析活动信息
         */
        private fun handleActivityInfo(json: String) {
            // Handles activity responses; only code 1 is acted on, and any other code leaves the
            // banner as it was.
            try {
                val jsonObject = JSONObject(json)
                val code = jsonObject.optInt("code")
                if (code == 1) {
                    // A missing data object makes the optString call below throw a
                    // NullPointerException, which the catch swallows.
                    val data = jsonObject.optJSONObject("data")
                    // Stored even when empty; an empty id hides the banner, but a tap that comes
                    // earlier still passes the old or empty id.
                    activityId = data.optString("activity_id")
                    val imgUrl = data.optString("img")
                    if (!TextUtils.isEmpty(activityId)) {
                        showActivityImage(activityId, imgUrl)
                    } else {
                        binding.imageViewFour.setVisibility(View.GONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 显示活动图片
         */
        fun showActivityImage(activityId: String, activityImageUrl: String) {
            // When store data has not arrived yet the banner stays hidden, and it is shown only
            // when a later activity response comes in after store data.
            this.activityId = activityId
            //只有在有营业数据时才显示活动图片
            if (storeMessage != null) {
                Glide.with(this)
                    .load(activityImageUrl)
                    .apply(KeyboardUtils.imageOptions())
                    .into(binding.imageViewFour)
                binding.imageViewFour.setVisibility(View.VISIBLE)
            } else {
                binding.imageViewFour.setVisibility(View.GONE)
            }
        }

        override fun onSuccess(form: HttpModel?) {
            // Type 0 carries store data and type 1 activity data; a null form or any other type is
            // ignored.
            if (form?.type == 0) {
                val value: String = form.result
                renderStoreMessage(value)
            } else if (form?.type == 1) {
                handleActivityInfo(form.result)
            }
        }

        private var presenter: ShopDataPresenter ?= null

        private val topTools: MutableList<StoreItemEntity> = ArrayList()
        private val bottomTools = ArrayList<StoreItemEntity>()

        /**
         * Returns true and shows a non-dismissable dialog when the town is disabled. Example: with
         * townDisableStatus "1", "商品管理" returns true and "银行卡提现" returns false.
         */
        private fun checkOutdated(toolName: String): Boolean {
            var isOutdated = "1" == townDisableStatus

            // withdrawal tools stay usable even when the store is disabled
            if (when (toolName){
                    "支付宝提现","银行卡提现","提现配置"->true
                    else -> false
                })
                isOutdated=false

            if (isOutdated) {
                // Touching outside does not close it, and both callbacks are empty, so the dialog
                // itself decides what closing does.
                val dialogFragment: OutdatedDialogFragment = OutdatedDialogFragment()
                    .withCanceledOnTouchOutside(false)
                    .withExitCallback(object : DialogCallback {
                        override fun onConfirm(formData: Any?) {

                        }

                        override fun onCancel(formData: Any?) {

                        }
                    })

                dialogFragment.show(
                    this.parentFragmentManager, "OutdatedDialog"
                )
            }
            return isOutdated
        }

        private fun showIncomeDialog() {
            // Unlike the outdated dialog, this one closes on an outside touch.
            val dialogFragment: IncomeDialogFragment = IncomeDialogFragment().setCancelOnTouchOutside(true)

                dialogFragment.show(
                    this.parentFragmentManager, "incomeDialog"
                )
        }

        private fun showSpreadDialog() {
            // Needs the store code and name, so it does nothing until store data has loaded.
            if (storeMessage == null) {
                return
            }
            val storeId = storeMessage!!.data.w_mendian_code
            val storeName = storeMessage!!.data.dish_name
            val dialogFragment = SpreadDialogFragment(storeId, storeName)
                .setCancelOnOutside(true)

                dialogFragment.show(
                    this.parentFragmentManager, "spreadDialog"
                )
        }

        /**
         * Matches the tapped tile by its title string; unknown titles fall into the empty else,
         * and the tiles that need storeMessage do nothing while it is null.
         */
        fun onToolClicked(position: Int, toolList: List<StoreItemEntity>) {
            if (checkOutdated(toolList[position].title))
                return
            when (toolList[position].title) {
                "运营统计" -> startActivity(Intent(requireContext(), toolList[position].targetCls))
                "门店管理" -> if (storeMessage != null) {
                    startActivity(
                        StoreSetActivity.companion.createIntent(
                            requireActivity(),
                            this.storeMessage!!.data.status
                        )
                    )

                }

                "商品管理" -> startActivity(Intent(requireContext(), toolList[position].targetCls))
                "支付宝提现" -> startActivity(
                    WithdrawMoneyActivity.createIntent(
                        requireActivity(), "1", "", "0"
                    )
                )

                "账户明细" -> startActivity(Intent(requireContext(), toolList[position].targetCls))
                "银行卡提现" -> if (storeMessage != null) {
                    val intent = Intent(context, toolList[position].targetCls)
                    intent.putExtra("type", "0")
                    intent.putExtra("ctype", storeMessage!!.data.ctype)
                    // The bank withdrawal screen gets the fixed type "0" plus ctype and
                    // is_show_wechat from the current store data.
                    startActivity(
                        BankWithdrawMoneyActivity.Companion().newIntent(
                            requireActivity(), "0",
                            storeMessage!!.data.ctype, storeMessage!!
                                .data.is_show_wechat
                        )
                    )

                }

                "评论管理" -> startActivity(Intent(requireContext(), toolList[position].targetCls))

                "活动管理" -> startActivity(Intent(requireContext(), toolList[position].targetCls))

                "食安险" -> startActivity(FoodInsuranceListActivity.Companion().newIntent(requireActivity()))

                "扫码核销" -> startActivity(Intent(requireContext(), toolList[position].targetCls))

                "配送员管理" -> startActivity(Intent(requireContext(), toolList[position].targetCls))

                "提现配置" -> if (storeMessage != null) {
                    startActivity(
                        WithdrawSetActivity.companion.createIntent(
                            requireActivity(),
                            storeMessage!!.data.is_show_wechat
                        )
                    )
                }

                "门店课堂" -> startActivity(HelpCenterActivity.Companion().newIntent(requireActivity(), ""))
                else -> {}
            }
        }

    /**
     * Handles taps on the top grid; the bottom grid has its own lambda in loadData.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        onToolClicked(position, topTools)
    }
        /**
         * Tells the views apart by id; a null view gives a null id, which matches no branch.
         */
        override fun onClick(v: View?) {
            val id = v?.id
            if (id == binding.imageViewTwo.id) {
                showIncomeDialog()
            } else if (id == binding.imageViewThree.id
                || id == binding.textViewFive.id
            ) {
                showSpreadDialog()
            } else if (id == binding.relativeLayout.id) {
                // Toggles the detail panel and swaps the chevron to match.
                if (binding.contentLayout.getVisibility() == View.GONE) {
                    binding.contentLayout.setVisibility(View.VISIBLE)
                    binding.imageViewOne.setImageResource(R.mipmap.chevron_up)
                } else {
                    binding.contentLayout.setVisibility(View.GONE)
                    binding.imageViewOne.setImageResource(R.mipmap.chevron_down)
                }
            } else if (id == binding.textViewTen.id) {
                // The status label opens store settings like the 门店管理 tile, but it skips
                // checkOutdated.
                if (storeMessage != null) {
                    startActivity(
                        (StoreSetActivity.companion.createIntent(
                            requireActivity(),
                            this.storeMessage!!.data.status
                        ))
                    )
                }
            } else if (id == binding.imageViewFour.id) {
                // Passes whatever activityId holds, possibly empty if no activity response has set
                // it.
                startActivity(JoinStoreActiveActivity.companion.createIntent(requireActivity(), activityId))
            }
        }


        /**
         * Asks for both the overview and the statistics; results come back through onSuccess.
         */
        override fun onRefresh(refreshLayout: RefreshLayout) {
            presenter!!.fetchOverview()
            if (presenter != null) {
                presenter!!.fetchStatistics()
            }
        }

    override fun onResume() {
        super.onResume()

            // Refetches the overview every time the fragment resumes; the null-safe call skips it
            // if there is no presenter.
            lifecycleScope.launchWhenResumed {
                presenter?.fetchOverview()
            }

    }

    /**
     * Records visibility for the outdated check and refetches when the page becomes visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter!!.fetchOverview()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.smart_refresh
        /**
         * Factory that builds a fragment with no arguments.
         */
        companion object {
            /**
             * 创建新的 Fragment 实例
             *
             * @return StoreNavFragment
             */
            fun create(): StoreNavFragment {
                return StoreNavFragment()
            }
        }

}
