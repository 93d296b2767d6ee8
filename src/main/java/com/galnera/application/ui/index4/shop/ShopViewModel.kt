/*
 * Fetches league types over HTTP with EasyHttp and exposes them as read-only LiveData. A call to
 * requestLeagueTypes posts a LeagueTypeApi request, and a successful reply replaces the held list.
 */
package com.galnera.application.ui.index4.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.shop.league.LeagueTypeApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData

class ShopViewModel : BaseViewModel() {
    /**
     * Created on first access; only this class writes to it.
     */
    private val mutableLeagueTypes by lazy { MutableLiveData<List<LeagueTypeApi.Bean>?>() }
    val leagueTypes: LiveData<List<LeagueTypeApi.Bean>?>
        get() = mutableLeagueTypes

    /**
     * 请求联盟类型
     */
    fun requestLeagueTypes() {
        EasyHttp.post(this)
            .api(LeagueTypeApi())
            .request(object : HttpCallback<HttpBaseData<List<LeagueTypeApi.Bean>>>(this) {

                override fun onSucceed(result: HttpBaseData<List<LeagueTypeApi.Bean>>?) {
                    // A null reply keeps the previous value. A null data field is stored as is, so
                    // observers can receive null.
                    if (result == null) {
                        return
                    }
                    mutableLeagueTypes.value = result.data
                }
            })
    }
}
