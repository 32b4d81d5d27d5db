/*
 * Lists the user's vehicle devices and lets them switch the default device, edit a vehicle, or add
 * a new one. The view model's LiveData drives the screen: deviceList fills the adapter,
 * showLoading toggles the loading dialog, and loadFinish shows a toast. initView must run before
 * initListener, because the listeners are attached through the nullable deviceAdapter and would be
 * silently skipped if it were still null. The list is requested again on every onResume, and the
 * view model's disposables are cleared in onDestroy.
 */
package com.dq.xqax.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dq.xqax.R
import com.dq.xqax.adapter.MyDevicesAdapter
import com.dq.xqax.adapter.OnChildClickListener
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.MyVehicleBean
import com.dq.xqax.databinding.ActivityMyDevicesBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.MyDeviceViewModel

// 我的设备
class MyDevicesActivity : BaseActivity() {
    private lateinit var binding: ActivityMyDevicesBinding
    private val viewModel: MyDeviceViewModel by viewModels()
    /**
     * Nullable, so every use goes through ?. and does nothing until initView assigns it.
     */
    var deviceAdapter: MyDevicesAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
    }

    private fun initView() {
        binding.layoutHead.titleText.text = "我的设备"
        binding.recycler.layoutManager = LinearLayoutManager(this)
        deviceAdapter = MyDevicesAdapter()
        binding.recycler.adapter = deviceAdapter

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }
        viewModel.deviceList.observe(this) {
            // Each emission replaces the adapter's data with a new mutable list, which the switch
            // handler below edits in place.
            deviceAdapter?.setNewInstance(it.toMutableList())
        }
        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // The toast is shown on any emission, whatever value it carries.
        viewModel.loadFinish.observe(this) {
            ToastUtil.toastCenter("切换成功")
        }
        // Tapping the row that already has defaultFlag 1 returns early, so no switch request is
        // sent for the current default.
        deviceAdapter?.setOnItemClickListener { adapter, view, position ->
            if (deviceAdapter?.data?.get(position)?.defaultFlag == 1) {
                return@setOnItemClickListener
            }
            val imei = deviceAdapter?.data?.get(position)?.imei
            // The callback keeps the local list consistent without reloading: it zeroes every
            // flag, then sets the tapped row to 1, so exactly one row is marked default.
            viewModel.switchDevice(imei) {
                deviceAdapter?.data?.forEach {
                    it.defaultFlag = 0
                }
                deviceAdapter?.data?.get(position)?.defaultFlag = 1
                // A full refresh is used because both the old and the new default rows change.
                deviceAdapter?.notifyDataSetChanged()
            }

        }

        deviceAdapter?.setOnChildClickListener(object : OnChildClickListener {
            override fun onChildClick(id: Int, position: Int) {
                when (id) {
                    R.id.device_update -> {
                        // The edit button passes the tapped row's vehicle fields to
                        // BindCarActivity as extras under these keys.
                        val bean = deviceAdapter?.data?.get(position) as MyVehicleBean
                        navigatorTo(
                            this@MyDevicesActivity,
                            BindCarActivity::class.java,
                            mutableMapOf(
                                "vehicleId" to bean.vehicleId,
                                "imei" to bean.imei,
                                "license_Plate_Number" to bean.licenseNumber,
                                "vin" to bean.vin,
                                "carType" to bean.brand,
                                "carSeries" to bean.carSeries
                            )
                        )
                    }
                }

            }
        })

        // Adding a vehicle opens the same screen with no extras.
        binding.addVehicle.setOnClickListener {
            navigatorTo(this, BindCarActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so the list is fetched
        // again each time the user comes back to this screen.
        viewModel.loadDeviceList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's disposables when the activity is destroyed.
        viewModel.clearDisposableList()
    }
}
