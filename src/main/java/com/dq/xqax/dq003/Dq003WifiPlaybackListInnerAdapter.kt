/*
 * Binds each playback entry to a grid cell that shows its thumbnail through Glide. Taps on the
 * play icon go to a single listener set through addOnItemClick, which receives the entry's
 * liveUrl.
 */
package com.dq.xqax.dq003

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiPlaybackDetailBean

class Dq003WifiPlaybackListInnerAdapter :
    BaseQuickAdapter<WifiPlaybackDetailBean, BaseViewHolder>(R.layout.item_wifi_playback_video_detail) {

    private var onItemClick: OnItemClick? = null

    fun addOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    override fun convert(holder: BaseViewHolder, item: WifiPlaybackDetailBean) {
        Glide.with(context).load(item.ThumbUrl)
            .into(holder.getView(R.id.img_cover))

        // The tap is ignored when liveUrl is null or no listener is set; the listener is read at
        // tap time, so it can be set after binding.
        holder.getView<ImageView>(R.id.img_play).setOnClickListener {
            item.liveUrl?.let { url ->
                onItemClick?.onClick(url)
            }
        }
    }

    interface OnItemClick {
        fun onClick(url: String)
    }
}
