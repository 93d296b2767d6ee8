/*
 * Lets the user pick personal tags from a list of options supplied by the server, then save them.
 * The view model loads the options. Once they arrive, processLogic fills stackLabelView2 with
 * their names and preselects the names passed in the "tag" extra. tag_list holds the chosen option
 * beans and is the single source for three things: the tagFlowLayout chips (rebuilt by refreshUI),
 * the counter text and the ids sent on save. Selecting in stackLabelView2 rebuilds tag_list from
 * the selected indexes, tapping a chip removes it, and saving posts the ids and finishes with
 * RESULT_OK.
 */
package com.galnera.application.ui.index4.personalcenter.edit.labels

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.edit.api.EditInfoApi
import com.galnera.application.ui.index4.personalcenter.edit.api.UserinfoEnumApi
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.tken.R
import com.smallmarker.tagflowlayout.TagFlowAdapter
import kotlinx.android.synthetic.main.activity_edit_labels.*

class EditLabelsActivity : BaseActivity() {
    private val viewModel : EditLabelsViewModel by viewModels()

    // Option names in server order, used both as stackLabelView2 labels and to map a selected
    // index back to a name.
    private var labels2 : MutableList<String> = mutableListOf()
    // Currently chosen option beans; their order is the chip order in tagFlowLayout and the id
    // order sent on save.
    private var tag_list : MutableList<UserinfoEnumApi.Bean.EnumTagBean> = mutableListOf()

    private var old_labels : String = ""
    // Selection limit, replaced by enumtag_max from the options response; 6 is kept when the
    // response or that field is null.
    private var enumtag_max : Int = 6

    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_labels
    }

    override fun initAll() {
        // Previously saved tag names as one string, parsed with MyUtils.stringToList once options
        // arrive; empty when the extra is absent.
        old_labels = intent?.getStringExtra("tag") ?: ""

        tv_topbar_title.text = "个性标签"
        tv_right.text = "保存"
        tv_right.visibility = View.VISIBLE
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }


        tv_right.setOnClickListener {
            // Ids follow tag_list order, so chosen tags with ids 3 and 7 are joined in that order
            // by MyUtils.listToString before posting.
            val ids : MutableList<Int> = arrayListOf()
            for (item in tag_list) {
                ids.add(item.id)
            }
            editHobby(MyUtils.listToString(ids))
        }

        stackLabelView2.setOnLabelClickListener { position, _, _ ->
            if (stackLabelView2.isSelectMode) {
                try {
                    // tag_list is rebuilt from scratch on every click, and each selected index is
                    // looked up at the same position in both labels2 and the enum_tag list.
                    val labels : MutableList<String> = mutableListOf()
                    tag_list.clear()
                    refreshUI()

                    for (index in stackLabelView2.selectIndexList) {
                        Log.i(">>>", "select: $index")
                        if (labels2 != null) {
                            labels.add(labels2!![index] ?: "")
                        } else {
                            labels.add("")
                        }

                        if (viewModel.memberTag.value?.enum_tag?.get(index) != null) {
                            tag_list.add(viewModel.memberTag.value!!.enum_tag?.get(index)!!)
                            refreshUI()
                        }
                    }
                    stackLabelView2.setSelectMode(true, labels)
                    tv_select_number.text = "${tag_list.size}/${enumtag_max}"
                } catch (e: Exception) {
                    Log.e(TAG, "stackLabelView2 setListener: 错误 = ${e.message}")
                }
            }
        }

        tagFlowLayout.setOnTagClickListener { _, position, _ ->
            //点击的TAG下标，点击即移除
            Log.d("TAG", "当前选中TAG： $position")
            remove(position)
        }

    }


    /**
     * 删除标签
     */
    private fun remove(position : Int) {
        // Out-of-range positions are ignored. For example, with three chips, tapping position 1
        // removes the second chip and the counter shows 2/6 at the default limit.
        if (tag_list.size > position) {
            tag_list.removeAt(position)
            val tags: MutableList<String> = mutableListOf()
            for (item in tag_list) {
                tags.add(item.name)
            }
            tv_select_number.text = "${tags.size}/${enumtag_max}"
            // The remaining names are pushed back so that the selection in stackLabelView2 matches
            // the chips.
            stackLabelView2.setSelectMode(true, tags)
            refreshUI()
        }
    }

    override fun processLogic() {
        setDialogIsShow(true)
        viewModel.memberTag.observe(this) {
            enumtag_max = it?.enumtag_max ?: 6
            stackLabelView2.maxSelectNum = enumtag_max
            tv_select_number.text = "0/${enumtag_max}"

            it?.enum_tag?.forEach {
                labels2.add(it.name)
            }
            stackLabelView2.labels = labels2.distinct()

            val list = MyUtils.stringToList(old_labels).distinct()
            // Each saved name adds every option whose name equals it. Saved names with no matching
            // option still count in the counter and are passed to setSelectMode, but they get no
            // chip.
            if (list != null && list.size > 0) {
                list.forEachIndexed { index, s ->
                    it?.enum_tag?.forEach {
                        if (StringUtils.equals(s, it.name ?: "")) {
                            tag_list.add(it)
                        }
                    }
                }
                stackLabelView2.setSelectMode(true, list?.toMutableList())
                tv_select_number.text = "${list?.size}/${enumtag_max}"
            }
            refreshUI()
        }
    }


    private fun refreshUI() {
        // Called after every change to tag_list; it replaces the whole adapter rather than
        // updating single chips.
        val mTagCloseDrawable = ContextCompat.getDrawable(mContext, R.mipmap.fa_close)
        val size = ConvertUtils.dp2px(10f)
        val padding_size = ConvertUtils.dp2px(5f)
        // setCompoundDrawables draws with the drawable's own bounds, so the 10dp bounds must be
        // set first.
        mTagCloseDrawable?.setBounds(0, 0, size, size)

        tagFlowLayout.adapter = TagFlowAdapter.create(tag_list) {
            setView { parent, position, item ->
                val colorBg = Color.parseColor("${item.color ?: "#219C40"}") //获取自定义的颜色
                val drawableBg = GradientDrawable() // 创建drawable
                drawableBg.setColor(colorBg)
                drawableBg.cornerRadius = 100f //弧度大小

                TextView(parent!!.context).apply {
                    text = item.name ?: ""
                    background = drawableBg
                    textSize = 12f
                    setCompoundDrawables(null, null, mTagCloseDrawable, null)
                    setTextColor(0xffffffff.toInt())
                    setPadding(size, padding_size, size, padding_size)
                }
            }
        }
    }

    private fun editHobby(tag_ids: String) {
        EasyHttp.post(this).api(EditInfoApi().apply {
            setTag_ids(tag_ids)
        }).request(object : HttpCallback<HttpBaseData<String?>>(this) {
            override fun onSucceed(result: HttpBaseData<String?>?) {
                val intent = Intent()
                intent.putExtra("content", "ok")
                // On success the caller gets RESULT_OK with content set to ok and the screen
                // closes; the intent carries no tag data.
                this@EditLabelsActivity.setResult(RESULT_OK, intent)
                finish()
            }
        })
    }
}
