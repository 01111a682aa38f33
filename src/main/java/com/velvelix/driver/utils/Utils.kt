/*
 * Groups dialog and date-picker helpers for the driver screens, plus two input validators, in one
 * stateless object. Most helpers build an Android Dialog from a layout, set its window size, flags
 * and touch handling, wire its views to callbacks the caller passes in, show it and return it. The
 * date helpers wrap CalendarPicker and report picks as yyyy-MM-dd strings; the range picker labels
 * days through MyFestivalProvider and getFestivalDay. The weighing assistant edits two
 * caller-owned lists in place that must stay the same length, because a row position indexes both.
 * It reuses showTextSelectDialog to pick a frame, getWeightWithBasket for totals and
 * AddViewAndAutoPullUp to lift the layout above the number keyboard.
 */
package com.velvelix.driver.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.ckz.inputview.view.MyInputNumberView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.github.gzuliyujiang.calendarpicker.CalendarPicker
import com.github.gzuliyujiang.calendarpicker.core.FestivalProvider
import com.cylevik.phonelive.utils.ZKKeyboardNumDeal
import com.velvelix.driver.R
import com.velvelix.driver.bean.FrameBean
import com.dranerio.common.utils.ZKDateFormatUtil
import com.dranerio.common.utils.singleClick
import com.dranerio.common.utils.toast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds no fields, so any helper can be called from any screen without setup or ordering.
 */
object Utils {
    /**
     * 确认弹窗，点击确认后回调
     */
    fun exitDialog(context: Context?, title: String? = "确认提交", block: (text: String) -> Unit) {
        val dialog = Dialog(context!!, R.style.dialog)
        dialog.setContentView(com.dranerio.common.R.layout.dialog_cancellation)
        dialog.setCancelable(false) //设置点击屏幕Dialog不消失
        // With both switched off, neither back nor an outside tap closes the dialog, so the two
        // buttons are the only way out.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setWindowAnimations(com.dranerio.common.R.style.dialog3) //添加动画

        //设置Dialog控件的属性值（类似与布局文件中的控件属性设置）
        val params = window.attributes
        // The window fills the screen, so the layout itself decides where the visible card sits.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER


        //设置window属性
        window.attributes = params

        val exit_cancel = dialog.findViewById<TextView>(com.dranerio.common.R.id.bt_close)
        val exit = dialog.findViewById<TextView>(com.dranerio.common.R.id.confirm_button)
        val textView: TextView = dialog.findViewById(com.dranerio.common.R.id.tvTitle)
        // Leaving out the argument shows the default title; passing null clears the text.
        textView.text = title
        exit.setOnClickListener {
            block("")
            dialog.dismiss()
        }
        exit_cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    //    设置弹窗的尺寸样式
    fun setDialogLayout(context: Context, layoutId: Int): Dialog {
        // Builds a full-screen, cancelable dialog but does not show it, so callers such as
        // showTextSelectDialog can look up its views first.
        val dialog = Dialog(context, R.style.style_show_text_select_dialog)
//设置全屏
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.setContentView(layoutId)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        //按下时关闭弹窗
        dialog.window?.decorView?.setOnTouchListener { _, motionEvent ->
            if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                // The decor view only gets presses that no child consumes, so a tap on empty space
                // dismisses while clickable rows still get their clicks.
                dialog.dismiss()
            }
            // Returning true marks the press as handled.
            return@setOnTouchListener true
        }
        return dialog
    }

