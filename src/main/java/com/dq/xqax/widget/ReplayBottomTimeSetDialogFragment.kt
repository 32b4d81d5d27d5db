/*
 * A bottom sheet for choosing a replay time range, either with a shortcut radio button (last hour,
 * today, yesterday, last week) or with two wheel pickers for the start and the end. onViewCreated
 * fills a default range, builds both pickers from the current shown times, then wires the
 * listeners. The pickers report back through onDateSet, which writes the chosen text and clears
 * the shortcut. On confirm, the two text fields are parsed back to milliseconds.
 * TimePeriodConfirmListener is called only when start is before end and the span is at most 12
 * hours. showStartTime and showEndTime carry the range between these steps, and zero means unset.
 */
package com.dq.xqax.widget

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.dq.xqax.R
import com.dq.xqax.databinding.ReplayTimeSetBottomDialogBinding
import com.dq.xqax.util.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * earliestStartTime is the lowest time either picker allows. A nonzero showStartTime or
 * showEndTime passed here is displayed instead of the default range for today.
 */
class ReplayBottomTimeSetDialogFragment(private var earliestStartTime: Long = System.currentTimeMillis(),
                                        private var showStartTime: Long = 0L,
                                        private var showEndTime: Long = 0L) : BottomSheetDialogFragment(),
    OnDateSetListener {
    private var _binding: ReplayTimeSetBottomDialogBinding? = null
    /**
     * Valid only after onCreateView has run and until onDestroy clears it. Any access outside that
     * window throws NullPointerException.
     */
    private val binding get() = _binding!!
    private var mListener: TimePeriodConfirmListener? = null
    private var mDialogStart: TimePickerDialog? = null
    private var mDialogEnd: TimePickerDialog? = null
    /**
     * Uses the same pattern as stampToDate, so text written by stampToDate or onDateSet parses
     * back in checkTimeData.
     */
    private val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun onStart() {
        super.onStart()
        // Makes the standard bottom-sheet container transparent, so only the inflated layout draws
        // a background.
        dialog?.window
            ?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system rebuilds the sheet after a rotation or a restored process without its times or
        // listener, so that sheet closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the default dialog when no context is attached.
        return context?.let { BottomSheetDialog(it) } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ReplayTimeSetBottomDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = StringUtils.getString(R.string.monitor_please_select_replay_time1)
        // The order matters. initDefaultSetting fills showStartTime and showEndTime before
        // initTimePickerDialog reads them as the pickers' starting values. initListener runs last,
        // so checking rbToday during setup does not fire the listener and wipe any times passed
        // in.
        initDefaultSetting()
        initTimePickerDialog()
        initListener()
    }

    private fun initListener() {
        // clearCheck in onDateSet also lands here with -1 when a button was checked. That id
        // matches no branch, but both shown times are still zeroed.
        binding.rgReplayShortcutChoice.setOnCheckedChangeListener { _, checkedId ->
            // A shortcut picked here replaces the range shown, so setTimeBaseOnQuickSign fills both.
            showStartTime = 0L
            showEndTime = 0L
            //修改"所用指定的时间段"文本颜色
            when (checkedId) {
                R.id.rb_near_hour ->
                {
                    check(R.id.rb_near_hour)
                    // Shortcut codes are 0 for the last hour, 1 for today, 2 for yesterday and 7
                    // for the last week. Any other code leaves the range at the current moment.
                    setTimeBaseOnQuickSign(0)
                }
                R.id.rb_today ->
                {
                    check(R.id.rb_today)
                    setTimeBaseOnQuickSign(1)
                }
                R.id.rb_week ->
                {
                    check(R.id.rb_week)
                    setTimeBaseOnQuickSign(7)
                }
                R.id.rb_yesterday ->
                {
                    check(R.id.rb_yesterday)
                    setTimeBaseOnQuickSign(2)
                }
            }
        }
        binding.rlStartTimeItem.setOnClickListener{
            activity?.supportFragmentManager?.let {
                // The picker was built once in initTimePickerDialog, using the showStartTime of
                // that moment as its starting value. Nothing happens if the fragment has no
                // activity.
                mDialogStart?.show(it,"currentStartTime")
            }
        }
        binding.rlEndTimeItem.setOnClickListener {
            activity?.supportFragmentManager?.let {
                mDialogEnd?.show(it,"currentEndTime")
            }
        }
        binding.btnReplayTimeCancel.setOnClickListener {
            dismiss()
        }
        binding.btnReplayTimeConfirm.setOnClickListener {
            checkTimeData()
        }
    }

    private fun checkTimeData() {
        // The confirmed range is taken from the displayed text, not from showStartTime or
        // showEndTime.
        val currentStartString = binding.tvReplayStartTime.text.toString().trim()
        val currentEndString = binding.tvReplayEndTime.text.toString().trim()
        val replayLocationTypeCode = binding.tvLocationTypeCode.text.toString().trim()
        try {
            // Text that does not match the pattern throws ParseException, which is handled below.
            val startTime = sf.parse(currentStartString).time
            val endTime = sf.parse(currentEndString).time

            //判断开始时间和结束时间的时间大小关系
            if (startTime >= endTime) {
                ToastUtil.toastCenter(StringUtils.getString(R.string.sure_start_small_end_time))
                showStartTime = startTime
                showEndTime = endTime
            }else {
                // 12 * 3600 * 1000 = 43,200,000 ms. For example, 08:00:00 to 20:00:00 passes,
                // while 08:00:00 to 20:00:01 only shows the warning and keeps the sheet open.
                if (endTime - startTime > 12 * 3600 * 1000L) {
                    val inflate = LayoutInflater.from(context).inflate(R.layout.item_dialog_warn, null, false)
                    val builder = AlertDialog.Builder(context)
                    builder.setView(inflate)
                    val alertDialog = builder.show()
                    alertDialog.setCanceledOnTouchOutside(false)
                    inflate.findViewById<View>(R.id.btn_confirm).setOnClickListener {
                        alertDialog.dismiss()
                    }
                }else {
                    showStartTime = startTime
                    showEndTime = endTime
                    // The listener is optional, and the sheet closes whether or not one is set.
                    mListener?.onTimePeriodConfirmed(startTime,endTime,replayLocationTypeCode)
                    dismiss()
                }
            }
        }catch (e: ParseException) {
            // On unparsable text the sheet closes without calling the listener.
            ToastUtil.toastCenter(StringUtils.getString(R.string.parse_time_err))
            dismiss()
            e.printStackTrace()
        }
    }

    private fun initTimePickerDialog() {
        mDialogStart = TimePickerDialog.Builder()
            .setCallBack(this)
            .setCancelStringId(StringUtils.getString(R.string.base_cancel))
            .setSureStringId(StringUtils.getString(R.string.base_confirm))
            .setTitleStringId(StringUtils.getString(R.string.title_start_time))
            .setYearText(StringUtils.getString(R.string.picker_year))
            .setMonthText(StringUtils.getString(R.string.picker_month))
            .setDayText(StringUtils.getString(R.string.picker_day))
            .setHourText(StringUtils.getString(R.string.picker_hour))
            .setMinuteText(StringUtils.getString(R.string.picker_minute))
            .setCyclic(false)
            .setMinMillseconds(earliestStartTime)
            .setMaxMillseconds(System.currentTimeMillis())
            .setCurrentMillseconds(showStartTime)
            .setThemeColor(ColorUtils.getColor(R.color.timepicker_dialog_bg))
            .setType(Type.ALL)
            .setWheelItemTextNormalColor(ColorUtils.getColor(R.color.timetimepicker_default_text_color))
            .setWheelItemTextSelectorColor(ColorUtils.getColor(R.color.timepicker_toolbar_bg))
            .setWheelItemTextSize(12)
            .build()

        mDialogEnd = TimePickerDialog.Builder()
            .setCallBack(this)
            .setCancelStringId(StringUtils.getString(R.string.base_cancel))
            .setSureStringId(StringUtils.getString(R.string.base_confirm))
            .setTitleStringId(StringUtils.getString(R.string.title_end_time))
            .setYearText(StringUtils.getString(R.string.picker_year))
            .setMonthText(StringUtils.getString(R.string.picker_month))
            .setDayText(StringUtils.getString(R.string.picker_day))
            .setHourText(StringUtils.getString(R.string.picker_hour))
            .setMinuteText(StringUtils.getString(R.string.picker_minute))
            .setCyclic(false)
            .setMinMillseconds(earliestStartTime)
            .setMaxMillseconds(System.currentTimeMillis())
            .setCurrentMillseconds(showEndTime)
            .setThemeColor(ColorUtils.getColor(R.color.timepicker_dialog_bg))
            .setType(Type.ALL)
            .setWheelItemTextNormalColor(ColorUtils.getColor(R.color.timetimepicker_default_text_color))
            .setWheelItemTextSelectorColor(ColorUtils.getColor(R.color.timepicker_toolbar_bg))
            .setWheelItemTextSize(12)
            .build()
    }

    private fun initDefaultSetting() {
        //设置默认时间选择为当天
        binding.rbToday.isChecked = true
        check(R.id.rb_today)
        setTimeBaseOnQuickSign(1)
    }

    private fun check(rb: Int) {
        // Only recolors the buttons: the chosen id turns white and the other three turn dark grey.
        // An id outside the array leaves all four grey.
        val rbIds = intArrayOf(R.id.rb_week, R.id.rb_yesterday, R.id.rb_today, R.id.rb_near_hour)
        for (i in 0..3)
        {
            val radioButton = getRadioButtonFromId(rbIds[i])
            if (rbIds[i] == rb) radioButton.setTextColor(Color.WHITE)
            else radioButton.setTextColor(Color.parseColor("#ff333333"))
        }
    }

    private fun getRadioButtonFromId(rb: Int): RadioButton {
        return when (rb) {
            R.id.rb_near_hour -> binding.rbNearHour
            R.id.rb_today -> binding.rbToday
            R.id.rb_week -> binding.rbWeek
            R.id.rb_yesterday -> binding.rbYesterday
            else -> binding.rbNearHour
        }
    }

    /**
     * setTimeBaseOnQuickSign 根据查询快捷选择日期设置查询时间
     * @param quickDefault 快捷选项：0 近一小时，1 今天，2 昨天，7 近一周
     */
    private fun setTimeBaseOnQuickSign(quickDefault: Int) {
        var endTime = System.currentTimeMillis()
        var startTime = endTime
        val current = Calendar.getInstance().timeZone
        // The offset is taken for the current moment, so it includes daylight saving where it
        // applies.
        val timeZoneOffset = current.getOffset(System.currentTimeMillis())
        // Local midnight today: the time is floored to a day in local time, then shifted back by
        // the zone offset.
        val todayStart = ((endTime + timeZoneOffset) / (1000 * 3600 * 24)) * (1000 * 3600 * 24) - timeZoneOffset

        when (quickDefault) {
            0 -> startTime = endTime - 1000 * 3600
            1 -> startTime = todayStart
            2 -> {
                // For "yesterday", the range runs from the previous local midnight to 1 ms before
                // today's. At 07:00 in UTC+8 the end is 23:59:59.999 local time of the previous day.
                endTime = todayStart - 1
                // 1000 * 3600 * 24 is 86,400,000 ms, one day.
                startTime = todayStart - 1000 * 3600 * 24
            }
            // 7 * 1000 * 3600 * 24 = 604,800,000 is computed as an Int. It fits below
            // Int.MAX_VALUE and is then widened to Long.
            7 -> startTime = endTime - 7 * 1000 * 3600 * 24
        }
        // These values are only filled when they are zero: a start or end passed in is shown when
        // the sheet opens, and a shortcut tapped later clears them first.
        if (showStartTime == 0L)
            showStartTime = startTime
        if (showEndTime == 0L)
            showEndTime = endTime
        // The stored values are displayed, not the locals, so a passed-in range wins when the
        // sheet opens.
        binding.tvReplayStartTime.text = stampToDate(showStartTime)
        binding.tvReplayEndTime.text = stampToDate(showEndTime)
    }

    /**
     * stampToDate 时间戳转时间
     * @param timeStamp 时间戳
     * @return String 时间字符串
     */
    private fun stampToDate(timeStamp: Long): String
    {
        // A new formatter is created on each call, using the same pattern as sf.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(Date(timeStamp))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding reference when the fragment is destroyed.
        _binding = null
    }

    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        val text: String = sf.format(Date(millseconds))
        // The two pickers are told apart by reference. The new text is posted to the view's queue,
        // and showStartTime and showEndTime are left unchanged here.
        if (timePickerView == mDialogStart) binding.tvReplayStartTime.post { binding.tvReplayStartTime.text = text }
        else if (timePickerView == mDialogEnd) binding.tvReplayEndTime.post { binding.tvReplayEndTime.text = text }
        // Removes the shortcut highlight state. Through the listener, this zeroes both shown times
        // if a button was checked, while the text keeps the picked value.
        binding.rgReplayShortcutChoice.clearCheck()
    }

    fun setTimePeriodConfirmListener(listener: TimePeriodConfirmListener?) {
        // A later call replaces the listener. The listener is not kept when the system rebuilds
        // the fragment, which onCreate handles by dismissing.
        this.mListener = listener
    }

    interface TimePeriodConfirmListener {
        /**
         * Times are epoch milliseconds. locCode is the trimmed text of tvLocationTypeCode.
         */
        fun onTimePeriodConfirmed(startTime: Long, endTime: Long, locCode: String)
    }
}
