/*
 * Shows a paged, pull-to-refresh list of Wi-Fi playback recordings and opens a tapped recording in
 * CaptureVideoPlayActivity. initView creates the adapter and calls autoRefresh, whose listener
 * loads the first page. setupListener wires the refresh and load-more gestures to the view model's
 * paging fields and getData. Results come back through two LiveData observers. showLoading stops
 * the matching indicator, and wifiDataList either replaces the adapter's list on refresh or
 * appends to it on load more, using dataSize to spot the last page.
 */
package com.dq.xqax.dq002.wifiplayback

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dq.xqax.R
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentDq002WifiPlaybackVideoBinding
import com.dq.xqax.view.CaptureVideoPlayActivity

class Dq002WifiPlaybackVideoFragment : BaseFragment() {

    companion object{
        fun newInstance(): Dq002WifiPlaybackVideoFragment {
            return Dq002WifiPlaybackVideoFragment()
        }
    }

    private val viewModel: Dq002WifiPlaybackViewModel by viewModels()
    private var _binding: FragmentDq002WifiPlaybackVideoBinding?= null
    /**
     * Non-null accessor for _binding; it throws if read while _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var adapter:Dq002WifiPlaybackListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDq002WifiPlaybackVideoBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because setupListener assigns adapter.onItemClick straight away
        // and adapter is lateinit, set only in initView.
        initView()
        setupListener()
    }

    private fun setupListener() {

        // Refresh starts again from page 1 and empties the last loaded page; the
        // adapter keeps its own copy, so the next result replaces the shown list instead of being
        // appended.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.wifiDataList.value?.clear()
            viewModel.isRefresh = true
            viewModel.dataSize = 0
            viewModel.currentPage = 1
            viewModel.getData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.isRefresh = false
            viewModel.currentPage+=1
            viewModel.getData()
        }
        // When loading ends, isRefresh decides which indicator to stop; finishRefresh is called
        // only if the refresh animation is actually running.
        viewModel.showLoading.observe(viewLifecycleOwner){
            if (!it){
                if (viewModel.isRefresh){
                    if (binding.refreshLayout.isRefreshing){
                        binding.refreshLayout.finishRefresh()
                    }
                }else{
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        viewModel.wifiDataList.observe(viewLifecycleOwner){
            // On refresh the whole adapter list is replaced; an empty or null page clears it and
            // shows the empty layout.
            if (viewModel.isRefresh){
                if (it.isNullOrEmpty()) {
                    adapter.setList(null)
                    adapter.setEmptyView(R.layout.item_empty_data)
                } else {
                    adapter.setList(it)
                }
            }else {
                // dataSize is the item count of the latest page. For example, with pageSize 30, a
                // page of 12 is appended and no-more-data is shown, while exactly 30 leaves load
                // more enabled.
                if (viewModel.dataSize == 0){
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    if (viewModel.dataSize < viewModel.pageSize || viewModel.dataSize == 0){
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        adapter.addData(it)
                    }else{
                        adapter.addData(it)
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }

        }

        adapter.onItemClick = object : Dq002WifiPlaybackListInnerAdapter.OnItemClick {
            override fun onClick(url: String) {
                // The player receives the tapped item's url and starts with sound on.
                val intent = Intent(activity, CaptureVideoPlayActivity::class.java)
                intent.putExtra("url",url)
                intent.putExtra("isMute",false)
                startActivity(intent)
            }
        }
    }


    private fun initView() {
        adapter = Dq002WifiPlaybackListAdapter().apply {
            isUseEmpty = true
        }
        binding.recyclerView.adapter = adapter
        // autoRefresh fires the refresh listener above, which performs the initial page-1 load.
        binding.refreshLayout.autoRefresh()
    }




    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
