/*
 * Runs the album screen's network work: uploading picked media to Qiniu storage and then saving
 * each uploaded URL through the album create API, plus single requests for create, update, delete,
 * delete-all and the two PhotoRec calls. Results go out through mOnRequestSucceedListener with an
 * int code. The upload flow sends -1 on any failure and 10 with fileList once every photo is
 * saved; the single requests send 1 with the raw response. fileUploads clears fileList and refills
 * it only after a complete upload, so fileList is meaningful only after code 10.
 */
package com.galnera.application.ui.index4.myalbum

import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.myalbum.api.MyAlbumCreateApi
import com.galnera.application.ui.index4.myalbum.api.MyAlbumDeleteAllApi
import com.galnera.application.ui.index4.myalbum.api.MyAlbumDeleteApi
import com.galnera.application.ui.index4.myalbum.api.MyAlbumUpdateApi
import com.galnera.application.ui.index4.myalbum.api.PhotoRecAllApi
import com.galnera.application.ui.index4.myalbum.api.PhotoRecApi
import com.galnera.application.utils.qiniu.QiniuDirectUploader
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.UUID

class MyAlbumViewModel : BaseViewModel() {

    /**
     * Holds the URLs from the latest complete upload batch. It is emptied at the start of each
     * fileUploads call and replaced only when every picked file produced a non-blank URL.
     */
    var fileList: MutableList<String> = mutableListOf()

    fun fileUploads(files: List<LocalMedia>) {
        fileList.clear()
        if (files.isEmpty()) {
            return
        }

        val uploadItems = ArrayList<QiniuDirectUploader.UploadItem>()
        // The path to upload is the compressed path, then the real path, then the plain path,
        // skipping blank ones. Media with none of the three is left out of uploadItems.
        files.forEach { media ->
            val filePath = media.compressPath?.takeIf { it.isNotBlank() }
                ?: media.realPath?.takeIf { it.isNotBlank() }
                ?: media.path?.takeIf { it.isNotBlank() }
            if (filePath.isNullOrBlank()) {
                return@forEach
            }
            // When the media has no file name, the last segment of the chosen path is used
            // instead.
            val originalName = media.fileName?.takeIf { it.isNotBlank() } ?: File(filePath).name
            val uploadPath = buildUploadPath("album", originalName)
            val mimeType = media.mimeType
            uploadItems.add(
                QiniuDirectUploader.UploadItem(
                    filePath,
                    uploadPath,
                    originalName,
                    mimeType,
                    media.width,
                    media.height
                )
            )
        }

        // Any skipped media makes the counts differ, so the whole batch is rejected before any
        // upload starts.
        if (uploadItems.size != files.size) {
            ToastUtils.showShort("不支持的图片或视频类型，请重新选择上传")
            mOnRequestSucceedListener.result(-1, "")
            return
        }

        QiniuDirectUploader.instance.upload(this, uploadItems, object : QiniuDirectUploader.UploadCallback {
            override fun onSuccess(uploadedUrls: List<String>) {
                val filteredUrls = uploadedUrls.filter { it.isNotBlank() }
                // Blank URLs are dropped first. If fewer URLs remain than files were picked, the
                // flow fails with -1 and no album entry is created.
                if (filteredUrls.size != files.size) {
                    ToastUtils.showShort("上传失败，请重试")
                    mOnRequestSucceedListener.result(-1, "")
                    return
                }
                fileList = filteredUrls.toMutableList()
                // Saving starts at index 0; see createAlbumPhotos for how the chain proceeds.
                createAlbumPhotos(filteredUrls, 0)
            }

            override fun onFail(index: Int, message: String) {
                ToastUtils.showShort(if (message.isBlank()) "上传失败，请重试" else message)
                mOnRequestSucceedListener.result(-1, "")
            }

            override fun onError(apiException: Throwable) {
                // Falls back to the generic retry message when the exception carries no message.
                val errorMsg = apiException?.message ?: "上传失败，请重试"
                ToastUtils.showShort(errorMsg)
                mOnRequestSucceedListener.result(-1, "")
            }

            override fun onProgress(complete: Long, target: Long) {
                // no-op
            }
        })
    }


