/*
 * Holds the form state for binding a device to a vehicle and runs its network calls through the
 * inherited repository. The registration lookup fills imei, plate, VIN, type, series and vehicle
 * id from the server and locks the matching inputs through the isEditable flags. The two picture
 * methods fill the plate or the VIN from recognized images. bindCar and updateCarInformation send
 * whatever the shared fields hold when they are called. Each call shows loading, observes on the
 * main thread and adds its subscription to mDisposableList, and results reach the UI through the
 * LiveData flags.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.BindCarRequest
import com.dq.xqax.bena.CarLicenseBean
import com.dq.xqax.bena.CarVinBean
import com.dq.xqax.bena.DeviceProductFlag
import com.dq.xqax.bena.PlusActivatePopRequest
import com.dq.xqax.bena.UpdateCarInformationRequest
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.util.Const
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class BindingCarViewModel : BaseViewModel() {


    /**
     * Set only by the registration lookup when the server's vehicle value is not 0;
     * updateCarInformation sends 0 while it is still null.
     */
    var vehicleId: Long? = null
    var imei: String? = null
    var licenseNumber: String? = null
    var vin: String? = null
    var carType: String? = null

    /**
     * Stays null unless the lookup returns a non-zero series; bindCar sends it as a string, or
     * null.
     */
    var carSeries: Int? = null

    /**
     * These flags start true, so inputs stay editable until lookup data locks them; nothing here
     * sets them back to true.
     */
    var isEditableDeviceId = MutableLiveData(true)

    var isEditableCarLicense = MutableLiveData(true)
    var isEditableCarVin = MutableLiveData(true)
    var isEditableCarType = MutableLiveData(true)

    /**
     * Only ever switched from false to true, so a later lookup without the flag does not clear it.
     */
    var isProductFlag = false
    var isBindSuccess = MutableLiveData<Boolean>()

    var isUpdateSuccess = MutableLiveData<Boolean>()

    var carVinIdentifySucces = MutableLiveData<Boolean>()
    var carLicenseNumberIdentifySuccess = MutableLiveData<Boolean>()


    /**
     * 获取设备
     * 注册信息
     */
    fun getObtainDeviceRegistrationInformation(deviceImei: String) {
        // The Rx subscription is tracked by mDisposableList, not by this coroutine.
        viewModelScope.launch {
            showLoading.value = true
            repository.getObtainDeviceRegistrationInformation(
                PlusActivatePopRequest(
                    deviceImei,
                    DataStoreUtil.getString("login_token")
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ b: DeviceProductFlag ->
                    showLoading.value = false
                    // vehicle is compared with 0 before conversion, so a null vehicle passes and
                    // sets vehicleId to null.
                    if (b.vehicle != 0) {
                        vehicleId = b.vehicle?.toLong()
                    }
                    if (!b.imei.isNullOrBlank()) {
                        imei = b.imei
                        // 只有设备号时不再处理其余信息
                        if (b.carType.isNullOrBlank() && b.vin.isNullOrBlank() && b.licenseNumber.isNullOrBlank()) {
                            // If the response has an imei but blank carType, vin and
                            // licenseNumber, only imei is stored; the device input stays editable,
                            // and series and product flag are left untouched.
                            return@subscribe
                        }
                        // The device input locks only when at least one vehicle field also came
                        // back.
                        isEditableDeviceId.value = false
                    }
                    // Each non-blank server value overwrites the local field and locks its input;
                    // blank values keep what the user entered.
                    if (!b.licenseNumber.isNullOrBlank()) {
                        licenseNumber = b.licenseNumber
                        isEditableCarLicense.value = false
                    }
                    if (!b.vin.isNullOrBlank()) {
                        vin = b.vin
                        isEditableCarVin.value = false
                    }
                    if (!b.carType.isNullOrBlank()) {
                        carType = b.carType
                        isEditableCarType.value = false
                    }
                    if (b.carSeries != 0) {
                        carSeries = b.carSeries
                    }
                    // Comparing with true treats a null productFlag as false.
                    if (b.productFlag == true){
                        isProductFlag = true
                    }
                }, {
                    // On error only the loading state changes; no field or flag is touched.
                    showLoading.value = false
                }).add(mDisposableList)

        }
    }


    /**
     * 根据图片获取车牌号码
     */
    fun getCarLicenseFromPicture(part: MultipartBody.Part) {
        showLoading.value = true
        repository.getCarLicenseFromPicture(part)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: CarLicenseBean ->
                showLoading.value = false
                // A null words_result shows the failure toast; a present result with a blank
                // number does nothing visible, and the success flag is never set to false.
                if (it.words_result == null) {
                    ToastUtil.toastCenter("识别失败")
                    return@subscribe
                }
                if (!it.words_result.number.isNullOrBlank()) {
                    licenseNumber = it.words_result.number
                    carLicenseNumberIdentifySuccess.value = true
                }
            }, {
                showLoading.value = false
            }).add(mDisposableList)
    }

    /**
     * 根据图片获取车架号
     */
    fun getCarVinFromPicture(part: MultipartBody.Part) {
        showLoading.value = true
        repository.getCarVinFromPicture(part)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: CarVinBean ->
                showLoading.value = false
                // A null or empty list shows the toast; otherwise only entry 0's words is used,
                // e.g. with three entries the other two are ignored.
                if (it.words_result.isNullOrEmpty()) {
                    ToastUtil.toastCenter("识别失败")
                    return@subscribe
                }
                if (!it.words_result?.get(0)?.words.isNullOrBlank()) {
                    vin = it.words_result?.get(0)?.words
                    carVinIdentifySucces.value = true
                }
            }, {
                showLoading.value = false
            }).add(mDisposableList)
    }


    /**
     * 绑定设备
     */
    fun bindCar() {
        showLoading.value = true
        // Uses the current field values, so recognition or lookup results must already be stored;
        // a null carSeries stays null.
        repository.bindCar(BindCarRequest(imei, licenseNumber, vin, carSeries?.toString()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                isBindSuccess.value = true
                CrashUtil.crashReport(
                    mapOf(
                        "绑定状态" to "绑定成功",
                    ),
                    "绑定设备成功",
                    Const.TAG_BIND_MODULE
                )
            }, {
                showLoading.value = false
                // errorCode 0 is treated as a successful bind without a crash report; -1 shows the
                // server message and is reported; any other code or exception type only hides
                // loading.
                if (it is BaseException.ServiceRequestException) {
                    if (it.errorCode == 0) {
                        isBindSuccess.value = true
                    }else if (it.errorCode == -1){
                        ToastUtil.toastCenter(it.errorMessage)
                        CrashUtil.crashReport(
                            mapOf(
                                "绑定状态" to "绑定失败",
                                "errorCode" to it.errorCode.toString(),
                                "errorMessage" to it.errorMessage
                            ),
                            "绑定失败",
                            Const.TAG_BIND_MODULE
                        )
                    }
                }
            }).add(mDisposableList)
    }


    /**
     * 更新设备信息
     */
    fun updateCarInformation() {
        showLoading.value = true
        // A null vehicleId or carSeries becomes 0, while plate and VIN are sent as they are,
        // possibly null.
        repository.updateCarInformation(
            UpdateCarInformationRequest(
                vehicleId?:0,
                licenseNumber,
                vin,
                carSeries?:0
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                isUpdateSuccess.value = true
            }, {
                showLoading.value = false
                if (it is BaseException.ServiceRequestException) {
                    // Only -1 is reported, with no toast and no change to isUpdateSuccess, so the
                    // UI sees no failure signal.
                    if (it.errorCode == -1){
                        CrashUtil.crashReport(
                            mapOf(
                                "更新设备信息" to "更新失败",
                                "errorCode" to it.errorCode.toString(),
                                "errorMessage" to it.errorMessage
                            ),
                            "设备信息更新失败",
                            Const.TAG_BIND_MODULE
                        )
                    }
                }
            }).add(mDisposableList)
    }

}
