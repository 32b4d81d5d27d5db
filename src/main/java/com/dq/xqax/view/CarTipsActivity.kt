/*
 * Shows a list of articles in a RecyclerView fed by CarTipsViewModel. onCreate builds the binding,
 * registers the back button and the carTipsList observer, sets up the adapter, then asks the view
 * model for the list. Each delivered list ends pull-to-refresh with no more data, then either
 * clears the adapter or replaces its items and re-adds one footer view. Tapping an item opens
 * CarTipDetailsActivity with that article's id and title.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dq.xqax.R
import com.dq.xqax.adapter.ArticleListAdapter
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityCarTipsBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.NetUtil
import com.dq.xqax.viewModel.CarTipsViewModel
import kotlinx.coroutines.launch

/**
 * 知识课堂文章列表
 */
class CarTipsActivity : BaseActivity() {
    private val viewModel: CarTipsViewModel by viewModels()
    lateinit var binding: ActivityCarTipsBinding
    private var articleListAdapter: ArticleListAdapter? = null
    private lateinit var noMoreDataView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarTipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Inflated once with no parent, so the same footer instance can be removed and re-added on
        // every refresh.
        noMoreDataView = layoutInflater.inflate(R.layout.item_no_more_data, null)
        binding.head.titleText.text = "\u5c0f\u4edf\u77e5\u8bc6\u8bfe\u5802"
        initListener()
        initRecyclerView()
        // The result comes back through carTipsList, which initListener already observes.
        viewModel.getArticleList()
    }

    private fun initRecyclerView() {
        articleListAdapter = ArticleListAdapter().apply {
            setEmptyView(R.layout.item_empty_data)
        }
        articleListAdapter?.isUseEmpty = true
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = articleListAdapter
        binding.smartRefresh.setOnRefreshListener {
            lifecycleScope.launch {
                // With no network the spinner is stopped at once and no request is made.
                if (NetUtil.checkNoNet()) {
                    binding.smartRefresh.finishRefresh()
                } else {
                    viewModel.getArticleList()
                }
            }
        }
        articleListAdapter?.setOnItemClickListener { _, _, position ->
            val articleId = articleListAdapter?.data?.get(position)?.id ?: return@setOnItemClickListener
            val title = articleListAdapter?.data?.get(position)?.title
            navigatorTo(this, CarTipDetailsActivity::class.java, mapOf(Pair("articleId", articleId), Pair("title", title)))
        }
    }

    private fun initListener() {
        binding.head.ivReturn.setOnClickListener {
            finish()
        }
        viewModel.carTipsList.observe(this) {list ->
            binding.smartRefresh.post {
                binding.smartRefresh.finishRefreshWithNoMoreData()
            }
            // An empty result clears the list and returns before the no-more-data footer is added.
            if (list.total == 0) {
                articleListAdapter?.setNewInstance(null)
                articleListAdapter?.setEmptyView(R.layout.item_empty_data)
                return@observe
            }
            articleListAdapter?.setNewInstance(list.list?.toMutableList())
            // Removing before adding keeps the footer from stacking up across repeated refreshes.
            if (articleListAdapter?.hasFooterLayout() == true) { articleListAdapter?.removeFooterView(noMoreDataView) }
            articleListAdapter?.addFooterView(noMoreDataView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the adapter turns any later adapter call in this class into a no-op.
        articleListAdapter = null
        viewModel.clearDisposableList()
    }
}
