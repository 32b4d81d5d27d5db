/*
 * Shows capture videos grouped under headings. Each row's map supplies its first key as the date
 * text, and that key's list feeds a nested two-column grid. A new inner adapter is made on every
 * bind and takes onItemClick as it is at that moment, so the callback must be set before rows
 * bind.
 */
package com.dq.xqax.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.CaptureSourceItem

class CaptureVideoAdapter : BaseQuickAdapter<Map<String, List<CaptureSourceItem>>, BaseViewHolder>(R.layout.item_wifi_playback_video_list) {
    var onItemClick: CaptureVideoInnerAdapter.OnItemClick? = null
    override fun convert(holder: BaseViewHolder, item: Map<String, List<CaptureSourceItem>>) {
        // An empty map throws NoSuchElementException here.
        val title = item.keys.first()
        holder.setText(R.id.tv_date, title)
        val recyclerInner = holder.getView<RecyclerView>(R.id.recycler_inner)
        recyclerInner.layoutManager = GridLayoutManager(context, 2)
        val inner = CaptureVideoInnerAdapter()
        onItemClick?.let { inner.addOnItemClick(it) }
        recyclerInner.adapter = inner
        inner.setNewInstance(item[title] as MutableList<CaptureSourceItem>?)
    }
}
