/*
 * Reuses HelloViewModel; its onStart override only calls the parent.
 */
package com.galnera.application.ui.index3.viewme

import com.galnera.application.ui.index0.nearby.HelloViewModel
import okhttp3.Call

class ViewMeViewModel : HelloViewModel() {

    override fun onStart(call: Call?) {
        super.onStart(call)
    }

}
