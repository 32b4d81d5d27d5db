/*
 * Binds one trip card per CarTrackBean with a 1-based trip number, mileage, start and end times
 * and addresses, and the duration in whole minutes. Taps on the detail button go to the single
 * listener set by addChildItemClick.
 */
package com.dq.xqax.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.CarTrackBean
import kotlin.math.ceil

class CarTrackListAdapter :
    BaseQuickAdapter<CarTrackBean, BaseViewHolder>(R.layout.item_car_track_list_item) {

    private var onChildClick: OnChildItemClick? = null

    fun addChildItemClick(onChildItemClick: OnChildItemClick) {
        this.onChildClick = onChildItemClick
    }

    interface OnChildItemClick {
        fun onChildItemClick(position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: CarTrackBean) {
        holder.setText(R.id.tv_track_id, "行程 " + (holder.layoutPosition + 1))
        holder.setText(R.id.tv_total_mileage, item.formatTotalMileage())
        holder.setText(R.id.tv_start_time, item.formatToHm(item.startDate))
        holder.setText(R.id.tv_start_location, item.startAddr)
        holder.setText(R.id.tv_end_time, item.formatToHm(item.endDate))
        holder.setText(R.id.tv_end_location, item.endAddr)
        // totalDuration is divided as milliseconds and rounded up: 90,000 ms gives 1.5, shown as 2
        // minutes, while 60,000 ms gives exactly 1.
        holder.setText(R.id.tv_total_time, "" + ceil(item.totalDuration / 60000.0).toInt())
        holder.setText(R.id.tv_time_unit, "分钟")
        holder.getView<ImageView>(R.id.btn_go_track_detail)
            .setOnClickListener {
                // The position is read at tap time, not bind time, so it matches the row's current
                // place in the layout.
                onChildClick?.onChildItemClick(holder.layoutPosition)
            }
    }
}
