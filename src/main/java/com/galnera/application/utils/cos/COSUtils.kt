/*
 * Uploads local files to Tencent Cloud COS with short-lived credentials and reports progress and
 * results through UploadCallback. Picture-selector media are first turned into UploadItem pairs of
 * a local path and a remote key filed under Picture, Video or File. Callers either pass
 * credentials in through upload or uploadItems, or use uploadToCloud or uploadItemsToCloud. Those
 * first POST COSTemporaryKeyApi through EasyHttp and start uploadItems from its success callback.
 * uploadItems starts one transfer task per item and fills lists kept by index, so results come
 * back in input order once every task has finished.
 */
package com.galnera.application.utils.cos

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.qcloud.core.auth.QCloudCredentialProvider

/**
 * Holds no fields; every call builds its own service, manager and result lists, so separate
 * uploads share no state.
 */
class COSUtils {
    /**
     * 本地上传回调
     */
    interface UploadCallback {
        /**
         * Gets one URL per item in input order; the slot of a failed item holds an empty string.
         */
        fun onSuccess(uploadedUrls: List<String>)

        /**
         * In this class it is called only when the temporary-key request fails, before any upload
         * starts.
         */
        fun onError(apiException: Throwable)

        /**
         * Called once for each failed item, before that item counts as done, so onSuccess can
         * still follow for the same batch.
         */
        fun onFail(
            request: CosXmlRequest?,
            clientException: CosXmlClientException?,
            serviceException: CosXmlServiceException?
        )

        /**
         * Has an empty default body, so implementers may ignore per-item progress; index is the
         * item's position in the upload list.
         */
        fun onItemProgress(index: Int, complete: Long, target: Long) {}

        /**
         * Gets the bytes sent and the total bytes, each summed over all items, as reported so far.
         */
        fun onProgress(complete: Long, target: Long)

        /**
         * Forwarded from every task without an item index, so the states of different items can't
         * be told apart here.
         */
        fun onStateChanged(state: TransferState)
    }

    /**
     * 上传条目
     */
    data class UploadItem(
        val localPath: String,
        val remotePath: String
    )

    companion object {
        /**
         * This is a getter, so each access builds a new COSUtils instead of returning a shared
         * one.
         */
        val instance: COSUtils
            get() = COSUtils()
    }

    /**
     * Uses credentials supplied by the caller; media with no usable path are dropped before the
     * upload list is counted.
     */
    fun upload(
        mContext: Context,
        tmpSecretId: String,
        tmpSecretKey: String,
        sessionToken: String,
        startTime: Long,
        expiredTime: Long,
        mediaList: List<LocalMedia>,
        uploadCallback: UploadCallback
    ) {
        val items = buildUploadItems(mediaList)
        // An empty list succeeds at once with an empty result.
        if (items.isEmpty()) {
            uploadCallback.onSuccess(ArrayList())
            return
        }
        uploadItems(
            mContext,
            tmpSecretId,
            tmpSecretKey,
            sessionToken,
            startTime,
            expiredTime,
            items,
            uploadCallback
        )
    }

