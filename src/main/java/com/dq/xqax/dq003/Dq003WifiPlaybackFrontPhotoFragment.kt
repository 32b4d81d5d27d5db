/*
 * Shows a paged list of photo entries from its own Dq003WifiPlaybackViewModel in a pull-to-refresh
 * RecyclerView, and opens a tapped image's url in PreviewPhotoActivity. The refresh gesture clears
 * the list and resets paging to page 1, and load-more advances currentPage; both then call
 * getData(0). Observers on showLoading and wifiDataList close the spinner or footer, and either
 * replace the adapter's list or append to it, based on isRefresh and dataSize. A refresh starts
 * again each time the fragment reaches onStart.
 */
package com.dq.xqax.dq003

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.dq.xqax.R
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentDq003WifiPlaybackFrontPhotoBinding
import com.dq.xqax.view.PreviewPhotoActivity

class Dq003WifiPlaybackFrontPhotoFragment : BaseFragment() {
    private var _binding: FragmentDq003WifiPlaybackFrontPhotoBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: Dq003WifiPlaybackPhotoListAdapter

    private val viewModel: Dq003WifiPlaybackViewModel by viewModels()

    companion object {
        fun newInstance(): Dq003WifiPlaybackFrontPhotoFragment {
            return Dq003WifiPlaybackFrontPhotoFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDq003WifiPlaybackFrontPhotoBinding.inflate(inflater, container, false)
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
            // Paging is reset before the request, and isRefresh must be true before getData so
            // that the observers replace the result rather than append it.
            viewModel.wifiDataList.value?.clear()
            viewModel.dataSize = 0
            viewModel.currentPage = 1
            viewModel.isRefresh = true
            viewModel.getData(0)
        }
        //上啦加载
        binding.refreshLayout.setOnLoadMoreListener {
            // Keeps the loaded items and requests the next page, for example page 3 after two
            // pages.
            viewModel.isRefresh = false
            viewModel.currentPage += 1
            viewModel.getData(0)
        }
        // Once loading stops, a running refresh is finished; after a load-more, the footer is
        // always finished.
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
                // A null or empty result on refresh clears the adapter and shows the
                // item_empty_data layout.
                if (it.isNullOrEmpty()) {
                    adapter.setList(null)
                    adapter.setEmptyView(R.layout.item_empty_data)
                } else {
                    adapter.setList(it)
                }
            } else {
                // On load-more, dataSize 0 appends nothing and ends paging. A value below
                // pageSize, for example 4 with pageSize 10, appends and ends paging. Otherwise the
                // items are appended and another load is allowed.
                if (viewModel.dataSize == 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    if (viewModel.dataSize < viewModel.pageSize) {
                        adapter.addData(it)
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.addData(it)
                        binding.refreshLayout.finishLoadMore()
                    }
                }

            }
        }

        adapter.onItemClick = object : Dq003WifiPlaybackPhotoListAdapterInner.OnItemClick {
            // Opens the full-screen preview for the tapped image's url.
            override fun onClick(imgUrl: String, view: ImageView) {
                val intent = Intent(activity, PreviewPhotoActivity::class.java)
                intent.putExtra("url", imgUrl)
                startActivity(intent)
            }
        }
    }

    private fun initView() {
        adapter = Dq003WifiPlaybackPhotoListAdapter()
        adapter.isUseEmpty = true
        binding.recyclerView.adapter = adapter
    }

    /**
     * Runs on every start, so coming back to this fragment reloads from page 1; the context check
     * skips it when the fragment has no context.
     */
    override fun onStart() {
        super.onStart()
        if (context != null) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released only when the fragment itself is destroyed.
        _binding = null
    }

}
