/*
 * Shows a paged list of collision events with pull-to-refresh and load-more, and lets the user
 * call the store phone for an event. onCreate builds the views, creates the adapter, subscribes to
 * the view model's LiveData and then requests the first page. The refresh and load-more listeners
 * set the view model's pageNumber and isRefresh before each fetch. The collisionListBean observer
 * reads isRefresh to decide whether to replace or append rows. hasMoreDateFlag records whether the
 * no-more-data footer is attached, so the footer is added at most once and removed on refresh.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dq.xqax.R
import com.dq.xqax.adapter.CollisionVideoListAdapter
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.CollisionInfoBean
import com.dq.xqax.databinding.ActivityCollisionVideoListBinding
import com.dq.xqax.ext.callPhone
import com.dq.xqax.util.NetUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.CollisionVideoListViewModel
import kotlinx.coroutines.launch

class CollisionVideoListActivity : BaseActivity() {

    private val viewModel by viewModels<CollisionVideoListViewModel>()
    /**
     * True while noMoreDataView is attached as the adapter footer.
     */
    private var hasMoreDateFlag = false

    private lateinit var binding: ActivityCollisionVideoListBinding

    private lateinit var adapter: CollisionVideoListAdapter
    private lateinit var noMoreDataView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollisionVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Runs before initListener so the lateinit adapter exists before any observer can touch
        // it.
        initRecycler()
        initListener()
        viewModel.getCollisionList()
    }

    private fun initView() {
        binding.layoutHead.titleText.text = "紧急事件"
        // Inflated once with no parent, so the same instance can be added and later removed as a
        // footer.
        noMoreDataView = layoutInflater.inflate(R.layout.item_no_more_data, null)
    }

    private fun initListener() {
        binding.layoutHead.ivReturn.setOnClickListener {
            finish()
        }
        viewModel.showLoading.observe(this, Observer {
            if (it) showLoading()
            else hideLoading()
        })
        viewModel.collisionListBean.observe(this) {
            // 当没有数据的时候显示
            if (it.total == 0) {
                adapter.setNewInstance(null)
                binding.recyclerView.post {
                    adapter.setEmptyView(R.layout.item_empty_data)
                }
                return@observe
            }
            // A page shorter than pageSize is treated as the last page. For example, with a
            // pageSize of 10, a reply with 4 items attaches the footer and ends load-more. A null
            // list counts as 0 items.
            if ((it.list?.size ?: 0) < viewModel.pageSize) {
                binding.recyclerView.post {
                    if (!hasMoreDateFlag) {
                        adapter.addFooterView(noMoreDataView)
                        hasMoreDateFlag = true
                    }
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }
            // isRefresh was set by the listener that triggered this fetch. The first fetch from
            // onCreate uses whatever value the view model starts with.
            if (viewModel.isRefresh) {
                adapter.setNewInstance(it.list as MutableList<CollisionInfoBean>)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
                adapter.addData(it.list as MutableList<CollisionInfoBean>)
            }
        }
    }

    private fun initRecycler() {
        adapter = CollisionVideoListAdapter()
        adapter.setEmptyView(R.layout.item_empty_data)
        adapter.isUseEmpty = true
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // 给smartRefresh设置监听
        binding.smartRefresh.setOnRefreshListener {
            lifecycleScope.launch {
                //没网
                if (NetUtil.checkNoNet()) {
                    binding.smartRefresh.finishRefresh()
                } else {
                    viewModel.pageNumber = 1
                    viewModel.isRefresh = true
                    viewModel.getCollisionList()
                    // Footer removal and finishRefresh wait a fixed 1500 ms after the request
                    // starts, rather than waiting for the data to arrive.
                    binding.smartRefresh.postDelayed({
                        if (hasMoreDateFlag) {
                            adapter.removeFooterView(noMoreDataView)
                            hasMoreDateFlag = false
                        }
                        binding.smartRefresh.finishRefresh()
                    }, 1500)
                }
            }
        }
        //为RecyclerView设置上拉加载监听
        adapter.loadMoreModule.setOnLoadMoreListener {
            lifecycleScope.launch {
                // 没网
                if (NetUtil.checkNoNet()) {
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    viewModel.pageNumber = viewModel.pageNumber + 1
                    viewModel.isRefresh = false
                    viewModel.getCollisionList()
                }
            }
        }
        adapter.onChildClickListener = object : CollisionVideoListAdapter.OnChildClickListener{
            override fun callPhone(collisionInfoBean: CollisionInfoBean) {
                val doorPhone = collisionInfoBean.doorPhone
                // A null or blank store phone only shows a toast; nothing is uploaded or dialed.
                if (doorPhone.isNullOrBlank()) {
                    ToastUtil.toastCenter("门店手机号为空")
                    return
                } else {
                    doorPhone.let {
                        // The call is recorded with the event id, then the dialer is opened, then
                        // the event is marked read.
                        viewModel.uploadCall(collisionInfoBean.id.toString(), it)
                        this@CollisionVideoListActivity.callPhone(it)
                        viewModel.readCollision(collisionInfoBean.id.toString())
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model clear its disposable list when this screen is destroyed.
        viewModel.clearDisposableList()
    }
}
