/*
 * Shows a paged, pull-to-refresh list of video entries grouped by date and opens a player when an
 * entry's play icon is tapped. A refresh or load-more gesture sets the view model's paging fields
 * and calls getData. The fragment then observes showLoading to stop the spinner and wifiDataList
 * to fill the adapter. isRefresh, shared with the view model, tells the list observer whether to
 * replace the rows or append them. initView must run before setupListener because the lateinit
 * adapter is created there.
 */
package com.dq.xqax.dq003

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dq.xqax.R
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentDq003WifiPlaybackFrontVideoBinding
import com.dq.xqax.view.CaptureVideoPlayActivity

class Dq003WifiPlaybackFrontVideoFragment : BaseFragment() {

    companion object {
        fun newInstance(): Dq003WifiPlaybackFrontVideoFragment {
            return Dq003WifiPlaybackFrontVideoFragment()
        }
    }

    private var _binding: FragmentDq003WifiPlaybackFrontVideoBinding? = null
    /**
     * Valid only while _binding is set; reading it before onCreateView or after it is cleared
     * throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: Dq003WifiPlaybackListAdapter
    private val viewModel: Dq003WifiPlaybackViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentDq003WifiPlaybackFrontVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListener()
    }

    private fun setupListener() {
        // A refresh restarts at page 1 and empties the current list in place, so the list observer
        // replaces the rows instead of appending to them.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.wifiDataList.value?.clear()
            viewModel.isRefresh = true
            viewModel.dataSize = 0
            viewModel.currentPage = 1
            viewModel.getData(0)
        }

        // isRefresh is false here, so the next list update is appended below the rows already
        // shown.
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.isRefresh = false
            viewModel.currentPage++
            viewModel.getData(0)
        }

        // When loading ends, this stops the indicator that matches the current mode, refresh or
        // load-more.
        viewModel.showLoading.observe(viewLifecycleOwner) {
            if (!it) {
                if (viewModel.isRefresh) {
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }

        viewModel.wifiDataList.observe(viewLifecycleOwner) {
            if (viewModel.isRefresh) {
                if (it.isNullOrEmpty()) {
                    adapter.setList(null)
                    adapter.setEmptyView(R.layout.item_empty_data)
                } else {
                    adapter.setList(it)
                }
            } else {
                // A dataSize of 0 means the last page came back empty, so paging stops and nothing
                // is appended.
                if (viewModel.dataSize == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@observe
                }
                // A short page is treated as the last one; with pageSize 10 and dataSize 4, the
                // rows are appended and paging is marked finished.
                if (viewModel.dataSize < viewModel.pageSize || viewModel.dataSize == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    adapter.addData(it)
                } else {
                    adapter.addData(it)
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }

        // Play taps from every inner grid reach this one handler, which opens the player with the
        // clip's URL and sound on.
        adapter.onItemClick = object : Dq003WifiPlaybackListInnerAdapter.OnItemClick {
            override fun onClick(url: String) {
                val intent = Intent(activity, CaptureVideoPlayActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isMute", false)
                startActivity(intent)
            }
        }
    }

    private fun initView() {
        adapter = Dq003WifiPlaybackListAdapter()
        adapter.isUseEmpty = true
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
