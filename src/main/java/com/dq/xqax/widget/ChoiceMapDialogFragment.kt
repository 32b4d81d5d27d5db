/*
 * Bottom sheet that hands a driving route to one of three map apps, chosen by the row the user
 * taps. The tvBaidu row passes the start point, end point and destination name to the Baidu map
 * SDK's route planner. The other two rows run only the end point through
 * GPSConverterUtil.bd09_To_Gcj02, build a URI from it and the destination, and start an activity
 * for that URI. Each row closes the sheet only after its launch call returns, and shows a centered
 * toast instead when the launch throws.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.dq.xqax.databinding.ItemChoiceMapBinding
import com.dq.xqax.util.GPSConverterUtil
import com.dq.xqax.util.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChoiceMapDialogFragment() : BottomSheetDialogFragment() {
    // The points and name travel in the arguments, so the sheet the system rebuilds after a
    // rotation or a restored process still has them.
    constructor(startLocation: LatLng?, endLocation: LatLng?, destination: String?) : this() {
        // Each LatLng is stored as a two-element double array, latitude first, and a point that
        // was not given is stored as null.
        arguments = bundleOf(
            "startLocation" to startLocation?.let { doubleArrayOf(it.latitude, it.longitude) },
            "endLocation" to endLocation?.let { doubleArrayOf(it.latitude, it.longitude) },
            "destination" to destination
        )
    }

    /**
     * Rebuilt from that array on each access, with index 0 as latitude and 1 as longitude; null
     * when the point was not given.
     */
    val startLocation get() = requireArguments().getDoubleArray("startLocation")?.let { LatLng(it[0], it[1]) }
    val endLocation get() = requireArguments().getDoubleArray("endLocation")?.let { LatLng(it[0], it[1]) }
    val destination get() = requireArguments().getString("destination")
    private var _binding: ItemChoiceMapBinding? = null
    private val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ItemChoiceMapBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvBaidu?.setOnClickListener {
            val option = RouteParaOption()
                .startPoint(startLocation)
                .endName(destination)
                .endPoint(endLocation)
            try {
                // Any exception thrown here skips dismiss, so the sheet stays open and shows the
                // toast.
                BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, requireContext())
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.toastCenter("请先安装百度地图客户端")
            }
        }
        binding?.tvGaode?.setOnClickListener {
            try {
                // Only the end point is converted. With no end point, lng is null and its
                // coordinates enter the URI as the text null.
                val lng = endLocation?.let { data ->
                    GPSConverterUtil.bd09_To_Gcj02(data.latitude, data.longitude)
                }
                val uri: Uri = Uri.parse(
                    "amapuri://route/plan/?dlat=" + lng?.latitude
                            + "&dlon=" + lng?.longitude
                            + "&dname=" + destination + "&dev=0&t=0"
                )
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory("android.intent.category.DEFAULT")
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // amapuri scheme, and the catch turns that into a toast.
                requireActivity().startActivity(intent)
                dismiss()
            } catch (e: Exception) {
                ToastUtil.toastCenter("请先安装高德地图客户端")
            }
        }
        binding?.tvTencent?.setOnClickListener {
            try {
                val lng = endLocation?.let { data ->
                    GPSConverterUtil.bd09_To_Gcj02(data.latitude, data.longitude)
                }
                val uri: Uri = Uri.parse(
                    "qqmap://map/routeplan?type=drive"
                            + "&to=" + destination
                            + "&tocoord=" + lng?.latitude
                            + "," + lng?.longitude
                            + "&referer=呼唤"
                )
                // This intent carries only the URI data, with no action or category set.
                val intent = Intent()
                intent.data = uri
                requireActivity().startActivity(intent)
                dismiss()
            } catch (e: Exception) {
                ToastUtil.toastCenter("请安装腾讯地图")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
