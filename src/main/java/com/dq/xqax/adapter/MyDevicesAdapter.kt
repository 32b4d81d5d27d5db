/*
 * Binds each vehicle and device record to a card. A defaultFlag of exactly 1 marks the card as
 * selected with a checked icon and a highlighted background. Optional fields show behind fixed
 * labels, with an empty fallback. The update icon is shown while any of imei, licenseNumber, brand
 * or vin is missing. Its clicks go to the package-level OnChildClickListener with the view id and
 * row position.
 */
package com.dq.xqax.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dq.xqax.R
import com.dq.xqax.bena.MyVehicleBean

class MyDevicesAdapter :
    BaseQuickAdapter<MyVehicleBean, BaseViewHolder>(R.layout.item_my_devices) {

    private var onChildClickListener: OnChildClickListener? = null

    fun setOnChildClickListener(onChildClickListener: OnChildClickListener?) {
        this.onChildClickListener = onChildClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MyVehicleBean) {

        // Both branches set the icon and the background, so a recycled card drops the previous
        // item's selected look.
        if (item.defaultFlag == 1) {
            Glide.with(context).load(R.mipmap.check_ic_on)
                .into(holder.getView(R.id.check))
            holder.setBackgroundResource(R.id.item_bg, R.drawable.my_device_item_bg_on)
        } else {
            Glide.with(context).load(R.mipmap.check_ic)
                .into(holder.getView(R.id.check))
            holder.setBackgroundResource(R.id.item_bg, R.drawable.my_device_item_bg)
        }
        // The model label is hidden when productName is null or blank.
        if (item.productName.isNullOrBlank()) {
            holder.setVisible(R.id.tv_device_mode, false)
            holder.setText(R.id.tv_device_mode, item.productName)
        } else {
            holder.setVisible(R.id.tv_device_mode, true)
            holder.setText(R.id.tv_device_mode, item.productName)
        }
        Glide.with(context).load(item.iconUrl).into(holder.getView(R.id.vehicle_icon))
        holder.setText(R.id.device_name, item.deviceName)
        // A null field shows only its label, for example a null vin shows just the prefix.
        holder.setText(R.id.vehicle_number, "车牌号：${item.licenseNumber ?: ""}")
        holder.setText(R.id.vehicle_model, "车  型：${item.brand ?: ""}")
        holder.setText(R.id.vehicle_vin, "车架号：${item.vin ?: ""}")
        holder.setText(R.id.vehicle_imei, "设备号：${item.imei ?: ""}")
        // Sends the icon's view id and the current layoutPosition; taps are ignored when no
        // listener is set.
        holder.getView<ImageView>(R.id.device_update).setOnClickListener {
            onChildClickListener?.onChildClick(it.id, holder.layoutPosition)
        }

        //全部不为空才隐藏
        if (item.imei.isNullOrEmpty() || item.licenseNumber.isNullOrEmpty() ||
            item.brand.isNullOrEmpty() || item.vin.isNullOrEmpty()
        ) {
            holder.setVisible(R.id.device_update, true)
        } else {
            holder.setVisible(R.id.device_update, false)
        }
    }

}
