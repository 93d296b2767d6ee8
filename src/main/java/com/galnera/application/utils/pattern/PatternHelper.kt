/*
 * The half-finished setting is kept between calls in firstDrawing, so one helper must serve the
 * whole setting flow. Each drawing is turned into a comma-joined string, both for comparing and
 * for storing in MMKV.
 */
package com.galnera.application.utils.pattern

import com.tencent.mmkv.MMKV

/**
 * Rules of the gesture lock. Setting: draw at least [MIN_POINTS] points, then the same pattern
 * again; it is then stored. Checking: the drawing must equal the stored pattern.
 * After each call [isOk] tells whether the drawing was accepted, [isFinish] whether the flow is
 * done, and [message] what to show.
 */
class PatternHelper {
    var message: String? = null
        private set
    var isOk = false
        private set
    var isFinish = false
        private set
    private var firstDrawing: String? = null

    fun validateForSetting(hitIndexList: List<Int>?) {
        isFinish = false
        if (hitIndexList == null || hitIndexList.size < MIN_POINTS) {
            // A short drawing also drops the saved first drawing, so the next valid drawing starts
            // the setting over.
            firstDrawing = null
            isOk = false
            message = "至少连接${MIN_POINTS}个点，请重新绘制"
            return
        }
        // The comma keeps different patterns apart: [1,12] gives "1,12" and [11,2] gives "11,2",
        // which would both be "112" without it.
        val drawing = hitIndexList.joinToString(",")
        if (firstDrawing == null) {
            firstDrawing = drawing
            isOk = true
            message = "请再次绘制解锁图案"
            return
        }
        isOk = firstDrawing == drawing
        if (isOk) {
            MMKV.defaultMMKV().encode(KEY, drawing)
            isFinish = true
            message = "手势密码设置成功"
        } else {
            firstDrawing = null
            message = "与上次绘制不一致，请重新设置"
        }
    }

    fun validateForChecking(hitIndexList: List<Int>?) {
        // With no pattern stored, decodeString gives null, which no joined drawing equals, so
        // checking fails.
        isOk = hitIndexList != null && hitIndexList.joinToString(",") == MMKV.defaultMMKV().decodeString(KEY)
        isFinish = isOk
        message = if (isOk) "解锁成功" else "图案错误，请重试"
    }

    companion object {
        const val MIN_POINTS = 4
        private const val KEY = "pattern_lock_pwd"
    }
}
