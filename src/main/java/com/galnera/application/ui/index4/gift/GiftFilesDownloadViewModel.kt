/*
 * Fetches the animation files that gifts point to and keeps them on disk, and saves the
 * banned-word list to local storage. downloadVapFiles maps each gift's special URL to a file under
 * Constants.FILE_PATH. It calls downloadVapFile only when that file is missing, and
 * VapDownloadListener receives the download events. GiftViewModel extends this class to reuse
 * these calls.
 */
package com.galnera.application.ui.index4.gift

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.model.HttpMethod
import com.galnera.application.ui.index1.api.BanWordApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.Constants
import com.galnera.mylibrary.utils.MyUtils
import com.tencent.mmkv.MMKV
import java.io.File

/*
* vap播放器：动画特效文件下载
* */
open class GiftFilesDownloadViewModel : BaseViewModel() {

    fun downloadVapFiles(from: String, mutableList: MutableList<GiftBean>?) {
        LogUtils.eTag("orange", "downloadVapFiles from: $from")
        mutableList?.forEach {
            val url = it.special
            if (!url.isNullOrEmpty()) {
                // For a URL ending in "/gifts/rose.mp4" this gives "/rose.mp4"; the slash is
                // removed below, so the file is stored as FILE_PATH + "/rose.mp4".
                val fileName = url.substring(url.lastIndexOf("/"))

                if (fileName.isNotEmpty()) {
                    val storagePath = Constants.FILE_PATH + "/" + fileName.replace("/", "")

                    // The check uses only the file name, so a gift whose file name matches an
                    // earlier download is not fetched again, even if its URL differs.
                    if (FileUtils.isFileExists(storagePath)) {
                        LogUtils.eTag("orange", "${it.name} 文件已存在$storagePath")
                    } else {
                        LogUtils.eTag("orange", "${it.name} 文件不存在$storagePath")
                        downloadVapFile(0, storagePath, url)
                    }

                }
            }

        }

    }

    /*
    * 下载vap动画文件
    * */
    fun downloadVapFile(type: Int, path: String, url: String, md5: String = "") {
        // The md5, the type, this view model and the URL are all passed to the listener.
        EasyHttp.download(this)
            .method(HttpMethod.GET)
            .file(File(path))
            .url(url)
            .listener(VapDownloadListener(md5, type, this, url))
            .start()
    }

    /*
    * 获取违禁词列表
    * */
    fun getBanWord() {
        EasyHttp.post(this).api(BanWordApi()).request(object : HttpCallback<HttpBaseData<List<String>>>(this) {
            override fun onSucceed(result: HttpBaseData<List<String>>?) {
                val entity = result ?: return
                val banWordList = entity.data
                // The list is joined into one value and saved under the key shielding_words in the
                // default MMKV instance; a null body leaves the stored value unchanged.
                MMKV.defaultMMKV().encode("shielding_words", MyUtils.listToString(banWordList))
            }
        })
    }
}
