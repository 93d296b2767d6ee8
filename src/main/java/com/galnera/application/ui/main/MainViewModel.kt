/*
 * Runs the main screen's startup network work: it fetches version-upgrade data into LiveData,
 * posts the device id, saves the base config to MMKV, and caches the splash video on disk. The
 * version LiveData is created lazily, so the first read of versionData is what fires
 * requestVersionData. The base config and the splash video path are written to MMKV under string
 * keys. The video URL must already be stored under "splash_show_video". Every request goes through
 * EasyHttp, with this view model as lifecycle owner and callback host.
 */
package com.galnera.application.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.galnera.application.api.BaseConfigApi
import com.galnera.application.ui.index4.setting.VersionUpgradeApi
import com.galnera.application.utils.wz.LocationProviderConfig
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.Constants
import com.tencent.mmkv.MMKV
import okhttp3.Call
import java.io.File

class MainViewModel : BaseViewModel() {
    /**
     * Built on first access, and the also block starts the version request at that moment. A later
     * explicit requestVersionData call sends the request again.
     */
    private val versionBean: MutableLiveData<VersionUpgradeApi.Bean> by lazy {
        MutableLiveData<VersionUpgradeApi.Bean>()
            .also {
                // 请求版本数据
                requestVersionData()
            }
    }
    val versionData: LiveData<VersionUpgradeApi.Bean>
        get() = versionBean

    /**
     * Queues the device-id post before the version post, but the delays are 5000 ms and 3000 ms,
     * so the version request is the one sent first. A null response sets null on versionBean, and
     * observers receive that null.
     */
    fun requestVersionData() {
        requestAndroidId()
        EasyHttp.post(this)
            .api(VersionUpgradeApi())
            .delay(3000)
            .request(object :
                HttpCallback<HttpBaseData<VersionUpgradeApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<VersionUpgradeApi.Bean>?) {
                    versionBean.value = result?.getData()
                }
            })
    }

    private fun requestAndroidId() {
        // The id is logged and sent as plat_unique_id, and the reply is ignored.
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId()
        LogUtils.eTag("orange", "DeviceUniqueDeviceId：" + uniqueDeviceId)
        EasyHttp.post(this)
            .api(AndroidIdApi().setPlat_unique_id(uniqueDeviceId))
            .delay(5000)
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                override fun onSucceed(data: HttpBaseData<String?>?) {
                }

            })
    }

    fun requestBaseConfig() {
        EasyHttp.post(this)
            .api(BaseConfigApi())
            .request(object : HttpCallback<HttpBaseData<BaseConfigApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<BaseConfigApi.Bean>?) {
                    // A null envelope stores nothing. A null data inside a non-null envelope still
                    // reaches every write below.
                    result ?: return
                    val data = result.getData()
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.encode("base_config_json", GsonUtils.toJson(data) ?: "")
                    // 模拟器拦截开关
                    MMKV.defaultMMKV().encode("emulator_block_switch", data?.getEmulator_block_switch() ?: 1)
                    // Runs after both MMKV writes and receives the same data, which may be null.
                    LocationProviderConfig.applyFromBaseConfig(data)
                }

            })
    }

    /**
     * 启动下载视频
     */
    fun downloadSplashVideoFile() {
        // With no stored URL there is no download and the saved path is left unchanged.
        var url = MMKV.defaultMMKV().decodeString("splash_show_video", "")
        if (url.isNullOrEmpty()) {
            return
        }
        // For a URL ending in "/media/intro.mp4", lastSlash points at the final slash and fileName
        // is "/intro.mp4". The replace below then makes savePath Constants.FILE_PATH +
        // "/intro.mp4".
        var lastSlash = url.lastIndexOf("/")
        var fileName = url.substring(lastSlash)
        if (fileName.isNullOrEmpty()) {
            return
        }

        var savePath = Constants.FILE_PATH + "/" + fileName.replace("/", "")
        // 视频文件是否存在，存在不在下载
        if (FileUtils.isFileExists(savePath)) {
            LogUtils.eTag("orange", "文件已存在:\n" + savePath)
            MMKV.defaultMMKV().encode("splash_show_video_path", savePath)
            return
        }
        LogUtils.eTag("orange", "文件不存在:\n" + savePath)
        EasyHttp.download(this)
            .method(HttpMethod.GET)
            .file(File(savePath))
            .url(url)
            .listener(object : OnDownloadListener {
                override fun onStart(file: File?) {
                    LogUtils.eTag("orange", "开始下载：" + file?.getPath())
                }

                override fun onProgress(file: File?, progress: Int) {

                }

                override fun onComplete(file: File) {
                    LogUtils.eTag("orange", "下载完成：" + file.getPath())
                    // The path is saved only after the download completes. On error it is reset to
                    // an empty string, so a path from an earlier run does not remain.
                    MMKV.defaultMMKV().encode("splash_show_video_path", savePath)
                }

                override fun onError(file: File?, e: Exception) {
                    LogUtils.eTag("orange", "下载出错：" + e.message)
                    MMKV.defaultMMKV().encode("splash_show_video_path", "")
                }

                override fun onEnd(file: File?) {

                }

            })
            .start()
    }

    /**
     * Only delegates to the base handling of a request start.
     */
    override fun onStart(call: Call?) {

        super.onStart(call)
    }
}
