/*
 * Displays one album photo with screenshots blocked, in one of two modes chosen by the intent's
 * type extra. In mode 0 the id goes to the view model, and its data observer blurs or reveals the
 * photo based on ownership, the photo's status and the user's membership. In mode 1 the id is
 * treated as an image URL, which is downloaded to local storage and shown blurred. For
 * burn-after-reading content a press overlay appears. Pressing it reports the view, shows the
 * clear image and starts a countdown; lifting the finger or the countdown ending closes the
 * screen.
 */
package com.galnera.application.ui.index4.myalbum.viewer

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.draggable.library.core.photoview.PhotoView
import com.dylanc.longan.finishWithResult
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.myalbum.api.MyAlbumBean
import com.galnera.application.widget.dialog.DialogMoreActionList
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.utils.Constants
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.tken.R

import java.io.File

class AlbumViewerActivity : BaseActivity() {


    override fun getLayoutRes() = R.layout.activity_album_viewer

    private val viewModel by viewModels<AlbumViewerViewModel>()
    private var iv_right: ImageView? = null
    /**
     * Holds the album item id in mode 0 but the image URL in mode 1.
     */
    private var id_2 = ""
    private var type = 0//0默认1阅后即焚
    private var fileName = ""//存储卡的名称
    /**
     * Filled only in onComplete, and the overlay that reads it becomes visible only after that.
     */
    private var filePath = ""//存储卡的路径
    /**
     * Returned unchanged to the caller when the top-bar back button is used.
     */
    private var msgId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置禁止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun initAll() {
        BarUtils.setStatusBarVisibility(this@AlbumViewerActivity, false)
        findViewById<TextView>(R.id.tv_topbar_title).text = "照片详情"
        iv_right = findViewById<ImageView>(R.id.iv_right)
        iv_right?.run {
            setImageResource(R.mipmap.ic_chat_more)
        }
        id_2 = intent?.getStringExtra("id") ?: ""
        type = intent?.getIntExtra("type", 0) ?: 0//0默认1阅后即焚
        fileName = intent?.getStringExtra("fileName") ?: ""
        msgId = intent?.getStringExtra("msgId") ?: ""
        // The placeholder name "image" becomes the current time in milliseconds plus ".jpg", so
        // each download gets its own file.
        if (StringUtils.equals(fileName, "image")) fileName =
            TimeUtils.getNowMills().toString() + ".jpg"
        // Any other type value neither requests nor downloads anything, so the viewer stays empty.
        when (type) {
            0 -> {
                viewModel.requestData(id_2)
            }
            1 -> {
                findViewById<TextView>(R.id.tv_topbar_title).text = "阅后即焚"
                iv_right?.visibility = View.GONE
                downloadImage(id_2)

            }
        }
    }

