/*
 * Runs the screen that binds a device to a vehicle or edits an existing binding, depending on
 * whether the launching intent carries extras. The device ID can be passed in, typed or scanned,
 * and each route asks the view model for the device's registration information. The view model
 * answers through LiveData flags, whose observers fill and lock or unlock the ID, plate, VIN and
 * model fields. Photos picked for the plate or VIN are uploaded as multipart parts for
 * recognition, and the brand list returns the model and series through onActivityResult. Confirm
 * copies the fields into the view model, validates them, may show a dialog, and then calls bindCar
 * or updateCarInformation; a success flag finishes the activity.
 */
package com.dq.xqax.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityBindCarBinding
import com.dq.xqax.ext.convertToDeviceId
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.Const
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.GlideEngine
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.BindingCarViewModel
import com.dq.xqax.widget.CheckCarInformationDialogFragment
import com.dq.xqax.widget.CompleteInformationDialogFragment
import com.dq.xqax.zxing.android.CaptureActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * @Description 绑定车辆
 */
class BindCarActivity : BaseActivity() {
    private lateinit var binding: ActivityBindCarBinding
    private val viewModel: BindingCarViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindCarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "添加车辆"
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The watcher captures the view model, so it is detached here along with the view model's
        // disposables.
        binding.acetCode.removeTextChangedListener(acetCodeWatcher)
        viewModel.clearDisposableList()
    }

    private fun initView() {
        // Both reads use the "imei" key, which is also the value of IMEI. The lookup runs only
        // when that extra is non-blank, and it runs before the text watcher is attached.
        intent.extras?.let {
            if (!it.isEmpty) {
                val imei = intent.getStringExtra(IMEI)
                intent.getStringExtra("imei")?.let {
                    if (it.isNotBlank()) {
                        viewModel.getObtainDeviceRegistrationInformation(imei ?: "")
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }

        // The watcher is attached only after initView, so the startup lookup is issued once,
        // directly, and not through the watcher.
        binding.acetCode.addTextChangedListener(acetCodeWatcher)

        viewModel.showLoading.observe(this) {
            if (it) {
                showLoading()
                return@observe
            }
            hideLoading()
        }

        viewModel.isBindSuccess.observe(this) {
            if (!it) return@observe
            // Finishing is posted to the root view's queue, so it runs after this observer
            // callback has returned.
            binding.root.post {
                finish()
            }
        }

        // Any false value shows a generic failure toast and keeps the screen open for another try.
        viewModel.isUpdateSuccess.observe(this) {
            if (it) {
                finish()
                return@observe
            }
            ToastUtil.toastCenter("失败")
        }

        viewModel.isEditableDeviceId.observe(this) {
            // The watcher is detached while the field is filled. Otherwise a 15-character ID would
            // trigger another registration lookup, and that lookup could set this flag again and
            // loop.
            binding.acetCode.removeTextChangedListener(acetCodeWatcher)
            binding.acetCode.setText((viewModel.imei?.convertToDeviceId()))
            binding.acetCode.addTextChangedListener(acetCodeWatcher)
            setEditTextState(binding.acetCode, it)
            binding.ivScan.isEnabled = it
        }

        // The field is refilled from the view model whenever the flag changes, whether the new
        // value is true or false.
        viewModel.isEditableCarLicense.observe(this) {
            binding.acetLicenseNumber.setText(viewModel.licenseNumber)
            setEditTextState(binding.acetLicenseNumber, it)
            binding.ivCamera.isEnabled = it
        }

        viewModel.isEditableCarVin.observe(this) {
            setEditTextState(binding.acetVin, it)
            binding.ivCameraVin.isEnabled = it
            binding.acetVin.setText(viewModel.vin)
        }

        viewModel.isEditableCarType.observe(this) {
            setEditTextState(binding.acetCarType, it)
            binding.ivNext.isEnabled = it
            binding.llCarType.isEnabled = it
            binding.acetCarType.setText(viewModel.carType)
        }

        viewModel.carLicenseNumberIdentifySuccess.observe(this) {
            binding.acetLicenseNumber.setText(viewModel.licenseNumber)
        }

        viewModel.carVinIdentifySucces.observe(this) {
            binding.acetVin.setText(viewModel.vin)
        }

        // Without camera permission, the click only requests it with request code 1 and stops
        // there. The user must tap again once permission is granted. The two camera buttons below
        // follow the same pattern.
        binding.ivScan.setOnClickListener(ClickProxy {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
                return@ClickProxy
            }

            goScan()
        })

        binding.ivCamera.setOnClickListener(ClickProxy {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
                return@ClickProxy
            }

            goCamera(LICENSE_NUMBER_CAMERA_CODE)
        })

        binding.ivCameraVin.setOnClickListener(ClickProxy {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
                return@ClickProxy
            }

            goCamera(VIN_CAMERA_CODE)
        })

        binding.ivNext.setOnClickListener(ClickProxy {
            goBrandList()
        })

        binding.acetCarType.setOnClickListener(ClickProxy {
            goBrandList()
        })

        // The form values are pushed into the view model before validation, so bindCar and
        // updateCarInformation read these fields rather than the views. Add mode is chosen when
        // the intent has no extras, and edit mode otherwise.
        binding.btConfirm.setOnClickListener(ClickProxy {
            viewModel.imei = binding.acetCode.text.toString().convertToDeviceId()
            viewModel.licenseNumber = binding.acetLicenseNumber.text.toString()
            viewModel.vin = binding.acetVin.text.toString()

            if (intent.extras == null) {
                // 添加车辆
                checkCarInformation(false)
                return@ClickProxy
            } else {
                // 修改车辆
                checkCarInformation(true)
                return@ClickProxy
            }
        })
    }

    /**
     * A model can be picked only once a device ID is present. The converted ID goes to the brand
     * list, and the result comes back under SELECT_BRAND_CODE.
     */
    private fun goBrandList() {
        if (binding.acetCode.text.isNullOrBlank()) {
            ToastUtil.toastCenter("请填写设备ID")
            return
        }
        val intent = Intent(this, CarBrandListActivity::class.java)
        intent.putExtra(IMEI, binding.acetCode.text.toString().convertToDeviceId())
        startActivityForResult(intent, SELECT_BRAND_CODE)
    }

    /**
     * Checks run in order. A missing device ID stops submission, and so does a series that is null
     * or 0. With the product flag set and both plate and VIN blank, a completion dialog appears,
     * and its cancel button submits anyway. Without the flag, a blank plate or VIN submits
     * directly. Every other case, including a flagged device with only one of plate or VIN filled,
     * goes through the confirmation dialog.
     */
    private fun checkCarInformation(isUpdateInformation: Boolean) {
        if (viewModel.imei.isNullOrBlank()) {
            ToastUtil.toastCenter("请输入设备ID")
            return
        }

        // A series of 0 means no model was chosen, because the brand result only stores non-zero
        // series.
        if (viewModel.carSeries == null || viewModel.carSeries == 0) {
            ToastUtil.toastCenter("请选择车型")
            return
        }

        if (viewModel.isProductFlag) {
            if ((viewModel.licenseNumber.isNullOrBlank())
                && (viewModel.vin.isNullOrBlank())) {
                CompleteInformationDialogFragment(false).apply {
                    show(supportFragmentManager, "CompleteInformationDialogFragment")
                    setListener(object : CompleteInformationDialogFragment.Listener {
                        // Confirm does nothing here, so the screen stays open with the fields as
                        // they were.
                        override fun onConfirm() {

                        }

                        override fun onCancel() {
                            // 继续提交
                            if (isUpdateInformation) {
                                viewModel.updateCarInformation()
                            } else {
                                viewModel.bindCar()
                            }
                        }

                    })
                }
                return
            }
        }

        // 非产品标识且车牌号或车架号缺失时直接提交
        if (!viewModel.isProductFlag
            && (viewModel.licenseNumber.isNullOrBlank() || viewModel.vin.isNullOrBlank())) {
            if (isUpdateInformation) {
                viewModel.updateCarInformation()
            } else {
                viewModel.bindCar()
            }
            return
        }

        // 二次确认窗
        CheckCarInformationDialogFragment().apply {
            show(supportFragmentManager, "CheckCarInformationDialogFragment")

            //设置回调监听
            setListener(object : CheckCarInformationDialogFragment.Listener {
                override fun onComplete() {
                    if (isUpdateInformation) {
                        viewModel.updateCarInformation()
                    } else {
                        viewModel.bindCar()
                    }
                }

            })
        }
    }

    /*** 设备ID输入满15位时查询设备注册信息
     */
    private val acetCodeWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        // A lookup fires only when the length is exactly 15. Typing the 15th character triggers
        // it, and deleting from 16 back to 15 triggers it again. Pasting 16 characters at once
        // does not.
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                if (it.length == 15) {
                    viewModel.imei = it.toString().convertToDeviceId()
                    viewModel.getObtainDeviceRegistrationInformation(viewModel.imei.toString())
                }
            }
        }
    }

    /*** 打开相机，选择照片  1-车牌拍照  2 车架号拍照
     */
    private fun goCamera(type: Int) {
        // This opens the gallery picker for a single image, not a direct camera capture. The type
        // (1 for plate, 2 for VIN) is used as the request code that onActivityResult routes on.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1) // 最多选择图片数量
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE) // 多选还是单选
            .isPreviewImage(true) // 是否可预览图片
            .setImageEngine(GlideEngine.createGlideEngine()) // 设置图片加载引擎
            .forResult(type)
    }

    /*** 打开扫码界面 RESULT_CODE_SCAN 0
     */
    private fun goScan() {
        startActivityForResult(Intent(this, CaptureActivity::class.java), RESULT_CODE_SCAN)
    }

    /**
     * Focus, touch focus and enabled state are toggled together, so a locked field can neither be
     * focused nor edited.
     */
    private fun setEditTextState(editText: EditText, isEditable: Boolean) {
        editText.isFocusable = isEditable
        editText.isFocusableInTouchMode = isEditable
        editText.isEnabled = isEditable
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RESULT_CODE_SCAN -> { // 扫码成功
                    if (data != null) {
                        val content = data.getStringExtra(DECODED_CONTENT_KEY)
                        val bitmap = data.getParcelableExtra<Bitmap?>(DECODED_BITMAP_KEY)
                        CrashUtil.crashReport(mapOf("扫码信息" to content),"扫码信息", Const.tag_scan_result)
                        content?.let {
                            // Content longer than 15 characters is treated as carrying a prefix,
                            // and the ID is the text after "ID=". For example, "ABC
                            // ID=123456789012345" yields "123456789012345". If "ID=" is absent,
                            // substringAfter returns the whole string.
                            if (it.length > 15) {
                                val deviceId = it.substringAfter("ID=")
                                viewModel.imei = deviceId.convertToDeviceId()
                                // 成功的话就显示
                                viewModel.isEditableDeviceId.apply { value = true }
                                viewModel.getObtainDeviceRegistrationInformation(deviceId.convertToDeviceId())
                            } else {
                                viewModel.imei = it.convertToDeviceId()
                                // 成功的话就显示
                                viewModel.isEditableDeviceId.apply { value = true }
                                viewModel.getObtainDeviceRegistrationInformation(it.convertToDeviceId())
                            }
                        }
                    }
                }

                LICENSE_NUMBER_CAMERA_CODE -> { //1-车牌拍照
                    viewModel.getCarLicenseFromPicture(getPicturePart(data))
                }

                VIN_CAMERA_CODE -> { //  2-车架号拍照
                    viewModel.getCarVinFromPicture(getPicturePart(data))
                }

                SELECT_BRAND_CODE -> { // 3-选择品牌
                    // The model name is overwritten even when the extra is missing, and the field
                    // is refreshed to match.
                    val carType = data?.getStringExtra(CAR_TYPE)
                    val carSeries = data?.getIntExtra(CAR_SERIES, 0)
                    viewModel.carType = carType
                    binding.acetCarType.setText(viewModel.carType)

                    // A series of 0 (the default when the extra is absent) keeps any previously
                    // chosen series.
                    if (carSeries != 0) {
                        viewModel.carSeries = carSeries
                    }
                }
            }
        }

    }

    /**
     * 解析返回的图片
     * @param data Intent?
     * @return MultipartBody.Part
     */
    private fun getPicturePart(data: Intent?): MultipartBody.Part {
        // Expects at least one selected item, which the single-select picker provides on success.
        // The file at that item's real path is sent as an image/png form part named "file".
        val selectList = PictureSelector.obtainSelectorList(data)
        val file: File = File(selectList.get(0).realPath)
        val requestBody: RequestBody = file.asRequestBody("image/png".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", file.name, requestBody)
    }

    /**
     * The request codes 0 to 3 must stay distinct because they all share onActivityResult. The
     * string constants are the intent extra keys used by this screen, the scanner and the brand
     * list.
     */
    companion object {
        const val IMEI = "imei"  //设备编号
        const val RESULT_CODE_SCAN = 0
        const val LICENSE_NUMBER_CAMERA_CODE = 1  // 1-车牌拍照
        const val VIN_CAMERA_CODE = 2// 2-车架号拍照
        const val SELECT_BRAND_CODE = 3 // 3-选择品牌
        const val CAR_TYPE = "carType" // 车型
        const val CAR_SERIES = "carSeries" // 车系
        const val DECODED_CONTENT_KEY = "codedContent"  // 内容
        const val DECODED_BITMAP_KEY = "codedBitmap"    // 位图
        const val VIN = "vin" //车架号
        const val VEHICLE_ID = "vehicleId" //车辆id
        const val LICENSE_PLATE_NUMBER = "license_Plate_Number" //车牌号码
    }
}
