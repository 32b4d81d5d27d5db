/*
 * Shows a letter-indexed list of car brands that the view model fetches for the "imei" extra, and
 * passes the car chosen on the next screen back to its caller. onCreate builds the views and
 * observers before it asks for data, so the brandListData observer is already attached when
 * results arrive. Each brand becomes a BooKListDetailBean with a sort letter, the list is sorted
 * and handed to the adapter, and the side bar jumps to the adapter's title positions. Tapping a
 * brand that has factories opens CarBrandListDetail for a result with request code 3, and
 * onActivityResult forwards its carType and carSeries extras, then finishes.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dq.xqax.adapter.CarBrandListAdapter
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.BooKListDetailBean
import com.dq.xqax.databinding.ActivityCarBrandListBinding
import com.dq.xqax.util.CharacterParser
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.CarBrandListViewModel
import com.google.gson.Gson
import java.util.Locale

class CarBrandListActivity : BaseActivity() {
    private lateinit var binding: ActivityCarBrandListBinding
    private val viewModel by viewModels<CarBrandListViewModel>()
    private lateinit var adapter: CarBrandListAdapter

    public override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarBrandListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        // Without the "imei" extra no request is made and the list stays empty.
        intent.getStringExtra("imei")?.let { viewModel.getBrandList(it) }
    }

    private fun initListener() {
        binding.layoutHead.ivReturn.setOnClickListener { finish() }
        viewModel.showLoading.observe(this) { show ->
            if (show) showLoading() else hideLoading()
        }
        viewModel.brandListData.observe(this) { brandListBeans ->
            val bookListDetailBeans = brandListBeans.map { brandListBean ->
                BooKListDetailBean().apply {
                    name = brandListBean.brandName
                    icon = brandListBean.icon
                    factoryList = brandListBean.factoryList
                    // The sort key is the first character of whatever getSelling returns for the
                    // brand name, upper-cased.
                    val selling = CharacterParser.getInstance().getSelling(brandListBean.brandName)
                    val sortString = selling.substring(0, 1).uppercase(Locale.ROOT)
                    // For example, if getSelling returns "baoma" the key is "B", while a digit or
                    // any other non A–Z first character puts the brand under "#".
                    if (sortString.matches("[A-Z]".toRegex())) {
                        sortLetters = sortString.uppercase(Locale.ROOT)
                    } else {
                        sortLetters = "#"
                    }
                }
            }.toMutableList()
            // sortBy is stable, so brands that share a letter keep the order they were fetched in;
            // "#" sorts before "A" because its character code is lower.
            if (bookListDetailBeans.size > 1) {
                bookListDetailBeans.sortBy { it.sortLetters }
            }
            adapter.setNewInstance(bookListDetailBeans)
        }
    }

    private fun initView() {
        binding.layoutHead.titleText.text = "选择品牌"
        adapter = CarBrandListAdapter()
        binding.countryLvcountry.layoutManager = LinearLayoutManager(this)
        binding.countryLvcountry.adapter = adapter
        binding.sidebar.setTextView(binding.dialog)
        binding.sidebar.setOnTouchingLetterChangedListener { s ->
            val position = adapter.titlePosition[s] ?: 0
            if (position != -1) {
                binding.countryLvcountry.scrollToPosition(position)
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as BooKListDetailBean
            val factoryList = bean.factoryList
            // Brands without factories show a toast and do not open the detail screen, because
            // that screen lists nothing but factories and their series.
            if (factoryList.isNullOrEmpty()) ToastUtil.toastCenter("当前品牌下无数据")
            else {
                // The bean is sent as JSON under "bean", and CarBrandListDetail parses it back
                // with Gson.
                startActivityForResult(
                    Intent(
                        this,
                        CarBrandListDetail::class.java
                    ).putExtra("bean", Gson().toJson(bean)), 3
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 3 is relayed; a cancelled detail screen leaves this list
        // open.
        if (resultCode == RESULT_OK && requestCode == 3) {
            val intent = Intent()
            intent.putExtra("carType", data?.getStringExtra("carType"))
            // If the detail result has no carSeries, 0 is forwarded.
            intent.putExtra("carSeries", data?.getIntExtra("carSeries", 0))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including configuration changes, even though a view model
        // obtained through viewModels survives those.
        viewModel.clearDisposableList()
    }
}
