/*
 * Acts on one choice from the owner's menu for a single photo. An update is built from the photo's
 * current id and image and sent through the viewer's view model, while a delete first asks for
 * confirmation.
 */
package com.galnera.application.ui.index4.myalbum.viewer

import androidx.lifecycle.ViewModelProvider
import com.galnera.application.ui.index4.myalbum.api.MyAlbumBean
import com.galnera.application.ui.index4.myalbum.api.MyAlbumDeleteApi
import com.galnera.application.ui.index4.myalbum.api.MyAlbumUpdateApi
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/**
 * The owner's menu on the viewer (0 member-only toggle, 1 burn-after-reading toggle, 2 delete), with the
 * same values MyAlbumActivity sends; a change reloads the photo, a delete closes the viewer.
 */
class SetListenerRequestSucceedListener(private val bean: MyAlbumBean?, private val activity: AlbumViewerActivity) :
    BaseDialogFragment.OnRequestSucceedListener {
    override fun result(type: Int, result: Any?) {
        val b = bean ?: return
        // ViewModelProvider on the activity returns the same instance the viewer screen already
        // uses.
        val viewModel = ViewModelProvider(activity)[AlbumViewerViewModel::class.java]
        val api = MyAlbumUpdateApi().setId(b.id.toString()).setPhoto(b.photo)
        when (type) {
            // Flips type between 1 and 0 and forces status to 0; for example, type 1 sends type 0,
            // status 0.
            0 -> viewModel.justRequest(api.setStatus("0").setType(if (b.type == 1) "0" else "1"), true)
            // Flips status between 0 and 1 and forces type to 0, so after either change at most
            // one of the two settings is on.
            1 -> viewModel.justRequest(api.setStatus(if (b.status == 0) "1" else "0").setType("0"), true)
            2 -> DialogCommon2(activity, "确认删除照片？", "", DialogCommonBean().apply { btnTextL = "取消"; btnTextR = "确定" }) {
                // Only the right-hand button, reported as 1, deletes; any other answer just closes
                // the dialog.
                if (it == 1) EasyHttp.post(activity).api(MyAlbumDeleteApi().setId(b.id.toString()))
                    .request(object : HttpCallback<HttpBaseData<String>>(activity) {
                        override fun onSucceed(result: HttpBaseData<String>?) {
                            // The viewer closes only once the server confirms the delete.
                            activity.finish()
                        }
                    })
            }.show()
        }
    }
}
