/*
 * Keeps a draggable floating status window over other apps while the service runs in the
 * foreground. onCreate registers observers on the EventDispatcher streams and then starts
 * foreground mode with a notification. The window itself is built only when the attach stream
 * emits true, and it is removed when that stream emits false, on stop, or on destroy. The
 * show/hide, order and status streams update the view and its text. The user's visibility choice
 * and the leftCanViewPage flag are kept in fields, so a window built later and its click handler
 * can still use them. The start position and the status text come from the multi-process MMKV
 * store named by mmkvID.
 */
package com.weltavel.towncashierdesk.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.NavigatorActivity
import com.tencent.mmkv.MMKV
import suspendwindow.DragTouchListener
import suspendwindow.EventDispatcher

class SuspendwindowService : LifecycleService() {
    private lateinit var windowManager: WindowManager

    private var floatView: View? = null
    private var statusText: TextView? = null

    private var orderId: String? = null
    private var orderType: Int? = null
    /**
     * When true, a tap on the window does not open NavigatorActivity. Only non-null
     * leftCanViewPage values change it.
     */
    private var mLeftCanViewPage = false
    /**
     * This is the last value from the show stream. It is kept so that addFloatView can apply it to
     * a window built after the event, because the observer only touches a view that already
     * exists.
     */
    private var isUserFloatEnable = true

