/*
 * Shows the "my captures" screen: a header whose title is set here and whose back arrow finishes
 * the host activity, above a tab strip bound to a pager of capture pages. Once the stored device
 * name is read, the pager gets either a photo page alone or a video page followed by a photo page.
 * The tabs are labeled to match, and the start page is picked from the host activity's intent
 * extras. View access goes through the binding, which exists from onCreateView until onDestroy.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.MyCaptureFragmentBinding
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.viewModel.MyCaptureModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class MyCaptureFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding accessor below throws if it is
     * read outside that span.
     */
    private  var _binding: MyCaptureFragmentBinding? = null

    private val binding get() = _binding!!

     /**
      * Assigned inside the coroutine only after the pager adapter is set, so it stays null until
      * then.
      */
     private var viewModel: MyCaptureModel? =null

    companion object {
        /**
         * Takes no arguments; the start page comes from the host activity's intent, not from
         * fragment arguments.
         */
        fun newInstance() =
            MyCaptureFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = MyCaptureFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHead.titleText.text = "我的抓拍"
        binding.layoutHead.ivReturn.setOnClickListener {
            activity?.finish()
        }
        // The page list depends on the stored device name, which is read in a coroutine, so the
        // adapter, the tabs and the start page are set up there once it is read.
        lifecycleScope.launch {
            val deviceName = DataStoreUtil.getString("device_name")
            val fragments: List<BaseFragment>
            // DQ002 / DQ003 devices only provide photo captures
            if (deviceName.contains("DQ002") || deviceName.contains("DQ003")){
                fragments = arrayListOf(
                    CapturePhotoResourceFragment.newInstance()
                )
                val adapter = CaptureFragmentStateAdapter(
                    this@MyCaptureFragment,
                    fragments
                )
                binding.pager.adapter = adapter

            }else{
                // Order matters: the tab labels and the pushType mapping below assume video is
                // position 0 and photo is position 1.
                fragments = arrayListOf(
                    CaptureVideoFragment.newInstance(),
                    CapturePhotoResourceFragment.newInstance()
                )

                val adapter = CaptureFragmentStateAdapter(
                    this@MyCaptureFragment,
                    fragments
                )
                binding.pager.adapter = adapter
            }
        viewModel = ViewModelProvider(this@MyCaptureFragment).get(MyCaptureModel::class.java)

        // Each label is set in a further coroutine that reads the device name again, so tab text
        // appears only after that read finishes; its branch mirrors the one above so labels line
        // up with pages.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position ->

            lifecycleScope.launch {
                val deviceName = DataStoreUtil.getString("device_name")
                if (deviceName.contains("DQ002") || deviceName.contains("DQ003")){
                    when (position) {
                        0 -> {
                            tab.text = "抓拍照片"
                        }
                    }

                }else{

                    when (position) {
                        0 -> {
                            tab.text = "抓拍视频"
                        }

                        1 -> {
                            tab.text = "抓拍照片"
                        }


                    }
                }
            }
        }.attach()


        // getIntExtra returns 0 when the extra is absent, so this is null only when there is no
        // host activity, and the pager is then left on its current page.
        val pageType = activity?.intent?.getIntExtra("type", 0)
        pageType?.let {
            binding.pager.currentItem = it
        }

        // Applied after the "type" extra, so when both are present this one decides; for example,
        // type 1 with pushType VIDEOTAPE ends on page 0, and any unrecognised non-null value also
        // gives page 0.
        var pushType = activity?.intent?.getStringExtra("pushType")
        pushType?.let {
            if (pushType == "VIDEOTAPE") {
                binding.pager.currentItem = 0
            } else if (pushType == "PHOTOTYPE") {
                binding.pager.currentItem = 1
            }else{
                binding.pager.currentItem = 0
            }
        }
        // orCreateBadge adds a badge to the first tab if it has none, and that badge is then
        // hidden.
        binding.tabLayout.getTabAt(0)?.orCreateBadge?.isVisible = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so no views are referenced through this fragment after it is
        // destroyed.
        _binding = null
    }
}
