/*
 * Binds rows of a car brand's list, where each row may carry a factory header, a series name, or
 * both. Any blank field's view is hidden with setGone, and taps on a series title go to the
 * adapter's child click listener.
 */
package com.dq.xqax.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R

class CarBrandListDetailAdapter :
    BaseQuickAdapter<CarBrandListDetailAdapterBean, BaseViewHolder>(R.layout.item_car_brand_list_detail) {

    override fun convert(holder: BaseViewHolder, item: CarBrandListDetailAdapterBean) {
        if (item.factoryName.isNullOrBlank()) {
            holder.setGone(R.id.catalog, true)
        } else {
            holder.setGone(R.id.catalog, false)
            holder.setText(R.id.catalog, item.factoryName)
        }
        if (item.seriesName.isNullOrBlank()) { //厂商title 隐藏该item
            holder.setGone(R.id.title, true)
        } else {
            holder.setGone(R.id.title, false)
            holder.setText(R.id.title, item.seriesName)
        }
        addChildClickViewIds(R.id.title)
    }
}
