// Stand-in of the Longan helpers (not served): click debouncing, activity start/finish with extras, toasts, the resumed-activity tracker.
package com.dylanc.longan

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import java.lang.ref.WeakReference

private var lastSharedClick = 0L
private var sharedClickApp: Any? = null

/** Runs [block] on click, ignoring clicks within [clickIntervals] ms of the last one (of any view when [isSharingIntervals]). */
fun View.doOnClick(clickIntervals: Long, isSharingIntervals: Boolean = false, block: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // a new process (a new Application) starts with no shared last click
        if (context.applicationContext !== sharedClickApp) sharedClickApp = context.applicationContext.also { lastSharedClick = 0L }
        val last = if (isSharingIntervals) lastSharedClick else lastClick
        // 0 = no click yet; a clock that went back (a new process) does not swallow the click.
        if (last == 0L || now < last || now - last >= clickIntervals) {
            if (isSharingIntervals) lastSharedClick = now else lastClick = now
            block()
        }
    }
}

inline fun <reified T : Activity> Context.startActivity(vararg pairs: Pair<String, Any?>) =
    startActivity(Intent(this, T::class.java).putExtras(bundleOf(*pairs)).apply { if (this@startActivity !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })

fun Context.toast(text: CharSequence?) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun <T : Fragment> T.withArguments(vararg pairs: Pair<String, Any?>): T = apply { arguments = bundleOf(*pairs) }

fun Activity.finishWithResult(vararg pairs: Pair<String, Any?>) {
    setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(*pairs)))
    finish()
}

/** The last resumed activity; tracking starts on first use (before that, utilcode's activity list answers). */
val topActivity: Activity get() = ActivityTracker.top?.get() ?: ActivityUtils.getTopActivity()

private object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var top: WeakReference<Activity>? = null

    init { ActivityThread.currentApplication().registerActivityLifecycleCallbacks(this) }

    override fun onActivityResumed(activity: Activity) { top = WeakReference(activity) }
    override fun onActivityDestroyed(activity: Activity) { if (top?.get() === activity) top = null }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
