/*
 * Lets the user bind a bank card, or replace one already bound. processLogic fills the holder name
 * from the application's user and observes the view model's card info. When a card with an id
 * arrives, the observer stores the id, pre-fills both fields and relabels the screen. Submitting
 * checks the two fields and calls bankBind with the stored id, or null if none is stored. A
 * success reported as request type 1 closes the screen.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.bankcard

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.MyApplication
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R

class BankCardBindActivity : BaseActivity() {
    private val viewModel: BankCardBindViewModel by viewModels()
    /**
     * Stays empty until the observer receives a card with an id; submit then sends this id instead
     * of null.
     */
    private var id = ""
    override fun getLayoutRes(): Int {
        return R.layout.activity_bankcard_bind
    }

    @SuppressLint("SetTextI18n")
    override fun initAll() {
        BarUtils.transparentStatusBar(this)
        findViewById<TextView>(R.id.tv_topbar_title).run {
            text = "绑定银行卡"
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        findViewById<SleTextButton>(R.id.btn_submit).setOnClickListener {
            val account = findViewById<EditText>(R.id.et_account).text.toString()
            val name = findViewById<TextView>(R.id.et_name).text.toString()
            val idNumber = findViewById<EditText>(R.id.et_id_number).text.toString()

            when {
                account.isEmpty() -> ToastUtils.showShort("请输入银行卡号")
                // This check runs only after the account is present, so when both fields are empty
                // only the first toast shows.
                idNumber.isEmpty() -> ToastUtils.showShort("请输入银行名称")
                else -> viewModel.bankBind(
                    id.ifEmpty { null },
                    account,
                    idNumber
                )
            }
        }
    }

    /**
     * Reading bankCardInfo first touches the view model's lazy LiveData, which starts the info()
     * request; the fetch therefore begins when this observer is registered.
     */
    override fun processLogic() {
        findViewById<TextView>(R.id.et_name).text = MyApplication.getInstance().user_2.truename
        viewModel.bankCardInfo.observe(this) {
            // A null bean or a missing id leaves the fields empty and id at "", so the next submit
            // binds with a null id.
            if (it == null || it.id.isNullOrEmpty()) {
                return@observe
            }
            id = it.id ?: ""
            findViewById<EditText>(R.id.et_account).setText(it.bank_no ?: "")
            findViewById<EditText>(R.id.et_id_number).setText(it.open_bank ?: "")
            findViewById<TextView>(R.id.tv_title).text = "当前绑定银行卡"
            findViewById<SleTextButton>(R.id.btn_submit).text = "更换银行卡"
            findViewById<TextView>(R.id.tv_topbar_title).run {
                text = "银行卡信息"
            }
        }

        // Only type 1, which bankBind reports on success, is acted on; any other type is ignored.
        viewModel.setRequestSucceedListener { requestType, _ ->
            when (requestType) {
                1 -> {
                    finish()
                }
                else -> {}
            }
        }
    }

}