    /**
     * Returns once the tasks are started; results arrive later, only through uploadCallback.
     */
    fun uploadItems(
        mContext: Context,
        tmpSecretId: String,
        tmpSecretKey: String,
        sessionToken: String,
        startTime: Long,
        expiredTime: Long,
        uploadItems: List<UploadItem>,
        uploadCallback: UploadCallback
    ) {

        // 存储桶的地域
        val region = "ap-shanghai"

        // 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        val serviceConfig = CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true) // 使用HTTPS请求
            .builder()

        //使用临时密钥初始化服务
        val credentialProvider: QCloudCredentialProvider = MySessionCredentialProvider(
            tmpSecretId,
            tmpSecretKey,
            sessionToken,
            startTime,
            expiredTime
        )
        val cosXmlService =
            CosXmlService(mContext, serviceConfig, credentialProvider)

        // 创建 TransferConfig 对象，根据需要修改默认的配置参数
        val transferConfig = TransferConfig.Builder().build()
        //初始化 TransferManager
        val transferManager = TransferManager(cosXmlService, transferConfig)

        // 存储桶的命名格式为 BucketName-APPID，此处填写的存储桶名称必须为此格式
        val uploadedUrls = ArrayList<String>()
        //处于上传到COS完成状态列表
        val isDones = ArrayList<Boolean>()
        //处于已完成数量的列表
        val completes = ArrayList<Long>()
        //总数量的列表
        val targets = ArrayList<Long>()
        // Fills one slot per item so each listener can write by its index without resizing the
        // lists.
        uploadItems.forEach { _ ->
            uploadedUrls.add("")
            isDones.add(false)
            completes.add(0)
            targets.add(0)
        }
        uploadItems.forEachIndexed { index, it ->
            val localPath = it.localPath
            //上传对象
            val cosxmlUploadTask = transferManager.upload(
                "BUCKET_NAME-APPID",
                it.remotePath,
                localPath,
                null
            )
            //设置上传进度回调
            cosxmlUploadTask.setCosXmlProgressListener { complete, target ->
                completes[index] = complete
                // Items that have not reported yet still hold target 0, so the overall total grows
                // as tasks start.
                targets[index] = target
                uploadCallback.onItemProgress(index, complete, target)
                // With item 0 at 50 of 100 and item 1 at 20 of 200, this reports onProgress(70,
                // 300).
                uploadCallback.onProgress(completes.sum(), targets.sum())
            }
            //设置返回结果回调
            cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(
                    request: CosXmlRequest, result: CosXmlResult
                ) {
                    val cOSXMLUploadTaskResult =
                        result as COSXMLUploadTask.COSXMLUploadTaskResult
                    // isDones is the lock for both the done flags and uploadedUrls, so only the
                    // callback that finishes the batch sees every flag set.
                    synchronized(isDones) {
                        isDones[index] = true
                        uploadedUrls[index] = cOSXMLUploadTaskResult.accessUrl
                        // With three items this passes only in the callback that sets the third
                        // flag, whatever order the tasks finish in.
                        if (isDones.all { item -> item }) {
                            // Clearing the flags after reporting means every slot would have to be
                            // set again before onSuccess could fire a second time.
                            for (i in isDones.indices) {
                                isDones[i] = false
                            }
                            uploadCallback.onSuccess(uploadedUrls)
                        }
                    }
                }

                override fun onFail(
                    request: CosXmlRequest?, clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // Only one exception is printed, and the client exception wins when both are
                    // present.
                    if (clientException != null) {
                        clientException.printStackTrace()
                    } else {
                        serviceException?.printStackTrace()
                    }
                    // Reported outside the lock and before this item is marked done.
                    uploadCallback.onFail(request, clientException, serviceException)
                    synchronized(isDones) {
                        isDones[index] = true
                        // Blanks the slot so a failed item shows up as an empty string in the
                        // final list.
                        uploadedUrls[index] = ""
                        if (isDones.all { item -> item }) {
                            for (i in isDones.indices) {
                                isDones[i] = false
                            }
                            // A batch with failures still ends in onSuccess, so callers spot
                            // failures by the empty strings.
                            uploadCallback.onSuccess(uploadedUrls)
                        }
                    }
                }
            })
            cosxmlUploadTask.setTransferStateListener { uploadCallback.onStateChanged(it) }
        }
    }

    /**
     * Ties the key request to owner and starts uploadItems with the returned credentials; an empty
     * list skips the request.
     */
    private fun requestTemporaryKey(
        owner: BaseViewModel,
        mContext: Context,
        uploadItems: List<UploadItem>,
        uploadCallback: UploadCallback
    ) {
        if (uploadItems.isEmpty()) {
            uploadCallback.onSuccess(ArrayList())
            return
        }
        EasyHttp.post(owner)
            .api(COSTemporaryKeyApi())
            .request(object :
                HttpCallback<HttpBaseData<COSTemporaryKeyApi.Bean>>(owner) {
                override fun onSucceed(tokenData: HttpBaseData<COSTemporaryKeyApi.Bean>?) {
                    // A null body returns without calling any callback, so the caller gets no
                    // result at all.
                    if (tokenData == null) {
                        return
                    }
                    val data = tokenData.data
                    // A response without data also ends without a callback or an upload.
                    if (data != null) {
                        this@COSUtils.uploadItems(
                            mContext,
                            data.credentials.tmpSecretId,
                            data.credentials.tmpSecretKey,
                            data.credentials.sessionToken,
                            data.startTime,
                            data.expiredTime,
                            uploadItems, uploadCallback
                        )
                    }
                }

                // Request failures go to onError, and no upload is tried.
                override fun onFail(e: Exception) {
                    uploadCallback.onError(e)
                }
            })
    }

    fun uploadItemsToCloud(
        owner: BaseViewModel,
        mContext: Context,
        uploadItems: List<UploadItem>,
        uploadCallback: UploadCallback
    ) {
        requestTemporaryKey(owner, mContext, uploadItems, uploadCallback)
    }

    /**
     * Follows the same flow as requestTemporaryKey, except that the HTTP request is tied to
     * baseActivity.
     */
    fun uploadItemsToCloud(
        baseActivity: BaseActivity,
        mContext: Context,
        uploadItems: List<UploadItem>,
        uploadCallback: UploadCallback
    ) {
        if (uploadItems.isEmpty()) {
            uploadCallback.onSuccess(ArrayList())
            return
        }
        EasyHttp.post(baseActivity)
            .api(COSTemporaryKeyApi())
            .request(object :
                HttpCallback<HttpBaseData<COSTemporaryKeyApi.Bean>>(baseActivity) {
                override fun onSucceed(tokenData: HttpBaseData<COSTemporaryKeyApi.Bean>?) {
                    if (tokenData == null) {
                        return
                    }
                    val data = tokenData.data
                    if (data != null) {
                        this@COSUtils.uploadItems(
                            mContext,
                            data.credentials.tmpSecretId,
                            data.credentials.tmpSecretKey,
                            data.credentials.sessionToken,
                            data.startTime,
                            data.expiredTime,
                            uploadItems, uploadCallback
                        )
                    }
                }

                override fun onFail(e: Exception) {
                    uploadCallback.onError(e)
                }
            })
    }


    /**
     * Items with no usable path are dropped, so result indices follow the returned list, not
     * mediaList.
     */
    private fun buildUploadItems(mediaList: List<LocalMedia>): List<UploadItem> {
        return mediaList.mapNotNull { localMedia ->
            // 依次取压缩路径、真实路径、原路径中第一个非空白的
            val uploadImagePath = localMedia.compressPath?.takeIf { it.isNotBlank() }
                ?: localMedia.realPath?.takeIf { it.isNotBlank() }
                ?: localMedia.path?.takeIf { it.isNotBlank() }
            uploadImagePath?.let {
                UploadItem(
                    localPath = it,
                    remotePath = when {
                        // For example, a blank compressPath and a realPath of /a/b.jpg with an
                        // image MIME type give localPath /a/b.jpg and remotePath Picture/b.jpg.
                        PictureMimeType.isHasImage(localMedia.mimeType) -> "Picture/" + FileUtils.getFileName(uploadImagePath)
                        PictureMimeType.isHasVideo(localMedia.mimeType) -> "Video/" + FileUtils.getFileName(uploadImagePath)
                        else ->"File/" + FileUtils.getFileName(uploadImagePath)
                    }
                )
            }
        }
    }

    /**
     * Builds items from the media first, so a list with no usable paths ends in onSuccess with an
     * empty list and no key request.
     */
    fun uploadToCloud(
            owner: BaseViewModel,
            mContext: Context,
            urls: List<LocalMedia>,
            uploadCallback: UploadCallback
    ) {
        uploadItemsToCloud(owner, mContext, buildUploadItems(urls), uploadCallback)
    }

    /**
     * Activity-bound variant of the media upload; it builds items the same way and fetches keys
     * through the baseActivity overload.
     */
    fun uploadToCloud(
        baseActivity: BaseActivity,
        mContext: Context,
        urls: List<LocalMedia>,
        uploadCallback: UploadCallback
    ) {
        uploadItemsToCloud(baseActivity, mContext, buildUploadItems(urls), uploadCallback)
    }
}
