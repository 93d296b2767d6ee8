/*
 * For either picture source choice, drops any chosen video, then calls openPicture with 1 for type
 * 1 or 0 for type 2. Other types leave everything unchanged.
 */
package com.galnera.application.ui.index1.publish

import com.galnera.mylibrary.base.BaseDialogFragment

class PublishVideoPictureListener( private val activity: PublishActivity): BaseDialogFragment.OnRequestSucceedListener {


    override fun result(type: Int, result: Any?) {
        when (type) {
            1 -> {
                activity.clearVideo()
                activity.openPicture(1)
            }
            2 -> {
                activity.clearVideo()
                activity.openPicture(0)
            }
        }
    }

}
