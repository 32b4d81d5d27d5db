/*
 * Shows device video groups, one per item: the map's first key is the header text and its
 * WifiFileBean list fills a nested two-column grid. The grid uses a new WifiVideoListInnerAdapter
 * on each bind, and onItemClick must be set before rows bind to reach it.
 */
package com.dq.xqax.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiFileBean

class WifiVideoListAdapter :
    BaseQuickAdapter<Map<String, List<WifiFileBean>>, BaseViewHolder>(R.layout.item_wifi_playback_video_list) {

    var onItemClick: WifiVideoListInnerAdapter.OnItemClick? = null

    override fun convert(holder: BaseViewHolder, item: Map<String, List<WifiFileBean>>) {
        // Only the first map entry is used, and an empty map has no first key.
        val key = item.keys.first()
        holder.setText(R.id.tv_date, key)

        val recyclerInner = holder.getView<RecyclerView>(R.id.recycler_inner)
        val layoutManager = GridLayoutManager(context, 2)
        recyclerInner.layoutManager = layoutManager
        val adapter = WifiVideoListInnerAdapter()
        onItemClick?.let { adapter.addOnItemClick(it) }
        recyclerInner.adapter = adapter
        val list = item[key]
        // The inner adapter gets a new mutable copy of the group's list.
        adapter.setNewInstance(list?.toMutableList())
    }
}