    /**
     * 选择日期弹窗，默认左右10年，向前向后
     * @param activity Activity
     * @param date String
     * @param type Boolean,//true往后，false向前，null左右都
     * @param block 选中日期的回调
     */
    fun showDate(
        activity: Activity,
        date: String,
        type: Boolean?,
        block: (date: String) -> Unit
    ) {
        val picker = CalendarPicker(activity)
        // The input must match this pattern, or parse throws a ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDate = sdf.parse(date)

        // The selection is read as a Long before the year is changed below, so the later change to
        // startDate does not move it.
        picker.setSelectedDate(startDate.time)
        // true allows date up to ten years later: "2024-05-01" gives 2024-05-01 to 2034-05-01.
        // false allows 2014-05-01 to 2024-05-01. null allows 2014-05-01 to 2034-05-01.
        if (type == true) {
            // Date.year counts from 1900, but adding to it still shifts the calendar year by that
            // amount.
            startDate.year += 10
            // Parses again to get a fresh Date for the lower bound, because startDate has already
            // been moved.
            picker.setRangeDate(sdf.parse(date), startDate)
        } else if (type == false) {
            startDate.year -= 10
            picker.setRangeDate(startDate, sdf.parse(date))
        } else {
            val endDate = sdf.parse(date)
            startDate.year -= 10
            endDate.year += 10
            picker.setRangeDate(startDate, endDate)
        }


        // The picked value is formatted with the same pattern the input uses, so the result can be
        // passed back in later as date.
        picker.setOnSingleDatePickListener { dateStr ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            val pick = format.format(dateStr)
            block(pick)
        }
        picker.show()
    }


    fun showRangeDate(
        context: Activity?,
        startTimeStr: String,
        endTimeStr: String,
        block: (start: String, end: String) -> Unit, blockCancel: () -> Unit = {}
    ) {
        // An empty string means now for either end. Any other value is read with the same
        // yyyy-MM-dd pattern that the pick listener writes.
        val startTime = if (startTimeStr == "") {
            System.currentTimeMillis()
        } else {
            ZKDateFormatUtil.dateToLong(startTimeStr, "yyyy-MM-dd")

        }
        val endTime = if (endTimeStr == "") {
            System.currentTimeMillis()
        } else {
            ZKDateFormatUtil.dateToLong(endTimeStr, "yyyy-MM-dd")
        }
        // Hands the two millisecond values to the Long overload, which builds the picker.
        showRangeDate(context, startTime, endTime, block, blockCancel)
    }

    /**
     * 范围时间选择
     * @param context Activity
     * @param block 选中起止日期的回调
     */
    fun showRangeDate(
        context: Activity?,
        startTime: Long,
        endTime: Long,
        block: (start: String, end: String) -> Unit, blockCancel: () -> Unit = {}
    ) {
        val picker = CalendarPicker(context)
        val startCalendar = Calendar.getInstance()
        // The indexed set maps to Calendar.set(year, month, day, hour, minute, second), so the
        // earliest selectable day is 2023-01-01 00:00:00. Milliseconds keep the value from now.
        startCalendar[2023, Calendar.JANUARY, 1, 0, 0] = 0
        //startCalendar 也可使用 Calendar.getInstance() 代替，代表最小可选日期为当前日期
        val endCalendar = Calendar.getInstance()
        // The latest selectable day is one year after the moment the picker opens.
        endCalendar.add(Calendar.YEAR, 1) //endCalendar 为当前日期一年后

        //设置可选日期范围
        picker.setRangeDate(startCalendar.time, endCalendar.time)

        //设置已选中日期范围
        picker.setSelectedDate(startTime, endTime)
        //添加节日备注提供者（可选）
        picker.setFestivalProvider(MyFestivalProvider())
        //设置日期文字备注（可选）
        picker.setIntervalNotes("开始", "结束")

        // Both ends go out as yyyy-MM-dd, matching what the String overload accepts.
        picker.setOnRangeDatePickListener { startDate, endDate ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            val startDateStr = format.format(startDate)
            val endDateStr = format.format(endDate)

            block(startDateStr, endDateStr)
        }
        // blockCancel defaults to doing nothing, so callers only pass it when they need to react
        // to a cancel.
        picker.setOnCancelListener {
            blockCancel()
        }
        picker.show()
    }

    /**
     * Gives the range picker a note for each day by passing the date to getFestivalDay.
     */
    private class MyFestivalProvider : FestivalProvider {
        /**
         * 获取指定日期的节日信息
         * @param date 指定日期
         * @return 返回该日期的提示文字
         */
        override fun provideText(date: Date): String {
            return getFestivalDay(date)
        }
    }

