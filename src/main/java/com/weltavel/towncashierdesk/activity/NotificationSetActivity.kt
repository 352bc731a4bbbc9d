/*
 * Runs the reminder settings screen: voice announcement on or off, voice style, repeat mode,
 * vibration, volume, floating window, screenshot storage and the system-notification switch.
 * preInit reads every setting from an MMKV store with id "store", paints the matching check icons,
 * and prepares a SimpleExoPlayer with the chosen track. initViews then wires the click handlers,
 * the range bar and the player listener. Each toggle flips its field, writes it back under the key
 * it was read from, and repaints its icon, so the store and the screen stay in step. The player is
 * built in preInit, reconfigured by the play button and the voice picker, and released in
 * onDestroy.
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.service.SuspendwindowService
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.metadata.Metadata
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.functions.Consumer
import callback.DialogCallback
import suspendwindow.EventDispatcher
import helper.SuspendWindowHelper
import statusbar.StatusBarUtils
import http.HttpCallback
import app.ui.binding.SeekBarPanelBinding
import app.presenter.OrderListPresenter
import click.ViewClickHelper
import app.screenshot.AppConstants
import common.SettingsNavigator
import app.screenshot.SpeechPlayer

/**
 * @desc   提醒设置页面
 */
class NotificationSetActivity : KtMvpBaseActivity(), View.OnClickListener , HttpCallback<HttpModel> {

    /**
     * Set in preInit. preInit reads through it with !!, while later handlers write with ?., so a
     * write made before preInit would be skipped silently.
     */
    private var storage: MMKV? = null
    private lateinit var binding: SeekBarPanelBinding
    private lateinit var rxPermissions: RxPermissions
    /**
     * Starts as the ringtone URL. preInit builds alternateTrack from this value before it may be
     * switched, so alternateTrack always plays AppConstants.ringtoneUrl.
     */
    private var voicePath = AppConstants.ringtoneUrl
    /**
     * 1 after screenshot storage is switched on here (App.instance.initStorage), 0 after it is
     * released. Persisted under "screenStatus".
     */
    private var screenStatus = 0
    /**
     * 0 selects defaultTrack (noticeSoundUrl); any other value selects alternateTrack.
     */
    private var voiceType = 1
    /**
     * 1 maps to Player.REPEAT_MODE_ONE and anything else to REPEAT_MODE_OFF. Persisted under the
     * key "isKeep", not "repeatMode".
     */
    private var repeatMode = 1
    /**
     * 1 or 0. In this file it is only stored and shown through the imageClose icon.
     */
    private var voiceVibrate = 1
    /**
     * Percentage taken from the range bar. preInit only applies stored values between 0 and 100 to
     * the bar.
     */
    private var volume = 100
    private var voiceStatus = 1  // 播报音量开关状态，0急用关闭，1开启
    private var suspendedWindow = false // 悬浮窗开关
    private var volumeController: SpeechPlayer? = null

    var player : SimpleExoPlayer? = null  // ExoPlayer 实例
    var defaultTrack: MediaItem? = null // 稳重大方轨道媒体项
    var alternateTrack: MediaItem? = null // 可爱甜美风轨道媒体项

    private var notificationOpen = true // 系统通知开关

    /**
     * Created only in requestActiveInfo. showVoiceTypePicker dereferences it with !!, so that
     * picker needs requestActiveInfo to have run first.
     */
    private var presenter: OrderListPresenter? = null

