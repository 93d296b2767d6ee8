/*
 * Success handler for the report category request; it writes the list straight into the view
 * model's backing field.
 */
package com.galnera.application.ui.index4.report

import com.galnera.mylibrary.net.model.HttpBaseData
import com.hjq.http.listener.HttpCallback

/** Puts the loaded report categories into the view model's list. */
class ReportListCallback(private val model: ReportViewModel) : HttpCallback<HttpBaseData<MutableList<ReportTypeApi.Bean>>>(model) {
    override fun onSucceed(result: HttpBaseData<MutableList<ReportTypeApi.Bean>>?) {
        // An empty answer returns early and leaves the old list.
        model._items.value = result?.data ?: return
    }
}
