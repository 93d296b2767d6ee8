/*
 * Base activity that locks the screen to portrait, inflates the subclass layout and then runs the
 * subclass hooks initAll, setListener and processLogic, in that order, from onCreate. It also
 * serves as an HTTP listener: onStart shows a shared wait dialog only when dialogIsShow is true,
 * while onEnd always dismisses it. The soft keyboard is hidden on back press and on destroy.
 */
package com.galnera.application.base2

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.http.listener.OnHttpListener
import com.galnera.tken.R
import com.hyphenate.chatdemo.section.base.BaseActivity
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

abstract class BaseActivity2 : BaseActivity(), OnHttpListener<Any> {

    protected val TAG : String = javaClass.simpleName

    var page: Int = 1

    protected lateinit var mContext: Context

    /**
     * Read by onStart. It defaults to false, so requests run without the loading dialog unless a
     * subclass sets it.
     */
    var dialogIsShow: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //设置屏幕竖屏
        setContentView(getLayoutRes())
        // 赋值给 BaseActivity 的 mContext 字段，以及本类的 lateinit 属性（子类读的是它）
        (this as BaseActivity).mContext = this
        mContext = this
        // Runs after setContentView and after mContext is assigned, so the hooks can find views
        // and use the context.
        initView()
    }

    private fun initView() {
        initAll()
        setListener()
        processLogic()
    }

    protected fun showDialog() {
        WaitDialog.show(R.string.http_loading)
    }

    protected fun hideDialog() {
        WaitDialog.dismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * 加载布局文件 id
     *
     * @return
     */
    abstract fun getLayoutRes(): Int

    /**
     * 初始化控件，可以在此获取参数、
     *
     */
    protected abstract fun initAll()

    /**
     * 设置监听器
     */
    protected abstract fun setListener()

    /**
     * 处理数据，网络请求
     */
    protected abstract fun processLogic()

    override fun onSucceed(result: Any?) {

    }

    override fun onFail(e: Exception?) {

    }

    override fun onStart(call: Call?) {
        if (dialogIsShow) showDialog()
    }

    /**
     * Hides the wait dialog even when dialogIsShow is false, so a dialog opened by a direct
     * showDialog call also closes when a request ends.
     */
    override fun onEnd(call: Call?) {
        hideDialog()
        super.onEnd(call)
    }
}
