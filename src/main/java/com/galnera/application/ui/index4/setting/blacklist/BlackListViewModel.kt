/*
 * Open so other view models can extend it and gain black; both requests go through the base
 * class's justRequest.
 */
package com.galnera.application.ui.index4.setting.blacklist

import com.galnera.application.ui.index4.personalcenter.api.CancelBlackApi
import com.galnera.mylibrary.base.BaseViewModel

/** Blacklist actions shared by the screens that block or unblock a user; success reports 1. */
open class BlackListViewModel : BaseViewModel() {
    /** type 1 blacklists user_id, 0 takes it off the blacklist. */
    fun black(type: Int, user_id: String) {
        // Any type other than 1 unblocks, so type 0 and type 2 both send CancelBlackApi.
        justRequest(if (type == 1) BlackApi().setParameters(user_id) else CancelBlackApi().setParameters(user_id), true)
    }
}
