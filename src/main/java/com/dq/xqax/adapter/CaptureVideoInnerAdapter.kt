/*
 * Binds capture video thumbnails in the nested grid. When the play icon is tapped, it reports the
 * video URL through the single listener set by addOnItemClick.
 */
package com.dq.xqax.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.CaptureSourceItem

class CaptureVideoInnerAdapter: BaseQuickAdapter<CaptureSourceItem, BaseViewHolder>(R.layout.item_capture_video) {
    private var onItemClick: OnItemClick? = null
    fun addOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }
    interface OnItemClick{
        fun onClick(url: String)
    }
    override fun convert(holder: BaseViewHolder, item: CaptureSourceItem) {
        val path = item.url
        // frame takes microseconds: 1,000,000 × 10 = 10,000,000 µs, so the cover shows the frame
        // at 10 seconds. A failed load shows black.
        Glide.with(context).setDefaultRequestOptions(RequestOptions()
            .frame(1000000L * 10).error(R.color.black)
            .centerCrop()).load(path).into(holder.getView(R.id.img_cover))
        holder.getView<ImageView>(R.id.img_play).setOnClickListener {
            item.url?.let { onItemClick?.onClick(it) }
        }
    }
}
