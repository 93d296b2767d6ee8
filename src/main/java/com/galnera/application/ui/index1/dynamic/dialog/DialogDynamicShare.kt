/*
 * A bottom-anchored dialog offering actions on one dynamic post: share to WeChat, collect, block
 * or unblock the author, and report. initAll copies the fragment arguments into fields.
 * setListener wires each button to a view-model call or a share. processLogic loads the post state
 * and relabels buttons from it. Sharing goes preShare → startShare with the launcher icon as
 * thumbnail; downloadImage can fetch a remote image first and falls back to the icon on error or
 * an empty URL. Results from view-model requests come back through one listener that closes the
 * dialog.
 */
package com.galnera.application.ui.index1.dynamic.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.galnera.application.MyApplication
import com.galnera.application.ui.index1.dynamic.DynamicDetailApi
import com.galnera.application.ui.index4.report.DynamicReportApi
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.server.ApiService
import com.galnera.mylibrary.utils.Constants
import com.galnera.mylibrary.utils.imagesave.ActivityResultLauncherCompat
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.galnera.tken.R
import com.kongqw.wechathelper.WeChatClient
import com.kongqw.wechathelper.enums.Scene
import com.kongqw.wechathelper.listener.OnWeChatShareListener
import com.kongzue.dialogx.dialogs.WaitDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

class DialogDynamicShare : BaseDialogFragment() {
    companion object {
        /**
         * Stores args as the fragment's arguments so they survive recreation; initAll reads the
         * keys "type", "dt_id", "user_im_id", "title", "desc" and "images".
         */
        fun newInstance(args: Bundle?): DialogDynamicShare {
            val dialogSure = DialogDynamicShare()
            dialogSure.arguments = args
            return dialogSure
        }
    }

    private var api: IWXAPI? = null
    private var dt_id: Int = 0
    private val viewModel: DialogDynamicShareViewModel by viewModels()
    private var type: Int = 1
    /**
     * Filled from the "user_im_id" argument and passed as the target of every block or unblock
     * call.
     */
    var user_id: String = ""
    private var title: String = ""
    private var desc: String = ""
    /**
     * Reset to empty whenever downloadImage falls back to the icon share.
     */
    private var images: String = ""

    private val launcherCompat: ActivityResultLauncherCompat<Array<String>, Map<String, Boolean>> =
        ActivityResultLauncherCompat(
            this,
            ActivityResultContracts.RequestMultiplePermissions()
        )

    override fun getLayoutRes(): Int {
        return R.layout.dialog_dynamic_share
    }

    override fun onStart() {
        super.onStart()
        // Makes the window background transparent so the layout's own shape shows, pins it to the
        // bottom at full screen width and content height, and applies the slide style.
        val window = dialog!!.window
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    override fun initAll() {
        // Bundle.getInt returns 0 for a missing key, so the 1 default applies only when arguments
        // is null; a bundle without "type" yields 0.
        type = arguments?.getInt("type") ?: 1
        dt_id = arguments?.getInt("dt_id") ?: 0
        user_id = arguments?.getString("user_im_id") ?: ""
        title = arguments?.getString("title") ?: ""
        desc = arguments?.getString("desc") ?: ""
        images = arguments?.getString("images") ?: ""
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false)
    }

    override fun setListener() {
        // The view ids come from a different module's R class than the layout resource.
        requireView().findViewById<TextView>(com.hyphenate.chatdemo.R.id.ll_wx).setOnClickListener {
            preShare(1)
        }
        requireView().findViewById<TextView>(com.hyphenate.chatdemo.R.id.ll_wx_m).setOnClickListener {
            preShare(2)
        }
        requireView().findViewById<TextView>(com.hyphenate.chatdemo.R.id.ll_collection).setOnClickListener {
            viewModel.collect(dt_id)
        }
        requireView().findViewById<TextView>(com.hyphenate.chatdemo.R.id.ll_black).setOnClickListener {
            // The choice uses the last loaded state. If is_black is 1, it unblocks at once with 0.
            // Otherwise, including before any data has arrived, it asks first and blocks with 1
            // only when the dialog callback reports 1.
            val bean = viewModel.data.value
            if (bean != null && bean.is_black == 1) {
                viewModel.black(0, user_id)
            } else {
                val bean = DialogCommonBean()
                bean.btnTextL = "我再想想"
                bean.btnTextR = "确定"
                DialogCommon2(
                    mContext,
                    "拉黑提醒",
                    "拉黑后，则不再显示该用户动态，双方无法聊天",
                    bean, {
                        if (it == 1) viewModel.black(1, user_id)
                    }
                ).show()
            }
        }
        requireView().findViewById<TextView>(com.hyphenate.chatdemo.R.id.ll_report).setOnClickListener {
            // Reports the post by its id, sent as a string because the API setter takes a String.
            viewModel.justRequest(
                api = DynamicReportApi().setDt_id(dt_id.toString()), finish = true
            )
        }
    }

