/*
 * Shows a consent dialog with a title, a fixed consent text that contains three tappable document
 * links, and one or two buttons, and reports every tap to the caller's callback as an integer id.
 * initLogic builds the linked text and applies the optional button text, colours, content
 * alignment and left-button visibility from the DialogCommonBean. setListener wires the buttons,
 * and each one reports its id and then dismisses the dialog. show does nothing unless the
 * context's activity is alive, and otherwise sizes the window to 80% of the display width,
 * centred.
 */
package com.galnera.application.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.mylibrary.base.BaseDialog
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.hyphenate.chatdemo.R as ChatR

/**
 * Action ids passed to [mActionListener]: 0 left button, 1 right button,
 * 3 service agreement link, 4 privacy policy link, 5 permission description link.
 */
class DialogAgreement(
    var mContext: Context,
    var title: String,
    var content: String,
    var dialogCommonBean: DialogCommonBean?,
    var mActionListener: (actionId: Int) -> Unit) :
    BaseDialog(mContext, R.style.custom_dialog){

    override fun getLayoutRes(): Int {
        return R.layout.dialog_agreement
    }

    /**
     * These fields are copied from dialogCommonBean in initLogic, and a null or empty value keeps
     * the layout's own default.
     */
    private var btnTextL:String? = null
    private var btnTextR:String? = null
    private var textLColor:String? = null
    private var textRColor:String? = null
    private var textAlignType:String? = null
    /**
     * Starts as true so the left button stays visible when the bean or its flag is null.
     */
    private var btnLeftIsVisibility = true

    override fun processLogic() {
    }

    @SuppressLint("SetTextI18n")
    override fun initLogic() {
        findViewById<TextView>(ChatR.id.tv_title).text = title
        // Each link is its own SpannableString whose ClickableSpan covers its whole length, so the
        // link survives being appended below; with SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at
        // either edge is not linked.
        val clickableSpanService = SpannableString("《服务协议》")
        val clickableSpanPrivacy = SpannableString("《隐私政策》")
        val clickableSpanPermission = SpannableString("《权限申请与使用情况说明》")

        clickableSpanService.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                mActionListener?.invoke(3)
            }
        }, 0, clickableSpanService.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        clickableSpanPrivacy.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                mActionListener?.invoke(4)
            }
        }, 0, clickableSpanPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        clickableSpanPermission.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                mActionListener?.invoke(5)
            }
        }, 0, clickableSpanPermission.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // The plain text is set first and the link strings are appended in order, so each link
        // sits between its separators in the final sentence.
        findViewById<TextView>(ChatR.id.tv_content).text = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读"
        findViewById<TextView>(ChatR.id.tv_content).append(clickableSpanService)
        findViewById<TextView>(ChatR.id.tv_content).append("、")
        findViewById<TextView>(ChatR.id.tv_content).append(clickableSpanPrivacy)
        findViewById<TextView>(ChatR.id.tv_content).append("和")
        findViewById<TextView>(ChatR.id.tv_content).append(clickableSpanPermission)
        findViewById<TextView>(ChatR.id.tv_content).append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, and actions 3–5
        // would never fire.
        findViewById<TextView>(ChatR.id.tv_content).movementMethod = LinkMovementMethod.getInstance()

        btnTextL = dialogCommonBean?.btnTextL
        btnTextR = dialogCommonBean?.btnTextR
        textLColor = dialogCommonBean?.textLColor
        textRColor = dialogCommonBean?.textRColor
        textAlignType = dialogCommonBean?.textAlignType
        btnLeftIsVisibility = dialogCommonBean?.btnLeftIsVisibility ?: true

        if (!btnTextL.isNullOrEmpty()){
            findViewById<TextView>(ChatR.id.btn_left).text = btnTextL
        }

        if (!btnTextR.isNullOrEmpty()){
            findViewById<TextView>(ChatR.id.btn_right).text = btnTextR
        }

        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on
        // a string it cannot parse.
        if (!textLColor.isNullOrEmpty()){
            findViewById<TextView>(ChatR.id.btn_left).setTextColor(Color.parseColor(textLColor))
        }

        if (!textRColor.isNullOrEmpty()){
            findViewById<TextView>(ChatR.id.btn_right).setTextColor(Color.parseColor(textRColor))
        }

        // Any other value, including null, leaves the gravity set by the layout.
        when(textAlignType){
            "left"->{
                findViewById<TextView>(ChatR.id.tv_content).gravity = Gravity.LEFT
            }
            "right"->{
                findViewById<TextView>(ChatR.id.tv_content).gravity = Gravity.RIGHT
            }
        }

        // When only the right button remains, the divider is hidden too and the right button gets
        // a background drawable meant for the single-button layout.
        if (!btnLeftIsVisibility){
            findViewById<TextView>(ChatR.id.btn_left).visibility = View.GONE
            findViewById<View>(ChatR.id.v_cutting_line).visibility = View.GONE
            findViewById<TextView>(ChatR.id.btn_right).setBackgroundResource(R.drawable.item_pressed_bg_t_radius_l_r)
        }

    }

    override fun setListener() {
        // The callback runs before dismiss(), so the dialog is still showing while the listener
        // handles the action.
        findViewById<TextView>(ChatR.id.btn_left).setOnClickListener {
            mActionListener?.invoke(0)
            dismiss()
        }

        findViewById<TextView>(ChatR.id.btn_right).setOnClickListener {
            mActionListener?.invoke(1)
            dismiss()
        }
    }

    override fun show() {
        // Showing a dialog on a finishing or destroyed activity has no valid window token, so the
        // method returns early.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return
        }

        super.show()
        // The window size is changed after super.show(). For example, a 1080 px wide display gives
        // a width of (1080 × 0.8) = 864 px, and the height wraps its content.
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        var p = window?.attributes
        p?.width = (d.width * 0.8).toInt()
        p?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are assigned back so that the changed width and height take effect on the
        // window.
        window?.attributes = p
        window?.setGravity(Gravity.CENTER)
    }
}
