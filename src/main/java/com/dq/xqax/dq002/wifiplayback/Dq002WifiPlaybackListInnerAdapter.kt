/*
 * Binds each WifiPlaybackDetailBean in one day's video grid to a cell. Glide loads its ThumbUrl as
 * the cover, and a tap on the play icon passes its liveUrl to the listener given through
 * addOnItemClick.
 */
package com.dq.xqax.dq002.wifiplayback

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiPlaybackDetailBean

class Dq002WifiPlaybackListInnerAdapter : BaseQuickAdapter<WifiPlaybackDetailBean, BaseViewHolder>(R.layout.item_wifi_playback_video_detail) {

    private var onItemClick: OnItemClick? = null

    fun addOnItemClick(onItemClick: OnItemClick){
        // Only one listener is kept, so a later call replaces the earlier one.
        this.onItemClick = onItemClick
    }

    override fun convert(holder: BaseViewHolder, item: WifiPlaybackDetailBean) {
        Glide.with(context).load(item.ThumbUrl).into(holder.getView<ImageView>(R.id.img_cover))
        holder.getView<ImageView>(R.id.img_play).setOnClickListener {
            val url = item.liveUrl
            // A null liveUrl, or no listener set, makes the tap do nothing.
            if (url != null) {
                onItemClick?.run {
                    onClick(url)
                }
            }
        }
    }

    interface OnItemClick{
        fun onClick(url: String)
    }
}
