package com.dq.xqax.dq002.wifiplayback

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiPlaybackDetailBean

class Dq002WifiPlaybackListAdapter : BaseQuickAdapter<Map<String, MutableList<WifiPlaybackDetailBean>>, BaseViewHolder>(R.layout.item_wifi_playback_video_list) {

    var onItemClick: Dq002WifiPlaybackListInnerAdapter.OnItemClick? = null

    override fun convert(holder: BaseViewHolder, item: Map<String, MutableList<WifiPlaybackDetailBean>>) {
        // Only the first key is read as the date. An empty map throws NoSuchElementException.
        val key = item.keys.first()

        holder.setGone(R.id.tv_date, false)
        // The date header shows on the first row of a date. A row that goes on under the date of
        // the row above it, as a loaded page can, hides it.
        if (data.getOrNull(getItemPosition(item) - 1)?.keys?.first() == key) {
            holder.setGone(R.id.tv_date, true)
        } else {
            holder.setText(R.id.tv_date, key)
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_inner)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // A new inner adapter is built on each bind and picks up onItemClick at that moment. Rows
        // bound before the listener is set get none.
        val adapter = Dq002WifiPlaybackListInnerAdapter()
        onItemClick?.run {
            adapter.addOnItemClick(this)
        }
        recyclerView.adapter = adapter

        adapter.setNewInstance(item[key])
    }
}
