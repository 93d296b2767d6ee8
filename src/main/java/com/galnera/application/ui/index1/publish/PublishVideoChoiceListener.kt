/*
 * For either video source choice, clears the chosen images and audio first, then calls openVideo
 * with 1 for type 1 or 0 for type 2. Other types do nothing.
 */
package com.galnera.application.ui.index1.publish

import com.galnera.mylibrary.base.BaseDialogFragment

class PublishVideoChoiceListener(private val activity: PublishActivity): BaseDialogFragment.OnRequestSucceedListener {


    override fun result(type: Int, result: Any?) {
        when (type) {
            1 -> {
                activity.clearImages()
                activity.clearAudio()

                activity.openVideo(1)

            }
            2 -> {
                activity.clearImages()
                activity.clearAudio()

                activity.openVideo(0)

            }
        }
    }

}
