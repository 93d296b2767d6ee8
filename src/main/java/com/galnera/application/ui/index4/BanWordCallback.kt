/*
 * Takes the banned-word list response and stores it in default MMKV under shielding_words, joined
 * into one string by MyUtils.listToString. A null response returns early and leaves any stored
 * value as it was.
 */
package com.galnera.application.ui.index4

import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.MyUtils
import com.tencent.mmkv.MMKV

class BanWordCallback(viewModel: Index4ViewModel) : HttpCallback<HttpBaseData<List<String>>>(viewModel){

    override fun onSucceed(result: HttpBaseData<List<String>>?) {
        if(result==null){
            return
        }
        val data=result.data
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("shielding_words", MyUtils.listToString(data))
    }

}
