/*
 * Binds each country code bean to an item_country_code row, showing cn and the code with a plus
 * prefix when it lacks one; null fields show as empty text, so a null code displays only "+".
 */
package com.galnera.application.ui.index4.login.countrycode

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.tken.R

class CountryCodeAdapter(data: MutableList<CountryCodeApi.Bean>) :
    BaseQuickAdapter<CountryCodeApi.Bean, BaseViewHolder>(
        R.layout.item_country_code, data
    ) {
    override fun convert(holder: BaseViewHolder, item: CountryCodeApi.Bean) {

        holder.setText(R.id.tv_country, item.cn?:"")
        (item.code?:"").run {
           if(this.contains("+")){
               holder.setText(R.id.tv_code, this)
           }else {
               holder.setText(R.id.tv_code, "+${this}")
           }
        }
    }
}