    // 初始化数据监听
    private fun observeData() {
        // 监听浮窗显示状态
        EventDispatcher.showFloatView().observe(this) { isEnable: Boolean ->
            isUserFloatEnable = isEnable
            // 状态：0显示，8隐藏
            floatView?.visibility = if (isEnable) View.VISIBLE else View.GONE
        }
        // 监听浮窗添加状态
        EventDispatcher.attachFloatView().observe(this) { isEnable: Boolean ->
            if (isEnable) {
                // 是否已经添加
                if (isNull(floatView?.windowToken) || isNull(windowManager)) {
                    // This runs on the first attach, while floatView is still null, and again
                    // after a removal. A view already in a window has a token, so it is not added
                    // a second time.
                    addFloatView()
                }
            } else {
                if (!isNull(floatView?.windowToken) && !isNull(windowManager)) {
                    // Only a view that is currently attached (non-null window token) is removed,
                    // so a repeated false does nothing.
                    windowManager.removeView(floatView)
                    // 已移除的View不能在销毁时再次移除
                    floatView = null
                }
            }
        }
        // 监听订单事件并更新文字
        EventDispatcher.orderEvent().observe(this) { event: Bundle ->
            orderId = event.getString("orderId")
            // Bundle.getInt returns 0 when the key is missing, so an event without a type shows
            // the new-order text. Any type other than 0, 1 or 2 leaves the text unchanged.
            orderType = event.getInt("type")
            if (orderType == 0) statusText?.text = "新订单"
            if (orderType == 1) statusText?.text = "退款单"
            if (orderType == 2) statusText?.text = "取消退款"
        }
        // Status messages overwrite whatever an order event wrote, and a null message clears the
        // text.
        EventDispatcher.statusMessage().observe(this) { msg: String? -> statusText?.text = msg }
        EventDispatcher.leftCanViewPage().observe(this) { enable: Boolean? ->
            if (enable != null) {
                mLeftCanViewPage = enable
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化数据监听
        observeData()
        // 启动前台服务
        startForegroundMode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止前台服务
        stopForegroundMode()
        // 删除悬浮窗
        removeFloatView()
    }

    // 关闭服务窗口
    private fun removeFloatView() {
        // stopForegroundMode already calls this, so the second call made in onDestroy finds
        // floatView null and does nothing.
        if (floatView != null) {
            windowManager.removeView(floatView)
            floatView = null
        }
    }

    // 创建服务窗口
    @SuppressLint("ClickableViewAccessibility")
    private fun addFloatView() {
        // 获取WindowManager
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // The same store provides the saved position and workStatus, and it is also handed to the
        // drag listener.
        val kv = MMKV.mmkvWithID(mmkvID, MMKV.MULTI_PROCESS_MODE)
        // 上一次窗口的位置
        var lastX = kv!!.decodeInt("suspendedWindowX", 0)
        // A saved position of 0,0 for both coordinates is treated as no saved position and leads
        // to the centred default below.
        var lastY = kv.decodeInt("suspendedWindowY", 0)
        val dm = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(dm)
        val inflater = LayoutInflater.from(this)
        floatView = inflater.inflate(R.layout.widget_suspendwindow, null)
        // 设置LayoutParam
        val layoutParams = WindowManager.LayoutParams()
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older versions use TYPE_PHONE.
        layoutParams.type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE
        layoutParams.format = PixelFormat.RGBA_8888
        // 表示Window不需要获取焦点, 窗口以外的触摸事件交给后面的窗口处理
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        // 指定了窗口的宽高为View或者其子View的尺寸大小
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 调整悬浮窗显示的停靠位置为左侧置顶
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP
        // 悬浮窗默认显示以屏幕的左边为中心点，所以悬浮窗的位置需要计算，以屏幕中点为准
        if (lastX == 0 && lastY == 0) {
            // WRAP_CONTENT is the constant -2, so its half is -1 and subtracting it adds 1. For
            // example, on a 1080-pixel-wide screen x = 540 + 1 - 120 = 421.
            layoutParams.x = dm.widthPixels / 2 - WindowManager.LayoutParams.WRAP_CONTENT / 2 - 120
            layoutParams.y = dm.heightPixels / 2 - WindowManager.LayoutParams.WRAP_CONTENT / 2 - 51
        } else {
            layoutParams.x = lastX
            layoutParams.y = lastY
        }
        // Until this is assigned, statusText is null and every observer text update is skipped.
        statusText = floatView?.findViewById(R.id.status_text_view)
        // 设置拖动逻辑
        floatView?.setOnTouchListener(DragTouchListener(layoutParams, windowManager, kv))

        // 添加View至Window
        windowManager.addView(floatView, layoutParams)

        // 更新界面
        statusText?.text = kv.decodeString("workStatus")

        // 如果可以就点击显示界面
        floatView?.setOnClickListener { v: View? ->
            val startIntent = Intent(this@SuspendwindowService, NavigatorActivity::class.java)
            startIntent.putExtra("suspendWindow", 1)
            if (!mLeftCanViewPage) {
                // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK. When
                // mLeftCanViewPage is set, the activity is skipped but the text is still refreshed
                // below.
                startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(startIntent)
                } catch (e: Exception) {
                    // 启动失败时忽略
                }
            }
            statusText?.text = kv.decodeString("workStatus")
        }

        // 按用户设置显示或隐藏
        val visibility = if (!isUserFloatEnable) View.GONE else View.VISIBLE
        // This applies a show-stream choice that may have arrived before this window existed.
        floatView?.visibility = visibility
    }

    fun startForegroundMode() {
        // 创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, the channel must exist before startForeground posts a notification
            // on it. Its ID matches the one used in buildNotification.
            createNotificationChannel()
        }
        // 开启前台服务
        startForeground(NOTIFY_ID, buildNotification())
    }

    fun stopForegroundMode() {
        // Passing true also removes the notification.
        stopForeground(true)
        removeFloatView()
    }

    private fun isNull(value: Any?): Boolean {
        return value == null
    }

    private val NOTIFY_ID = 1001
    private val mmkvID = "store"
    private fun buildNotification(): Notification {
        return NotificationCompat.Builder(
            this,
            "suspendWindow"
        ) // Channel ID
            .setContentTitle("悬浮窗服务运行中")
            .setContentText("您的悬浮窗服务正在后台运行")
            .setSmallIcon(R.mipmap.logo).build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "suspendWindow",  // Channel ID
            "悬浮窗服务通知",  // Channel 名称
            NotificationManager.IMPORTANCE_DEFAULT
        )
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
