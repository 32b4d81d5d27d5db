/*
 * Hosts two photo pages in a ViewPager with tabs: a fragment-state adapter holds the two photo
 * fragments, and TabLayoutMediator names each tab by its position. The binding exists from
 * onCreateView until onDestroyView clears it.
 */
package com.dq.xqax.dq003

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentDq003WifiPlaybackPhotoBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class Dq003WifiPlaybackPhotoFragment : BaseFragment() {

    companion object {
        fun newInstance(): Dq003WifiPlaybackPhotoFragment {
            return Dq003WifiPlaybackPhotoFragment()
        }
    }

    private var _binding: FragmentDq003WifiPlaybackPhotoBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDq003WifiPlaybackPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The pager adapter is set inside a coroutine on the fragment's lifecycle scope; the list
        // order fixes which page sits at each position.
        lifecycleScope.launch {
            val list = arrayListOf<BaseFragment>(
                Dq003WifiPlaybackFrontPhotoFragment.newInstance(),
                Dq003WifiPlaybackBackPhotoFragment.newInstance()
            )
            binding.pager.adapter = WifiPlaybackDQ003FragmentStateAdapter(
                this@Dq003WifiPlaybackPhotoFragment,
                list
            )
        }
        // Positions 0 and 1 get the front-camera and rear-camera labels, in list order; any other
        // position would keep an empty label.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "前置摄像头"
                }

                1 -> {
                    tab.text = "后置摄像头"
                }
            }
        }.attach()

        // Creates a badge on the first tab if it has none, then hides it.
        binding.tabLayout.getTabAt(0)?.orCreateBadge?.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
