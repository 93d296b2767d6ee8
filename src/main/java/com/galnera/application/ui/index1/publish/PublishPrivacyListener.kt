/*
 * Records the visibility picked in the privacy dialog. Type 1 stores "1" with the everyone-can-see
 * label, type 2 stores "2" with the only-me label, and other types, such as cancel's 0, keep the
 * previous choice.
 */
package com.galnera.application.ui.index1.publish

import android.widget.TextView
import com.galnera.mylibrary.base.BaseDialogFragment
import com.hyphenate.chatdemo.R

class PublishPrivacyListener( private val activity: PublishActivity): BaseDialogFragment.OnRequestSucceedListener {


    override fun result(type: Int, result: Any?) {
        when (type) {
            1 -> {
                activity.is_public = "1"
                activity.findViewById<TextView>(R.id.tv_quan_xian).text = "所有人可见"
            }
            2 -> {
                activity.is_public = "2"
                activity.findViewById<TextView>(R.id.tv_quan_xian).text = "仅自己可见"
            }
        }
    }

}
