/*
 * A bottom-anchored dialog that offers album, camera or cancel. Each button reports the choice
 * through mOnRequestSucceedListener (REQUEST_CODE_ALBUM, REQUEST_CODE_CAMERA, or 0 for cancel) and
 * then dismisses itself. Callers build it with newInstance, passing an optional "type" argument.
 * When type is 2, initAll relabels the two pick buttons for video, while onStart styles the
 * window.
 */
package com.galnera.application.ui.index4.personalcenter.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.tken.R

class DialogSelectPhoto : BaseDialogFragment() {

    /**
     * Defaults to 1; only the value 2 changes the button labels.
     */
    private var type = 1

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_photo
    }

    override fun onStart() {
        super.onStart()
        // The transparent background lets the layout's own shape show through. The window is sized
        // to the full screen width with wrap-content height and slides in with the bottom
        // animation style.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom)
    }

    override fun initAll() {
        // If the arguments are null, type becomes 1. If a bundle has no "type" key, Bundle.getInt
        // returns 0, which also keeps the photo labels.
        type = arguments?.getInt("type") ?: 1
        if (type==2) {
            requireView().findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_photo).text = "拍摄视频"
            requireView().findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_album).text = "相册视频"
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        requireView().findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_album).setOnClickListener {
            mOnRequestSucceedListener?.result(REQUEST_CODE_ALBUM, "")
            dialog?.dismiss()
        }
        requireView().findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_photo).setOnClickListener {
            mOnRequestSucceedListener?.result(REQUEST_CODE_CAMERA, "")
            dialog?.dismiss()
        }
        requireView().findViewById<SleTextButton>(com.hyphenate.chatdemo.R.id.btn_cancel).setOnClickListener {
            // Code 0 matches neither request code, so the listener can tell a cancel apart from a
            // pick.
            mOnRequestSucceedListener?.result(0, "")
            dialog?.dismiss()
        }
    }

    companion object {
        const val REQUEST_CODE_ALBUM = 1
        const val REQUEST_CODE_CAMERA = 2
        fun newInstance(args: Bundle?): DialogSelectPhoto {
            val photo = DialogSelectPhoto()
            photo.arguments = args
            return photo
        }
    }

}
