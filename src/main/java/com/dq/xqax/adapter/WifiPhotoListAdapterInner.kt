/*
 * Builds each file's thumbnail address from NetConfig.BASE_URL_WW_DQ001 and the file name, then
 * loads it into image_cover. A tap sends that same thumbnail address and the tapped ImageView to
 * the listener. The name is appended without escaping, after a percent-encoded "//" prefix.
 */
package com.dq.xqax.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.WifiFileBean
import com.dq.xqax.http.NetConfig

class WifiPhotoListAdapterInner :
    BaseQuickAdapter<WifiFileBean, BaseViewHolder>(R.layout.item_photo_resource_inner) {

    private var onItemClick: OnItemClick? = null

    fun addOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    interface OnItemClick {
        fun onClick(imgUrl: String, view: ImageView)
    }

    override fun convert(holder: BaseViewHolder, item: WifiFileBean) {
        // For a name "a.jpg" the value part ends with "%2F%2Fa.jpg", which decodes to "//a.jpg".
        val url = "${NetConfig.BASE_URL_WW_DQ001}/cgi-bin/Config.cgi?action=thumbnail&property=path&value=%2F%2F${item.name}"
        Glide.with(holder.itemView).load(url).into(holder.getView(R.id.image_cover))
        holder.getView<ImageView>(R.id.image_cover).setOnClickListener {
            // The listener gets the thumbnail address, not a separate full-size file path; the tap
            // is ignored when no listener is set.
            url.let { url ->
                onItemClick?.onClick(url, it as ImageView)
            }
        }
    }
}
