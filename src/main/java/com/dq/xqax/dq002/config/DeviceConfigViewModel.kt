/*
 * Sends device commands (a resolution change, a config fetch, a reboot and an SD card format) to
 * the repository, each keyed by the string DataStoreUtil returns for "imei". Every method follows
 * the same path: it launches in viewModelScope, reads that value, calls the repository, moves the
 * result to the Android main thread and subscribes. The resolution, reboot and format calls report
 * their outcome with a centred toast. Each subscription is added to mDisposableList. The methods
 * share no other state and need no particular call order.
 */
package com.dq.xqax.dq002.config

import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class DeviceConfigViewModel : BaseViewModel() {
    /**
     * resolutionType is passed unchanged as the request's resolution, and no range check is made
     * here.
     */
    fun setDeviceResolution(resolutionType: Int) {
        viewModelScope.launch {
            val imei = DataStoreUtil.getString("imei")
            val request = DeviceResolutionRequest(imei, resolutionType)
            // The callbacks show toasts, so results are switched to the main thread before either
            // callback runs.
            repository.setDeviceResolution(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        ToastUtil.toastCenter("配置成功")
                    },
                    { throwable ->
                        if (throwable is BaseException.ServiceRequestException) {
                            ToastUtil.toastCenter(throwable.errorMessage ?: "配置失败")
                        } else {
                            ToastUtil.toastCenter("配置失败")
                        }
                    }
                ).add(mDisposableList)
        }
    }

    fun getDeviceConfig() {
        viewModelScope.launch {
            repository.getDeviceConfig(DataStoreUtil.getString("imei"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {

                    },
                    {

                    }
                ).add(mDisposableList)
        }
    }

    fun rebootDevice() {
        viewModelScope.launch {
            // The success toast says the device will restart soon, because success only means the
            // request completed, not that the device has rebooted.
            repository.rebootDevice(DataStoreUtil.getString("imei"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        ToastUtil.toastCenter("设备即将重启")
                    },
                    {
                        ToastUtil.toastCenter("设备重启失败")
                    }
                ).add(mDisposableList)
        }
    }

    fun formatSDCard() {
        viewModelScope.launch {
            // Unlike setDeviceResolution, the failure toast here ignores the throwable's details.
            repository.formatSDCard(DataStoreUtil.getString("imei"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        ToastUtil.toastCenter("SD卡格式化成功")
                    },
                    {
                        ToastUtil.toastCenter("SD卡格式化失败")
                    }
                ).add(mDisposableList)
        }
    }
}
