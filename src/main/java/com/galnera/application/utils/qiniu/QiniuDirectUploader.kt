/*
 * Uploads a batch of local files. For every item at once, it asks the backend for an upload token
 * and target URL, posts the file as a multipart form to that URL with OkHttp, and then reports the
 * stored file back to the backend. Each item runs through requestUploadConfig, then uploadToQiniu,
 * then notifyBackend, and handleFailure can end the chain at any stage. All items of one upload
 * call share index-aligned lists of URLs, byte counts, byte totals and done flags, plus one
 * failure flag. The done list serves as the lock for finishing an item, and the item that finishes
 * last delivers a copy of the URL list to onSuccess.
 */
package com.galnera.application.utils.qiniu

import com.blankj.utilcode.util.LogUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLConnection
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.BufferedSink

import org.json.JSONObject

/**
 * 直传七牛的客户端实现。
 */

class QiniuDirectUploader {
    /**
     * localPath is read from disk, remotePath and fileName go to the config request, and the
     * remaining fields go to the notify request; a null mimeType is guessed from fileName at each
     * use.
     */
    data class UploadItem(
        val localPath: String,
        val remotePath: String,
        val fileName: String,
        val mimeType: String? = null,
        val width: Int = 0,
        val height: Int = 0,
        val category: String = ""
    )

    /**
     * Progress calls come from the thread that writes the request body, and upload-stage failures
     * come from OkHttp's callback thread. onFail fires for every failed item, while onError fires
     * at most once per upload call.
     */
    interface UploadCallback {
        fun onSuccess(uploadedUrls: List<String>)
        fun onError(apiException: Throwable)
        fun onFail(index: Int, message: String)

        /** 总进度
         * @param complete 已完成的文件大小 */
        fun onProgress(complete: Long, target: Long)

        /** 单个文件的进度
         * @param index 第几个文件
         * @param complete 已完成的文件大小 */
        fun onItemProgress(index: Int, complete: Long, target: Long) {}
    }

