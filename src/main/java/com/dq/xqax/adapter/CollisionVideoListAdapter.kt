/*
 * Binds each collision record to a list row with its date, location, camera label, call button and
 * a muted video player. The player shows the recording from filePath2 whose channelNo matches
 * item.channel, with a still image from that recording as its thumbnail. The switch-camera button
 * flips item.channel between "1" and "2" on the bean itself, then asks for this row to be rebound,
 * so convert runs again and picks the other recording. Call-button clicks go to
 * onChildClickListener, and LoadMoreModule adds paging support to the adapter.
 */
package com.dq.xqax.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.CollisionInfoBean
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class CollisionVideoListAdapter :
    BaseQuickAdapter<CollisionInfoBean, BaseViewHolder>(R.layout.item_collision_info_item_new),
    LoadMoreModule {

    /**
     * Set by the host screen; while it is null, taps on the call row do nothing.
     */
    var onChildClickListener: OnChildClickListener? = null
    override fun convert(holder: BaseViewHolder, item: CollisionInfoBean) {
        // The switch-camera group shows only with two or more recordings; a null filePath2 counts
        // as none.
        (item.filePath2 ?: emptyList()).let {
            if (it.size >= 2) {
                holder.getView<Group>(R.id.view_group_change_camera).visibility = View.VISIBLE
            } else {
                holder.getView<Group>(R.id.view_group_change_camera).visibility = View.GONE
            }
        }

        Log.e("szl", "collision bean==$item")

        // Both branches set the text, so a recycled row never keeps the previous record's date.
        if (!item.alarmDate.isNullOrBlank()) {
            holder.setText(R.id.tv_date, item.alarmDate)
        } else {
            holder.setText(R.id.tv_date, "")
        }
        // An address that is the literal "[]" is treated the same as a blank one and shows the
        // placeholder text.
        if (item.address.isNullOrBlank() || item.address == "[]") {
            holder.setText(R.id.tv_current_location, "暂无定位")
        } else {
            holder.setText(R.id.tv_current_location, item.address)
        }

        // the recording of the currently selected camera channel
        val path = item.filePath2?.firstOrNull { it?.channelNo == item.channel }

        // Takes the first non-blank of image1Path, image2Path and image3Path. For example,
        // image1Path "" and image2Path "a.jpg" gives "a.jpg". When no recording matches the
        // channel, path is null and so is imgPath.
        val imgPath = if (!path?.image1Path.isNullOrBlank()) {
            path?.image1Path
        } else if (!path?.image2Path.isNullOrBlank()) {
            path?.image2Path
        } else {
            path?.image3Path
        }

        // A new ImageView is made on every bind and handed to the player as its thumbnail. It is
        // filled black when there is no image.
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        if (imgPath.isNullOrBlank()) {
            imageView.setImageResource(R.color.black)
        } else {
            Glide.with(context).load(imgPath).into(imageView)
        }


        val player = holder.getView<StandardGSYVideoPlayer>(R.id.detail_player)
        val videoUrl = path?.videoPath
        player.titleTextView.visibility = View.GONE
        player.backButton.visibility = View.GONE
        player.fullscreenButton.visibility = View.GONE

        // The options are rebuilt on every bind, so a recycled player takes this record's URL.
        // videoUrl is null when no recording matches the channel. Both callbacks set the shared
        // manager's mute flag, so playback starts muted.
        GSYVideoOptionBuilder().setUrl(videoUrl)
            .setThumbImageView(imageView)
            .setCacheWithPlay(true)
            .setNeedShowWifiTip(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onStartPrepared(url: String?, vararg objects: Any?) {
                    super.onStartPrepared(url, *objects)
                    GSYVideoManager.instance().isNeedMute = true
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    GSYVideoManager.instance().isNeedMute = true
                }
            }).build(player)

        holder.getView<LinearLayout>(R.id.ll_call_phone).setOnClickListener {
            onChildClickListener?.callPhone(item)
        }

        // Only "1" gets the front-camera label; any other value, null included, gets the rear one.
        if (item.channel == "1"){
            holder.setText(R.id.tv_current_camera, "前置摄像头")
        } else {
            holder.setText(R.id.tv_current_camera, "后置摄像头")
        }

        // Toggles "1" to "2" and any other value to "1" on the bean. The choice lasts as long as
        // the bean stays in the list. notifyItemChanged then rebinds this position with the new
        // channel.
        holder.getView<ImageView>(R.id.btn_change_camera).setOnClickListener {
            Log.e("szl", "click  item channel==" + item.channel)
            if (item.channel == "1"){
                item.channel = "2"
            } else {
                item.channel = "1"
            }
            notifyItemChanged(holder.layoutPosition)
        }
    }

    /**
     * This is a separate type from the package-level OnChildClickListener and carries the whole
     * bean instead of a view id.
     */
    interface OnChildClickListener {
        fun callPhone(collisionInfoBean: CollisionInfoBean)
    }
}
