/*
 * Shows a pull-to-refresh list of captured photo resources and opens a full-size preview when an
 * image is tapped. When the view is created it builds the adapter and footer, wires the listeners,
 * then asks the view model for the list. Results arrive through resourceList: an empty list shows
 * the empty layout, otherwise formatData's output replaces the data and a "no more data" footer is
 * appended. Refreshes skip loading when NetUtil reports no network, and showLoading ends the
 * refresh indicator. initView must run before setupListener, because the observers use adapter and
 * noMoreDataView.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dq.xqax.R
import com.dq.xqax.adapter.PhotoResourceAdapter
import com.dq.xqax.adapter.PhotoResourceAdapterInner
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.PhotoResourceFragmentBinding
import com.dq.xqax.util.NetUtil
import com.dq.xqax.viewModel.PhotoResourceViewModel
import kotlinx.coroutines.launch

class CapturePhotoResourceFragment : BaseFragment() {
    companion object {
        fun newInstance(): CapturePhotoResourceFragment {
            return CapturePhotoResourceFragment()
        }
    }

    private var _binding: PhotoResourceFragmentBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroy clears
     * it.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: PhotoResourceAdapter

    internal val viewModel: PhotoResourceViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PhotoResourceFragmentBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListener()
        // Initial load; later loads come only from the refresh listener.
        viewModel.getCaptureResourceList()
    }

    /**
     * One view instance is inflated with each view of the fragment and reused, so removeFooterView
     * can find the footer that was added earlier.
     */
    private lateinit var noMoreDataView: View

    private fun setupListener() {
        binding.apply {
            smartRefresh.setOnRefreshListener {
                //检查网络状态
                lifecycleScope.launch {
                    NetUtil.checkNoNet().let { noNet->
                        if (noNet) {
                            // No load is started, so the indicator is ended here; otherwise the
                            // showLoading observer ends it.
                            smartRefresh.finishRefresh()
                        } else {
                            viewModel.getCaptureResourceList()
                        }
                    }
                }
            }
        }

        viewModel.resourceList.observe(viewLifecycleOwner) { resourceList ->
            if (resourceList.isNullOrEmpty()) {
                // Clearing the data lets the empty layout show, which isUseEmpty in initView
                // allows.
                adapter.setList(null)
                adapter.setEmptyView(R.layout.item_empty_data)
            } else {
                // The same footer instance is removed before being added again, so repeated
                // emissions never stack several footers.
                if (adapter.hasFooterLayout()) {
                    adapter.removeFooterView(noMoreDataView)
                }
                val dataList = viewModel.formatData(resourceList)
                adapter.setNewInstance(dataList.toMutableList())
                adapter.addFooterView(noMoreDataView)
            }
        }

        viewModel.showLoading.observe(viewLifecycleOwner) {
            // Each showLoading value is passed on to finishRefresh.
            binding.smartRefresh.finishRefresh(it)
        }
    }

    private fun initView() {
        adapter = PhotoResourceAdapter()
        adapter.isUseEmpty = true
        binding.recyclerView.adapter = adapter
        // Inflated with no parent, so it gets no layout params from a container.
        noMoreDataView = layoutInflater.inflate(R.layout.item_no_more_data, null)
        adapter.onItemClick = object : PhotoResourceAdapterInner.OnItemClick {
            override fun onClick(imgUrl: String, view: ImageView) {
                // 点击查看大图
                val intent = Intent(activity,PreviewPhotoActivity::class.java)
                intent.putExtra("url",imgUrl)
                startActivity(intent)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
