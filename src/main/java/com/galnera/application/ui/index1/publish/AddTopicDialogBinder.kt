/*
 * Fills the topic bottom dialog with a copy of the activity's topic list. Tapping a row appends
 * that topic to the activity's selected-topic adapter, unless the adapter already holds an equal
 * one, and then closes the dialog.
 */
package com.galnera.application.ui.index1.publish

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.application.ui.index1.api.HotTopicApi
import com.galnera.application.ui.index1.hot.hottopic.TopicAdapter
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AddTopicDialogBinder(private val activity:PublishActivity):OnBindView<BottomDialog>(R.layout.dialog_add_topic) {


    override fun onBind(dialog: BottomDialog?, v: View?) {
        val recyclerView = v?.findViewById<RecyclerView>(R.id.recyclerView)
        var adapter = TopicAdapter(arrayListOf())
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity.mContext)
            this.adapter = adapter
        }

        adapter.setOnItemClickListener { _, _, position ->
            val bean: HotTopicApi.Bean? = adapter.getItem(position)

            // The duplicate check uses equals, so picking a topic that was already added only
            // dismisses the dialog.
            if(bean != null && activity.addTopicAdapter?.data?.contains(bean) != true){
                activity.addTopicAdapter?.addData(bean)
                activity.addTopicAdapter?.notifyDataSetChanged()
            }

            dialog?.dismiss()
        }

        // toMutableList makes a new list, so the dialog's adapter does not share storage with
        // topicList.
        adapter.setNewInstance(activity.topicList.toMutableList())

    }

}
