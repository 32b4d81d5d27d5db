package com.dq.xqax.dq003

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiPlaybackDetailBean

/**
 * Each item maps one date to its photos; only its first key is read.
 */
class Dq003WifiPlaybackPhotoListAdapter :
    BaseQuickAdapter<Map<String, MutableList<WifiPlaybackDetailBean>>, BaseViewHolder>(
        R.layout.item_photo_resource
    ){

    var onItemClick: Dq003WifiPlaybackPhotoListAdapterInner.OnItemClick? = null

    /**
     * A date header shows only on the first row of that date, not on a row under the same date as
     * the row above it. Holders are recycled, so visibility is reset before deciding.
     */
    override fun convert(holder: BaseViewHolder, item: Map<String, MutableList<WifiPlaybackDetailBean>>) {
        val date = item.keys.first()
        holder.setGone(R.id.tv_date, false)
        if (data.getOrNull(getItemPosition(item) - 1)?.keys?.first() == date){
            holder.setGone(R.id.tv_date, true)
        } else{
            holder.setText(R.id.tv_date, date)
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_inner)
        // Each bind builds a new two-column inner adapter carrying the current onItemClick.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        val innerAdapter = Dq003WifiPlaybackPhotoListAdapterInner()
        onItemClick?.let {  innerAdapter.addOnItemClick(it) }
        recyclerView.adapter = innerAdapter
        innerAdapter.setNewInstance(item[date])
    }
}
