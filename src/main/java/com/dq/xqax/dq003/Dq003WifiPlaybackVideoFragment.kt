/*
 * Hosts a two-page pager of wifi playback video screens, with the front camera first and the back
 * camera second. initView puts the two child fragments into a state adapter, then links the tab
 * strip to the pager and picks each tab's title by position. The binding is usable from
 * onCreateView until onDestroy clears it.
 */
package com.dq.xqax.dq003

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentDq003WifiPlaybackVideoBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * 功能 ☞ DQ003 wifi回放视频
 */
class Dq003WifiPlaybackVideoFragment : Fragment() {

    companion object {
        fun newInstance() = Dq003WifiPlaybackVideoFragment()
    }

    private var _binding: FragmentDq003WifiPlaybackVideoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDq003WifiPlaybackVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // lifecycleScope runs on Dispatchers.Main.immediate, so when this is called on the main
        // thread the body sets the adapter before the mediator below attaches, and attach needs
        // one.
        lifecycleScope.launch {
            val fragmentList = arrayListOf<BaseFragment>(
                Dq003WifiPlaybackFrontVideoFragment.newInstance(),
                Dq003WifiPlaybackBackVideoFragment.newInstance()
            )
            binding.pager.adapter =
                WifiPlaybackDQ003FragmentStateAdapter(this@Dq003WifiPlaybackVideoFragment, fragmentList)
        }

        // Positions 0 and 1 follow the order of fragmentList; any other position keeps an empty
        // title.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                0 -> tab.text = "前置摄像头"
                1 -> tab.text = "后置摄像头"
            }
        }.attach()

        // getOrCreateBadge adds a badge to the first tab if it has none, and this keeps that badge
        // hidden.
        binding.tabLayout.getTabAt(0)?.getOrCreateBadge()?.isVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
