/*
 * Extends HelloViewModel and only overrides onStart, passing the call straight to super.
 */
package com.galnera.application.ui.index3.notify.list

import com.galnera.application.ui.index0.nearby.HelloViewModel
import okhttp3.Call

class ApplyListViewModel: HelloViewModel() {

    override fun onStart(call: Call?) {
        super.onStart(call)
    }
}
