/*
 * Deletes the video-cache folder under both cache roots. listOfNotNull skips externalCacheDir when
 * it is null, as happens when external storage is unavailable.
 */
package com.galnera.application.utils.video

import android.content.Context
import java.io.File

/** The played-video cache ("video-cache" in the app's cache dirs). */
object ProxyVideoCacheManager {
    @JvmStatic
    fun clearAllCache(context: Context) {
        listOfNotNull(context.externalCacheDir, context.cacheDir).forEach { File(it, "video-cache").deleteRecursively() }
    }
}
