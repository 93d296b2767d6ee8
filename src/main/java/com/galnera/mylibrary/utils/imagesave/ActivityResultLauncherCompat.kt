/*
 * Wraps registerForActivityResult so a result callback can be supplied with each launch instead of
 * at registration; the registered lambda forwards every result to whichever callback the latest
 * launch stored.
 */
package com.galnera.mylibrary.utils.imagesave

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * Registers [contract] on [caller] when constructed (so it must be made before the caller is
 * created); each [launch] passes its result to the callback given with it.
 */
class ActivityResultLauncherCompat<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {
    /**
     * Null before the first launch, so a result arriving then is dropped; each launch replaces it.
     */
    private var callback: ((O) -> Unit)? = null
    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { callback?.invoke(it) }

    fun launch(input: I, callback: (O) -> Unit) {
        this.callback = callback
        launcher.launch(input)
    }
}