    fun createAlbumPhoto(photo: String) {


        EasyHttp.post(this)
            .api(
                MyAlbumCreateApi()
                    .setPhoto(photo)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                /** 请求成功  */
                override fun onSucceed(result: HttpBaseData<String>?) {

                    // Reports code 1 with the whole response. Failures are left to HttpCallback's
                    // own handling.
                    mOnRequestSucceedListener?.result(1, result);
                }
            })
    }


    /** Saves the uploaded photos one after another, starting at [index]. */
    private fun createAlbumPhotos(photos: List<String>, index: Int) {
        // Each call saves one URL and recurses only from the success callback, so requests run
        // strictly one at a time. With 3 URLs it saves indexes 0, 1 and 2, and the call with index
        // 3 reports code 10 with fileList.
        if (index >= photos.size) {
            mOnRequestSucceedListener.result(10, fileList)
            return
        }

        EasyHttp.post(this)
            .api(MyAlbumCreateApi().setPhoto(photos[index]))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                /** 请求成功  */
                override fun onSucceed(result: HttpBaseData<String>?) {
                    createAlbumPhotos(photos, index + 1)
                }

                // A failed save stops the chain, so the remaining URLs are never saved and code 10
                // is not sent. Saves that already succeeded are not undone here.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    val message = e?.message ?: "相册保存失败，请重试"
                    ToastUtils.showShort(message)
                    mOnRequestSucceedListener.result(-1, "")
                }
            })
    }


    /**
     * Builds the storage key as prefix, millisecond time, an underscore, a 32-character hex UUID
     * with hyphens removed, then the extension. For example, "a.b.png" gives
     * "album/<millis>_<hex>.png", using only the text after the last dot, and a name without a dot
     * gets no extension.
     */
    private fun buildUploadPath(prefix: String, originalName: String): String {
        val extension = if (originalName.contains(".")) {
            "." + originalName.substringAfterLast(".")
        } else {
            ""
        }
        val timestamp = System.currentTimeMillis()
        val random = UUID.randomUUID().toString().replace("-", "")
        return "$prefix/$timestamp" + "_" + random + extension
    }

    /**
     * Sends id, photo, status and type together as given. Only success is handled here, with code
     * 1.
     */
    fun updateAlbumPhoto(id: String, photo: String, status: String, type: String) {


        EasyHttp.post(this)
            .api(
                MyAlbumUpdateApi()
                    .setId(id)
                    .setPhoto(photo)
                    .setStatus(status)
                    .setType(type)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                /** 请求成功  */
                override fun onSucceed(result: HttpBaseData<String>?) {
                    mOnRequestSucceedListener?.result(1, result);
                }
            })
    }


    /**
     * Deletes one photo by id and reports code 1 with the response. A failure produces no listener
     * call from this method.
     */
    fun deleteAlbumPhoto(id: String) {


        EasyHttp.post(this)
            .api(
                MyAlbumDeleteApi()
                    .setId(id)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                /** 请求成功  */
                override fun onSucceed(result: HttpBaseData<String>?) {
                    mOnRequestSucceedListener?.result(1, result);
                }
            })
    }

    fun deleteAllAlbumPhotos() {


        EasyHttp.post(this)
            .api(
                MyAlbumDeleteAllApi()
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                /** 请求成功  */
                override fun onSucceed(result: HttpBaseData<String>?) {
                    mOnRequestSucceedListener?.result(1, result);
                }
            })
    }

    /**
     * ids is passed on as a single string, unchanged.
     */
    fun photoRec(ids: String) {


        EasyHttp.post(this)
            .api(
                PhotoRecApi()
                    .setIds(ids)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                /** 请求成功  */
                override fun onSucceed(result: HttpBaseData<String>?) {
                    mOnRequestSucceedListener?.result(1, result);
                }
            })
    }


    /**
     * Takes no arguments and, like photoRec, reports only success, with code 1.
     */
    fun photoAllRec() {


        EasyHttp.post(this)
            .api(
                PhotoRecAllApi()
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                /** 请求成功  */
                override fun onSucceed(result: HttpBaseData<String>?) {
                    mOnRequestSucceedListener?.result(1, result);
                }
            })
    }


}
