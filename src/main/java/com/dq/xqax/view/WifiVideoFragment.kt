/*
 * Shows the video list from WifiPlaybackViewModel in a pull-to-refresh recycler view and opens a
 * player when a video is tapped. After the view is created, initView builds the adapter and starts
 * a refresh, and the refresh listener asks the view model for data. Two LiveData observers then
 * end the refresh once loading stops and swap in the list, the empty view or the no-more-data
 * footer. initView has to run before setupListener because the listeners use the lateinit adapter.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dq.xqax.R
import com.dq.xqax.adapter.WifiVideoListAdapter
import com.dq.xqax.adapter.WifiVideoListInnerAdapter
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentWifiVideoBinding
import com.dq.xqax.viewModel.WifiPlaybackViewModel

class WifiVideoFragment : BaseFragment() {

    companion object {
        fun newInstance() = WifiVideoFragment()
    }

    private val viewModel: WifiPlaybackViewModel by viewModels()
    private var _binding: FragmentWifiVideoBinding? = null
    private lateinit var adapter: WifiVideoListAdapter
    private lateinit var noMoreDataView: View

    // This property is only valid between onCreateView and
    // onDestroy.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWifiVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListener()
    }

    private fun setupListener() {
        viewModel.showLoading.observe(viewLifecycleOwner, Observer {
            // The refresh is finished only when loading has turned false while the header is still
            // spinning, so an idle layout is left alone.
            if (!it && binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
        })

        viewModel.wifiPlaybackList.observe(viewLifecycleOwner, Observer {
            // A null or empty result clears the rows and shows the empty layout instead.
            if(it==null || it.isEmpty()){
                adapter.setList(null)
                adapter.setEmptyView(R.layout.item_empty_data)
            }else{
                adapter.setNewInstance(it)
                // Any existing footer is removed before adding, so repeated list updates still
                // leave only one no-more-data footer.
                if (adapter.hasFooterLayout()) {
                    adapter.removeFooterView(noMoreDataView)
                }
                adapter.addFooterView(noMoreDataView)
            }

        })

        binding.refreshLayout.setOnRefreshListener {
            viewModel.getData(requireContext())
        }

        adapter.onItemClick = object: WifiVideoListInnerAdapter.OnItemClick{
            override fun onClick(url: String) {
                val intent = Intent(activity, CaptureVideoPlayActivity::class.java)
                // The player gets the tapped video's url and isMute false, so playback starts with
                // sound.
                intent.putExtra("url",url)
                intent.putExtra("isMute",false)
                startActivity(intent)
            }

        }
    }


    private fun initView() {
        adapter = WifiVideoListAdapter()
        adapter.isUseEmpty = true
        binding.recyclerView.adapter = adapter
        // The footer is inflated once with no parent, so the same view can be attached again after
        // every list update.
        noMoreDataView = layoutInflater.inflate(R.layout.item_no_more_data, null)
        binding.refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here means binding throws if it is read after onDestroy.
        _binding = null
    }

}