    companion object {
        /**
         * Builds a plain explicit intent with no extras. Every setting is loaded from storage, not
         * from the intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationSetActivity::class.java)
        }
    }

    override fun createContentView(): View {
        // preInit and initViews both read binding, so this inflation has to happen before either
        // of them runs.
        binding = SeekBarPanelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        rxPermissions = RxPermissions(this)
        // 初始化 SpeechPlayer
        volumeController = SpeechPlayer(this)
        StatusBarUtils.setColor(this,resources.getColor(R.color.colorPrimary))
        //初始化 ExoPlayer Player
        player = SimpleExoPlayer.Builder(this).build()
        // Multi-process mode lets other processes that open the same "store" id see these values.
        // The second argument of each decode call is the default used when the key has never been
        // written.
        storage = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
        voiceType = storage!!.decodeInt("voiceType", 1)
        repeatMode = storage!!.decodeInt("isKeep", 1)
        voiceVibrate = storage!!.decodeInt("voiceVibrate", 1)
        voiceStatus = storage!!.decodeInt("voiceStatus", 1)
        volume = storage!!.decodeInt("voiceVolume", 100)
        suspendedWindow = storage!!.decodeBool("suspendedWindow", false)
        notificationOpen = storage!!.decodeBool("isNotificationOpen", true)
        screenStatus = storage!!.decodeInt("screenStatus", 0)

        //悬浮窗显示状态
        if (suspendedWindow){
            binding.imageBottom.setImageResource(R.drawable.ic_sure)
        }else{
            binding.imageBottom.setImageResource(R.drawable.ic_select)
        }

        //录屏状态
        if (screenStatus == 1) {
            binding.imageStart.setImageResource(R.drawable.ic_sure)
        } else {
            binding.imageStart.setImageResource(R.drawable.ic_select)
        }

        // The volume panel is shown only while voice announcement is on. The imagePlay branch of
        // onClick repeats this same pairing.
        if (voiceStatus == 1) {
            binding.imagePlay.setImageResource(R.drawable.ic_sure)
            binding.bottomPanel.visibility = View.VISIBLE
        } else {
            binding.bottomPanel.visibility = View.GONE
            binding.imagePlay.setImageResource(R.drawable.ic_select)
        }
        // 创建 MediaItem
        defaultTrack = MediaItem.fromUri(AppConstants.noticeSoundUrl)
        // Both media items are built up front, so switching voice style later only swaps items and
        // never rebuilds them. voiceType 1 leaves titleText with the layout's own text, and only 0
        // writes the label here.
        alternateTrack = MediaItem.fromUri(voicePath)
        if (voiceType==0){
            binding.titleText.text = "稳重大方"
            voicePath = AppConstants.noticeSoundUrl
            player?.setMediaItem(defaultTrack!!)
        }else {
            player?.setMediaItem(alternateTrack!!)
        }
        // The repeat mode must be set before prepare. A stored repeatMode of 1 makes the sample
        // loop until it is paused.
        player?.setRepeatMode(if (repeatMode == 1) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
        // 准备 ExoPlayer
        player?.prepare()
        if (repeatMode == 1){
            binding.subtitleText.text = "循环"
        }else {
            binding.subtitleText.text = "一次"
        }
        if (voiceVibrate == 1){
            binding.imageClose.setImageResource(R.drawable.ic_sure)
        }else {
            binding.imageClose.setImageResource(R.drawable.ic_select)
        }

        // With format "0" and "%s%%", a progress of 75 shows as "75%".
        binding.rangeBar.setIndicatorTextDecimalFormat("0")
        binding.rangeBar.setIndicatorTextStringFormat("%s%%")
        if (volume >=0 && volume <=100){
            binding.rangeBar.setProgress(volume.toFloat())
        }
        // SpeechPlayer gets the stored volume only when announcement is on. Otherwise it keeps
        // whatever volume it starts with.
        if (voiceStatus == 1){
            volumeController?.setVolume(volume)
        }
    }

    override fun requestActiveInfo(active: Boolean) {
        // This activity is passed as both context and callback. Its HttpCallback overrides below
        // do nothing with the results. "4" and 1 are forwarded unchanged.
        presenter = OrderListPresenter(this, this)
        presenter!!.loadOrdersByCategory("4", 1)

    }

    override fun initViews() {
        refreshNotificationIcon()
        // 点击响应
        ViewClickHelper.registerClick(binding.ivIsNotificationClick) {
            // Only the stored flag and the icon change; no system notification setting is touched
            // here.
            notificationOpen = !notificationOpen
            storage?.encode("isNotificationOpen",notificationOpen)
            refreshNotificationIcon()
        }

        ViewClickHelper.registerClick(binding.rlAdvancedPermission) {
            // Opens the help page with the id "33", or "32" in the next handler, passed unchanged.
            startActivity(HelpCenterActivity.Companion().newIntent(this,"33"))
        }

        ViewClickHelper.registerClick(binding.rlBackstageLock) {
            startActivity(HelpCenterActivity.Companion().newIntent(this,"32"))
        }

        ViewClickHelper.registerClick(binding.clNotificationPermission) {
            // 打开系统设置界面
            openAppSettings()
        }

        ViewClickHelper.registerClick(binding.clBackstageStart) {
            // The background-start row and the battery row open the same SettingsNavigator intent.
            val intent = SettingsNavigator.intent()
            SettingsNavigator.open(intent, this)
        }

        ViewClickHelper.registerClick(binding.clBattery) {
            val intent = SettingsNavigator.intent()
            SettingsNavigator.open(intent, this)
        }

        // The floating-window row uses a plain listener instead of ViewClickHelper.
        binding.rightPanel.setOnClickListener {
            toggleSuspendedWindow()
        }

        // These six views all go to onClick, which dispatches on the view id.
        binding.imageLeft.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.imageClose.setOnClickListener(this)
        binding.imageEnd.setOnClickListener(this)
        binding.imagePlay.setOnClickListener(this)

        ViewClickHelper.registerClick(binding.rlPlayVoice) {
            Log.e("logzz" ,"打印当前音量${volume}")
            // A tap pauses a playing sample. Otherwise it re-applies the volume, makes sure the
            // player holds the selected track, and then starts playback.
            player?.let {
                if (it.isPlaying) {
                    it.pause()
                } else {
                    if (voiceStatus == 1) {
                        volumeController?.setVolume(volume)
                    }
                    val trackToPlay = if (voiceType == 0) defaultTrack else alternateTrack
                    trackToPlay?.let { track ->
                        // 如果播放器处于空闲状态或需要重新设置音源，则设置并准备播放器
                        if (it.getPlaybackState() == Player.STATE_IDLE || it.currentMediaItem != track) {
                            it.setMediaItem(track)
                            it.setRepeatMode(if (repeatMode == 1) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
                            it.prepare()
                        }

                        // 在播放器准备好或播放结束时，开始或重新开始播放
                        if (it.getPlaybackState() == Player.STATE_READY || it.getPlaybackState() == Player.STATE_ENDED) {
                            if (it.getPlaybackState() == Player.STATE_ENDED) {
                                it.seekTo(0)
                            }
                            it.play()
                        } else if (it.getPlaybackState() == Player.STATE_BUFFERING) {
                            it.setPlayWhenReady(true) // 设置 playWhenReady 为 true 以便缓冲完成后自动播放
                        }
                    }
                }
            }
        }

        binding.rangeBar.setOnRangeChangedListener(object : OnRangeChangedListener{
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {

            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            // Volume is committed only when the drag ends. The float progress is truncated, so
            // 42.7 becomes 42. It is applied to SpeechPlayer even while announcement is off.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                volume  = binding.rangeBar.leftSeekBar.progress.toInt()
                volumeController?.setVolume(volume)
                storage?.encode("voiceVolume",volume)
            }
        })

        // onIsPlayingChanged keeps the centre icon in step with the player: a pause icon while
        // playing and a play icon otherwise.
        player?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    binding.imageCenter.setImageResource(R.drawable.ic_pause_ent)
                } else {
                    binding.imageCenter.setImageResource(R.drawable.ic_play_ent)
                }
            }

            // After an error the icon goes back to play, and a toast asks the user to retry. The
            // toast is posted through runOnUiThread.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // 播放出错，打印错误信息
                Log.e("NotificationSetActivity", "Player error: ${error.message}")
                binding.imageCenter.setImageResource(R.drawable.ic_play_ent)
                runOnUiThread {
                    // UI 操作放在主线程中执行
                    Toast.makeText(this@NotificationSetActivity, "播放出错，请重试", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // 播放状态变化时执行的操作
                Log.d("NotificationSetActivity", "Playback state changed: $playbackState")
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // 播放状态变化并且自动播放开启时触发
            }

            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)
                // 元数据变化时触发
            }
        })

    }

    /**
     * 判断是否已经授予存储权限
     */
    private fun hasStoragePermission() : Boolean {
        // Only the write permission is checked, although requestStoragePermission asks for both
        // read and write.
        return rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * 切换悬浮窗开关
     */
    private fun toggleSuspendedWindow() {
        // The flip, the store write and the service start all happen inside the callback given to
        // SuspendWindowHelper.checkPermission, not before it.
        SuspendWindowHelper.checkPermission(this) {
            suspendedWindow = !suspendedWindow
            if (suspendedWindow){
                binding.imageBottom.setImageResource(R.drawable.ic_sure)
            }else{
                binding.imageBottom.setImageResource(R.drawable.ic_select)
            }
            storage?.encode("suspendedWindow",suspendedWindow)
            // The service is started on every toggle, both on and off. The new state then goes out
            // through EventDispatcher as true or false.
            startService(Intent(this, SuspendwindowService::class.java))
            if (suspendedWindow){
                EventDispatcher.getInstance().post(true)
            }else{
                EventDispatcher.getInstance().post(false)
            }
        }
    }

    /**
     * 申请存储权限
     */
    @SuppressLint("CheckResult")
    private fun requestStoragePermission() {
        // Only a granted result changes anything. It switches screenshot storage on exactly as the
        // permitted branch of onClick does. A denial leaves screenStatus at 0.
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe(
                Consumer { granted ->
                    if (granted) {
                        screenStatus = 1
                        storage?.encode("screenStatus", 1)
                        binding.imageStart.setImageResource(R.drawable.ic_sure)
                        App.instance.initStorage()
                    }
                }
            )
    }

    /**
     * 打开系统设置界面
     */
    fun openAppSettings() {
        // FLAG_ACTIVITY_NEW_TASK is added before the branch, so it applies to whichever intent
        // gets built.
        val intent = Intent()
        //下面这种方案是直接跳转到当前应用的设置界面。
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val apiLevel = Build.VERSION.SDK_INT
        // On GINGERBREAD and later, the app-details settings action is used with a "package" URI
        // naming this app.
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
        } else if (apiLevel <= Build.VERSION_CODES.FROYO) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName(
                "com.android.settings",
                "com.android.setting.InstalledAppDetails"
            )
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName)
        }
        startActivity(intent)
    }

    /**
     * 显示存储权限弹窗
     */
    private fun showPermissionHintDialog(hintMessage : String) {
        // Tapping outside cannot dismiss the dialog. Confirm starts the permission request, and
        // cancel does nothing.
        DefaultHintMessageDialogFragment(hintMessage)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    requestStoragePermission()
                }
                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * A null view or an id not listed here falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.imageLeft.id -> {
                finish()
            }
            binding.titleText.id -> {
                showVoiceTypePicker()
            }
            binding.subtitleText.id -> {
                showRepeatModePicker()
            }
            binding.imageClose.id -> {
                // Toggles between 1 and 0, saves the value, then repaints. The saved value and the
                // icon always match after a tap.
                voiceVibrate = if (voiceVibrate == 1) 0 else 1
                storage?.encode("voiceVibrate", voiceVibrate)
                if (voiceVibrate == 1) {
                    binding.imageClose.setImageResource(R.drawable.ic_sure)
                } else {
                    binding.imageClose.setImageResource(R.drawable.ic_select)
                }
            }
            binding.imageEnd.id -> {
                // With permission, the tap simply flips screenshot storage, calling initStorage or
                // releaseStorage to match.
                if (hasStoragePermission()){
                    if (screenStatus == 1) {
                        binding.imageStart.setImageResource(R.drawable.ic_select)
                        storage?.encode("screenStatus", 0)
                        App.instance.releaseStorage()
                        screenStatus = 0
                    } else {
                        storage?.encode("screenStatus", 1)
                        screenStatus = 1
                        binding.imageStart.setImageResource(R.drawable.ic_sure)
                        App.instance.initStorage()
                    }
                } else {
                    // Without permission, switching on goes through the hint dialog and the
                    // permission request. Switching off still works, because releasing needs no
                    // permission.
                    if (screenStatus == 0){
                        showPermissionHintDialog("我们将申请存储权限用于存储截图")
                    } else {
                        binding.imageStart.setImageResource(R.drawable.ic_select)
                        storage?.encode("screenStatus", 0)
                        App.instance.releaseStorage()
                        screenStatus = 0
                    }
                }
            }
            binding.imagePlay.id -> {
                // Only the flag and panel visibility change here. SpeechPlayer volume is applied
                // later, when playback starts.
                voiceStatus = if (voiceStatus == 1) 0 else 1
                storage?.encode("voiceStatus", voiceStatus)
                if (voiceStatus == 1) {
                    binding.imagePlay.setImageResource(R.drawable.ic_sure)
                    binding.bottomPanel.visibility = View.VISIBLE
                } else {
                    binding.bottomPanel.visibility = View.GONE
                    binding.imagePlay.setImageResource(R.drawable.ic_select)
                }
            }
        }
    }

    fun refreshNotificationIcon() {
        // Notification icon: ic_sure when open, ic_select when closed. This is the same icon pair
        // used by every toggle on this screen.
        val iconRes = if (notificationOpen) R.drawable.ic_sure else R.drawable.ic_select
        binding.imageRight.setImageResource(iconRes)
    }

    /**
     * 显示循环模式底部弹窗
     */
    private fun showRepeatModePicker() {
        KeyboardUtils.hideKeyboard(this)
        val mData = mutableListOf("循环", "一次")
        BottomPickerDialogFragment(mData, "选择播报类型")
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    val models :HashMap<String, Int> = data as HashMap<String, Int>
                    // Position 0 ("循环") stores repeatMode 1 and any other position stores 0. The
                    // label is taken from the same list index, so text and mode match. The change
                    // takes effect on the player at once, even mid-playback.
                    repeatMode = if (models["position"]!! == 0) 1 else 0
                    storage?.encode("isKeep", repeatMode)
                    binding.subtitleText.text = mData[models["position"]!!]
                    // 设置 ExoPlayer 的循环模式
                    player?.setRepeatMode(if (repeatMode == 1) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "bottomPickerDialog")
    }

    /**
     * 显示语音底部弹窗
     */
    private fun showVoiceTypePicker() {
        KeyboardUtils.hideKeyboard(this)
        val mData = mutableListOf("可爱甜美风", "稳重大方")
        BottomPickerDialogFragment(mData, "选择语音类型")
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    val models = data as HashMap<String, Int>
                    // The list order is the reverse of voiceType. Position 0 gives voiceType 1
                    // (alternateTrack, ringtone URL), and position 1 gives voiceType 0
                    // (defaultTrack, notice sound URL).
                    voiceType = if (models["position"]!! == 0) 1 else 0
                    // Requires presenter from requestActiveInfo. The chosen voiceType is forwarded
                    // unchanged.
                    presenter!!.loadOrdersByStatus(voiceType)
                    binding.titleText.text = mData[models["position"]!!]
                    voicePath = if (voiceType == 0) AppConstants.noticeSoundUrl else AppConstants.ringtoneUrl
                    val trackToPlay = if (voiceType == 0) defaultTrack else alternateTrack
                    player?.let { exoPlayer ->
                        // 如果正在播放，则暂停并重新设置音源
                        val wasPlaying = exoPlayer.isPlaying
                        if (wasPlaying) {
                            exoPlayer.pause()
                        }

                        // 如果有新的音源，重新设置并准备播放器
                        trackToPlay?.let { track ->
                            exoPlayer.setMediaItem(track)
                            // The repeat mode is re-applied and prepare called again, because
                            // setMediaItem replaces the loaded media.
                            exoPlayer.setRepeatMode(if (repeatMode == 1) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF)
                            exoPlayer.prepare()
                            // 如果之前播放状态是播放，重新开始播放
                            if (wasPlaying) {
                                if (voiceStatus == 1) {
                                    volumeController?.setVolume(volume)
                                }
                                exoPlayer.play()
                            }
                        }
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "bottomPickerDialog")
    }

    override fun onSuccess(model: HttpModel?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the field is nulled, so the player?. calls elsewhere become no-ops instead
        // of touching a released player.
        if (player != null) {
            player?.release()
            player = null // 将 player 设为 null 避免重复释放
        }
    }

}
