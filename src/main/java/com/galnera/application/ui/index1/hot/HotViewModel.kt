package com.galnera.application.ui.index1.hot

import com.galnera.application.ui.index1.dynamic.DynamicViewModel

/** The dynamics feed's view model: the feed actions of DynamicViewModel. */
open class HotViewModel : DynamicViewModel()
