/*
 * Shows a bottom-sheet dialog that displays an invite image and lets the user share it to WeChat
 * or save it to the photo album. initAll reads the fragment arguments and asks
 * DialogShareViewModel to fetch the image for backgroundUrl. processLogic observes banner_2 and
 * loads each new value into the banner and into iv_share_image. The share and save buttons capture
 * iv_share_image as a bitmap, so they act on whatever that view currently shows.
 */
package com.galnera.application.ui.index4.invite.dialog

import android.Manifest
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.demo.banner.ImageAdapter
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.mylibrary.utils.imagesave.ActivityResultLauncherCompat
import com.galnera.mylibrary.utils.imagesave.ViewShotUtil
import com.galnera.mylibrary.utils.imagesave.saveToAlbum
import com.galnera.tken.R
import com.kongqw.wechathelper.WeChatClient
import com.kongqw.wechathelper.enums.Scene
import com.kongqw.wechathelper.listener.OnWeChatShareListener
import com.kongzue.dialogx.dialogs.PopTip
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

class DialogShare(  ) : BaseDialogFragment() {
    /**
     * Read from the arguments in initAll; startShare has its own type parameter that shadows this
     * field.
     */
    private var type = 1
    private var user_id = ""
    private var api: IWXAPI? = null

    private var backgroundUrl = ""

