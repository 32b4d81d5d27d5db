package com.dq.xqax.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.BooKListDetailBean

class CarBrandListAdapter  : BaseQuickAdapter<BooKListDetailBean, BaseViewHolder>(R.layout.item_car_brand_list) {

    var titlePosition: MutableMap<String?, Int> = mutableMapOf()

    /**
     * Expects items sorted by sortLetters. A letter header is shown only when it differs from the
     * letter of the item before it in the list, in whatever order rows are bound.
     */
    override fun convert(holder: BaseViewHolder, item: BooKListDetailBean) {
        val preItemTitle = data.getOrNull(getItemPosition(item) - 1)?.sortLetters
        if (item.sortLetters == preItemTitle) {
            holder.setVisible(R.id.catalog, false)
        } else {
            //显示标题
            holder.setVisible(R.id.catalog, true)
            holder.setText(R.id.catalog, item.sortLetters)
            // Records the position where each letter's header appears.
            titlePosition[item.sortLetters] = getItemPosition(item)
        }
        holder.setText(R.id.title, item.name)
        Glide.with(holder.itemView.context).load(item.icon).into(holder.getView(R.id.icon))
    }

}
