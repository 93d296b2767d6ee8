/*
 * Backs a publish screen. It fetches a hot-topic list the first time hotTopicList_2 is read,
 * uploads a batch of picked media through QiniuDirectUploader with per-index progress in
 * uploadProgress, and uploads a video and then its cover. Outcomes go to
 * mOnRequestSucceedListener.result as code -1 for failure, 10 with the URL list, or 11 with a
 * VideoUploadResult. Batch callbacks check the shared uploadSession counter and the
 * uploadCancelled flag, so cancelUpload or a newer fileUploads call makes earlier callbacks do
 * nothing. Each batch keeps its own failed flag and progress map.
 */
package com.galnera.application.ui.index1.publish

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.api.HotTopicApi
import com.galnera.application.utils.qiniu.QiniuDirectUploader
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class PublishViewModel : BaseViewModel() {

    private lateinit var allFiles: List<LocalMedia>

    /**
     * Holds the URLs of the last fully successful batch. It is replaced on success and emptied by
     * cancelUpload.
     */
    var fileList:MutableList<String> = ArrayList()

    /**
     * Set by cancelUpload and cleared again at the start of each non-empty fileUploads. Every
     * batch callback returns early while it is true.
     */
    private val uploadCancelled = AtomicBoolean(false)

    // Incremented on every new upload or cancel so that stale callbacks are ignored
    private val uploadSession = AtomicInteger(0)

    /** Upload state per index: -1 failed, 1..99 uploading, 100 done */
    val uploadProgress = MutableLiveData<Map<Int, Int>>(emptyMap())

    /**
     * Built lazily, so the first read of hotTopicList_2 starts the request.
     */
    private val hotTopicList: MutableLiveData<List<HotTopicApi.Bean>> by lazy {
        MutableLiveData<List<HotTopicApi.Bean>>().apply {
            requestHotTopicList()
        }
    }

    val hotTopicList_2: LiveData<List<HotTopicApi.Bean>>
        get() = hotTopicList

    /**
     * Each call sends a new request. A null result leaves the current list untouched.
     */
    fun requestHotTopicList() {
        EasyHttp.post(this)
            .api(HotTopicApi().setParameters(1))
            .request(object : HttpCallback<HttpBaseData<List<HotTopicApi.Bean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<HotTopicApi.Bean>>?) {
                    result ?: return
                    hotTopicList.value = result.data
                }
            })
    }

    /**
     * Resolves a local path for every item and aborts the whole batch if any item has none.
     * Otherwise it uploads them together and maps the per-item callbacks into uploadProgress. An
     * empty list returns before a session starts, so a running batch is not invalidated.
     */
    fun fileUploads(context: Context, files: List<LocalMedia>) {
        allFiles = files

        if(files.isEmpty()){
            return
        }

        // The new id makes callbacks from any earlier batch stale. failed and progressMap are
        // local, so late callbacks from an older batch cannot touch this batch's state.
        val sessionId = uploadSession.incrementAndGet()
        uploadCancelled.set(false)
        val total = files.size
        val failed = AtomicBoolean(false)
        val progressMap = ConcurrentHashMap<Int, Int>()

        // Example: for three items where only the second has no usable path, progressMap becomes
        // {0:1, 1:-1, 2:1} and items holds two entries.
        val items = files.mapIndexedNotNull { index, media ->
            // Prefer the compressed file, then the real path, then the raw path
            val localPath = media.compressPath?.takeIf { it.isNotBlank() }
                ?: media.realPath?.takeIf { it.isNotBlank() }
                ?: media.path?.takeIf { it.isNotBlank() }
            if (localPath == null) {
                progressMap[index] = -1
                null
            } else {
                progressMap[index] = 1
                QiniuDirectUploader.UploadItem(
                    localPath,
                    buildUploadPath("dongtai", media.fileName ?: File(localPath).name),
                    media.fileName ?: File(localPath).name,
                    media.mimeType,
                    media.width,
                    media.height
                )
            }
        }

        // This is posted before the validity check so the UI can mark the invalid items even when
        // the batch is rejected.
        uploadProgress.postValue(progressMap.toMap())

        // A single unusable item rejects the batch, and nothing is uploaded.
        if (items.isEmpty() || items.size != total) {
            ToastUtils.showShort("存在无效图片，无法上传")
            mOnRequestSucceedListener.result(-1, "")
            return
        }

        QiniuDirectUploader.instance.upload(this, items, object : QiniuDirectUploader.UploadCallback {
            override fun onItemProgress(index: Int, complete: Long, target: Long) {
                if (sessionId != uploadSession.get() || uploadCancelled.get() || failed.get()) {
                    return
                }
                // Keep the percentage in 1..99 until the whole batch has succeeded
                val percent = if (target > 0L) {
                    // Example: complete 500 of target 1000 gives 50. A finished item gives 100,
                    // which is capped to 99. Zero bytes gives max(1, 0), which is 1.
                    maxOf(1, (complete * 100 / target).toInt().coerceAtMost(99))
                } else {
                    1
                }
                progressMap[index] = percent
                uploadProgress.postValue(progressMap.toMap())
            }

            override fun onSuccess(uploadedUrls: List<String>) {
                if (sessionId != uploadSession.get() || uploadCancelled.get() || failed.get()) {
                    return
                }
                // A short list or any blank URL counts as a batch failure. Example: total 3 with
                // URLs ["a", "", "c"] marks the progress as {0:100, 1:-1, 2:100}.
                if (uploadedUrls.size != total || uploadedUrls.any { it.isBlank() }) {
                    // The compareAndSet lets only the first of onSuccess, onError or onFail report
                    // a failure for this batch.
                    if (failed.compareAndSet(false, true)) {
                        progressMap.keys.forEach { index ->
                            progressMap[index] = if (uploadedUrls.getOrNull(index).orEmpty().isNotBlank()) 100 else -1
                        }
                        uploadProgress.postValue(progressMap.toMap())
                        ToastUtils.showShort("图片上传失败，请重试")
                        mOnRequestSucceedListener.result(-1, "")
                    }
                    return
                }

                // Items reach 100 only here, after every URL has been checked.
                uploadedUrls.forEachIndexed { index, _ ->
                    progressMap[index] = 100
                }
                uploadProgress.postValue(progressMap.toMap())
                fileList = uploadedUrls.toMutableList()
                // 所有图片上传完成
                mOnRequestSucceedListener.result(10, fileList)
            }

            override fun onError(apiException: Throwable) {
                handleBatchUploadError(sessionId, failed, progressMap, apiException?.message)
            }

            override fun onFail(index: Int, message: String) {
                handleBatchUploadError(sessionId, failed, progressMap, message)
            }

            override fun onProgress(complete: Long, target: Long) {}
        })
    }

    fun clearUploadProgress() {
        uploadProgress.postValue(emptyMap())
    }

    /**
     * Bumping the session makes all pending callbacks of the running batch return early. The
     * progress and URL list are also cleared.
     */
    fun cancelUpload() {
        uploadCancelled.set(true)
        uploadSession.incrementAndGet()
        fileList = ArrayList()
        uploadProgress.postValue(emptyMap())
    }

    /**
     * Uploads one after the other: the cover starts only after the video URL arrives, and either
     * failure dismisses the dialog and reports -1. Unlike the batch path, neither the session nor
     * the cancel flag is checked.
     */
    fun uploadVideoAndCover(
        context: Context,
        videoMedia: LocalMedia,
        coverPath: String,
        duration: Int
    ) {
        // The compressed path is preferred, then the real path. When both are null an empty string
        // is passed.
        val videoFile = FileUtils.getFileByPath(videoMedia.compressPath ?: videoMedia.realPath ?: "")
        val coverFile = FileUtils.getFileByPath(coverPath)

        if (videoFile == null || coverFile == null) {
            ToastUtils.showShort("视频文件无效")
            mOnRequestSucceedListener.result(-1, "")
            return
        }

        val videoUploadPath = buildUploadPath("dongtai/video", videoFile.name)
        val coverUploadPath = buildUploadPath("dongtai/video_cover", coverFile.name)

        WaitDialog.show("正在上传")

        // Upload the video first, then the cover
        uploadSingleFile(context, videoFile, videoUploadPath, "video/mp4", { videoUrl ->
            uploadSingleFile(context, coverFile, coverUploadPath, "image/jpeg", { coverUrl ->
                WaitDialog.dismiss()

                val result = VideoUploadResult(
                    videoUrl = videoUrl,
                    coverUrl = coverUrl,
                    duration = duration
                )
                mOnRequestSucceedListener.result(11, result)
            }, {
                WaitDialog.dismiss()
                mOnRequestSucceedListener.result(-1, "")
            })
        }, {
            WaitDialog.dismiss()
            mOnRequestSucceedListener.result(-1, "")
        })
    }

    /**
     * Wraps one file as a single-item batch and ignores progress. A missing or blank first URL is
     * treated as a failure, and every failure shows a toast before onFail runs.
     */
    private fun uploadSingleFile(
        context: Context,
        file: File,
        path: String,
        mimeType: String,
        onSuccess: (String) -> Unit,
        onFail: () -> Unit
    ) {
        QiniuDirectUploader.instance.upload(
            this,
            listOf(QiniuDirectUploader.UploadItem(file.absolutePath, path, file.name, mimeType)),
            object : QiniuDirectUploader.UploadCallback {
                override fun onSuccess(uploadedUrls: List<String>) {
                    val url = uploadedUrls.firstOrNull() ?: ""
                    if (url.isBlank()) {
                        ToastUtils.showShort("上传失败")
                        onFail.invoke()
                        return
                    }
                    onSuccess.invoke(url)
                }

                override fun onError(apiException: Throwable) {
                    ToastUtils.showShort(apiException?.message ?: "上传失败")
                    onFail.invoke()
                }

                override fun onFail(index: Int, message: String) {
                    ToastUtils.showShort(message)
                    onFail.invoke()
                }

                override fun onProgress(complete: Long, target: Long) {}
            })
    }

    /**
     * Payload that goes with result code 11.
     */
    data class VideoUploadResult(
        val videoUrl: String,
        val coverUrl: String,
        val duration: Int
    )

    /**
     * 处理上传失败逻辑
     */
    private fun handleBatchUploadError(
        sessionId: Int,
        failed: AtomicBoolean,
        progressMap: ConcurrentHashMap<Int, Int>,
        message: String? = null
    ) {
        /**
         * The same gate as onSuccess: only the current, uncancelled batch that has not yet failed
         * reports an error, and it reports once.
         */
        if (sessionId == uploadSession.get() && !uploadCancelled.get() && failed.compareAndSet(false, true)) {
            // Items still in progress are marked as failed
            progressMap.replaceAll { _, value -> if (value in 1 until 100) -1 else value }
            uploadProgress.postValue(progressMap.toMap())
            ToastUtils.showShort(message ?: "图片上传失败，请重试")
            mOnRequestSucceedListener.result(-1, "")
        }
    }

    /**
     * Builds "prefix/<timestamp>_<uuid>.<ext>" keeping the original extension
     */
    private fun buildUploadPath(prefix: String, originalName: String): String {
        // The extension is taken after the last dot. "a.b.jpg" gives ".jpg", "photo" gives an
        // empty extension, and "x." gives ".".
        val extension = if (originalName.contains(".")) "." + originalName.substringAfterLast(".") else ""
        // A random dashless UUID follows the millisecond timestamp, so two uploads in the same
        // millisecond still get distinct keys.
        val fileName = "${System.currentTimeMillis()}_${UUID.randomUUID().toString().replace("-", "")}$extension"
        return "$prefix/$fileName"
    }


}
