/*
 * Binds each WifiPlaybackDetailBean in one day's photo grid to a cell whose cover Glide loads from
 * ThumbUrl. A tap on the cover passes that same URL and the tapped ImageView to the listener given
 * through addOnItemClick.
 */
package com.dq.xqax.dq002.wifiplayback

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiPlaybackDetailBean

class Dq002WifiPlaybackPhotoListAdapterInner : BaseQuickAdapter<WifiPlaybackDetailBean, BaseViewHolder>(R.layout.item_photo_resource_inner) {

    private var onItemClick: OnItemClick? = null

    fun addOnItemClick(onItemClick: OnItemClick){
        this.onItemClick = onItemClick
    }

    override fun convert(holder: BaseViewHolder, item: WifiPlaybackDetailBean) {
        Glide.with(holder.itemView).load(item.ThumbUrl).into(holder.getView<ImageView>(R.id.image_cover))

        // A null ThumbUrl, or no listener set, makes the tap do nothing.
        holder.getView<ImageView>(R.id.image_cover).setOnClickListener {
            val imgUrl = item.ThumbUrl
            if (imgUrl != null) {
                onItemClick?.onClick(imgUrl, it as ImageView)
            }
        }
    }

    interface OnItemClick{
        fun onClick(imgUrl: String, view: ImageView)
    }
}
