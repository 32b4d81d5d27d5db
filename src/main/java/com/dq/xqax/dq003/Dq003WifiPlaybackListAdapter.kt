package com.dq.xqax.dq003

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiPlaybackDetailBean

/**
 * Each item is a map whose first key is a date and whose value holds that date's clips, shown in a
 * two-column inner grid.
 */
class Dq003WifiPlaybackListAdapter :
    BaseQuickAdapter<Map<String, MutableList<WifiPlaybackDetailBean>>, BaseViewHolder>(R.layout.item_wifi_playback_video_list) {

    var onItemClick: Dq003WifiPlaybackListInnerAdapter.OnItemClick? = null
    override fun convert(holder: BaseViewHolder, item: Map<String, MutableList<WifiPlaybackDetailBean>>) {
        // first() throws on an empty map, so every item needs at least one key.
        val dateKey = item.keys.first()

        // Reset first because holders are recycled. Only the first row of a date shows its header;
        // a row under the same date as the row above it does not.
        holder.setGone(R.id.tv_date, false)
        if (data.getOrNull(getItemPosition(item) - 1)?.keys?.first() == dateKey) {
            holder.setGone(R.id.tv_date, true)
        } else {
            holder.setText(R.id.tv_date, dateKey)
        }
        val innerRecycler = holder.getView<RecyclerView>(R.id.recycler_inner)
        innerRecycler.layoutManager = GridLayoutManager(context, 2)
        // A new inner adapter is made on every bind. onItemClick must be set before rows bind, or
        // they get no callback.
        val adapter = Dq003WifiPlaybackListInnerAdapter()
        onItemClick?.let {
            adapter.addOnItemClick(it)
        }

        innerRecycler.adapter = adapter

        adapter.setNewInstance(item[dateKey])
    }
}
