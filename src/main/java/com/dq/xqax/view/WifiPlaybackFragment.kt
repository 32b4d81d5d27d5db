/*
 * Builds the WiFi playback screen: a two-page pager of video and photo lists chosen by the saved
 * device name, tabs bound to the pager, and a connect prompt. initView runs in a lifecycleScope
 * coroutine, so the pager adapter and tabs are attached only after DataStoreUtil.getString
 * returns. onResume asks the view model to check the WiFi connection. An observer registered in
 * setupListener then shows either the prompt or the titled content.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.R
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentWifiPlaybackBinding
import com.dq.xqax.dq002.wifiplayback.Dq002WifiPlaybackPhotoFragment
import com.dq.xqax.dq002.wifiplayback.Dq002WifiPlaybackVideoFragment
import com.dq.xqax.dq003.Dq003WifiPlaybackPhotoFragment
import com.dq.xqax.dq003.Dq003WifiPlaybackVideoFragment
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.viewModel.WifiPlaybackViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class WifiPlaybackFragment : BaseFragment() {

    /**
     * WifiPhotosFragment gets its own instance of this view model through its own viewModels()
     * call.
     */
    private val viewModel: WifiPlaybackViewModel by viewModels()
    private var _binding: FragmentWifiPlaybackBinding? = null

    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWifiPlaybackBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        setupListener()
    }

    private fun initView() {
        lifecycleScope.launch{
            val deviceName  = DataStoreUtil.getString("device_name")
            // Swiping is enabled only for names containing DQ002. For other devices, pages change
            // only through the tabs, which TabLayoutMediator links to the pager.
            binding.pager.isUserInputEnabled = deviceName.contains("DQ002")
            Log.e("dbg","deviceName=="+deviceName)
            // Matching is by substring and checked in order, so a name containing both DQ002 and
            // DQ003 takes this branch. A name with neither falls through to WifiVideoFragment and
            // WifiPhotosFragment.
            if (deviceName.contains("DQ002")){
                // Every branch puts the video page at index 0 and the photo page at index 1, which
                // the tab labels below rely on.
                val fragments = ArrayList<BaseFragment>()
                fragments.add(Dq002WifiPlaybackVideoFragment.newInstance())
                fragments.add(Dq002WifiPlaybackPhotoFragment.newInstance())
                binding.pager.adapter = WifiPlaybackFragmentStateAdapter(this@WifiPlaybackFragment,fragments)
                binding.imgConnect.setImageResource(R.mipmap.wifi_connect_dq002)

            }else if (deviceName.contains("DQ003")){
                val fragments = ArrayList<Fragment>()
                fragments.add(Dq003WifiPlaybackVideoFragment.newInstance())
                fragments.add(Dq003WifiPlaybackPhotoFragment.newInstance())
                binding.pager.adapter = WifiPlaybackFragmentStateAdapter(this@WifiPlaybackFragment,fragments)
                binding.imgConnect.setImageResource(R.mipmap.wifi_connect_dq003)
            }else{
                val fragments = ArrayList<BaseFragment>()
                fragments.add(WifiVideoFragment.newInstance())
                fragments.add(WifiPhotosFragment.newInstance())
                binding.pager.adapter = WifiPlaybackFragmentStateAdapter(this@WifiPlaybackFragment,fragments)
                binding.imgConnect.setImageResource(R.mipmap.wifi_connect)
            }

            // Labels follow pager position: 0 gets 视频 (video) and 1 gets 照片 (photo). Any higher
            // position would get no text, but each branch supplies exactly two pages.
            TabLayoutMediator(binding.tabLayout,binding.pager){
                tab,position->
                when(position){
                    0 ->{
                        tab.text ="视频"
                    }
                    1->{
                        tab.text ="照片"
                    }
                }
            }.attach()
            // getOrCreateBadge creates a badge on the first tab if it has none, and it is kept
            // hidden.
            val tab0 = binding.tabLayout.getTabAt(0)
            tab0?.orCreateBadge?.isVisible = false
        }
    }

    fun setupListener() {
        binding.layoutHead.ivReturn.setOnClickListener {
            activity?.finish()
        }

        binding.btnConnect.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            // Finishing the activity means that leaving the settings screen does not return to
            // this one.
            activity?.finish()
        }

        viewModel.wifiHasConnected.observe(viewLifecycleOwner){
            Log.e("dbg","wifi has connected =="+it)
            if (it){
                binding.groupConnectWifi.visibility = View.GONE
                binding.layoutHead.titleText.text = "WIFI回看"
            }else{
                binding.layoutHead.titleText.text = ""
                binding.groupConnectWifi.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Runs on every resume, so the connection is checked again after the user comes back from
     * another app.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            viewModel.checkWifiIsConnected(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, reading binding throws, since its getter asserts non-null.
        _binding = null
    }

    companion object {
        fun newInstance() = WifiPlaybackFragment()
    }

}
