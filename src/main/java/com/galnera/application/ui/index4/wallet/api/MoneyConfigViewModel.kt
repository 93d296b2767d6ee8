/*
 * Declares an empty, open view model on top of BaseViewModel for subclasses to extend.
 */
package com.galnera.application.ui.index4.wallet.api

import com.galnera.mylibrary.base.BaseViewModel

open class MoneyConfigViewModel : BaseViewModel()
