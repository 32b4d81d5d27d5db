/*
 * Loads each photo entry's thumbnail into its cell with Glide and reports taps on that image to
 * one listener, passing the thumbnail URL and the tapped ImageView.
 */
package com.dq.xqax.dq003

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiPlaybackDetailBean

class Dq003WifiPlaybackPhotoListAdapterInner :
    BaseQuickAdapter<WifiPlaybackDetailBean, BaseViewHolder>(R.layout.item_photo_resource_inner) {

    private var onItemClick: OnItemClick? = null

    fun addOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    override fun convert(holder: BaseViewHolder, item: WifiPlaybackDetailBean) {
        Glide.with(holder.itemView).load(item.ThumbUrl).into(holder.getView(R.id.image_cover))

        // Nothing happens when ThumbUrl is null or no listener is set; the listener is read when
        // the image is tapped, not when it is bound.
        holder.getView<ImageView>(R.id.image_cover).setOnClickListener {
            item.ThumbUrl?.let { thumbUrl ->
                onItemClick?.onClick(thumbUrl, it as ImageView)
            }
        }
    }

    interface OnItemClick {
        fun onClick(imgUrl: String, view: ImageView)
    }
}
