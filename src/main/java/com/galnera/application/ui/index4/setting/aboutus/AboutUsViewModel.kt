package com.galnera.application.ui.index4.setting.aboutus

import com.galnera.mylibrary.base.BaseViewModel

/** The about screen sends no request of its own. */
class AboutUsViewModel : BaseViewModel()
