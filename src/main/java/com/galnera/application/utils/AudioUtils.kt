/*
 * Each call builds a new PullableSource, so no two recordings share one input object.
 */
package com.galnera.application.utils

import android.media.MediaRecorder
import omrecorder.PullableSource

/** Recording input for the voice recorder: the microphone at 44.1 kHz. */
object AudioUtils {
    fun getMic() = PullableSource(MediaRecorder.AudioSource.MIC, 44100)
}
