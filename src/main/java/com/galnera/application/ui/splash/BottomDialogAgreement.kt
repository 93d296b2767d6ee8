/*
 * Shows a bottom-anchored consent dialog with a title, a sentence holding clickable privacy and
 * service links, and two buttons. Every click is reported through one integer-code callback, and
 * both buttons also dismiss the dialog. An optional DialogCommonBean overrides the button labels,
 * button colours, content alignment and left-button visibility; with a null bean the layout
 * defaults stay. show() refuses to open when the context's activity is no longer alive. After the
 * base show, it stretches the window to full width, wraps its height and pins it to the bottom.
 */
package com.galnera.application.ui.splash

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.mylibrary.base.BaseDialog
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R

class BottomDialogAgreement : BaseDialog {


    //主内容
    var content: String

    //Title
    var title: String

    /**
     * Null keeps every layout default, because each override below is read through a safe call.
     */
    var dialogCommonBean: DialogCommonBean?

    var mContext: Context;

    /**
     * Copies taken from dialogCommonBean in initLogic, where each one applies only when it is set.
     */
    private var btnTextL: String? = null
    private var btnTextR: String? = null

    private var textLColor: String? = null
    private var textRColor: String? = null

    private var textAlignType: String? = null
    private var btnLeftIsVisibility = true

    /**
     * Receives 0 for the left button, 1 for the right button, 3 for the service link and 4 for the
     * privacy link.
     */
    var mActionListener: (Int) -> Unit;

    constructor(
        mContext: Context,
        title: String,
        content: String,
        dialogCommonBean: DialogCommonBean?,
        mActionListener: (Int) -> Unit
    ) : super(mContext, R.style.custom_dialog) {
        this.content = content
        this.title = title
        this.dialogCommonBean = dialogCommonBean
        this.mContext = mContext
        this.mActionListener = mActionListener
    }

    override fun getLayoutRes(): Int {

        return R.layout.dialog_agreement_bottom
    }

    override fun processLogic() {
    }

    override fun initLogic() {
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_title).text = title

        // 服务协议
        val clickableSpanService = SpannableString("《服务协议》")
        // 隐私政策
        val clickableSpanPrivacy = SpannableString("《隐私政策》")
        // 权限
        val clickableSpanPermission = SpannableString("《权限申请与使用情况说明》")



        // Each span covers its whole string, from 0 to length, so a tap anywhere on the bracketed
        // title triggers its code. EXCLUSIVE_EXCLUSIVE keeps the span from extending over text
        // appended next to it.
        clickableSpanService.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    mActionListener.invoke(3)
                }

                //点击超链接后的操作，重写后可添加点击后的操作
            }, 0, clickableSpanService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        clickableSpanPrivacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mActionListener.invoke(4)
            }

        }, 0, clickableSpanPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        clickableSpanPermission.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mActionListener.invoke(5)
            }

        }, 0, clickableSpanPermission.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Setting the text first clears any earlier content. The appends then build
        // "…请确认并查看《隐私政策》和《服务协议》了解详细信息…" in that order, with the spans kept on the two titles.
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).text = "平台严格按照法律法规要求保护用户隐私，请确认并查看"
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).append(clickableSpanPrivacy)
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).append(
            "和"
        )
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).append(clickableSpanService)
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).append(
            "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"
        )
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).movementMethod =
            LinkMovementMethod.getInstance()//不添加不能响应点击事件



        btnTextL = dialogCommonBean?.getBtnTextL()
        btnTextR = dialogCommonBean?.getBtnTextR()

        textLColor = dialogCommonBean?.getTextLColor()
        textRColor = dialogCommonBean?.getTextRColor()

        textAlignType = dialogCommonBean?.getTextAlignType();

        // A null bean or a null field leaves the left button visible.
        btnLeftIsVisibility = dialogCommonBean?.getBtnLeftIsVisibility() ?: true
        if (btnTextL.isNullOrEmpty().not()) {
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_left).text = btnTextL
        }
        if (btnTextR.isNullOrEmpty().not()) {
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_right).text = btnTextR
        }

        // Color.parseColor throws on a string it cannot parse, such as a colour name it does not
        // know. A value like "#FF0000" is accepted.
        if (textLColor.isNullOrEmpty().not()) {
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_left).setTextColor(
                Color.parseColor(
                    textLColor
                )
            )
        }
        if (textRColor.isNullOrEmpty().not()) {
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_right).setTextColor(
                Color.parseColor(
                    textRColor
                )
            )
        }

        // Any other value, including null or "center", leaves the gravity set by the layout.
        if (textAlignType == "left") {
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).gravity = Gravity.LEFT
        } else if (textAlignType == "right") {
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.tv_content).gravity = Gravity.RIGHT
        }

        //true 显示：false:隐藏左按钮
        if (!btnLeftIsVisibility) {
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_left).visibility = View.GONE
            findViewById<View>(com.hyphenate.chatdemo.R.id.v_cutting_line).visibility = View.GONE
            findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_right)
                .setBackgroundResource(R.drawable.item_pressed_bg_t_radius_l_r)
        }

    }

    override fun setListener() {
        // Reports the code before dismissing, so the listener runs while the dialog is still
        // showing.
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_left).setOnClickListener {
            mActionListener?.invoke(0)
            this.dismiss()
        }
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_right).setOnClickListener {
            mActionListener?.invoke(1)
            this.dismiss()
        }

    }


    override fun show() {
        // Showing a dialog on a finishing or destroyed activity fails at window attach, so the
        // call is dropped instead.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return
        }
        super.show()

        val windowManager: WindowManager =
            mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay

        // These attributes are set after super.show(), so they apply to a window that already
        // exists. MATCH_PARENT width and WRAP_CONTENT height turn the dialog into a full-width
        // sheet.
        val p: WindowManager.LayoutParams? = getWindow()?.getAttributes()
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        p?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow()?.setAttributes(p)

        val mWindow: Window? = getWindow()
        // Bottom gravity anchors the sheet to the bottom edge of the screen.
        mWindow?.setGravity(Gravity.BOTTOM)


    }

}