    /**
     * Matches on month and day only, so 1 October of any year gives "1001" and its label. A date
     * without an entry returns an empty string.
     */
    fun getFestivalDay(date: Date): String {
        // A fixed locale keeps the formatted digits in the same form as the keys below.
        val sdf = SimpleDateFormat("MMdd", Locale.PRC)
        var day = ""
        when (sdf.format(date)) {
            "0101" -> day = "元旦节"
            "0312" -> day = "植树节"
            "0501" -> day = "劳动节"
            "0504" -> day = "青年节"
            "0601" -> day = "儿童节"
            "0701" -> day = "建党节"
            "0801" -> day = "建军节"
            "0910" -> day = "教师节"
            "1001" -> day = "国庆节"
            "1111" -> day = "光棍节"
            "1225" -> day = "圣诞节"
            "0401" -> day = "愚人节"
            "0214" -> day = "情人节"
            "0308" -> day = "妇女节"
            else -> {}
        }
        return day
    }

    /**
     * Receives the index of the chosen entry within the list given to showTextSelectDialog.
     */
    interface DialogTextSelectCallback {
        fun onConfirmClick(id: Int)
    }

    /**
     * Lists the strings in a dialog made by setDialogLayout. Tapping a row dismisses the dialog
     * first and then reports that row's index.
     */
    fun showTextSelectDialog(
        context: Context,
        data: MutableList<String>,
        title: String,
        callback: DialogTextSelectCallback
    ): Dialog {
        val dialog = setDialogLayout(context, R.layout.dialog_text_select)
        val rv = dialog.findViewById<RecyclerView>(R.id.rv)
        val btnTitle = dialog.findViewById<TextView>(R.id.tv_title)
        btnTitle.text = title
        rv.linear(RecyclerView.VERTICAL)
            .divider {
                setDivider(10)
                orientation = DividerOrientation.VERTICAL
            }.setup {
                // Every String model binds to item_text, the layout the frame dropdown also uses.
                addType<String>(R.layout.item_text)
                onBind {
                    findView<TextView>(R.id.tv_text).text = getModel<String>()
                    findView<TextView>(R.id.tv_text).singleClick {
                        dialog.dismiss()
                        // No header rows are added, so modelPosition equals the index in data.
                        // Callers rely on this to index their own lists.
                        callback.onConfirmClick(modelPosition)
                    }

                }
            }.models = data
        dialog.show()
        return dialog
    }

    //预览图片弹窗

    fun showImageDialog(context: Context, src: String?): Dialog {
        // Shows the image at src full screen. A press that no child consumes closes the dialog.
        val dialog = Dialog(context, R.style.style_show_image_dialog)
        dialog.setContentView(R.layout.dialog_show_image)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val imageView = dialog.findViewById<ImageView>(R.id.ivShow)
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(src)
            .target(imageView)
            .build()
        // enqueue returns at once, so the dialog opens straight away and Coil fills in ivShow once
        // the image loads.
        imageLoader.enqueue(request)
        val window = dialog.window!!

        //设置Dialog控件的属性值（类似与布局文件中的控件属性设置）
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER

        //设置window属性
        window.attributes = params

        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        //按下时关闭弹窗
        dialog.window?.decorView?.setOnTouchListener { _, motionEvent ->
            if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                dialog.dismiss()
            }
            return@setOnTouchListener true
        }


