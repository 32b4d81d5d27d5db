/*
 * Shows a pull-to-refresh list of capture videos that is filled from CaptureVideoViewModel and
 * opens CaptureVideoPlayActivity when an item is tapped. onCreateView inflates the binding.
 * onViewCreated then builds the adapter and footer, registers the refresh listener and LiveData
 * observers, and starts the first load. Observers rebuild the list on each resourceList emission
 * and end the refresh animation on each showLoading emission.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.R
import com.dq.xqax.adapter.CaptureVideoAdapter
import com.dq.xqax.adapter.CaptureVideoInnerAdapter
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.CaptureVideoFragmentBinding
import com.dq.xqax.util.NetUtil
import com.dq.xqax.viewModel.CaptureVideoViewModel
import kotlinx.coroutines.launch

class CaptureVideoFragment : BaseFragment() {

    companion object {
        fun newInstance() = CaptureVideoFragment()
    }

    private var _binding: CaptureVideoFragmentBinding? = null

    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    private val viewModel: CaptureVideoViewModel by viewModels()

    private lateinit var noMoreDataView: View

    private lateinit var adapter: CaptureVideoAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CaptureVideoFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupListener, because the observers use the lateinit adapter and
        // noMoreDataView.
        initView()
        setupListener()
        viewModel.getCaptureResourceList()
    }

    private fun setupListener() {
        binding.smartRefresh.setOnRefreshListener { lifecycleScope.launch {
            // With no network the refresh animation is closed at once and no request is made.
            if(NetUtil.checkNoNet()){
                binding.smartRefresh.finishRefresh()
                return@launch
            }
            viewModel.getCaptureResourceList()
        } }
        viewModel.resourceList.observe(viewLifecycleOwner) {
            // A null or empty result clears the items and shows the empty layout, which isUseEmpty
            // from initView allows.
            if(it.isNullOrEmpty()){
                adapter.setList(null)
                adapter.setEmptyView(R.layout.item_empty_data)
            }else{
                // The existing footer is removed before the new items are set, so each reload ends
                // up with a single no-more-data footer.
                if(adapter.hasFooterLayout()){
                    adapter.removeFooterView(noMoreDataView)
                }
                adapter.setNewInstance(it.toMutableList())
                adapter.addFooterView(noMoreDataView)
            }
        }
        viewModel.showLoading.observe(viewLifecycleOwner) {
            // Each showLoading value is passed straight to finishRefresh.
            binding.smartRefresh.finishRefresh(it)
        }
    }

    private fun initView() {
        adapter = CaptureVideoAdapter().apply {
            isUseEmpty = true
        }
        binding.recyclerView.adapter = adapter
        // One footer view per view of the fragment, reused across loads.
        noMoreDataView = layoutInflater.inflate(R.layout.item_no_more_data, null)
        adapter.onItemClick = object :CaptureVideoInnerAdapter.OnItemClick{
            // Sends the tapped item's url and a fixed isMute value of true to the play activity as
            // extras.
            override fun onClick(url: String) {
                val intent = Intent(activity, CaptureVideoPlayActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("isMute", true)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any use of binding throws.
        _binding = null
    }

}
