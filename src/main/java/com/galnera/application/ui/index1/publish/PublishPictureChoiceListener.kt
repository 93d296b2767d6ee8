/*
 * Turns a choice from the picture source dialog into an openPicture call: type 1 passes 1, type 2
 * passes 0, and any other type does nothing.
 */
package com.galnera.application.ui.index1.publish

import com.galnera.mylibrary.base.BaseDialogFragment

class PublishPictureChoiceListener(private val activity: PublishActivity): BaseDialogFragment.OnRequestSucceedListener {


    override fun result(type: Int, result: Any?) {
        when (type) {
            1 -> {
                activity.openPicture(1)

            }
            2 -> {
                activity.openPicture(0)
            }
        }
    }

}
