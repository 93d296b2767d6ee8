/*
 * An abstract base activity that locks the screen to portrait, inflates layoutRes, stores itself
 * as mContext, and then runs initAll, setListener and processLogic in that order. As an
 * OnHttpListener, it shows a loading WaitDialog when a request starts, but only if dialogIsShow is
 * true. It dismisses the dialog when any request ends. The soft keyboard is hidden on back and on
 * destroy.
 */
package com.hyphenate.chatdemo.section.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.http.listener.OnHttpListener
import com.hyphenate.chatdemo.R
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

/**
 * Activity的基础类
 */
abstract class BaseMainActivity : BaseActivity(), OnHttpListener<Any> {

    protected val TAG:String =  this.javaClass.simpleName
    /**
     * This is set only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mContext : Context

    //是否显示请求弹出框
    var dialogIsShow = false
    /**
     * It starts at 1, and nothing in this class changes it.
     */
    var page =1  //请求下一页的页码

    abstract val layoutRes: Int
    protected abstract fun setListener()  //设置回调方法
    protected abstract fun initAll()    //初始化各种view 和关联各种控件和变量
    protected abstract fun processLogic() //处理操作的具体逻辑；


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setContentView(layoutRes)
        // It is assigned before initView, so all three hooks can already use mContext.
        mContext = this
        initView()
    }

    private fun initView(){
        // Views are set up before listeners are attached, and the logic runs last.
        initAll()
        setListener()
        processLogic()
    }

    /**
     * 异常回调
     */
    override fun onFail(e: Exception?) {
    }

    /**
     * 成功回调
     */
    override fun onSucceed(result: Any?) {
    }

    protected fun showDialog() {
        WaitDialog.show(R.string.http_loading)
    }

    protected fun hideDialog() {
        WaitDialog.dismiss()
    }


    /**
     * 隐藏软键盘方法
     */
    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * 开始进行网络请求
     */
    override fun onStart(call: Call?) {
        if(dialogIsShow){
            showDialog()
        }
    }

    /**
     * 结束一个网络请求
     */
    override fun onEnd(call: Call?) {
        // Dismiss is called at every request end, whether or not onStart showed the dialog.
        hideDialog()
        // The qualified super picks the interface's onEnd, because this class also extends
        // BaseActivity.
        super<OnHttpListener>.onEnd(call)
    }
}
