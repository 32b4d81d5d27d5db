package com.dq.xqax.dq002.wifiplayback

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiPlaybackDetailBean

class Dq002WifiPlaybackPhotoListAdapter : BaseQuickAdapter<Map<String, MutableList<WifiPlaybackDetailBean>>, BaseViewHolder>(R.layout.item_photo_resource) {

    var onItemClick: Dq002WifiPlaybackPhotoListAdapterInner.OnItemClick? = null


    override fun convert(holder: BaseViewHolder, item: Map<String, MutableList<WifiPlaybackDetailBean>>) {
        // Only the first key is read as the date. An empty map throws NoSuchElementException.
        val key = item.keys.first()
        holder.setGone(R.id.tv_date, false)
        // The date header shows on the first row of a date. A row that goes on under the date of
        // the row above it hides it.
        if (data.getOrNull(getItemPosition(item) - 1)?.keys?.first() == key) {
            holder.setGone(R.id.tv_date, true)
        } else {
            holder.setText(R.id.tv_date, key)
        }
        // key就是日期
        // 找到当日所有数据
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_inner)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // The listener is copied into each new inner adapter at bind time. Rows bound before
        // onItemClick is set get none.
        val innerAdapter = Dq002WifiPlaybackPhotoListAdapterInner()
        onItemClick?.run {
            innerAdapter.addOnItemClick(this)
        }
        recyclerView.adapter = innerAdapter

        innerAdapter.setNewInstance(item[key])
    }

}
