package com.galnera.application.ui.index1.publish.searchcity

import com.galnera.mylibrary.base.BaseViewModel

/** The place picker's view model: the search itself runs in the activity, so only the result listener is used. */
class SearchCityViewModel : BaseViewModel()
