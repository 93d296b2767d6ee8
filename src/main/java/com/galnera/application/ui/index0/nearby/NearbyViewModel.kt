package com.galnera.application.ui.index0.nearby

import com.galnera.mylibrary.base.BaseViewModel

/** NearbyFragment's view model: the fragment requests its lists itself and only listens here. */
class NearbyViewModel : BaseViewModel()
