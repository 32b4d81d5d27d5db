/*
 * Lists the factories and car series of one brand that CarBrandListActivity sends as JSON, and
 * returns the tapped series to that screen. initView decodes the "bean" extra and flattens each
 * factory into a header row followed by one row per series. It then hands this flat list to
 * CarBrandListDetailAdapter. An item child click puts the row's seriesName and seriesId into the
 * result as carType and carSeries and finishes, and the caller's onActivityResult passes them on.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dq.xqax.adapter.CarBrandListDetailAdapter
import com.dq.xqax.adapter.CarBrandListDetailAdapterBean
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.BooKListDetailBean
import com.dq.xqax.databinding.ActivityCarBrandListDetailBinding
import com.google.gson.Gson

class CarBrandListDetail : BaseActivity() {
    private lateinit var binding: ActivityCarBrandListDetailBinding

    public override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarBrandListDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.layoutHead.titleText.text = "选择车型"
        binding.layoutHead.ivReturn.setOnClickListener { finish() }
        // fromJson reverses the Gson().toJson call the caller made when it built the intent.
        val bookListDetailBean = Gson().fromJson(intent.getStringExtra("bean"), BooKListDetailBean::class.java)
        val adapter = CarBrandListDetailAdapter()
        val adapterBeans = mutableListOf<CarBrandListDetailAdapterBean>()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Row order example: a factory with two series yields [header, series, series]. A factory
        // with a blank name yields only its series rows, so they follow the rows of the factory
        // before it.
        bookListDetailBean.factoryList?.forEach { factoryListBean ->
            if (!factoryListBean.factoryName.isNullOrBlank()) {
                adapterBeans.add(
                    CarBrandListDetailAdapterBean(
                        true,
                        factoryListBean.factoryName
                    )
                )
            }
            if (!factoryListBean.seriesList.isNullOrEmpty()) {
                factoryListBean.seriesList?.forEach { serial ->
                    adapterBeans.add(
                        CarBrandListDetailAdapterBean(
                            false,
                            seriesId = serial.id,
                            seriesName = serial.seriesName
                        )
                    )
                }
            }
        }
        adapter.setNewInstance(adapterBeans)
        // position indexes adapter.data, the same flat list built above, so header rows and series
        // rows share one position range.
        adapter.setOnItemChildClickListener { _, _, position ->
            val bean = adapter.data[position]
            val i = Intent()
            i.putExtra("carType", bean.seriesName)
            i.putExtra("carSeries", bean.seriesId)
            setResult(RESULT_OK, i)
            finish()
        }
    }
}
