/*
 * Shows and edits a user's profile: avatar, nickname, description, sex and birthday. Starting
 * values come from intent extras and are put into the view model's userInfo LiveData, whose
 * observer fills the views. The sex dialog and the date picker each write a changed copy back into
 * userInfo and then send the whole object through uploadUserInfo. A picked gallery image is sent
 * on its own through uploadAvatar as a multipart part. Name and description are edited in separate
 * activities and read back in onNewIntent, while showLoading drives the base class spinner.
 */
package com.dq.xqax.view

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.UserInfoUpdateRequest
import com.dq.xqax.databinding.ActivityUserInformationBinding
import com.dq.xqax.util.GlideEngine
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.UpdateInformationViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UserInformationActivity : BaseActivity() {

    private val viewModel: UpdateInformationViewModel by viewModels()
    private lateinit var binding: ActivityUserInformationBinding

    companion object {
        /**
         * Request code passed to the gallery picker in goCamera and matched again in
         * onActivityResult.
         */
        const val CODE_PICTURE = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHead.titleText.text = "个人信息"
        initListener()
        // userInfo is only set when extras exist; otherwise it keeps whatever the view model
        // holds, and if that is null the later copy calls stay null, so nothing is uploaded.
        intent?.let {
            it.extras?.let { bundle ->
                val headPortrait = bundle.getString("avatar_url")
                val name = bundle.getString("nickname")
                val profile = bundle.getString("description")
                val sex = bundle.getString("sex")
                val birthday = bundle.getString("birthday")

                val otherId = bundle.getString("otherId")

                val userInfoUpdateRequest = UserInfoUpdateRequest(otherId,headPortrait,sex,profile,name,birthday)

                // Setting the value makes the observer registered in initListener render every
                // non-null field once the activity is started.
                viewModel.userInfo.value = userInfoUpdateRequest
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1 is the request code used for the camera request in the replaceHead listener; only the
        // first result is checked because only one permission is asked for.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                ///打开图库
                goCamera()
            } else {
                ToastUtil.toastCenter("你拒绝了权限申请，可能无法打开相机扫码！")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_PICTURE && resultCode == RESULT_OK) {
            val result: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
            // The picker is limited to a single selection, so the first entry is the chosen image.
            val selectMedia = result[0]
            val path = selectMedia.realPath
            val file = File(path)
            // The part is always labelled image/png and sent under the form field name "file",
            // whatever format the picked file has.
            val requestFile = file.asRequestBody("image/png".toMediaTypeOrNull())
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", file.name, requestFile)
            viewModel.uploadAvatar(body)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Extras from a new launch take priority, falling back to the stored values; userInfo
        // takes them too, so later updates send the new name and profile.
        val name = intent?.getStringExtra("nickname") ?: viewModel.userInfo.value?.name
        val profile = intent?.getStringExtra("profile") ?: viewModel.userInfo.value?.profile
        binding.tvName.text = name
        binding.tvProfile.text = profile
        // If userInfo is null, copy yields null and userInfo stays null.
        viewModel.userInfo.value = viewModel.userInfo.value?.copy(name = name, profile = profile)
    }

    private fun initListener() {
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }
        viewModel.showLoading.observe(this) {
            if (it) showLoading()
            else hideLoading()
        }
        // Each field is applied only when non-null, so a partial update leaves the earlier text in
        // place.
        viewModel.userInfo.observe(this) {
            it.headPortrait?.let { avatarUrl ->
                Glide.with(this)
                    .load(avatarUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.ivHead)
            }
            it.name?.let { name ->
                binding.tvName.text = name
            }
            it.profile?.let { profile ->
                binding.tvProfile.text = profile
            }
            it.sex?.let { sex ->
                if (sex.isNotBlank()) {
                    // Any non-blank value other than "MAN", such as "WOMAN", shows 女.
                    if (sex == "MAN") {
                        binding.tvSex.text = "男"
                    } else {
                        binding.tvSex.text = "女"
                    }
                }

            }
            it.birthday?.let { birthday ->
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // birthday holds epoch milliseconds as a decimal string, the form the date picker
                // stores. It is shown in the default time zone, e.g. "0" gives 1970-01-01 in UTC.
                val date: Date = Date(birthday.toLong())
                binding.tvDate.text = simpleDateFormat.format(date)
            }

        }
        binding.replaceHead.setOnClickListener {
            // Camera permission is asked for before the gallery opens; if it is missing,
            // onRequestPermissionsResult opens it after the user grants it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                ///打开图库
                goCamera()
            }
        }
        binding.replaceName.setOnClickListener {
            val intent = Intent(this, EditUserNameActivity::class.java)
            // The screen's current text is passed as the starting value for the editor.
            intent.putExtra("nickname",binding.tvName.text)
            startActivity(intent)
        }
        binding.replaceSex.setOnClickListener {
            val builder = AlertDialog.Builder(this)
//            通过builder.setTitle("")来设置标题
            builder.setTitle("请选择您的性别")
            //通过setSingleChoiceItems方法来设置单选按钮到对话框中
            //第一个参数是代表选项的数组
            //第二个参数是默认选中项的索引值
            //第三个参数是监听器事件
            val items = arrayOf("男", "女")
            // -1 leaves no option preselected; which is the index into items, so 0 maps to "MAN"
            // and 1 to "WOMAN".
            builder.setSingleChoiceItems(items, -1) { dialog: DialogInterface, which: Int ->

                val finalSex = if ("男" == items[which]) {
                    "MAN"
                } else {
                    "WOMAN"
                }
                // Copies the current userInfo with the new sex and uploads the whole object, so
                // the other fields are sent again unchanged.
                viewModel.userInfo.value = viewModel.userInfo.value?.copy(sex = finalSex)
                viewModel.userInfo.value?.let { viewState->
                    viewModel.uploadUserInfo(viewState)
                }
                dialog.dismiss()

            }
            builder.show()
        }
        binding.replaceBirthday.setOnClickListener {
            val  calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            // 开始时间
            val startDate = Calendar.getInstance()
            // Calendar months are zero-based, so this sets the lower bound to 1 February 1900,
            // keeping the current time of day.
            startDate[1900,1]=1
            // 结束时间
            val endDate = Calendar.getInstance()
            // The upper bound is today, so no future birthday can be picked.
            endDate[year,month] = day

            // The six flags show only the year, month and day columns. On confirm, the chosen
            // date's milliseconds are stored as a string and the full userInfo is uploaded.
            val pvTime =TimePickerBuilder(this) { date, _ ->
                viewModel.userInfo.value = viewModel.userInfo.value?.copy(birthday = date.time.toString())
                viewModel.userInfo.value?.let { viewState->
                    viewModel.uploadUserInfo(viewState)
                }
            }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setRangDate(startDate, endDate)
                .build()
            // The picker opens on today's date.
            pvTime.setDate(Calendar.getInstance())
            pvTime.setTitleText("选择日期")
            pvTime.show()
        }
        binding.llBriefIntroduction.setOnClickListener {
            val intent = Intent(this, EditUserDescriptionActivity::class.java)
            // The current description text is passed to the editor, which returns it under the
            // same "profile" key.
            intent.putExtra("profile",binding.tvProfile.text)

            startActivity(intent)
        }
    }

    private fun goCamera() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1).setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPreviewImage(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(CODE_PICTURE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscriptions the view model has collected while this screen was alive.
        viewModel.clearDisposableList()
    }
}
