/*
 * Shows a user's profile: bio text, a two-column grid of label/value rows and a row of colored tag
 * chips. The user is taken from the "user_id" argument. An empty id, or one equal to the logged-in
 * user's id, marks the profile as the user's own. initAll must run before data arrives, because it
 * creates the adapter that loadBaseData fills. Each onResume, and each refresh call, asks
 * InfoViewModel to fetch the user again. The observer set in processLogic then redraws every
 * section and posts a bus event.
 */
package com.galnera.application.ui.index4.personalcenter.info

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.MineBean
import com.galnera.application.ui.main.UserBean
import com.galnera.mylibrary.base.BaseFragment
import com.hyphenate.chatdemo.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.smallmarker.tagflowlayout.TagFlowAdapter
import com.smallmarker.tagflowlayout.TagFlowLayout

class InfoFragment : BaseFragment() {

    companion object {
        fun newInstance(args: Bundle?) = InfoFragment().apply {
            arguments = args
        }
    }

    private var user_id: String = ""
    private var is_me = false
    private val viewModel: InfoViewModel by viewModels()

    override fun initAll() {
        // A missing argument becomes an empty id, which InfoViewModel replaces with the logged-in
        // user's id.
        user_id = arguments?.getString("user_id") ?: ""
        if (user_id.isEmpty()
            || StringUtils.equals(MyApplication.getInstance().user_2.id, user_id)) {
            is_me = true
        }

        personDataAdapter = PersonDataAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(mContext, 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = personDataAdapter
        // This loading layout stays visible until loadBaseData hands the adapter its first list.
        personDataAdapter?.setEmptyView(com.galnera.tken.R.layout.layout_empty_loading)
    }

    fun refresh() {
        getUserInfo()
    }

    fun loadMore() {

    }


    override fun onResume() {
        super.onResume()
        // The data is fetched again every time the fragment resumes, so the profile reflects edits
        // made on other screens.
        getUserInfo()
    }

    private fun getUserInfo() {
        viewModel.getOtherUserInfo(user_id)
    }

    override fun processLogic() {
        // Each emission redraws all three sections from the same bean. A null bean gives the bio
        // placeholder, empty or zero rows and no tags.
        viewModel.userBean_2.observe(this, Observer { bean: UserBean? ->
            requireView().findViewById<TextView>(R.id.tv_bio).text =
                if (bean?.bio.isNullOrEmpty()) "这个人很懒，什么都没留下~" else bean?.bio?.trim()
            loadBaseData(bean)
            // The empty payload carries no data; only the event on this bus key matters to its
            // listeners.
            LiveDataBus.get().with("personal_center_viewpage_update").postValue("")

            // A null tag list becomes an empty adapter, which clears any chips shown before.
            loadBiaoQian(bean?.tag)
        })
    }

    private fun loadBiaoQian(tag: List<UserBean.TagBean>?) {
        requireView().findViewById<TagFlowLayout>(R.id.tagFlowLayout)
            .adapter = TagFlowAdapter.create(tag ?: ArrayList<UserBean.TagBean>()) {
            setView { parent, _, t: UserBean.TagBean ->
                val backgroundColor: Int = Color.parseColor(t.color ?: "#219C40")

                val shapeDrawable = GradientDrawable().apply {
                    setColor(backgroundColor)
                    // A radius this large relative to a 12sp chip rounds both ends fully into a
                    // pill shape.
                    cornerRadius = 100f
                }
                // Padding is given in dp and converted to pixels for the device's screen density.
                val horizontalPadding = ConvertUtils.dp2px(10f)
                val verticalPadding = ConvertUtils.dp2px(5f)
                TextView(parent.context).apply {
                    text = t.name ?: ""
                    background = shapeDrawable
                    textSize = 12f
                    setTextColor(Color.WHITE)
                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                }
            }
        }
    }


    private var personDataAdapter: PersonDataAdapter? = null
    private fun loadBaseData(bean: UserBean?) {
        // 拼接基础资料
        val list = ArrayList<MineBean>()
        // Null fields become empty strings, so every row is still shown with a blank value.
        list.add(MineBean().load2("TK号：", bean?.username ?: ""))
        list.add(MineBean().load2("属性：", bean?.attribute ?: ""))

        // A null age is shown as "0".
        list.add(MineBean().load2("年龄：", "${bean?.age ?: 0}"))
        // Only gender 1 gets the first label; any other value, including null, gets the second.
        if (bean?.gender == 1) list.add(MineBean().load2("性别：", "男"))
        else list.add(MineBean().load2("性别：", "女"))

        list.add(MineBean().load2("鞋码：", bean?.shoesize ?: ""))
        list.add(MineBean().load2("身高：", bean?.height ?: ""))
        list.add(MineBean().load2("体重：", bean?.weight ?: ""))
        list.add(MineBean().load2("城市：", bean?.cityname ?: ""))

        // Replacing the whole list drops the rows from the previous fetch and hides the empty
        // view.
        personDataAdapter?.setNewInstance(list)
    }

    override fun setListener() {

    }

    override fun getLayoutRes(): Int = com.galnera.tken.R.layout.fragment_personal_center_info

}