    //下载图片
    private fun downloadImage(imageUrl: String) {
        EasyHttp.download(this)
            .method(HttpMethod.GET)
            .file(File(Constants.FILE_PATH, fileName))
            .url(imageUrl)
            .listener(object : OnDownloadListener {
                override fun onStart(file: File) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }

                override fun onProgress(file: File, progress: Int) {
                    findViewById<ProgressBar>(R.id.progressBar).progress = progress
                }

                // Only the blurred file is shown here. After 100 ms the progress bar is hidden and
                // the overlay revealed, so the clear image appears only while the overlay is
                // pressed.
                override fun onComplete(file: File) {
                    filePath = file.path
                    ImageLoader.loadImageBlurFile(
                        mContext,
                        findViewById<PhotoView>(R.id.scale_view),
                        filePath,
                        200
                    )
                    Handler(Looper.getMainLooper()).postDelayed({
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_long_tap_view).visibility =
                            View.VISIBLE
                    }, 100)
                }

                override fun onEnd(file: File) {}
                // After an error the progress bar stays visible and the overlay stays hidden, so
                // the photo cannot be revealed.
                override fun onError(file: File, e: Exception) {
                    ToastUtils.showShort("下载出错：" + e.message)
                }
            })
            .start()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            // Reports read as false together with the message id.
            finishWithResult("msgId" to msgId, "read" to false)
        }
        iv_right?.setOnClickListener {
            // Menu labels follow the loaded item. When no item is loaded, both type and status
            // checks fail, so the two "cancel" labels are offered.
            val value = viewModel.data.value
            val bundle = Bundle()
            val data = arrayListOf<String>()
            data.add(if (value?.type == 0) "设为会员专享" else "取消会员专享")
            data.add(if (value?.status == 0) "设为阅后即焚" else "取消阅后即焚")
            data.add("删除")
            bundle.putSerializable("list", data)
            DialogMoreActionList.newInstance(bundle)
                .setRequestResultListener(SetListenerRequestSucceedListener(value, this))
                .let {
                    it?.show(supportFragmentManager, "DialogMoreActionList")
                }
        }
        // Touches are swallowed while loading or when the viewer owns the photo. If no item is
        // loaded, the owner id compared is "0".
        findViewById<ConstraintLayout>(R.id.cl_long_tap_view).setOnTouchListener { v, event ->
            if (findViewById<ProgressBar>(R.id.progressBar).visibility == View.VISIBLE) return@setOnTouchListener true
            if (StringUtils.equals(
                    MyApplication.getInstance().userId_2,
                    (viewModel.data.value?.userId ?: 0).toString()
                )
            ) return@setOnTouchListener true
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.e("orange", "ACTION_DOWN")
                    findViewById<TextView>(R.id.tv_dao_ji_shi).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_long_tap_view).visibility = View.GONE
                    // Reports the photo as viewed before the clear image is loaded.
                    viewModel.photoFired(id_2)
                    val photo = viewModel.data.value?.photo
                    // Mode 1 shows the downloaded local file; mode 0 loads the photo URL from the
                    // loaded item.
                    if (type > 0) {
                        ImageLoader.loadImageFile(
                            mContext,
                            findViewById<PhotoView>(R.id.scale_view),
                            filePath
                        )
                    } else {
                        ImageLoader.loadImageDress(
                            mContext,
                            findViewById<PhotoView>(R.id.scale_view),
                            photo
                        )
                    }
                    timer?.start()
                }
                // Releasing the press ends viewing at once; the countdown is then cancelled in
                // onDestroy.
                MotionEvent.ACTION_UP -> {
                    Log.e("orange", "ACTION_UP")
                    onBackPressed()
                }
                MotionEvent.ACTION_MOVE -> {
                    Log.e("orange", "ACTION_MOVE")
                }
                MotionEvent.ACTION_CANCEL -> {
                    Log.e("orange", "ACTION_CANCEL")
                }
            }
            // Every event is consumed so the overlay keeps receiving the gesture up to ACTION_UP.
            return@setOnTouchListener true
        }
    }

    override fun processLogic() {
        val instance = MyApplication.getInstance()
        val is_vip = instance?.user_2?.wallet?.is_vip
        // Members see burn-after-reading photos for 6500 ms, others for 3500 ms.
        val ts = if (is_vip == 1) {
            6500L;
        } else {
            3500L
        }
        // 3500 / 1000 gives the initial label "3s" through integer division.
        findViewById<TextView>(R.id.tv_dao_ji_shi).text = "${ts / 1000}s"
        timer = object : CountDownTimer(ts, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks with under a second left are skipped, so the label never reads "0s".
                if (millisUntilFinished < 1000) return
                findViewById<TextView>(R.id.tv_dao_ji_shi).text =
                    "${millisUntilFinished / 1000}s"
            }

            // Closes the viewer when time runs out, even if the finger is still down.
            override fun onFinish() {
                finish()
            }
        }
        viewModel.data.observe(this@AlbumViewerActivity, object :
            Observer<MyAlbumBean> {
            // The photo is first shown blurred. The branches below then decide whether a clear
            // copy replaces it.
            override fun onChanged(bean: MyAlbumBean?) {
                ImageLoader.loadImageBlur(
                    mContext,
                    findViewById<PhotoView>(R.id.scale_view),
                    bean?.photo,
                    200
                )
                // Owners get the action menu and a clear image. The 2100 ms progress display and
                // the early return skip every burn and membership rule below.
                if (StringUtils.equals(
                        MyApplication.getInstance().userId_2,
                        (bean?.userId ?: 0).toString()
                    )
                ) {
                    iv_right?.visibility = View.VISIBLE
                    ImageLoader.loadImageDress(
                        mContext,
                        findViewById<PhotoView>(R.id.scale_view),
                        bean?.photo
                    )
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    }, 2100)
                    return
                }

                iv_right?.visibility = View.GONE
                // Status 0 is shown clear straight away.
                if (bean?.status == 0) {
                    ImageLoader.loadImageDress(
                        mContext,
                        findViewById<PhotoView>(R.id.scale_view),
                        bean?.photo
                    )
                }
                // Statuses 1 and 2 keep the blurred image and show the press overlay after 2100
                // ms.
                if (bean?.status == 1 || bean?.status == 2) {
                    findViewById<TextView>(R.id.tv_topbar_title).text = "阅后即焚"
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_long_tap_view).visibility =
                            View.VISIBLE
                    }, 2100)
                }
                // Runs after the status branches, so for non-members it blurs even a status-0
                // photo that was just loaded clear.
                if (bean?.type == 1 && MyApplication.getInstance().user_2?.wallet?.is_vip != 1) {
                    ToastUtils.showLong("仅会员可看")
                    ImageLoader.loadImageBlur(
                        mContext,
                        findViewById<PhotoView>(R.id.scale_view),
                        bean?.photo,
                        200
                    )
                }
            }
        })
        // Request type 1 reloads the item so the menu and image reflect the change; other types
        // are ignored.
        viewModel.setRequestSucceedListener { requestType, result ->
            when (requestType) {
                1 -> {
                    viewModel.requestData(id_2)
                }
            }
        }
    }

    /**
     * Created in processLogic; the null-safe calls skip it if it was never built.
     */
    private var timer: CountDownTimer? = null
    override fun onDestroy() {
        // Cancelling stops a pending onFinish from calling finish on a destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }
}
