/*
 * Shows a vehicle's track list for one chosen day and opens a detail screen when an entry is
 * tapped. Every start, pull-to-refresh and date choice asks the view model to load the list again.
 * A LiveData observer then redraws the list, so all three triggers share one rendering path.
 * Picking a date first writes that day's start and end bounds into the view model, so the next
 * load is limited to that day. `initView` must run before `setupListener`, because the observer
 * uses the footer view that `initView` inflates.
 */
package com.dq.xqax.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.dq.xqax.R
import com.dq.xqax.adapter.CarTrackListAdapter
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.CarTrackBean
import com.dq.xqax.databinding.ActivityCarTrackBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.util.NetUtil
import com.dq.xqax.viewModel.CarTrackViewModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 行车轨迹
 */
class CarTrackActivity : BaseActivity() {

    internal lateinit var binding: ActivityCarTrackBinding
    lateinit var adapter: CarTrackListAdapter
    val viewModel: CarTrackViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding= ActivityCarTrackBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        binding.layoutHead.titleText.text="行车轨迹"
        initView()
        setupListener()
    }
    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back from the detail screen reloads the list using
        // whatever `startTime` and `endTime` the view model currently holds.
        viewModel.getCarTrackList()
    }

    private fun initView() {
        adapter = CarTrackListAdapter()
        adapter.setEmptyView(R.layout.item_empty_data)
        // The footer is inflated once and reused for every emission; it must exist before the
        // observer in `setupListener` can fire.
        noMoreDataView = layoutInflater.inflate(R.layout.item_no_more_data, null)
        adapter.isUseEmpty=true
        binding.recyclerView.adapter = adapter
        binding.tvCurrentDate.text = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(
            Date()
        )
    }

    private fun setupListener() {
        binding.layoutHead.ivReturn.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener { lifecycleScope.launch {
            // With no network the spinner stops at once; otherwise it keeps spinning until the
            // observer receives new data.
            if (NetUtil.checkNoNet()) binding.refreshLayout.finishRefresh()
            else viewModel.getCarTrackList()
        } }
        viewModel.carTrackListBean.observe(this){
            // This stops the refresh spinner no matter which trigger started the load.
            if(binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            // When `format()` returns null, `setNewInstance` is skipped and the adapter keeps the
            // items it already had.
            it.format()?.apply {
                adapter.setNewInstance(this)
                // The footer is removed before it is added again, so repeated emissions don't pile
                // up copies of it.
                if(adapter.hasFooterLayout()) adapter.removeFooterView(noMoreDataView)
                adapter.addFooterView(noMoreDataView)
            }
            // With a total of 0, the empty layout is set again; because `isUseEmpty` is true, the
            // adapter shows it when the data is empty.
            if(it.total==0) adapter.setEmptyView(R.layout.item_empty_data)
        }
        viewModel.showLoading.observe(this){ if (it) showLoading() else hideLoading() }
        adapter.setOnItemClickListener { adapter, _, position ->
            with(adapter.data[position] as CarTrackBean){
                // `item_id` is the 1-based position, so the first row (position 0) is sent as 1.
                navigatorTo(this@CarTrackActivity, CarTrackItemActivity::class.java, mapOf(
                    "id" to id,
                    "start_date" to formatToHm(startDate),
                    "end_date" to formatToHm(endDate),
                    "item_id" to position+1,
                    "start_location" to startAddr,
                    "end_location" to endAddr,
                    "total_time" to totalDuration,
                    "total_mile" to formatTotalMileage()
                ))
            }
        }

        // Child clicks send the same extras as a row click, read straight from the adapter's data
        // without a cast.
        adapter.addChildItemClick(object :CarTrackListAdapter.OnChildItemClick{
            override fun onChildItemClick(position: Int) {
                with(adapter.data[position]){
                    navigatorTo(this@CarTrackActivity, CarTrackItemActivity::class.java, mapOf(
                        "id" to id,
                        "start_date" to formatToHm(startDate),
                        "end_date" to formatToHm(endDate),
                        "item_id" to position+1,
                        "start_location" to startAddr,
                        "end_location" to endAddr,
                        "total_time" to totalDuration,
                        "total_mile" to formatTotalMileage()
                    ))
                }
            }
        });

        binding.linDate.setOnClickListener {
            val selectedDate = Calendar.getInstance()
            // The range passed to the picker below has a null start and ends today, so no later
            // day can be chosen.
            selectedDate.time = Date()//今天为可选的最晚日期
            val pvTime: TimePickerView? = TimePickerBuilder(
                this
            ) { date, v ->
                binding.tvCurrentDate.text = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(
                    date
                )
                // The two bounds cover the whole chosen day, from midnight to 23:59:59, and must
                // be set before the load call that uses them.
                viewModel.startTime =
                    SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault()).format(
                        date
                    )
                viewModel.endTime =
                    SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.getDefault()).format(
                        date
                    )
                viewModel.getCarTrackList()
                // The chosen day is remembered so the picker reopens on it.
                currentCalendar=Calendar.getInstance()
                currentCalendar!!.time = date
            }
                .setType(booleanArrayOf(true, true, true, false, false, false)) //设置显示的日期结构，默认显示 年月日。
                .setRangDate(null, selectedDate)
                .build()
            pvTime!!.setDate(currentCalendar)
            pvTime.show()
        }
    }

    /**
     * Null until the first date is picked; read when the picker opens.
     */
    private var currentCalendar: Calendar? = null
    private lateinit var noMoreDataView: View
}
