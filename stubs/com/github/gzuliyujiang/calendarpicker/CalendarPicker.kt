// Stand-in for CalendarPicker: single or range (start, then end) date picking with DatePicker dialogs.
package com.github.gzuliyujiang.calendarpicker

import android.app.Activity
import android.app.AlertDialog
import android.widget.DatePicker
import com.github.gzuliyujiang.calendarpicker.core.FestivalProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarPicker(private val activity: Activity?) {
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var selectedStart = System.currentTimeMillis()
    private var selectedEnd: Long? = null
    private var festivalProvider: FestivalProvider? = null
    private var startNote = "开始"
    private var endNote = "结束"
    private var singleListener: ((Date) -> Unit)? = null
    private var rangeListener: ((Date, Date) -> Unit)? = null
    private var cancelListener: () -> Unit = {}

    fun setSelectedDate(timeInMillis: Long) {
        selectedStart = timeInMillis
    }

    fun setSelectedDate(startTimeInMillis: Long, endTimeInMillis: Long) {
        selectedStart = startTimeInMillis
        selectedEnd = endTimeInMillis
    }

    fun setRangeDate(minDate: Date, maxDate: Date) {
        this.minDate = minDate
        this.maxDate = maxDate
    }

    fun setFestivalProvider(provider: FestivalProvider) {
        festivalProvider = provider
    }

    fun setIntervalNotes(startNote: String, endNote: String) {
        this.startNote = startNote
        this.endNote = endNote
    }

    fun setOnSingleDatePickListener(listener: (Date) -> Unit) {
        singleListener = listener
    }

    /** Picking a range asks for the start date, then for an end date not before it. */
    fun setOnRangeDatePickListener(listener: (Date, Date) -> Unit) {
        rangeListener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    /**
     * Range picking here runs two DatePicker dialogs in turn, start first and then end.
     * CalendarPicker itself shows one month-calendar view for both ends. The festival text only
     * shows in the dialog title here.
     */
    fun show() {
        val range = rangeListener
        if (range == null) {
            pick(null, selectedStart, minDate) { singleListener?.invoke(it) }
        } else {
            pick(startNote, selectedStart, minDate) { start ->
                pick(endNote, maxOf(selectedEnd ?: start.time, start.time), start) { end -> range(start, end) }
            }
        }
    }

    private fun pick(note: String?, initial: Long, lower: Date?, done: (Date) -> Unit) {
        val context = activity ?: return
        val picker = DatePicker(context)
        maxDate?.let { picker.maxDate = it.time }
        lower?.let { picker.minDate = minOf(it.time, picker.maxDate) }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = initial.coerceIn(picker.minDate, picker.maxDate)
        lateinit var dialog: AlertDialog
        picker.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]) { _, y, m, d ->
            dialog.setTitle(title(note, dateOf(y, m, d)))
        }
        dialog = AlertDialog.Builder(context)
            .setTitle(title(note, dateOf(picker.year, picker.month, picker.dayOfMonth)))
            .setView(picker)
            .setPositiveButton("确定") { _, _ -> done(dateOf(picker.year, picker.month, picker.dayOfMonth)) }
            .setNegativeButton("取消") { _, _ -> cancelListener() }
            .setOnCancelListener { cancelListener() }
            .show()
    }

    private fun dateOf(year: Int, month: Int, day: Int): Date = Calendar.getInstance().run {
        clear()
        set(year, month, day)
        time
    }

    /** e.g. "开始 2024-05-01 劳动节". */
    private fun title(note: String?, date: Date) =
        listOfNotNull(note, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date), festivalProvider?.provideText(date))
            .filter { it.isNotEmpty() }.joinToString(" ")
}
