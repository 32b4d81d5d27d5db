/*
 * Shows a paged list from its own Dq003WifiPlaybackViewModel in a pull-to-refresh RecyclerView,
 * and opens a tapped entry's url in CaptureVideoPlayActivity. The refresh and load-more gestures
 * set isRefresh, dataSize and currentPage on the view model, then call getData(1). Observers on
 * showLoading and wifiDataList read isRefresh to decide whether to replace or append the result
 * and how to close the refresh spinner or the load-more footer. initView must run before
 * setupListener, because setupListener sets the click callback on the lateinit adapter.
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
import com.dq.xqax.databinding.FragmentDq003WifiPlaybackBackVideoBinding
import com.dq.xqax.view.CaptureVideoPlayActivity

class Dq003WifiPlaybackBackVideoFragment : BaseFragment() {
    private var _binding: FragmentDq003WifiPlaybackBackVideoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * viewModels() scopes this to this fragment, so its paging state is not shared with other
     * fragments.
     */
    private val viewModel: Dq003WifiPlaybackViewModel by viewModels()
    private lateinit var adapter: Dq003WifiPlaybackListAdapter

    companion object {
        fun newInstance(): Dq003WifiPlaybackBackVideoFragment {
            return Dq003WifiPlaybackBackVideoFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDq003WifiPlaybackBackVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListener()
    }

    private fun setupListener() {
        //下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // A refresh starts over: the list is emptied (the adapter keeps its own copy), dataSize
            // is zeroed and the page goes back to 1. isRefresh is set before getData so both
            // observers treat the result as a refresh.
            viewModel.wifiDataList.value?.clear()
            viewModel.isRefresh = true
            viewModel.dataSize = 0
            viewModel.currentPage = 1
            viewModel.getData(1)
        }
        //上啦加载
        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more keeps the items already loaded and asks for the next page, for example
            // page 2 after page 1.
            viewModel.isRefresh = false
            viewModel.currentPage += 1
            viewModel.getData(1)
        }
        // When loading stops, the refresh spinner is closed only if it is still running; otherwise
        // the load-more footer is closed.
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
                // On load-more, dataSize picks the outcome. With 0, nothing is appended and no
                // more data is shown. Below pageSize, for example 7 with pageSize 10, the items
                // are appended and no more data is shown. Otherwise the items are appended and the
                // footer is reset for another load.
                if (viewModel.dataSize == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    if (viewModel.dataSize < viewModel.pageSize || viewModel.dataSize == 0) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        adapter.addData(it)
                    } else {
                        adapter.addData(it)
                        binding.refreshLayout.finishLoadMore()
                    }
                }

            }
        }

        // Tapping an entry opens the player with its url and sound on.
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
        // Starts a refresh from code once for each created view, instead of calling getData
        // directly.
        binding.refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding drops the destroyed view hierarchy; observers tied to
        // viewLifecycleOwner stop at the same point.
        _binding = null
    }
}
