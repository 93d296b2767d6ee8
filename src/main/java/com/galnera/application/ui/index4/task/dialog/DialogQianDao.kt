/*
 * Shows a seven-day sign-in grid as a dialog and lets the user sign in for today. processLogic
 * fetches the sign-in config, fills the seven reward slots with titles and gold amounts, then
 * calls refreshSignStatus to gray out finished days and highlight today's slot. It also shows
 * either the sign-in button or the more button. signin posts the sign-in request and, one second
 * after a non-null result, fetches the config again so the grid is redrawn from server data. Both
 * the close and the more buttons send code 2 to mOnRequestSucceedListener before dismissing, and
 * onStart sizes and centers the window.
 */
package com.galnera.application.ui.index4.task.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R

/**
 * 每日签到
 */
class DialogQianDao : BaseDialogFragment() {
    /** 签到接口数据 */
    var qianDaoBean: QianDaoConfigApi.Bean? = null

    /**
     * Set from the "type" argument in initAll.
     */
    private var type = 1

    /** 1:首页进入 */
    private var from_home = 1

    companion object {
        /**
         * The bundle is read in initAll under the keys "type" and "from_home".
         */
        fun newInstance(args: Bundle): DialogQianDao {
            val fragment = DialogQianDao()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return com.galnera.tken.R.layout.dialog_dialy_qian_dao
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        // Bundle.getInt returns 0 when a key is missing, so the fallback of 1 applies only when no
        // arguments bundle was set at all.
        type = arguments?.getInt("type") ?: 1
        // This defaults to 0 even though the field starts at 1, so the "don't remind" link appears
        // only when the caller passes from_home = 1 explicitly.
        from_home = arguments?.getInt("from_home") ?: 0
        if (from_home == 1) {
            requireView().findViewById<TextView>(R.id.tv_no_show).visibility = View.VISIBLE
        }
    }

    override fun setListener() {
        //签到
        requireView().findViewById<SleTextButton>(R.id.tv_ok)?.doOnClick(600, true) {
            // Later clicks are throttled, but a second tap after 600 ms while a request is still
            // in flight can start another sign-in.
            signin()
        }

        //关闭
        requireView().findViewById<ImageView>(R.id.iv_close)?.doOnClick(600, true) {
            // Code 2 is reported for both closing and "view more", so the listener cannot tell
            // them apart.
            mOnRequestSucceedListener?.result(2, "")
            dialog?.dismiss()
        }

        //查看更多
        requireView().findViewById<SleTextButton>(R.id.tv_more)?.doOnClick(600, true) {
            mOnRequestSucceedListener?.result(2, "")
            dialog?.dismiss()
        }

        //不再提醒
        requireView().findViewById<TextView>(R.id.tv_no_show)?.doOnClick(600, true) {
            // Only stores the flag and dismisses; unlike close and more, mOnRequestSucceedListener
            // is not notified here.
            MyApplication.getInstance().setIsDailyDialogShow(false)
            dialog?.dismiss()
        }
    }

    override fun processLogic() {
        // Runs on every show. It is also run again by signin after a successful sign-in.
        requestData() //签到数据
    }

    /**
     * 获取签到数据
     */
    private fun requestData() {
        // The request is tied to this fragment, and its callback works on the fragment's view
        // through requireView.
        EasyHttp.post(this).api(QianDaoConfigApi())
            .request(object : HttpCallback<HttpBaseData<QianDaoConfigApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<QianDaoConfigApi.Bean>?) {
                    // A null result leaves every slot with its layout defaults.
                    if (result == null) return
                    qianDaoBean = result.data
                    // Index 0..6 of this list fills slot views 1..7, so the list is expected to
                    // hold seven entries in day order.
                    val list = qianDaoBean?.list
                    //连续签到天数
                    requireView().findViewById<TextView>(R.id.tv_day).text = (qianDaoBean?.sign_times ?: 0).toString()
                    //标题
                    requireView().findViewById<TextView>(R.id.tv_gold_title1)?.text = list?.get(0)?.title ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_title2)?.text = list?.get(1)?.title ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_title3)?.text = list?.get(2)?.title ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_title4)?.text = list?.get(3)?.title ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_title5)?.text = list?.get(4)?.title ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_title6)?.text = list?.get(5)?.title ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_title7)?.text = list?.get(6)?.title ?: ""
                    //数字金币
                    requireView().findViewById<TextView>(R.id.tv_gold_num1)?.text = list?.get(0)?.goldnum ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_num2)?.text = list?.get(1)?.goldnum ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_num3)?.text = list?.get(2)?.goldnum ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_num4)?.text = list?.get(3)?.goldnum ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_num5)?.text = list?.get(4)?.goldnum ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_num6)?.text = list?.get(5)?.goldnum ?: ""
                    requireView().findViewById<TextView>(R.id.tv_gold_num7)?.text = list?.get(6)?.goldnum ?: ""

                    // Passes the raw streak count; refreshSignStatus folds it into one seven-day
                    // week itself.
                    refreshSignStatus(qianDaoBean?.sign_times ?: 0, qianDaoBean?.is_sign == 1)

                    // When is_sign is 1, today is already signed, so the sign button is swapped
                    // for the more button. Any other value shows the sign button.
                    if (qianDaoBean?.is_sign == 1) {
                        requireView().findViewById<SleTextButton>(R.id.tv_ok).visibility = View.GONE
                        requireView().findViewById<SleTextButton>(R.id.tv_more).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<SleTextButton>(R.id.tv_ok).visibility = View.VISIBLE
                        requireView().findViewById<SleTextButton>(R.id.tv_more).visibility = View.GONE
                    }
                }
            })
    }

    /**
     * @param day 已签到[day]天;
     * @param is_sign 今日是否签到
     */
    fun refreshSignStatus(day: Int, is_sign: Boolean) {
        // Folds the streak into the current week by subtracting 7 while above 7. For example, 15
        // becomes 8 and then 1, and 14 becomes 7. Counts of 0 or less pass through unchanged and
        // mark nothing.
        var day = day
        while (day > 7) {
            day -= 7
        }

        // These are separate ifs on purpose so that they cascade. For day = 3, the blocks for 3, 2
        // and 1 all run and mark cv1 to cv3. Nothing is ever unmarked, which holds only while the
        // count does not shrink between refreshes.
        if (day > 6) {//签完7天
            requireView().findViewById<CardView>(R.id.cv7).setCardBackgroundColor(Color.parseColor("#F3F3F3"))
            requireView().findViewById<SleLinearLayout>(R.id.ll_checked7).visibility = View.VISIBLE
        }

        if (day > 5) {//签完6天
            requireView().findViewById<CardView>(R.id.cv6).setCardBackgroundColor(Color.parseColor("#F3F3F3"))
            requireView().findViewById<SleLinearLayout>(R.id.ll_checked6).visibility = View.VISIBLE
        }

        if (day > 4) {//签完5天
            requireView().findViewById<CardView>(R.id.cv5).setCardBackgroundColor(Color.parseColor("#F3F3F3"))
            requireView().findViewById<SleLinearLayout>(R.id.ll_checked5).visibility = View.VISIBLE
        }

        if (day > 3) {//签完4天
            requireView().findViewById<CardView>(R.id.cv4).setCardBackgroundColor(Color.parseColor("#F3F3F3"))
            requireView().findViewById<SleLinearLayout>(R.id.ll_checked4).visibility = View.VISIBLE
        }

        if (day > 2) {//签完3天
            requireView().findViewById<CardView>(R.id.cv3).setCardBackgroundColor(Color.parseColor("#F3F3F3"))
            requireView().findViewById<SleLinearLayout>(R.id.ll_checked3).visibility = View.VISIBLE
        }

        if (day > 1) {//签完2天
            requireView().findViewById<CardView>(R.id.cv2).setCardBackgroundColor(Color.parseColor("#F3F3F3"))
            requireView().findViewById<SleLinearLayout>(R.id.ll_checked2).visibility = View.VISIBLE
        }

        if (day > 0) { //至少签完1天
            requireView().findViewById<CardView>(R.id.cv1).setCardBackgroundColor(Color.parseColor("#F3F3F3"))
            requireView().findViewById<SleLinearLayout>(R.id.ll_checked1).visibility = View.VISIBLE
        }

        //当天可签到的天
        if (!is_sign) {
            // day is the number of finished slots, so slot day+1 is today's slot. For sign_times
            // 8, day folds to 1 and cl2 is highlighted. Day 7 matches no branch, so after a full
            // week nothing is highlighted until the count wraps.
            when (day) {
                0 -> {
                    // Today's slot gets the main gradient background and white title and gold
                    // text.
                    requireView().findViewById<ConstraintLayout>(R.id.cl1).setBackgroundResource(com.galnera.tken.R.drawable.bg_r5_gradient_main)
                    requireView().findViewById<TextView>(R.id.tv_gold_title1).setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tv_gold_num1).setTextColor(Color.WHITE)
                }

                1 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.cl2).setBackgroundResource(com.galnera.tken.R.drawable.bg_r5_gradient_main)
                    requireView().findViewById<TextView>(R.id.tv_gold_title2).setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tv_gold_num2).setTextColor(Color.WHITE)
                }

                2 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.cl3).setBackgroundResource(com.galnera.tken.R.drawable.bg_r5_gradient_main)
                    requireView().findViewById<TextView>(R.id.tv_gold_title3).setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tv_gold_num3).setTextColor(Color.WHITE)
                }

                3 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.cl4).setBackgroundResource(com.galnera.tken.R.drawable.bg_r5_gradient_main)
                    requireView().findViewById<TextView>(R.id.tv_gold_title4).setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tv_gold_num4).setTextColor(Color.WHITE)
                }

                4 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.cl5).setBackgroundResource(com.galnera.tken.R.drawable.bg_r5_gradient_main)
                    requireView().findViewById<TextView>(R.id.tv_gold_title5).setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tv_gold_num5).setTextColor(Color.WHITE)
                }

                5 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.cl6).setBackgroundResource(com.galnera.tken.R.drawable.bg_r5_gradient_main)
                    requireView().findViewById<TextView>(R.id.tv_gold_title6).setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tv_gold_num6).setTextColor(Color.WHITE)
                }

                6 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.cl7).setBackgroundResource(com.galnera.tken.R.drawable.bg_r5_gradient_main)
                    requireView().findViewById<TextView>(R.id.tv_gold_title7).setTextColor(Color.WHITE)
                    requireView().findViewById<TextView>(R.id.tv_gold_num7).setTextColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * 签到
     */
    fun signin() {
        // Sign-in is done by the server. This code only re-fetches the config afterwards and does
        // not change the grid itself.
        EasyHttp.post(this).api(QianDaoApi())
            .request(object : HttpCallback<HttpBaseData<QianDaoApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<QianDaoApi.Bean>?) {
                    // On a null result nothing is refreshed, so the grid still shows the state
                    // from before the click.
                    if (result == null) return
                    // The no-argument Handler uses the looper of the thread running this callback.
                    // After 1000 ms, requestData redraws the streak, the highlighted slot and the
                    // buttons from the server's reply.
                    Handler().postDelayed({
                        requestData()
                    }, 1000)
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout's own card shape show. dialog!! assumes
        // the dialog already exists by onStart.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(com.galnera.tken.R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.CENTER)
        // Width is 92% of the screen, truncated to whole pixels; for example, 1080 px gives 993
        // px. Height follows the content.
        dialog!!.window?.setLayout((ScreenUtils.getScreenWidth() * 0.92).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        //设置窗口弹出动画
        dialog!!.window?.setWindowAnimations(com.galnera.tken.R.style.custom_dialog)
    }
}