    /**
     * Scoped to this fragment by viewModels(), so the fetched URL lives as long as the dialog
     * fragment does.
     */
    private val viewModel: DialogShareViewModel by viewModels()


    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart because the dialog window exists by then. They
        // give a transparent background so the layout's own shape shows, pin the dialog to the
        // bottom, make it full screen width with content height, and set the ShowDialogBottom
        // animation style.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(),WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_share
    }


    override fun initAll() {
        // getInt returns 0, not null, for a missing key. So the default of 1 applies only when
        // there are no arguments at all, and a bundle without "type" yields 0.
        type = arguments?.getInt("type") ?: 1
        user_id = arguments?.getString("user_im_id") ?: ""

        backgroundUrl = arguments?.getString("backgroundUrl") ?: ""
        // Starts the network fetch right away; the result comes back through banner_2, which
        // processLogic observes.
        viewModel.requestList(backgroundUrl)
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false)

    }

    override fun setListener() {
        requireView().findViewById<TextView>(R.id.ll_wx).setOnClickListener {
            // Only a non-null empty URL blocks the click. If nothing has arrived yet, the value is
            // null, null == true is false, and sharing goes ahead with whatever iv_share_image
            // holds.
            if (viewModel.banner_2.value?.isEmpty() == true){
                return@setOnClickListener
            }
            startShare(1)
        }
        requireView().findViewById<TextView>(R.id.ll_wx_m).setOnClickListener {
            if (viewModel.banner_2.value?.isEmpty() == true){
                return@setOnClickListener
            }
            startShare(2)
        }
        if (requireView().findViewById<TextView>(R.id.ll_download)!= null) {
            requireView().findViewById<TextView>(R.id.ll_download).setOnClickListener {
                if (viewModel.banner_2.value?.isEmpty() == true){
                    return@setOnClickListener
                }
                if (requireView().findViewById<RoundedImageView>(R.id.iv_share_image) != null) {
                    val view = requireView().findViewById<RoundedImageView>(R.id.iv_share_image)
                    saveImage(view)
                }
            }
        }
    }

    override fun processLogic() {
        // Observed with the fragment as owner. A null value is skipped, and each URL is wrapped in
        // a one-element list, so the banner built from this observer shows a single page.
        viewModel.banner_2.observe(this) {
            it ?: return@observe
            loadBanner(mutableListOf(it))
        }
        viewModel.setRequestSucceedListener {
                index, appApiListDataRsp ->
        }
    }

    /**
     * Returns mContext in place of Fragment's context, so calls such as
     * ContextCompat.getColor(context, …) in onStart use it.
     */
    override fun getContext(): Context {
        return mContext
    }

    /**
     * 开始分享
     *
     * @param type 1：微信好友 其他：微信朋友圈
     */
    private fun startShare(type: Int) {
        // Captures the image view as it is drawn now, so the shared picture is the one last loaded
        // into it by loadBanner or onPageSelected.
        val bitmap= ViewShotUtil().getBitmapFromView( requireView().findViewById<RoundedImageView>(R.id.iv_share_image))
        // type 1 sends to a chat (Session) and any other value to Moments (Timeline); ll_wx passes
        // 1 and ll_wx_m passes 2.
        WeChatClient.shareImage(bitmap, if (type == 1) {Scene.Session} else {Scene.Timeline}, object :
            OnWeChatShareListener {
            override fun onWeChatShareStart() {
            }
            override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp) {
                ToastUtils.showShort("分享成功")
                // Only success closes the dialog; cancel, denial, failure and a missing WeChat
                // install just show a toast and leave it open for another try.
                dialog?.dismiss()

            }

            override fun onWeChatShareCancel(resp: SendMessageToWX.Resp) {
                ToastUtils.showShort("取消分享")
            }

            override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp) {
                ToastUtils.showShort("分享被拒绝")
            }

            override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp) {
                ToastUtils.showShort("分享失败")
            }

            override fun onWeChatShareError(resp: SendMessageToWX.Resp) {
                ToastUtils.showShort("分享失败")
            }

            override fun onNotInstall() {
                ToastUtils.showShort("微信未安装")
            }

        })
    }


    /**
     * 加载banner图
     * @param imageUrls
     */
    private fun loadBanner(imageUrls: List<String>) {
        // With the one-element list from processLogic, this loads that URL straight into
        // iv_share_image, so the image to share is present before any page is selected.
        if (imageUrls.size > 0) {
            ImageLoader.loadImageDress(mContext,
                requireView().findViewById<RoundedImageView>(R.id.iv_share_image),imageUrls[0])
        }
        // 卡片的圆角大小
        val bannerRound: Float = SizeUtils.dp2px(10f).toFloat()
        // 在代码中指定Banner的数据和适配器
        val banner: Banner<String, ImageAdapter> = requireView().findViewById(R.id.banner)
        val mAdapter = ImageAdapter(imageUrls, bannerRound)
        banner.addBannerLifecycleObserver(activity)
        banner.setBannerRound(bannerRound)
        banner.setAdapter(mAdapter)
        banner.setBannerGalleryEffect(30, 37)
        mAdapter.setOnBannerListener { data, position ->
        }
        banner.addOnPageChangeListener(object :OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {


            }

            override fun onPageSelected(position: Int) {
                // Keeps iv_share_image in step with the visible page, because that view, not the
                // banner, is what sharing and saving capture.
                ImageLoader.loadImage(mContext,requireView().findViewById<ImageView>(R.id.iv_share_image),imageUrls[position])
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The progress bar is hidden only here, so it stays visible until a non-null URL arrives.
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    companion object {
        /**
         * Callers put "type", "user_im_id" and "backgroundUrl" in args, and initAll reads them
         * back.
         */
        fun newInstance(args: Bundle): DialogShare {
            val fragment = DialogShare()
            fragment.arguments = args
            return fragment
        }
    }

    private fun saveImageInternal(view: View) {
        val viewShotUtils = ViewShotUtil()
        val b = viewShotUtils.getBitmapFromView(view)
        // Saved under the fixed name invite_image.jpg through the saveToAlbum extension on the
        // captured bitmap.
        b.saveToAlbum(mContext,"invite_image.jpg", null)
        PopTip.show("保存成功").iconSuccess().showLong()
        dialog?.dismiss()
    }

    private fun saveImage(view: View) {
        // From Android 10 (Q) the album save runs without asking; older versions first request
        // read and write external storage permission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            saveImageInternal(view)
        } else {
            val storagePermissions = mutableListOf<String>().apply {
                add(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            launcherCompat.launch(storagePermissions.toTypedArray()) {
                // Saves only when the result map is non-empty and every requested permission was
                // granted. A single denial means nothing is saved and no message is shown.
                if (it.isNotEmpty() && it.values.all { granted -> granted }) {
                    saveImageInternal(view)
                }
            }
        }
    }
    /**
     * Created as a field initializer, so it exists from construction, before any click can call
     * launch. It pairs this fragment with the RequestMultiplePermissions contract, whose result is
     * a map from permission to granted.
     */
    private val launcherCompat =
        ActivityResultLauncherCompat<Array<String>, Map<String, Boolean>>(
            this,
            ActivityResultContracts.RequestMultiplePermissions()
        )
}
