/*
 * Checks each finished download against its expected md5 and reports the outcome to the listener
 * of GiftFilesDownloadViewModel. Only onComplete and onError do anything.
 */
package com.galnera.application.ui.index4.gift

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.http.listener.OnDownloadListener
import java.io.File

/** Reports a finished animation download as (type, path), or (10086, url) when its md5 does not match. */
class VapDownloadListener(
    private val md5: String,
    private val type: Int,
    private val viewModel: GiftFilesDownloadViewModel,
    private val url: String
) : OnDownloadListener {
    override fun onStart(file: File) {}

    override fun onProgress(file: File, progress: Int) {}

    override fun onComplete(file: File) {
        // An empty md5 skips the check. Otherwise case is ignored, so an expected "abc1" matches a
        // digest of "ABC1".
        if (md5.isNotEmpty() && !FileUtils.getFileMD5ToString(file).equals(md5, true)) {
            // The mismatched file is deleted, and the listener gets the url rather than a file
            // path.
            file.delete()
            viewModel.mOnRequestSucceedListener?.result(10086, url)
        } else {
            viewModel.mOnRequestSucceedListener?.result(type, file.path)
        }
    }

    override fun onError(file: File, e: Exception) {
        // A failure is only logged and the listener is never called, so a failed download reports
        // nothing.
        LogUtils.eTag("orange", "download failed $url: ${e.message}")
    }

    override fun onEnd(file: File) {}
}