        dialog.show()
        return dialog
    }


    /**
     * 输入弹窗组件
     * @param context Context
     * @param data String 输入框显示的数据
     * @param block 输入完成的回调，参数为输入的数据
     */
    fun showInputDialog(
        context: Context,
        data: String,
        block: (s: String) -> Unit
    ): Dialog {
        // Shows a number-input dialog filled with data and closes on any decor press that no child
        // consumes.
        val dialog = Dialog(context, R.style.style_show_input_dialog)
        dialog.setContentView(R.layout.dialog_input)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.findViewById<MyInputNumberView>(R.id.myInputNumberView).getNextcall {
            dialog.dismiss()
        }
        // The lambda gets the entered value as it, registers getNextcall with that value so the
        // dialog closes, and then passes it to block.
        dialog.findViewById<MyInputNumberView>(R.id.myInputNumberView).serTextValue(data) {
            dialog.findViewById<MyInputNumberView>(R.id.myInputNumberView).getNextcall(it) {
                dialog.dismiss()
            }
            block(it)
        }
        dialog.window?.decorView?.setOnTouchListener { _, motionEvent ->
            if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                dialog.dismiss()
            }
            return@setOnTouchListener true
        }
        dialog.show()
        return dialog
    }

    /**
     * Both methods receive the same list objects the caller passed to showWeighingAssistantDialog,
     * after they have been changed in place.
     */
    interface DialogShowWeighingAssistantCallback {
        fun onAssistantListChange(list: MutableList<Float>)
        fun onSumListChange(list: MutableList<Int>)
    }


    /**
     * Each row pairs weighingRecordsList[i] with sumList[i], an index into frameList. Edits, frame
     * picks, adds and deletes change the caller's lists directly, refresh tvWeighedWeight (the sum
     * of records) and tvWeightWithBasket (netWeight plus frame weights), and report through
     * callback. Every sumList entry must be a valid frameList index, or the lookups throw.
     */
    fun showWeighingAssistantDialog(
        context: Context,
        name: String,
        netWeight: Double,
        weighingRecordsList: MutableList<Float>,
        sumList: MutableList<Int>,
        frameList: List<FrameBean>,
        callback: DialogShowWeighingAssistantCallback
    ): Dialog {
        val dialog = Dialog(context, R.style.style_show_text_select_dialog)
//设置全屏
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.setContentView(R.layout.dialog_weighing_assistant)

        dialog.setCancelable(true)
        // Back still closes the dialog without calling the callback; only tvExit reports the final
        // lists.
        dialog.setCanceledOnTouchOutside(false)

        val rv = dialog.findViewById<RecyclerView>(R.id.rvItemWeighingRecords)
        val listValue: MutableList<String> = mutableListOf()
        // listValue keeps frameList order, so an index picked from listValue is also the matching
        // frameList index.
        for (v in frameList) {
            listValue.add("${v.frameName} ${v.weight} ${v.unit}")
        }
        dialog.findViewById<TextView>(R.id.tvName).text = name
        dialog.findViewById<TextView>(R.id.tvNetWeight).text = netWeight.toString()
        // Shows netWeight plus the weights of the frames the existing records use, as every later
        // add, delete or frame change does.
        dialog.findViewById<TextView>(R.id.tvWeightWithBasket).text =
            "%.2f".format((netWeight + getWeightWithBasket(sumList, frameList)))
        rv.linear(RecyclerView.VERTICAL)
            .divider {
                setDivider(10)
                orientation = DividerOrientation.VERTICAL
            }.setup {
                addType<Float>(R.layout.item_weighing_records)
                onBind {
                    // Row numbers start at 1 for display; modelPosition itself starts at 0.
                    findView<TextView>(R.id.tvId).text = "%d".format(modelPosition + 1)
                    findView<TextView>(R.id.tvWeight).text = getModel<Float>().toString()
                    findView<ImageView>(R.id.ivDelete).singleClick {
                        // Removing at the same position from both lists keeps records and frame
                        // indices lined up.
                        weighingRecordsList.removeAt(modelPosition)
                        sumList.removeAt(modelPosition)
                        // Setting models again rebinds the rows, so row numbers and the
                        // modelPosition each handler reads shift to close the gap.
                        rv.models = weighingRecordsList
                        dialog.findViewById<TextView>(R.id.tvWeighedWeight).text =
                            "%.2f".format(weighingRecordsList.sum())
                        callback.onAssistantListChange(weighingRecordsList)
                        dialog.findViewById<TextView>(R.id.tvWeightWithBasket).text =
                            "%.2f".format((netWeight + getWeightWithBasket(sumList, frameList)))
                    }
                    // Lets linearLayout slide up when the keyboard for this row's weight field
                    // would cover it.
                    AddViewAndAutoPullUp(
                        context,
                        findView<TextView>(R.id.tvWeight),
                        dialog.findViewById(R.id.linearLayout)
                    )
                    // One watcher per row view: it reads the row's position when the text changes,
                    // so later binds of the same view keep it.
                    if (findView<TextView>(R.id.tvWeight).getTag(R.id.tvWeight) == null) findView<TextView>(R.id.tvWeight).addTextChangedListener(object :
                        TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                        }

                        override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            // Text that is not a number, such as "" or "1.2.3", leaves the stored
                            // record as it was, but the sum is still refreshed and reported.
                            // "12.5" stores 12.5f.
                            val sNum = s.toString().toFloatOrNull()
                            if (sNum != null) {
                                weighingRecordsList[modelPosition] = sNum
                            }
                            dialog.findViewById<TextView>(R.id.tvWeighedWeight).text =
                                "%.2f".format(weighingRecordsList.sum())
                            callback.onAssistantListChange(weighingRecordsList)

                        }
                    }.also { findView<TextView>(R.id.tvWeight).setTag(R.id.tvWeight, it) })
                    // The adapter is built only to look up a label. getItem(sumList[i]) returns
                    // the same string as listValue[sumList[i]].
                    ArrayAdapter(context, R.layout.item_text, listValue).apply {
                        // Specify the layout to use when the list of choices appears
                        setDropDownViewResource(R.layout.item_text)
                    }.also { adapter ->
                        val item = adapter.getItem(sumList[modelPosition])
                        findView<TextView>(R.id.tvFrame).text = item
                    }
                    // Opens the frame list; the chosen index replaces this row's sumList entry.
                    findView<LinearLayout>(R.id.layoutFrame).singleClick {
                        showTextSelectDialog(
                            context,
                            listValue,
                            "选择本次使用的框",
                            object :
                                DialogTextSelectCallback {
                                override fun onConfirmClick(id: Int) {
                                    // id indexes listValue, so it is also a valid frameList index
                                    // for getWeightWithBasket.
                                    sumList[modelPosition] = id
                                    callback.onSumListChange(sumList)
                                    findView<TextView>(R.id.tvFrame).text = listValue[id]
                                    dialog.findViewById<TextView>(R.id.tvWeightWithBasket).text =
                                        "%.2f".format((netWeight + getWeightWithBasket(sumList, frameList)))
                                }

                            })
                    }

                }

            }
        // Sets the first rows and then the starting weighed sum; both totals are shown before any
        // edit.
        rv.models = weighingRecordsList
        dialog.findViewById<TextView>(R.id.tvWeighedWeight).text =
            "%.2f".format(weighingRecordsList.sum())
        dialog.findViewById<ImageView>(R.id.ivAdd).singleClick {
            // A new row starts at weight 0 and frame index 0, so frameList must not be empty. For
            // a first frame of 1.5 公斤, the basket total rises by 3.0.
            weighingRecordsList.add(0f)
            sumList.add(0)
            callback.onAssistantListChange(weighingRecordsList)
            callback.onSumListChange(sumList)
            rv.models = weighingRecordsList
            dialog.findViewById<TextView>(R.id.tvWeightWithBasket).text =
                "%.2f".format((netWeight + getWeightWithBasket(sumList, frameList)))
        }
        // Sends both lists once more before closing, so the caller holds their final state even if
        // no earlier change was reported.
        dialog.findViewById<TextView>(R.id.tvExit).singleClick {
            callback.onAssistantListChange(weighingRecordsList)
            callback.onSumListChange(sumList)
            dialog.dismiss()
        }
        dialog.show()
        return dialog


    }

    /**
     * 获取框的重量
     * @param num MutableList<Int>
     * @return Double
     */
    private fun getWeightWithBasket(num: MutableList<Int>, frame: List<FrameBean>): Double {
        // Adds one frame weight per sumList entry, so a frame used by three rows counts three
        // times. Frames [1.5 公斤, 2 斤] with indices [0,1,0] give 3.0 + 2.0 + 3.0 = 8.0. An empty
        // list gives 0.0.
        var sum = 0.0
        for (v in num) {

            //判断单位，统一转为斤，1公斤=2斤
            when (frame[v].unit) {
                "公斤", "千克" -> {
                    // The weight goes through toString before toFloat, so any value whose text is
                    // numeric works. Other text throws a NumberFormatException.
                    sum += frame[v].weight.toString().toFloat() * 2
                }
                "斤" -> {
                    sum += frame[v].weight.toString().toFloat()
                }
                else -> {
                    toast("错误的单位，请联系技术支持")
                    // One unknown unit shows a toast and makes the whole result 0.0, dropping the
                    // terms already added.
                    return 0.0
                }
            }


        }
        return sum
    }


    /**
     * 添加布局随键盘上升逻辑
     * @param context Context
     * @param textView TextView
     * @param layout View
     * @param position Int?
     * @param block ((Function0<Unit>) -> Unit)?
     */
    fun AddViewAndAutoPullUp(
        context: Context,
        textView: TextView,
        layout: View,
        position: Int? = null,
        block: ((Function0<Unit>) -> Unit)? = null
    ) {
        // Registers a number-keyboard callback that receives isShow and works out how far the
        // field would reach below the visible frame once the keyboard appears.
        val keyboard = ZKKeyboardNumDeal(context, false, null, false, { isShow, _ ->


            val visibleFrame = Rect()
            val location = IntArray(2)
            textView.getWindowVisibleDisplayFrame(visibleFrame)
            textView.getLocationOnScreen(location)

            //view到手机底部有多高=当前高度+控件高度+键盘高度>=当前手机界面高度
            val bottom = textView.height + context.resources.getDimension(R.dimen.app_keyboard_height) - visibleFrame.bottom + location[1]
            // A zero or negative result means the field stays visible, so the layout does not
            // move.
            val pullUpValue = if (bottom > 0) {
                bottom

            } else {
                0f
            }

            // When isShow is true the layout animates from 0 to -pullUpValue. When it is false it
            // animates back from -pullUpValue to 0.
            layout.startAnimation(
                AnimationUtil.translateAnimation(
                    -if (isShow) 0f else pullUpValue, -if (isShow) pullUpValue else 0f
                )
            )

        })
        // position and block are passed through to the keyboard helper unchanged; both default to
        // null.
        keyboard.addView(textView, position, block)

    }

    /**
     * 用于验证是否为有效的手机号码
     * 要判断一个字符串是否是有效的手机号码，可以使用正则表达式来验证它。手机号码通常有一定的格式，例如11位数字，以不同前缀开头等。
     */
    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // 手机号码的正则表达式模式，根据具体情况可以进行调整
        val phoneRegex = "^1[3456789]\\d{9}$"
        // Needs exactly 11 digits, with 1 first and 3 to 9 second: "13812345678" matches,
        // "12812345678" does not.
        val phonePattern = Regex(phoneRegex)

        // 使用正则表达式进行验证
        return phonePattern.matches(phoneNumber)
    }

    /**
     * 验证密码强度
     * @param password String
     * @return Boolean
     */
    fun isValidPassword(password: String): Boolean {
        //密码长度至少为 6 个字符
        if (password.length < 6) {
            // Checks run in order and stop at the first failure, so an empty string fails here.
            return false
        }
        //密码必须包含大写字母
        if (!password.any { it.isUpperCase() }) {
            return false
        }
        //密码必须包含小写字母
        if (!password.any { it.isLowerCase() }) {
            return false
        }
        //密码必须包含数字
        if (!password.any { it.isDigit() }) {
            return false
        }
        // "Abc123" passes every check. "abc123" fails the uppercase check, and letters outside
        // ASCII count toward the case checks.
        return true
    }

}