    /**
     * Returns the non-null mContext so ContextCompat.getColor in onStart gets a usable Context.
     */
    override fun getContext(): Context {
        return mContext
    }

    override fun processLogic() {
        viewModel.requestData(dt_id)
        // Labels only move toward the "cancel" wording. A later value with 0 does not restore the
        // original text.
        viewModel.data.observe(this) {
            it ?: return@observe
            if (it.is_collect == 1) {
                requireView().findViewById<TextView>(com.hyphenate.chatdemo.R.id.ll_collection).text = "取消收藏"
            }
            if (it.is_black == 1) {
                requireView().findViewById<TextView>(com.hyphenate.chatdemo.R.id.ll_black).text = "取消拉黑"

            }
        }
        // Control 1 only closes the dialog. Control 2 first tells the host with code 2 and an
        // empty string. Any other code is ignored.
        viewModel.setRequestSucceedListener { control, any ->
            when (control) {
                1 -> {
                    dialog?.dismiss()
                }

                2 -> {
                    mOnRequestSucceedListener?.result(2, "")
                    dialog?.dismiss()
                }
            }
        }
    }

    private fun preShare(type: Int) {
        // Uses the app icon as the share thumbnail, so this path needs no network.
        val result = ImageUtils.drawable2Bitmap(
            ContextCompat.getDrawable(
                mContext,
                R.mipmap.ic_launcher
            )
        )
        startShare(type, result)
    }

    private fun startShare(type: Int, bitmap: Bitmap) {
        // The current user's invite code is read from the application singleton and embedded in
        // the share description.
        val introcode = MyApplication.getInstance().user_2.introcode
        val url = ApiService().SERVER_URL

        // The shared link is the app download page, built from SERVER_URL plus a fixed path. The
        // post's title, desc and images fields do not feed this message. type 1 selects a chat
        // session; any other value selects the timeline.
        WeChatClient.shareWebPage(
            bitmap,
            if (type == 1) Scene.Session else Scene.Timeline,
            ApiService().SERVER_URL + "index/index/appdownload",
            "TKEN - 全球No.1的小众文化社交APP",
            "这里真心不错，推荐你来！我的邀请码：$introcode ",
            object : OnWeChatShareListener {
                override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
                    ToastUtils.showShort("分享成功")
                    // Only a successful share closes the dialog. Cancel and failure just show a
                    // toast and leave it open so the user can retry.
                    dialog?.dismiss()
                }

                override fun onWeChatShareStart() {}
                override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {
                    ToastUtils.showShort("取消分享")
                }

                override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {
                    ToastUtils.showShort("分享失败")
                }

                override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {
                    ToastUtils.showShort("分享被拒绝")
                }

                override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {
                    ToastUtils.showShort("分享失败")
                }

                override fun onNotInstall() {
                    ToastUtils.showShort("微信未安装")
                }
            }
        )
    }

    private fun downloadImage(type: Int, url: String) {
        if (url.isNotEmpty()) {
            // Uses a fixed file name, so each download overwrites the previous image.
            val file = Constants.FILE_PATH + "/shareImage.png"
            LogUtils.eTag("orange", "文件:\n$file")
            // 开始下载
            EasyHttp.download(this@DialogDynamicShare)
                .method(HttpMethod.GET)
                .file(File(file))
                .url(url)
                .listener(object : OnDownloadListener {
                    override fun onStart(file: File?) {
                        LogUtils.eTag("orange", "开始下载：${file?.path}")
                        //分享中
                        WaitDialog.show("分享中")
                    }

                    override fun onProgress(file: File?, progress: Int) {

                    }

                    override fun onError(file: File?, e: Exception) {
                        LogUtils.eTag("orange", "下载出错：${e.message}")
                        // On a failed download it still shares, using the icon thumbnail instead
                        // of the image.
                        images = ""
                        preShare(type)
                    }

                    override fun onComplete(file: File) {
                        LogUtils.eTag("orange", "下载完成：${file.path}")
                        // Decodes the downloaded file into the bitmap sent as the thumbnail.
                        val result = ImageUtils.getBitmap(file)
                        startShare(type, result)
                    }

                    override fun onEnd(file: File?) {
                        WaitDialog.dismiss()
                    }
                })
                .start()
        } else {
            // An empty URL skips the download and takes the same icon fallback as an error.
            images = ""
            preShare(type)
        }
    }
}
