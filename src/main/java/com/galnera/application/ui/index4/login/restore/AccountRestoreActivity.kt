/*
 * Shows whether a deactivated account can be restored, and lets the user restore it for free or
 * after paying through WeChat Pay or Alipay. Input comes from the start intent extras and from the
 * view model's LiveData streams. showRestoreInfo switches between the free button and the payment
 * panel, and every successful path ends in onRestoreCompleted, which closes all activities and
 * opens the login screen. Once a payment order is created, a timestamp is saved in
 * SharedPreferences and a Runnable posted on ivBack keeps asking the view model for the restore
 * status. This lets the check survive a trip to the payment app and even a recreated activity. The
 * flags pendingPaidRestoreCheck, paidRestoreCompleted and paidRestorePolling are shared by the pay
 * observers, the lifecycle callbacks and the runnable, so that success is handled once and a
 * running check is not started twice.
 */
package com.galnera.application.ui.index4.login.restore

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.galnera.application.base2.BaseActivity2
import com.galnera.application.ui.index4.login.LoginActivity
import com.galnera.application.ui.index4.login.countrycode.CountryCodeActivity
import com.galnera.mylibrary.utils.Ts
import com.galnera.mylibrary.utils.pay.PayEvent
import com.galnera.mylibrary.utils.pay.PaymentUtil
import com.galnera.mylibrary.utils.pay.WxPayInfo
import com.galnera.tken.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccountRestoreActivity : BaseActivity2() {

    companion object {
        const val EXTRA_MOBILE = "extra_mobile"
        const val EXTRA_COUNTRY_CODE = "extra_country_code"
        const val EXTRA_RESTORE_DATA = "extra_restore_data"

        /**
         * restoreData travels as a Parcelable extra and is read back in initAll; a missing extra
         * there leaves the restore details blank until the status request answers.
         */
        fun start(context: Context, mobile: String, countryCode: String, restoreData: AccountRestoreBean) {
            val intent = Intent(context, AccountRestoreActivity::class.java).apply {
                putExtra(EXTRA_MOBILE, mobile)
                putExtra(EXTRA_COUNTRY_CODE, countryCode)
                putExtra(EXTRA_RESTORE_DATA, restoreData)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel: AccountRestoreViewModel by viewModels()

    private lateinit var ivBack: ImageView
    private lateinit var tvCancelTime: TextView
    private lateinit var tvDaysRemaining: TextView
    private lateinit var tvRestoreCount: TextView
    private lateinit var tvAreaCode: TextView
    private lateinit var etMobile: EditText
    private lateinit var tvRestoreTips: TextView
    private lateinit var btnFreeRestore: TextView
    private lateinit var layoutPay: LinearLayout
    private lateinit var tvPayInfo: TextView
    private lateinit var btnWechatPay: TextView
    private lateinit var btnAlipay: TextView
    private lateinit var tvRelogin: TextView

    /**
     * Falls back to "86" when the intent or the country picker supplies no code, and is shown with
     * a leading "+".
     */
    private var countryCode = "86"
    private var isPaidRestore = false
    /**
     * Mirrors can_restore from the last status; the free button checks it before calling
     * doRestore.
     */
    private var canRestoreNow = false
    private var restoreFee = 0
    /**
     * Once true, onRestoreCompleted and startPaidRestorePolling return at once, so a success
     * reported by both restoreSuccess and errorEvent is acted on only once.
     */
    private var paidRestoreCompleted = false
    /**
     * True while a payment's outcome still needs confirming. The runnable stops when it turns
     * false, and errorEvent treats "already restored" messages as success only while it is set.
     */
    private var pendingPaidRestoreCheck = false
    /**
     * Counts status checks in the current chain. Resuming with reset = false keeps the count, so
     * pauses do not extend the chain past maxPaidRestorePollCount.
     */
    private var paidRestorePollCount = 0
    /**
     * Becomes true only when the runnable first runs, so onResume may call startPaidRestorePolling
     * again before that. This is harmless because startPaidRestorePolling removes the pending
     * callback before posting.
     */
    private var paidRestorePolling = false
    private val pendingPayTsKey = "pending_pay_ts"
    /**
     * With a first delay of 800 ms and 39 further gaps of 1500 ms, the 40 checks span about 0.8 +
     * 58.5 = 59.3 seconds.
     */
    private val maxPaidRestorePollCount = 40
    private val paidRestorePollIntervalMs = 1500L

    override fun getLayoutRes(): Int = R.layout.activity_account_restore

    override fun initAll() {
        ivBack = findViewById(R.id.iv_back)
        tvCancelTime = findViewById(R.id.tv_cancel_time)
        tvDaysRemaining = findViewById(R.id.tv_days_remaining)
        tvRestoreCount = findViewById(R.id.tv_restore_count)
        tvAreaCode = findViewById(R.id.tv_area_code)
        etMobile = findViewById(R.id.et_mobile)
        tvRestoreTips = findViewById(R.id.tv_restore_tips)
        btnFreeRestore = findViewById(R.id.btn_free_restore)
        layoutPay = findViewById(R.id.layout_pay)
        tvPayInfo = findViewById(R.id.tv_pay_info)
        btnWechatPay = findViewById(R.id.btn_wechat_pay)
        btnAlipay = findViewById(R.id.btn_alipay)
        tvRelogin = findViewById(R.id.tv_relogin)

        val mobile = intent.getStringExtra(EXTRA_MOBILE) ?: ""
        countryCode = intent.getStringExtra(EXTRA_COUNTRY_CODE) ?: "86"
        val restoreData = intent.getParcelableExtra<AccountRestoreBean>(EXTRA_RESTORE_DATA)

        etMobile.setText(mobile)
        tvAreaCode.text = "+$countryCode"

        if (restoreData != null) {
            showRestoreInfo(restoreData)
        }
        // The status request runs only when a mobile number was passed in; its answer arrives
        // through restoreInfoLoaded and redraws the screen.
        if (mobile.isNotEmpty()) {
            viewModel.checkRestoreStatus(mobile, countryCode)
        }
        // A mark younger than 30 minutes, left by an earlier instance, restarts the checks in this
        // new instance.
        if (hasPendingPaidRestoreMark()) {
            pendingPaidRestoreCheck = true
            startPaidRestorePolling(reset = false)
        }

        observeViewModel()
    }

    override fun setListener() {
        ivBack.setOnClickListener { finish() }

        tvAreaCode.setOnClickListener {
            // Request code 1000 is matched in onActivityResult.
            startActivityForResult(Intent(this, CountryCodeActivity::class.java), 1000)
        }

        btnFreeRestore.setOnClickListener {
            if (!canRestoreNow) {
                Ts.show(this, "免费恢复次数已用完，请选择付费恢复")
                return@setOnClickListener
            }
            doRestore()
        }

        btnWechatPay.setOnClickListener {
            createPayOrder("wechat")
        }

        btnAlipay.setOnClickListener {
            createPayOrder("alipay")
        }

        tvRelogin.setOnClickListener {
            // Clears the whole activity stack first, so the login screen starts without this
            // screen or others behind it.
            ActivityUtils.finishAllActivities()
            startActivity(Intent(this, LoginActivity::class.java))
        }

        observePayResult()
    }

    private fun observePayResult() {
        // The success toast and polling start only when the screen is resumed. If the event lands
        // while merely started, onResume begins polling later from pendingPaidRestoreCheck or the
        // saved mark.
        LiveDataBus.get().with("wx_pay_success", PayEvent::class.java).observe(this) {
            if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                ToastUtils.showShort("支付成功，正在确认恢复状态")
                startPaidRestorePolling(reset = true)
            }
        }

        // The flag and the stored mark are cleared whatever the lifecycle state, so onResume will
        // not poll again for a failed payment.
        LiveDataBus.get().with("wx_pay_failed", PayEvent::class.java).observe(this) {
            pendingPaidRestoreCheck = false
            clearPendingPaidRestoreMark()
            stopPaidRestorePolling()
            if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                ToastUtils.showShort("支付失败")
            }
        }

        LiveDataBus.get().with("wx_pay_cancel", PayEvent::class.java).observe(this) {
            pendingPaidRestoreCheck = false
            clearPendingPaidRestoreMark()
            stopPaidRestorePolling()
            if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                ToastUtils.showShort("支付已取消")
            }
        }
    }

    private fun showRestoreInfo(restoreData: AccountRestoreBean) {
        // cancel_time is in seconds; formatTime multiplies it by 1000.
        if (restoreData.cancel_time > 0) {
            tvCancelTime.visibility = View.VISIBLE
            tvCancelTime.text = "注销时间：${formatTime(restoreData.cancel_time)}"
        } else {
            tvCancelTime.visibility = View.GONE
        }

        val tips = "1. 账号恢复不需要短信验证码\n2. 老用户（无注销时间记录）首次免费\n3. 新用户和有注销记录用户按免费次数恢复，超出后需付费"
        tvRestoreTips.text = tips

        canRestoreNow = restoreData.can_restore
        if (restoreData.can_restore) {
            tvDaysRemaining.text = if (restoreData.is_legacy_first_restore) "老用户首次恢复免费" else "当前可免费恢复"
            tvDaysRemaining.setTextColor(resources.getColor(R.color.colorPrimary))
        } else {
            tvDaysRemaining.text = "免费恢复次数已用完"
            tvDaysRemaining.setTextColor(resources.getColor(R.color.red))
        }

        tvRestoreCount.text = "已恢复次数：${restoreData.restore_count} / 免费次数：${restoreData.free_count}"

        // need_pay picks which controls show. For example, restore_fee 30 hides the free button
        // and shows "需要支付30元".
        if (restoreData.need_pay) {
            isPaidRestore = true
            restoreFee = restoreData.restore_fee
            btnFreeRestore.visibility = View.GONE
            layoutPay.visibility = View.VISIBLE
            tvPayInfo.text = "本次恢复需要支付${restoreData.restore_fee}元"
        } else {
            isPaidRestore = false
            btnFreeRestore.visibility = View.VISIBLE
            layoutPay.visibility = View.GONE
        }

        // Every redraw enables all three buttons and makes them fully opaque again.
        btnFreeRestore.isEnabled = true
        btnFreeRestore.alpha = 1f
        btnWechatPay.isEnabled = true
        btnWechatPay.alpha = 1f
        btnAlipay.isEnabled = true
        btnAlipay.alpha = 1f
    }

    /**
     * Uses the number currently in the field, which the user may have edited, not the original
     * intent extra.
     */
    private fun doRestore() {
        val mobile = etMobile.text.toString().trim()
        if (mobile.isEmpty()) {
            Ts.show(this, "请输入手机号")
            return
        }
        viewModel.restoreAccount(mobile, countryCode)
    }

    /**
     * payType is "wechat" or "alipay"; the view model answers through wxPayOrderCreated or
     * aliPayOrderCreated.
     */
    private fun createPayOrder(payType: String) {
        val mobile = etMobile.text.toString().trim()
        if (mobile.isEmpty()) {
            Ts.show(this, "请输入手机号")
            return
        }
        viewModel.createRestoreOrder(mobile, countryCode, payType)
    }

    private fun observeViewModel() {
        viewModel.restoreInfoLoaded.observe(this) {
            showRestoreInfo(it)
        }

        viewModel.restoreSuccess.observe(this) {
            onRestoreCompleted()
        }

        // Switches to the payment panel with the fee from the event, without a full redraw of the
        // restore details.
        viewModel.needPayEvent.observe(this) { fee ->
            isPaidRestore = true
            restoreFee = fee
            btnFreeRestore.visibility = View.GONE
            layoutPay.visibility = View.VISIBLE
            tvPayInfo.text = "本次恢复需要支付${fee}元"
        }

        viewModel.wxPayOrderCreated.observe(this) { data: WxPayInfo ->
            pendingPaidRestoreCheck = true
            paidRestoreCompleted = false
            markPendingPaidRestoreCheck()
            stopPaidRestorePolling()
            paidRestorePollCount = 0
            val api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
            PaymentUtil.payWxPayment(api, data)
        }

        viewModel.aliPayOrderCreated.observe(this) { orderStr ->
            pendingPaidRestoreCheck = true
            paidRestoreCompleted = false
            markPendingPaidRestoreCheck()
            stopPaidRestorePolling()
            paidRestorePollCount = 0
            ToastUtils.showShort("正在确认支付结果")
            startPaidRestorePolling(reset = true)
            PaymentUtil.payAlipay(this, orderStr)
        }

        // While a payment is awaiting confirmation, an error saying the account is normal, needs
        // no restore or is already restored means the paid restore went through.
        viewModel.errorEvent.observe(this) { msg ->
            if (pendingPaidRestoreCheck && isRestoreAlreadyDoneMessage(msg)) {
                onRestoreCompleted()
                return@observe
            }
            ToastUtils.showShort(msg)
        }
    }

    private fun markPendingPaidRestoreCheck() {
        // The private preferences file holds only this timestamp; apply writes it asynchronously.
        getSharedPreferences("account_restore_pay", MODE_PRIVATE)
            .edit()
            .putLong(pendingPayTsKey, System.currentTimeMillis())
            .apply()
    }

    private fun clearPendingPaidRestoreMark() {
        getSharedPreferences("account_restore_pay", MODE_PRIVATE)
            .edit()
            .remove(pendingPayTsKey)
            .apply()
    }

    // A pending payment mark is only honoured for 30 minutes after it was set.
    private fun hasPendingPaidRestoreMark(): Boolean {
        val ts = getSharedPreferences("account_restore_pay", MODE_PRIVATE).getLong(pendingPayTsKey, 0L)
        // For example, a mark set at time t is honoured when the screen resumes at t + 29 minutes
        // but not at t + 31 minutes; 0 means no mark.
        return ts > 0L && (System.currentTimeMillis() - ts) <= 30 * 60 * 1000L
    }

    /**
     * The first check runs after 800 ms. Stopping before posting leaves at most one pending
     * callback.
     */
    private fun startPaidRestorePolling(reset: Boolean = false) {
        if (paidRestoreCompleted) return
        if (reset) paidRestorePollCount = 0
        pendingPaidRestoreCheck = true
        stopPaidRestorePolling()
        ivBack.postDelayed(paidRestorePollRunnable, 800L)
    }

    /**
     * Removing the callbacks of this single Runnable instance cancels both the first post and any
     * rescheduled one. It does not cancel the separate delayed navigation lambda posted in
     * onRestoreCompleted.
     */
    private fun stopPaidRestorePolling() {
        paidRestorePolling = false
        ivBack.removeCallbacks(paidRestorePollRunnable)
    }

    // Re-checks the restore status after a payment until it succeeds or the attempt limit is reached.
    private val paidRestorePollRunnable = object : Runnable {
        override fun run() {
            if (!pendingPaidRestoreCheck || paidRestoreCompleted) {
                paidRestorePolling = false
                return
            }
            val mobile = etMobile.text.toString().trim()
            // An empty number ends the chain without counting an attempt.
            if (mobile.isEmpty()) {
                paidRestorePolling = false
                return
            }
            paidRestorePolling = true
            paidRestorePollCount++
            viewModel.checkRestoreStatus(mobile, countryCode)

            // When the count reaches 40, the chain ends, the mark is dropped and the user is told
            // to log in again later.
            if (paidRestorePollCount < maxPaidRestorePollCount) {
                ivBack.postDelayed(this, paidRestorePollIntervalMs)
            } else {
                paidRestorePolling = false
                pendingPaidRestoreCheck = false
                clearPendingPaidRestoreMark()
                ToastUtils.showShort("已支付，恢复处理中，请稍后重新登录")
            }
        }
    }

    /**
     * It is reached from restoreSuccess or from a matching errorEvent. The 1.5 s delay lets the
     * toast show before every activity is closed.
     */
    private fun onRestoreCompleted() {
        if (paidRestoreCompleted) return
        paidRestoreCompleted = true
        pendingPaidRestoreCheck = false
        clearPendingPaidRestoreMark()
        stopPaidRestorePolling()
        ToastUtils.showShort("账号恢复成功，请重新登录")
        ivBack.postDelayed({
            ActivityUtils.finishAllActivities()
            startActivity(Intent(this, LoginActivity::class.java))
        }, 1500L)
    }

    /**
     * Matches substrings of the server's error text, so a change in that wording stops the match.
     */
    private fun isRestoreAlreadyDoneMessage(msg: String): Boolean {
        return msg.contains("账号状态正常") || msg.contains("无需恢复") || msg.contains("已恢复")
    }

    private fun formatTime(timestamp: Long): String {
        // showRestoreInfo calls this only for positive times, but any other caller gets "--" for
        // zero or negative input.
        if (timestamp <= 0) return "--"
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return sdf.format(Date(timestamp * 1000))
    }

    override fun processLogic() {}

    override fun onResume() {
        super.onResume()
        // Catches a return from the external payment app. A mark still within its 30 minutes
        // re-arms the check even if this instance lost the flag.
        if (hasPendingPaidRestoreMark()) {
            pendingPaidRestoreCheck = true
        }
        if (pendingPaidRestoreCheck && !paidRestoreCompleted && !paidRestorePolling) {
            startPaidRestorePolling(reset = false)
        }
    }

    override fun onDestroy() {
        // Stops the chain so the runnable never fires after destroy. The stored mark persists, so
        // a new instance can resume within 30 minutes.
        stopPaidRestorePolling()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The picker returns its code with "+" in the "content" extra, and a missing value falls
            // back to "86".
            countryCode = data?.getStringExtra("content")?.replace("+", "") ?: "86"
            tvAreaCode.text = "+$countryCode"
        }
    }
}
