/*
 * Open view model inheriting all behavior from BlackListViewModel unchanged.
 */
package com.galnera.application.ui.index0.nearby

import com.galnera.application.ui.index4.setting.blacklist.BlackListViewModel

open class HelloViewModel : BlackListViewModel()
