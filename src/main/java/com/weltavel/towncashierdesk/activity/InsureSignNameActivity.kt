/*
 * Captures a handwritten signature and uploads it. Confirm first checks that the pad holds
 * strokes, then asks for confirmation in a dialog. On confirm, saveSignature encodes the pad's
 * bitmap as a PNG base64 data URI on the IO dispatcher and hands it to the presenter on the main
 * thread. Results come back through the HttpCallback overrides. On a response code of 1, onSuccess
 * stores the URI in MMKV under signBase64 and returns it to the caller as the imageBase64Str extra
 * with result code 1001.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import callback.DialogCallback
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.tencent.mmkv.MMKV
import app.ui.binding.LinePathBinding
import app.dialog.LoadingDialog
import http.HttpCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.presenter.InsuranceSignPresenter
import toast.ToastUtils
import java.io.ByteArrayOutputStream

class InsureSignNameActivity : AppCompatActivity(), HttpCallback<HttpModel> {
    companion object {
        /**
         * Builds a plain explicit intent with no extras; the signature comes back through the
         * result intent set in onSuccess.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, InsureSignNameActivity::class.java)

            return intent
        }
    }

    private lateinit var binding: LinePathBinding
    private var loadingDialog: LoadingDialog? = null
    private var presenter: InsuranceSignPresenter? = null
    /**
     * Opened in multi-process mode so the saved signature is shared through the "store" file
     * across processes.
     */
    private var kv: MMKV? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinePathBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTransparentStatusBar()
        loadingDialog = LoadingDialog(this)
        // The activity is passed as the HttpCallback, so the presenter's responses arrive in the
        // overrides below.
        presenter = InsuranceSignPresenter(this, this)
        kv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)

        binding.clearButton.setOnClickListener {
            onClearClicked(it)
        }

        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }

        binding.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    /** 清空签名 */
    private fun onClearClicked(view: View) {
        binding.linePath.clear()
    }

    /** 关闭页面 */
    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onConfirmClicked(view: View) {
        // Nothing is encoded or uploaded unless the pad reports a signature; otherwise only a
        // toast is shown.
        if (!binding.linePath.hasSignature()) {
            ToastUtils.showToast(
                this,
                "请先签名"
            )
        } else {
            showConfirmDialog("确认签名无误么", "")
        }
    }

    /**
     * Assigned on the IO thread before submission and read again in onSuccess; empty until the
     * first confirm.
     */
    private var signatureBase64: String = ""
    // Encodes the signature as a PNG data URI off the main thread, then submits it on the main thread
    fun saveSignature() {
        showLoading()
        // Taken before switching dispatchers, so the view is read on the main thread.
        val bitmap = binding.linePath.getSignatureBitmap(false, 0)
        lifecycleScope.launch(Dispatchers.IO) {
            val baos = ByteArrayOutputStream()
            // A null bitmap writes nothing, leaving only the data URI prefix with an empty
            // payload.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val b: ByteArray = baos.toByteArray()
            // NO_WRAP keeps the base64 text on one line, so the data URI contains no line breaks.
            val s = Base64.encodeToString(b, Base64.NO_WRAP)
            signatureBase64 = "data:image/png;base64,${s}"
            // Submission runs only after signatureBase64 is assigned, so onSuccess sees the new
            // value.
            withContext(Dispatchers.Main) {
                presenter?.submitSignature(signatureBase64)
            }
        }
    }

    fun setupTransparentStatusBar() {
        // From Lollipop on, content is laid out behind a transparent status bar; older versions
        // use the translucent status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun showLoading() {
        // A finishing activity gets no dialog, and the isShowing check prevents showing it twice.
        if (!isFinishing) {
            loadingDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    override fun onError() {}
    override fun onSuccess(data: HttpModel?) {
        data?.result?.let {
            try {
                val jsonObject = JSONObject(it)
                val code = jsonObject.optInt("code")
                // Code 1 is the only case that persists and returns the signature; any other code
                // shows the info text as a toast.
                if (code == 1) {
                    kv?.encode("signBase64", signatureBase64)
                    // Reuses the launching intent as the result, so its original extras are
                    // returned along with imageBase64Str.
                    val intent: Intent = intent
                    intent.putExtra("imageBase64Str", signatureBase64)
                    setResult(1001, intent)
                    finish();
                } else {
                    ToastUtils.showToast(this@InsureSignNameActivity, jsonObject.optString("info"))
                }
            } catch (e: Exception) {

            }
        }
    }

    override fun hideLoading() {
        if (!isFinishing) {
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    override fun onDestroy() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.onDestroy()
    }

    private var hintDialog: DefaultHintMessageDialogFragment? = null
    fun showConfirmDialog(content: String, cancelContent: String) {
        val fragment = DefaultHintMessageDialogFragment(content)
        hintDialog = fragment
        // Outside taps cannot dismiss the dialog; only confirm starts saveSignature, and cancel
        // does nothing.
        fragment.setCanceledOnTouchOutside(false)
            ?.setCallback(object : DialogCallback {
                override fun onConfirm(obj: Any?) {
                    saveSignature()
                }

                override fun onCancel(obj: Any?) {
                }

            })
            ?.show(
                supportFragmentManager, "orderDrawBackDialog"
            )
    }
}
