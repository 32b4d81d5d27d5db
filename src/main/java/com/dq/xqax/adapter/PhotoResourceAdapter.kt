/*
 * Shows photo groups, one per item: the map's first key is the header text and its list fills a
 * nested two-column grid. Each bind makes a new inner adapter and passes onItemClick to it. The
 * listener must be set before rows bind to reach the inner adapter.
 */
package com.dq.xqax.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.CaptureSourceItem

class PhotoResourceAdapter :
    BaseQuickAdapter<Map<String, List<CaptureSourceItem>>, BaseViewHolder>(R.layout.item_photo_resource) {

    var onItemClick: PhotoResourceAdapterInner.OnItemClick? = null

    override fun convert(holder: BaseViewHolder, item: Map<String, List<CaptureSourceItem>>) {
        // The map must have at least one key; only the first entry is shown and any others are
        // ignored.
        val key = item.keys.first()
        holder.setText(R.id.tv_date, key)

        val recyclerInner = holder.getView<RecyclerView>(R.id.recycler_inner)
        val layoutManager = GridLayoutManager(context, 2)
        recyclerInner.layoutManager = layoutManager
        val adapter = PhotoResourceAdapterInner()
        onItemClick?.let { adapter.addOnItemClick(it) }
        recyclerInner.adapter = adapter
        val list = item[key]
        // toMutableList copies the list, so the inner adapter never changes the map's list.
        adapter.setNewInstance(list?.toMutableList())
    }
}
