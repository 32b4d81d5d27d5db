/*
 * Binds each WifiFileBean to a row that loads its thumbnail from the device's Config.cgi endpoint
 * with Glide. Tapping the play icon hands that item's download URL to the listener set through
 * addOnItemClick.
 */
package com.dq.xqax.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiFileBean
import com.dq.xqax.http.NetConfig

class WifiVideoListInnerAdapter :
    BaseQuickAdapter<WifiFileBean, BaseViewHolder>(
        R.layout.item_wifi_playback_video_detail,
        null
    ) {
    /**
     * Stays null until addOnItemClick is called, so taps before that do nothing.
     */
    private var onItemClick: OnItemClick? = null

    fun addOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    override fun convert(holder: BaseViewHolder, item: WifiFileBean) {
        // %2F%2F is URL-encoded "//", so the path value becomes //name; the thumbnail URL below
        // uses the same value with action=thumbnail.
        val url = "${NetConfig.BASE_URL_WW_DQ001}/cgi-bin/Config.cgi?action=download&property=path&value=%2F%2F${item.name}"
        val urlImgCover = "${NetConfig.BASE_URL_WW_DQ001}/cgi-bin/Config.cgi?action=thumbnail&property=path&value=%2F%2F${item.name}"
        Glide.with(context).load(urlImgCover).into(holder.getView<ImageView>(R.id.img_cover))
        holder.getView<ImageView>(R.id.img_play).setOnClickListener {
            onItemClick?.onClick(url)
        }
    }

    interface OnItemClick {
        fun onClick(url: String)
    }
}