    companion object {
        private const val TAG = "QiniuUpload"
        /**
         * Each access returns a new object; batch state is passed through method arguments, so
         * instances hold no fields.
         */
        val instance: QiniuDirectUploader get() = QiniuDirectUploader()

        /**
         * One client is shared by every uploader and is built on first use.
         */
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder().build()
        }
    }

    fun upload(owner: BaseViewModel, uploadItems: List<UploadItem>, uploadCallback: UploadCallback) {
        // With no items, success is reported immediately with an empty list and no request is
        // made.
        if (uploadItems.isEmpty()) {
            uploadCallback.onSuccess(mutableListOf())
            return
        }

        // Slot i belongs to item i; a URL stays "" until notify succeeds, and a done flag turns
        // true when its item either succeeds or fails.
        val uploadedUrls = MutableList(uploadItems.size) { "" }
        val completed = MutableList(uploadItems.size) { 0L }
        val targets = MutableList(uploadItems.size) { 0L }
        val dones = MutableList(uploadItems.size) { false }
        val hasFailed = AtomicBoolean(false)

        // All config requests start together, so items can finish in any order.
        uploadItems.forEachIndexed { i, item ->
            requestUploadConfig(
                owner, item, i, buildTraceId(i),
                uploadedUrls, completed, targets, dones, hasFailed, uploadCallback
            )
        }
    }

    private fun requestUploadConfig(
        owner: BaseViewModel,
        item: UploadItem,
        index: Int,
        traceId: String,
        uploadedUrls: MutableList<String>, completed: MutableList<Long>, targets: MutableList<Long>, dones: MutableList<Boolean>, hasFailed: AtomicBoolean,
        uploadCallback: UploadCallback
    ) {
        LogUtils.eTag(TAG, "[$traceId] request config: path=${item.remotePath}, file=${item.fileName}")
        EasyHttp.post(owner)
            .api(
                QiniuDirectConfigApi()
                    .setTraceId(traceId)
                    .setPath(item.remotePath)
                    .setFilename(item.fileName)
            )
            .request(object : HttpCallback<HttpBaseData<QiniuDirectConfigApi.Bean?>?>(owner) {
                override fun onSucceed(result: HttpBaseData<QiniuDirectConfigApi.Bean?>?) {
                    val bean = result?.data
                    // Only token and uploadurl are required; key and url are passed on without a
                    // check.
                    if (bean == null || bean.token.isNullOrBlank() || bean.uploadurl.isNullOrBlank()) {
                        handleFailure(index, traceId, "config", uploadedUrls, dones, hasFailed, uploadCallback, "获取七牛上传凭证失败")
                        return
                    }
                    LogUtils.eTag(TAG, "[$traceId] config success: key=${bean.key}, uploadUrl=${bean.uploadurl}")
                    uploadToQiniu(owner, item, index, traceId, bean, uploadedUrls, completed, targets, dones, hasFailed, uploadCallback)
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    handleFailure(index, traceId, "config", uploadedUrls, dones, hasFailed, uploadCallback, "获取七牛上传凭证失败: ${e?.message ?: "unknown"}")
                }
            })
    }

    private fun uploadToQiniu(
        owner: BaseViewModel,
        item: UploadItem,
        index: Int,
        traceId: String,
        config: QiniuDirectConfigApi.Bean,
        uploadedUrls: MutableList<String>, completed: MutableList<Long>, targets: MutableList<Long>, dones: MutableList<Boolean>, hasFailed: AtomicBoolean,
        uploadCallback: UploadCallback
    ) {
        val file = File(item.localPath)
        // A missing file fails this item before any network call.
        if (!file.exists()) {
            handleFailure(index, traceId, "prepare", uploadedUrls, dones, hasFailed, uploadCallback, "上传文件不存在: ${item.localPath}")
            return
        }

        LogUtils.eTag(TAG, "[$traceId] upload to qiniu start: size=${file.length()}, mime=${item.mimeType ?: guessMimeType(item.fileName)}")

        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", config.token)
            .addFormDataPart("key", config.key)
            .addFormDataPart(
                "file",
                item.fileName,
                ProgressRequestBody(
                    file = file,
                    mimeType = item.mimeType ?: guessMimeType(item.fileName),
                    progressListener = { complete, target ->
                        completed[index] = complete
                        targets[index] = target
                        uploadCallback.onItemProgress(index, complete, target)
                        uploadCallback.onProgress(completed.sum(), targets.sum())
                    }
                )
            )
            .build()

        val request = Request.Builder().url(config.uploadurl).post(requestBody).build()
        // enqueue returns at once, and both callbacks run later on OkHttp's threads.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handleFailure(index, traceId, "upload", uploadedUrls, dones, hasFailed, uploadCallback, "七牛上传失败: ${e.message ?: "network error"}")
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response. The body is read before the status check so that an
                // HTTP error message can include part of it.
                response.use {
                    val body = it.body?.string().orEmpty()
                    if (!it.isSuccessful) {
                        handleFailure(index, traceId, "upload", uploadedUrls, dones, hasFailed, uploadCallback, "七牛上传失败: HTTP ${it.code} ${shortBody(body)}")
                        return
                    }

                    // A body that is not JSON, or has no hash field, yields "" and notify still
                    // goes ahead.
                    val hash = runCatching { JSONObject(body).optString("hash") }.getOrNull().orEmpty()
                    LogUtils.eTag(TAG, "[$traceId] upload success: hash=$hash, body=${shortBody(body)}")
                    notifyBackend(owner, item, index, traceId, config, hash, uploadedUrls, dones, hasFailed, uploadCallback)
                }
            }
        })
    }

    private fun notifyBackend(
        owner: BaseViewModel,
        item: UploadItem,
        index: Int,
        traceId: String,
        config: QiniuDirectConfigApi.Bean,
        hash: String,
        uploadedUrls: MutableList<String>, dones: MutableList<Boolean>, hasFailed: AtomicBoolean,
        uploadCallback: UploadCallback
    ) {
        // The size sent is read from disk again at notify time.
        val file = File(item.localPath)
        LogUtils.eTag(TAG, "[$traceId] notify backend start: url=${config.url}, hash=$hash")
        EasyHttp.post(owner)
            .api(
                QiniuDirectNotifyApi()
                    .setTraceId(traceId)
                    .setName(item.fileName)
                    .setHash(hash)
                    .setType(item.mimeType ?: guessMimeType(item.fileName))
                    .setUrl(config.url)
                    .setSize(file.length())
                    .setWidth(item.width)
                    .setHeight(item.height)
                    .setCategory(item.category)
            )
            .request(object : HttpCallback<HttpBaseData<QiniuDirectNotifyApi.Bean?>?>(owner) {
                override fun onSucceed(result: HttpBaseData<QiniuDirectNotifyApi.Bean?>?) {
                    // Storing the URL, setting the flag and checking all flags happen under one
                    // lock. Each item finishes exactly once, so only the last item to finish sees
                    // true.
                    val allDone = synchronized(dones) {
                        // The response's fullurl is used first, then the config's fullurl, then
                        // "".
                        uploadedUrls[index] = result?.data?.fullurl ?: config.fullurl ?: ""
                        dones[index] = true
                        dones.all { d -> d }
                    }
                    LogUtils.eTag(TAG, "[$traceId] notify backend success: fullUrl=${uploadedUrls[index]}")
                    if (allDone) {
                        // A copy is passed, so the caller's list does not share storage with the
                        // slots.
                        uploadCallback.onSuccess(uploadedUrls.toMutableList())
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    handleFailure(index, traceId, "notify", uploadedUrls, dones, hasFailed, uploadCallback, "七牛文件已上传，但保存记录失败: ${e?.message ?: "unknown"}")
                }
            })
    }

    private fun handleFailure(
        index: Int,
        traceId: String,
        stage: String,
        uploadedUrls: MutableList<String>, dones: MutableList<Boolean>, hasFailed: AtomicBoolean,
        uploadCallback: UploadCallback,
        message: String
    ) {
        LogUtils.eTag(TAG, "[$traceId] $stage failed: $message")
        // A failed item still counts as done with an empty URL, which lets the batch complete.
        val allDone = synchronized(dones) {
            uploadedUrls[index] = ""
            dones[index] = true
            dones.all { it }
        }
        uploadCallback.onFail(index, "[$traceId] $message")
        // compareAndSet lets only the first failure in the batch raise onError.
        if (hasFailed.compareAndSet(false, true)) {
            uploadCallback.onError(Throwable("[$traceId] $message"))
        }
        // Even after failures, onSuccess fires when the last item ends, with "" in failed slots,
        // so callers must check each entry.
        if (allDone) {
            uploadCallback.onSuccess(uploadedUrls.toMutableList())
        }
    }

    private fun guessMimeType(fileName: String): String {
        // Names with an unknown extension fall back to the generic binary type.
        return URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream"
    }

    private fun buildTraceId(index: Int): String {
        // The id joins the current millis, the item index and the first 8 characters of a random
        // UUID, so items started in the same millisecond still differ.
        return "qiniu_${System.currentTimeMillis()}_${index}_${UUID.randomUUID().toString().substring(0, 8)}"
    }

    /**
     * 将响应体压成单行，超过 120 个字符时截断。
     */
    private fun shortBody(body: String): String {
        val oneLine = body.replace("\n", " ").replace("\r", " ").trim()
        // Example: a 200-character body becomes its first 120 characters plus "...".
        return if (oneLine.length > 120) oneLine.substring(0, 120) + "..." else oneLine
    }

    private class ProgressRequestBody(
        private val file: File,
        private val mimeType: String,
        private val progressListener: (uploadedBytes: Long, totalBytes: Long) -> Unit
    ) : RequestBody() {
        override fun contentType(): MediaType? = mimeType.toMediaTypeOrNull()
        /**
         * The file length serves as both the Content-Length and the progress target.
         */
        override fun contentLength(): Long = file.length()

        /**
         * uploaded starts at zero on every call, so progress restarts if the body is written
         * again.
         */
        override fun writeTo(sink: BufferedSink) {
            var uploaded = 0L
            val total = contentLength()
            FileInputStream(file).use { input ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var read: Int
                while (input.read(buffer).also { read = it } != -1) {
                    sink.write(buffer, 0, read)
                    uploaded += read
                    // The listener runs once per chunk read. With full 8192-byte reads, a
                    // 20000-byte file reports 8192, 16384 and then 20000.
                    progressListener(uploaded, total)
                }
            }
        }
    }
}
