/*
 * Shows playback photos as dated rows that page in from Dq002WifiPlaybackViewModel through a
 * pull-to-refresh layout. Pull-down and load-more set currentPage, isRefresh and, on refresh,
 * dataSize on the view model, then call getData. The two observers read those fields back to
 * choose between replacing and appending and to stop the spinners. So the fields must be set
 * before getData, and each update is read under the isRefresh of the request that caused it.
 */
package com.dq.xqax.dq002.wifiplayback

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.dq.xqax.R
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentDq002WifiPlaybackPhotoBinding
import com.dq.xqax.view.PreviewPhotoActivity

class Dq002WifiPlaybackPhotoFragment : BaseFragment() {
    private var _binding: FragmentDq002WifiPlaybackPhotoBinding? = null
    /**
     * The !! throws while _binding is null, which is before onCreateView and after onDestroy.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: Dq002WifiPlaybackPhotoListAdapter
    private val viewModel by viewModels<Dq002WifiPlaybackViewModel>()

    companion object{
        fun newInstance() = Dq002WifiPlaybackPhotoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDq002WifiPlaybackPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListener()
    }

    private fun setupListener() {
        // Refresh goes back to page 1 with dataSize 0.
        binding.refreshLayout.setOnRefreshListener {
            // This empties the list held by the LiveData in place before page 1 is fetched again.
            viewModel.wifiDataList.value?.clear()
            viewModel.dataSize = 0
            viewModel.currentPage = 1
            viewModel.isRefresh = true
            viewModel.getData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.isRefresh = false
            // With isRefresh false, the list observer appends the next page instead of replacing
            // the rows.
            viewModel.currentPage += 1
            viewModel.getData()
        }

        // When loading ends (false), the spinner that ends is the one for the current kind of
        // request.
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
            if (viewModel.isRefresh){
                if (it.isNullOrEmpty()){
                    adapter.setList(null)
                    adapter.setEmptyView(R.layout.item_empty_data)
                }else{
                    adapter.setList(it)
                }
            }else{
                // dataSize is read as the size of the page just fetched. 0 means nothing more
                // came, so nothing is appended.
                if (viewModel.dataSize == 0){
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@observe
                }

                // A short page is the last one. For example, with pageSize 20 and dataSize 7, the
                // 7 rows are added and load-more is shut off.
                if (viewModel.dataSize < viewModel.pageSize){
                    adapter.addData(it)
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return@observe
                }

                adapter.addData(it)
                // 本页加载结束
                binding.refreshLayout.finishLoadMore()
            }
        }

        // The outer adapter hands this listener to each row's inner grid when it binds the row.
        // Only the URL is used, and it goes to the preview under the extra "url".
        adapter.onItemClick = object : Dq002WifiPlaybackPhotoListAdapterInner.OnItemClick{
            override fun onClick(imgUrl: String, view: ImageView) {
                val intent = Intent(activity, PreviewPhotoActivity::class.java)
                intent.putExtra("url", imgUrl)
                startActivity(intent)
            }
        }
    }

    private fun initView() {
        adapter = Dq002WifiPlaybackPhotoListAdapter()
        // This lets the empty view set by an empty refresh be shown.
        adapter.isUseEmpty = true
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter

        binding.refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
