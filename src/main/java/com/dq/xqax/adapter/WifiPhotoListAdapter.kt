/*
 * Shows device photo groups, one per item: the map's first key is the header text and its
 * WifiFileBean list fills a nested two-column grid. A new inner adapter is made on every bind and
 * gets onItemClick, so the listener must be set before rows bind.
 */
package com.dq.xqax.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiFileBean

class WifiPhotoListAdapter :
    BaseQuickAdapter<Map<String, List<WifiFileBean>>, BaseViewHolder>(R.layout.item_photo_resource) {

    var onItemClick: WifiPhotoListAdapterInner.OnItemClick? = null

    override fun convert(holder: BaseViewHolder, item: Map<String, List<WifiFileBean>>) {
        // The map must hold at least one key; only the first entry is shown.
        val key = item.keys.first()
        holder.setText(R.id.tv_date, key)

        val recyclerInner = holder.getView<RecyclerView>(R.id.recycler_inner)
        val layoutManager = GridLayoutManager(context, 2)
        recyclerInner.layoutManager = layoutManager
        val adapter = WifiPhotoListAdapterInner()
        onItemClick?.let { adapter.addOnItemClick(it) }
        recyclerInner.adapter = adapter
        val list = item[key]
        // The inner adapter gets a copy of the group's list, not the map's own list.
        adapter.setNewInstance(list?.toMutableList())
    }
}
