/*
 * Lets the user choose when a dish can be sold: all day, or a custom set of selected days and time
 * ranges. The caller passes the current choice as JSON strings through createIntent. initViews
 * parses them into workDays and sellTimes, and these lists back the two lists on screen. Tapping a
 * day cell toggles it, and the time list's row actions open the time dialog or delete a row.
 * Saving checks custom mode and writes the three values back onto the launch intent with result
 * code 1001.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter

import callback.DialogCallback
import callback.OnTimeActionListener

import app.adapter.WorkTimeAdapter
import app.ui.binding.DualListBinding

import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.WorkTimeListAdapter
import com.weltavel.towncashierdesk.model.SellTimeModel
import com.weltavel.towncashierdesk.model.WorkDayModel
import com.weltavel.towncashierdesk.utils.dialog.WorkTimeDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import toast.ToastUtils
import statusbar.StatusBarUtils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 菜品可售时间
 */
class   DishWorkTimeActivity : KtMvpBaseActivity(), View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * createIntent packs the three strings under the same keys that initViews reads and
     * saveAndFinish writes back. workTime and workDay are expected as JSON arrays, and
     * workTimeType as "0" or "1".
     */
    companion object IntentFactory {
        fun createIntent(context: Context, workTime: String, workDay: String, workTimeType: String): Intent {
            return Intent(context, DishWorkTimeActivity::class.java).apply {
                putExtra("workTime", workTime)
                putExtra("workDay", workDay)
                putExtra("workTimeType", workTimeType)
            }
        }
    }

    private lateinit var binding: DualListBinding
    private var workDayAdapter: WorkTimeListAdapter? = null
    private var sellTimeAdapter: WorkTimeAdapter? = null

    /**
     * These default entries are used unchanged when no workDay extra arrives. The list object
     * itself is handed to workDayAdapter, so in-place edits show after a notify call.
     */
    private var workDays = mutableListOf(WorkDayModel("周一", 1), WorkDayModel("周二", 1)
        , WorkDayModel("周三", 1), WorkDayModel("周四", 1), WorkDayModel("周五", 1), WorkDayModel("周六", 1),
        WorkDayModel("周日", 1))
    /**
     * Time ranges backing sellTimeAdapter, edited in place by the dialog callback and by the
     * delete action.
     */
    private var sellTimes = mutableListOf<SellTimeModel>()
    private var workTimeType = "0"//菜品可售时间类型:0全天，1自定义

    override fun createContentView(): View {
        binding = DualListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.color_4F75FF))
    }

    override fun requestActiveInfo(isBackgroundStart: Boolean) {
    }

    override fun initViews() {
        // The extra must be present, because !! throws otherwise. Only "1" selects custom mode;
        // any other value takes the all-day branch here and skips validation on save.
        workTimeType = intent.getStringExtra("workTimeType")!!
        if (workTimeType == "1") {
            binding.linearPanel.visibility = View.VISIBLE
            binding.imageView2.setImageResource(R.mipmap.ic_work_time_selected)
            binding.imageView2.setImageResource(R.drawable.icon_checked_green)
        } else {
            binding.imageView1.setImageResource(R.drawable.icon_checked_green)
        }
        //售卖日期初始化
        if (!TextUtils.isEmpty(intent.getStringExtra("workDay"))) {
            // A non-empty workDay extra replaces the defaults entirely. Malformed JSON is caught
            // and leaves workDays empty rather than restoring the seven defaults.
            workDays.clear()
            val workDayJson = intent.getStringExtra("workDay")!!
            val workDayType = WorkDayListTypeToken().type
            val workDayGson = Gson()
            val workDayList: List<WorkDayModel> = try {
                workDayGson.fromJson(workDayJson, workDayType)
            } catch (e: JsonSyntaxException) {
                emptyList()
            }
            workDays.addAll(workDayList)
        }
        //售卖时间初始化
        if (!TextUtils.isEmpty(intent.getStringExtra("workTime"))) {
            val workTimeJson = intent.getStringExtra("workTime")!!
            val sellTimeType = SellTimeListTypeToken().type
            val sellTimeGson = Gson()
            val sellTimeList: List<SellTimeModel> = try {
                sellTimeGson.fromJson(workTimeJson, sellTimeType)
            } catch (e: JsonSyntaxException) {
                emptyList()
            }
            sellTimes.addAll(sellTimeList)
        } else {
            // With no stored times, one range covering the whole day, 00:00 to 24:00, is offered
            // as the starting row.
            sellTimes.add(SellTimeModel("00:00", "24:00"))
        }
        // Days are laid out four per row, so the seven default entries fill two rows of four and
        // three.
        binding.list1.layoutManager = GridLayoutManager(this, 4)
        workDayAdapter = WorkTimeListAdapter(R.layout.grid_item_rectangle_shape_view, workDays)
        binding.list1.adapter = workDayAdapter
        binding.list2.layoutManager = LinearLayoutManager(this)
        sellTimeAdapter = WorkTimeAdapter(sellTimes, this)
        binding.list2.adapter = sellTimeAdapter
        binding.imageView3.setOnClickListener(this)
        binding.panel1.setOnClickListener(this)
        binding.panel2.setOnClickListener(this)
        binding.text1.setOnClickListener(this)
        binding.text2.setOnClickListener(this)
        workDayAdapter?.setOnItemClickListener(this)
        sellTimeAdapter?.setListener(object : OnTimeActionListener {
            // add_time_spec opens the editor for the given position, where a position equal to
            // sellTimes.size means a new row. iv_delete removes the row immediately, without
            // confirmation.
            override fun onItemAction(view: View, position: Int) {
                if (view.id == R.id.add_time_spec) {
                    showWorkTimeDialog(position)
                }
                if (view.id == R.id.iv_delete) {
                    sellTimes.removeAt(position)
                    sellTimeAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Gson needs these subclassed tokens to recover the list's element type, which erasure drops
     * at run time.
     */
    class WorkDayListTypeToken : TypeToken<ArrayList<WorkDayModel?>?>()
    class SellTimeListTypeToken : TypeToken<ArrayList<SellTimeModel?>?>()

    /**
     * 保存并退出页面
     */
    private fun saveAndFinish() {
        /**
         * Validation runs only in custom mode. It requires at least one day with selectStatus 1
         * and at least one time range; otherwise a toast is shown and the page stays open. All-day
         * mode saves the current lists unchecked.
         */
        if (workTimeType == "1") {
            //判断是否选择了售卖日期
            var firstCheckStatus = false
            workDays.forEach {
                if (it.selectStatus == 1) {
                    firstCheckStatus = true
                }
            }
            if (!firstCheckStatus) {
                ToastUtils.showToast(this@DishWorkTimeActivity, "请选择售卖日期")
                return
            }
            if (sellTimes.size == 0) {
                ToastUtils.showToast(this@DishWorkTimeActivity, "请选择可售时间")
                return
            }
        }
        /**
         * Results are written onto the intent that started this activity and returned with code
         * 1001, so the caller reads the same three keys it passed in.
         */
        intent.putExtra("workTimeType", workTimeType)
        intent.putExtra("workDay", Gson().toJson(workDays))
        intent.putExtra("workTime", Gson().toJson(sellTimes))
        setResult(1001, intent)
        finish()
    }

    private fun showWorkTimeDialog(position: Int) {
        // For a new row (position == sellTimes.size) the dialog starts at 00:00 to 00:00;
        // otherwise it shows the row's current btime and etime.
        val binaryComparison = WorkTimeDialogFragment(
            if (sellTimes.size == position) "00:00" else sellTimes[position]!!.btime,
            if (sellTimes.size == position) "00:00" else sellTimes[position]!!.etime)
        binaryComparison.setCanceledOnTouchOutside(false)
        binaryComparison.setCallback(object : DialogCallback {
            override fun onConfirm(data: Any?) {
                // The dialog's result is cast to a map keyed "startTime" and "endTime".
                val itemMap = data as Map<String, String>
                val startTime = itemMap["startTime"]
                val endTime = itemMap["endTime"]
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    // Times are compared as HH:mm on the same day: 10:00 to 09:30 is rejected
                    // because date1 is after date2, while equal times pass. A parse error is only
                    // logged, and the values are still stored below.
                    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                    try {
                        // 将字符串转换为Date对象
                        val date1 = sdf.parse(startTime!!)
                        val date2 = sdf.parse(endTime!!)
                        if (date1 != null && date2 != null && date1.after(date2)) {
                            ToastUtils.showToast(this@DishWorkTimeActivity, "开始时间不能大于结束时间")
                            return
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Example: with two rows, position 2 appends a third row, while position 1
                // overwrites the second row's times.
                if (sellTimes.size == position) {
                    sellTimes.add(SellTimeModel(startTime, endTime))
                } else {
                    sellTimes[position]!!.btime = startTime
                    sellTimes[position]!!.etime = endTime
                }
                sellTimeAdapter?.notifyDataSetChanged()
            }

            override fun onCancel(data: Any?) {}
        })
        binaryComparison.show(supportFragmentManager, "workTimeDialog")
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Toggles the selection: any value other than 1 becomes 1, and only the tapped cell is
        // redrawn.
        if (workDays[position].selectStatus == 1) {
            workDays[position].selectStatus = 0
        } else {
            workDays[position].selectStatus = 1
        }
        workDayAdapter?.notifyItemChanged(position)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close icon and text1 both leave without setting a result, discarding any edits.
            binding.imageView3.id -> {//关闭页面
                finish()
            }

            binding.text1.id -> {
                finish()
            }

            binding.text2.id -> {
                saveAndFinish()
            }

            // All-day mode hides the day panel and the time list, but both lists keep their
            // contents and are still saved.
            binding.panel1.id -> {
                workTimeType = "0"
                binding.imageView1.setImageResource(R.drawable.icon_checked_green)
                binding.imageView2.setImageResource(R.drawable.round_bg_grey)
                binding.linearPanel.visibility = View.GONE
                binding.list2.visibility = View.GONE
            }

            binding.panel2.id -> {
                // Custom mode shows both panels again.
                workTimeType = "1"
                binding.imageView2.setImageResource(R.drawable.icon_checked_green)
                binding.imageView1.setImageResource(R.drawable.round_bg_grey)
                binding.linearPanel.visibility = View.VISIBLE
                binding.list2.visibility = View.VISIBLE
            }
        }
    }
}
