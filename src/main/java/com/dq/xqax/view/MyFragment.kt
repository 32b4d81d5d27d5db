/*
 * Shows the signed-in user's profile on a tab screen and routes the user to the profile, account,
 * push, update and help screens. Layout views come from a view binding created in onCreateView.
 * User data comes from MyViewModel: the userInfo observer draws it through setData, and the
 * logoutSuccess observer wipes stored data and restarts at the splash screen. fetchUserInfo is
 * requested on view creation, on every resume and on pull-to-refresh.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.bena.UserInfo
import com.dq.xqax.databinding.FragmentMyBinding
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.NetUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.util.checkUpdate
import com.dq.xqax.viewModel.MyViewModel
import com.dq.xqax.widget.CommonDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and never reset here. The getter returns it as nullable, so every
     * view access below goes through ?. and skips silently when it is null.
     */
    private var _binding: FragmentMyBinding? = null
    private val binding get() = _binding
    private val viewModel: MyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListener()
    }

    /**
     * Runs every time the fragment returns to the foreground, in addition to the request made in
     * initView.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchUserInfo()
    }

    /**
     * Tied to the fragment's own destruction, not to its view's.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearDisposableList()
    }

    private fun setupListener() {
        binding?.refreshLayout?.setOnRefreshListener { layout ->
            lifecycleScope.launch {
                // With no network, the spinner is closed at once and no request is made.
                if (NetUtil.checkNoNet()) {
                    binding?.refreshLayout?.finishRefresh()
                    return@launch
                }
                viewModel.fetchUserInfo()

                // The spinner closes after a fixed 500 ms, whether or not the fetch has finished.
                binding?.refreshLayout?.postDelayed({
                    layout.finishRefresh()
                }, 500L)
            }
        }

        //个人资料点击
        binding?.llPersonalInformation?.setOnClickListener {
            val intent = Intent(activity, UserInformationActivity::class.java)
            // If no user info has arrived yet, the activity still starts, only without any extras.
            viewModel.userInfo.value?.apply {
                intent.putExtra(AVATAR_URL, this.headPortrait)
                intent.putExtra(NICKNAME, this.name)
                intent.putExtra(DESCRIPTION, this.profile)
                intent.putExtra(SEX, this.sex)
                intent.putExtra(BIRTHDAY, this.birthday)
                // The id is sent as a String, so the receiver must read it with getStringExtra.
                intent.putExtra(OTHER_ID, this.otherUserId.toString())
            }
            startActivity(intent)
        }

        //账号与安全点击跳转
        binding?.llAccountAndSecurity?.setOnClickListener {
            lifecycleScope.launch {
                // The network check runs on the IO dispatcher, and the toast is switched back to
                // Main.
                withContext(Dispatchers.IO) {
                    if (NetUtil.isAvailable()) {
                        val intent = Intent(activity, AccountSecurityActivity::class.java)
                        viewModel.userInfo.value?.apply {
                            intent.putExtra("phone", this.contactTel)
                        }
                        startActivity(intent)
                    } else {
                        withContext(Dispatchers.Main) {
                            ToastUtil.toastCenter("网络不可用")
                        }
                    }
                }
            }
        }

        //退出登录
        binding?.btSignOut?.setOnClickListener {
            // Only confirming logs out; cancelling just dismisses the dialog.
            CommonDialogFragment("是否退出？")
                .addCommonDialogListener(object : CommonDialogFragment.CommonDialogListener {
                    override fun onConfirm() {
                        viewModel.logOut()
                    }

                    override fun onCancel() {
                    }

                })
                .show(childFragmentManager, "CommonDialogFragment")
        }

        //退出登录成功
        viewModel.logoutSuccess.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // Both calls finish on IO before the splash screen starts, so it cannot read
                    // the old token.
                    DataStoreUtil.remove("login_token")
                    DataStoreUtil.clear()
                }
                startActivity(Intent(activity, SplashActivity::class.java))
                // Finishing the host activity keeps the signed-out screen out of the back stack.
                activity?.finish()
            }
        }

        //个人资料
        viewModel.userInfo.observe(viewLifecycleOwner) {
            setData(it)
        }

        //推送设置
        binding?.setPush?.setOnClickListener {
            startActivity(Intent(activity, PushSettingActivity::class.java))
        }

        //检查更新
        binding?.checkUpdate?.setOnClickListener {
            checkUpdate(lifecycleScope, childFragmentManager, false)
        }

        //帮助反馈
        binding?.helpFeedback?.setOnClickListener {
            startActivity(Intent(activity, HelpFeedbackActivity::class.java))
        }
    }

    /**
     * Null fields leave the matching view as it was, so values from an earlier call stay on
     * screen.
     */
    private fun setData(userInfo: UserInfo) {
        userInfo.headPortrait?.let {
            Glide.with(this).load(it).apply(
                RequestOptions.bitmapTransform(CircleCrop())
            ).into(binding?.ivHead as ImageView)
        }
        userInfo.name?.let {
            if (it.isNotBlank())
                binding?.tvName?.text = it
        }
        userInfo.sex?.let {
            if (it.isNotBlank()) {
                // Only the exact string "MAN" shows the male icon. Any other non-blank value shows
                // the female icon, and a blank value changes neither.
                if (it == "MAN") {
                    binding?.sexWoman?.visibility = View.GONE
                    binding?.sexMan?.visibility = View.VISIBLE
                } else {
                    binding?.sexWoman?.visibility = View.VISIBLE
                    binding?.sexMan?.visibility = View.GONE
                }
            }
        }
        userInfo.profile?.let {
            // Adds the label before the text, so "hi" is shown as "简介：hi".
            binding?.tvProfile?.text = "简介：${it}"
        }
        //保存imei和userId到DataStore
        lifecycleScope.launch {
            userInfo.imei?.let {
                DataStoreUtil.put("imei", it)
            }
            DataStoreUtil.put("userId", userInfo.otherUserId)
        }
    }

    private fun initView() {
        binding?.layoutHead?.titleText?.text = "我的"
        binding?.layoutHead?.ivReturn?.visibility = View.GONE
        // With a version name of 1.2.0 the label reads "V1.2.0".
        binding?.tvCheckUpdate?.text = "V" + AppUtils.getAppVersionName()
        viewModel.fetchUserInfo()
    }

    /**
     * Extra names for the intent sent to UserInformationActivity. The receiving side has to use
     * the same strings.
     */
    companion object {
        const val AVATAR_URL = "avatar_url"
        const val NICKNAME = "nickname"
        const val DESCRIPTION = "description"
        const val SEX = "sex"
        const val BIRTHDAY = "birthday"
        const val OTHER_ID = "otherId"
    }
}
