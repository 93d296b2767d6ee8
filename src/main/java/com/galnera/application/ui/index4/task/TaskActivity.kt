/*
 * processLogic loads the sign-in calendar and the task list with two separate requests. It runs
 * again on pull-to-refresh and after a successful sign-in. The calendar answer sets signTimes
 * before its days reach the adapter, which colours a day as signed by comparing its position with
 * that count. Each task row shows either a go button or a completed mark, and go opens the task's
 * screen by name or closes this one.
 */
package com.galnera.application.ui.index4.task

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dylanc.longan.doOnClick
import com.galnera.application.ui.index4.task.dialog.QianDaoApi
import com.galnera.application.ui.index4.task.dialog.QianDaoConfigApi
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.ImageLoader
import com.galnera.router.TUIUtils
import com.galnera.tken.R
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hyphenate.chatdemo.databinding.ActivityTaskBinding

/**
 * The task centre: the 7-day sign-in calendar with today's sign-in, and the task list (daily and
 * newcomer tasks; the server pays a task's gold once its count is reached).
 */
class TaskActivity : BaseActivity() {
    private lateinit var binding: ActivityTaskBinding
    /**
     * Days signed in a row; written by the calendar answer and read while each day is bound.
     */
    private var signTimes = 0

    private val qianDaoAdapter = object : BaseQuickAdapter<QianDaoConfigApi.Day, BaseViewHolder>(R.layout.item_task_qian_dao) {
        override fun convert(holder: BaseViewHolder, item: QianDaoConfigApi.Day) {
            // Positions start at 0, so with signTimes 3, days 0, 1 and 2 show as signed and day 3
            // does not.
            val signed = holder.layoutPosition < signTimes
            holder.setText(R.id.tv, "${item.title}\n+${item.goldnum}")
                .setTextColor(R.id.tv, if (signed) Color.WHITE else Color.DKGRAY)
                .setBackgroundResource(R.id.cl_bg, if (signed) R.drawable.bg_r99_gradient_main else R.drawable.bg_r99_f6f6f6)
        }
    }

    private val taskAdapter = object : BaseQuickAdapter<TaskApi.Bean, BaseViewHolder>(R.layout.item_task) {
        override fun convert(holder: BaseViewHolder, item: TaskApi.Bean) {
            ImageLoader.loadImage(context, holder.getView(R.id.iv), item.image ?: "")
            // Exactly one of the two buttons shows: go while is_finish is not 1, the completed
            // mark once it is.
            holder.setText(R.id.tv_title, "${item.name}（${item.pace_txt}）")
                .setText(R.id.tv_gold, "+${item.exp}金币")
                .setGone(R.id.btn_go, item.is_finish == 1)
                .setGone(R.id.btn_completed, item.is_finish != 1)
        }
    }

    override fun getLayoutRes() = R.layout.activity_task

    override fun initAll() {
        // Binds to the view already placed in the content frame instead of inflating a second
        // copy.
        binding = ActivityTaskBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.rvQianDao.layoutManager = GridLayoutManager(mContext, 7)
        binding.rvQianDao.adapter = qianDaoAdapter
        binding.rvXinShouTask.layoutManager = LinearLayoutManager(mContext)
        binding.rvXinShouTask.adapter = taskAdapter
    }

    override fun setListener() {
        binding.ivLeft.setOnClickListener { finish() }
        binding.srl.setOnRefreshListener {
            processLogic()
            // The refresh spinner closes after 500 ms, whether or not the requests have finished.
            it.finishRefresh(500)
        }
        // Taps within 600 ms of the last one are ignored, so a double tap does not send two
        // sign-ins.
        binding.btnQianDao.doOnClick(600, true) { signIn() }
        taskAdapter.addChildClickViewIds(R.id.btn_go)
        // Tasks done on the main tabs (dynamics, nearby, chat) go back there.
        taskAdapter.setOnItemChildClickListener { _, _, position ->
            val screen = mapOf("publish" to "PublishActivity", "invite" to "InviteActivity2", "realname" to "RealNameActivity",
                "editinfo" to "EditInfoActivity")[taskAdapter.getItem(position).jump_url]
            // A jump_url missing from the map, including null, closes the task centre.
            if (screen == null) finish() else TUIUtils.startActivity(screen, null)
        }
    }

    override fun processLogic() {
        EasyHttp.post(this).api(QianDaoConfigApi())
            .request(object : HttpCallback<HttpBaseData<QianDaoConfigApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<QianDaoConfigApi.Bean>?) {
                    val bean = result?.data ?: return
                    // Set before setNewInstance so the rebinding below already sees the new count.
                    signTimes = bean.sign_times
                    binding.tvSignDay.text = "已连续签到${bean.sign_times}天"
                    // is_sign 1 swaps the sign-in button for the signed mark; any other value
                    // shows the button again.
                    binding.btnQianDao.visibility = if (bean.is_sign == 1) View.GONE else View.VISIBLE
                    binding.btnQianDaoOk.visibility = if (bean.is_sign == 1) View.VISIBLE else View.GONE
                    qianDaoAdapter.setNewInstance(bean.list)
                }
            })
        // Sent right after the calendar request, without waiting for its answer.
        EasyHttp.post(this).api(TaskApi().setParameters(0, 1))
            .request(object : HttpCallback<HttpBaseData<MutableList<TaskApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<TaskApi.Bean>>?) {
                    taskAdapter.setNewInstance(result?.data)
                }
            })
    }

    private fun signIn() {
        EasyHttp.post(this).api(QianDaoApi())
            .request(object : HttpCallback<HttpBaseData<QianDaoApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<QianDaoApi.Bean>?) {
                    ToastUtils.showShort(result?.message)
                    // Reloads both the calendar and the tasks so the new streak and button state
                    // appear.
                    processLogic()
                }
            })
    }
}
