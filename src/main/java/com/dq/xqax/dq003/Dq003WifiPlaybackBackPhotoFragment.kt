/*
 * Shows photo files from a paged source as rows grouped by date in a pull-to-refresh list, and
 * opens a tapped photo in a preview activity. Pull-to-refresh and load-more set isRefresh and
 * currentPage on the view model, then call getData(1). The list observer reads isRefresh and
 * dataSize to either replace or append rows and to end load-more. The loading observer closes
 * whichever indicator is open. The adapter must exist before setupListener runs, since the click
 * handler is set on it there.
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
import com.dq.xqax.databinding.FragmentDq003WifiPlaybackBackPhotoBinding
import com.dq.xqax.view.PreviewPhotoActivity

/**
 * @brief 照片类型的文件列表
 */
class Dq003WifiPlaybackBackPhotoFragment: BaseFragment() {

    companion object {
        fun newInstance(): Dq003WifiPlaybackBackPhotoFragment = Dq003WifiPlaybackBackPhotoFragment()
    }

    private var _binding: FragmentDq003WifiPlaybackBackPhotoBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroy.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: Dq003WifiPlaybackPhotoListAdapter
    private val viewModel: Dq003WifiPlaybackViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDq003WifiPlaybackBackPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupListener assigns adapter.onItemClick, and the lateinit adapter would
        // throw if initView had not run first.
        initView()
        setupListener()
    }

    private fun setupListener() {
        binding.refreshLayout.setOnRefreshListener {
            // Refresh restarts from page 1 with an empty list. The adapter keeps its own copy of
            // the rows.
            viewModel.wifiDataList.value?.clear()
            viewModel.dataSize = 0
            viewModel.currentPage = 1
            viewModel.isRefresh = true
            viewModel.getData(1)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.isRefresh = false
            viewModel.currentPage += 1
            viewModel.getData(1)
        }
        // Only a false value closes an indicator; a refresh is finished only if the layout still
        // shows it as refreshing.
        viewModel.showLoading.observe(viewLifecycleOwner){ showLoading ->
            if (!showLoading){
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
                    //展示空布局
                    adapter.setList(null)
                    adapter.setEmptyView(R.layout.item_empty_data)
                }else{
                    adapter.setList(it)
                }
            }else{
                // Worked case with a pageSize of 20: dataSize 0 adds nothing and stops load-more,
                // 7 appends the rows and marks the last page, and 20 appends them and allows
                // another load.
                if (viewModel.dataSize == 0){
                    //没有更多数据
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                else if (viewModel.dataSize < viewModel.pageSize){
                    //最后一页
                    adapter.addData(it)
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                else{
                    adapter.addData(it)
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        adapter.onItemClick = object : Dq003WifiPlaybackPhotoListAdapterInner.OnItemClick {
            override fun onClick(imgUrl: String, view: ImageView) {
                // The tapped image's URL is passed to the preview under the key "url".
                startActivity(Intent(activity, PreviewPhotoActivity::class.java).putExtra("url", imgUrl))
            }
        }
    }


    private fun initView() {
        adapter = Dq003WifiPlaybackPhotoListAdapter()
        //初始化空布局
        adapter.isUseEmpty = true
        binding.recyclerView.adapter = adapter
    }


    override fun onStart() {
        super.onStart()
        //自动刷新
        context ?: return
        // Runs on every onStart, so returning to this fragment starts the refresh listener above
        // and reloads from page 1.
        binding.refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
