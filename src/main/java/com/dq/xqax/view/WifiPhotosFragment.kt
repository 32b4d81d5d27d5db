/*
 * Shows the photo list held by WifiPlaybackViewModel in a pull-to-refresh list. On view creation
 * it installs the adapter and starts a refresh, and the refresh listener asks the view model for
 * data. Results arrive through LiveData observers tied to the view lifecycle. A null or empty list
 * switches the adapter to an empty layout, while a non-empty list replaces the items and puts the
 * no-more-data footer at the end. Tapping an item opens PreviewPhotoActivity with its image URL.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.dq.xqax.R
import com.dq.xqax.adapter.WifiPhotoListAdapter
import com.dq.xqax.adapter.WifiPhotoListAdapterInner
import com.dq.xqax.base.BaseFragment
import com.dq.xqax.databinding.FragmentWifiPhotosBinding
import com.dq.xqax.viewModel.WifiPlaybackViewModel

class WifiPhotosFragment : BaseFragment(){

    /**
     * viewModels() scopes this to this fragment, so WifiPlaybackFragment holds a separate
     * instance.
     */
    private val viewModel: WifiPlaybackViewModel by viewModels()

    private var _binding: FragmentWifiPhotosBinding? = null

    /**
     * Inflated once in initView and reused as the footer on every list update.
     */
    private lateinit var noMoreDataView : View

    private lateinit var adapter: WifiPhotoListAdapter

    /**
     * Throws if read while _binding is null, so use it only after onCreateView and before
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWifiPhotosBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupListener()
    }

    private fun initView(){
        adapter = WifiPhotoListAdapter()
        adapter.isUseEmpty = true
        binding.recyclerView.adapter = adapter
        noMoreDataView = layoutInflater.inflate(R.layout.item_no_more_data,null)

        // Data is not requested here; the refresh listener registered in setupListener calls
        // getData.
        binding.refreshLayout.autoRefresh()
    }

    private fun setupListener() {
        // Only false matters: it ends a running refresh indicator, and true is ignored.
        viewModel.showLoading.observe(viewLifecycleOwner){
            if (!it){
                if (binding.refreshLayout.isRefreshing){
                    binding.refreshLayout.finishRefresh()
                }
            }
        }

        viewModel.wifiPlaybackList.observe(viewLifecycleOwner) {
            if (it == null || it.isEmpty()) {
                adapter.setList(null)
                adapter.setEmptyView(R.layout.item_empty_data)
                return@observe
            }
            adapter.setNewInstance(it)
            // Removing first keeps a single copy of the footer when a new list arrives more than
            // once.
            if (adapter.hasFooterLayout()) {
               adapter.removeFooterView(noMoreDataView)
            }
            adapter.addFooterView(noMoreDataView)
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.getData(requireContext())
        }

        adapter.onItemClick = object : WifiPhotoListAdapterInner.OnItemClick{
            override fun onClick(imgUrl: String, view: ImageView) {
                val intent = Intent(activity, PreviewPhotoActivity::class.java)
                intent.putExtra("url", imgUrl)
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until onCreateView inflates a new one.
        _binding = null
    }

    companion object {
        fun newInstance(): WifiPhotosFragment {
            return WifiPhotosFragment()
        }
    }
}
