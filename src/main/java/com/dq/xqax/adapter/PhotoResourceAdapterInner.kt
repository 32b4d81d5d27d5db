/*
 * Loads each capture's url into image_cover with Glide. A tap sends that url and the tapped
 * ImageView to the listener given through addOnItemClick. The same listener is set on each inner
 * adapter the outer photo adapter makes.
 */
package com.dq.xqax.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.CaptureSourceItem

class PhotoResourceAdapterInner :
    BaseQuickAdapter<CaptureSourceItem, BaseViewHolder>(R.layout.item_photo_resource_inner) {

    private var onItemClick: OnItemClick? = null

    fun addOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    interface OnItemClick {
        fun onClick(imgUrl: String, view: ImageView)
    }

    override fun convert(holder: BaseViewHolder, item: CaptureSourceItem) {
        Glide.with(holder.itemView).load(item.url).into(holder.getView(R.id.image_cover))
        holder.getView<ImageView>(R.id.image_cover).setOnClickListener {
            // The tap is dropped when the item's url is null or no listener has been added.
            item.url?.let { url ->
                onItemClick?.onClick(url, it as ImageView)
            }
        }
    }
}
