/*
 * Holds the photo the viewer displays. requestData posts the id and, on success, publishes the
 * returned record through data, which the screen observes. photoFired only tells the server the
 * photo was seen, and its answer is ignored.
 */
package com.galnera.application.ui.index4.myalbum.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnera.application.ui.index4.myalbum.api.AlbumPhotoApi
import com.galnera.application.ui.index4.myalbum.api.AlbumPhotoFireApi
import com.galnera.application.ui.index4.myalbum.api.MyAlbumBean
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/** The photo shown by the viewer, loaded by id; a viewed burn-after-reading photo is reported as fired. */
class AlbumViewerViewModel : BaseViewModel() {
    private val bean = MutableLiveData<MyAlbumBean>()
    val data: LiveData<MyAlbumBean> get() = bean

    fun requestData(id: String) {
        EasyHttp.post(this).api(AlbumPhotoApi().setId(id)).request(object : HttpCallback<HttpBaseData<MyAlbumBean>>(this) {
            override fun onSucceed(result: HttpBaseData<MyAlbumBean>?) {
                // A null response, or one without data, returns early, so the photo already shown
                // stays in place.
                bean.value = result?.data ?: return
            }
        })
    }

    fun photoFired(id: String) {
        EasyHttp.post(this).api(AlbumPhotoFireApi().setId(id)).request(object : HttpCallback<HttpBaseData<MyAlbumBean>>(this) {})
    }
}
