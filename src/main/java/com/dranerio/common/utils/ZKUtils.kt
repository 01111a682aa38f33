/*
 * Small stateless helpers shared by pages: toasts through the application context, date parsing
 * and formatting with China-locale patterns, Gson conversion, keyboard hiding, rounding to two
 * decimals and the status bar height.
 */
package com.dranerio.common.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.dranerio.common.base.application.ZKBaseApplication
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ZKToastUtils {
    /** Empty or null messages are not shown. */
    fun showShort(msg: String?) {
        // Uses ZKBaseApplication's context, so no Activity is needed, but it fails before the
        // application's onCreate.
        if (!msg.isNullOrEmpty()) Toast.makeText(ZKBaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun show(msg: String?) = showShort(msg)
}

object ZKDateFormatUtil {
    /** Milliseconds of date in pattern, or 0 when date is null or does not match. */
    fun dateToLong(date: String?, pattern: String): Long = try {
        // A null date is parsed as an empty string, which raises ParseException and so returns 0;
        // a new SimpleDateFormat per call avoids sharing that non-thread-safe class.
        SimpleDateFormat(pattern, Locale.CHINA).parse(date ?: "")?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }

    fun getDateStr(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))

    /** Tomorrow as yyyy-MM-dd. */
    fun getTomorrowDate(): String =
        getDateStr(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis, "yyyy-MM-dd")
}

object ZKGsonUtils {
    private val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)

    /**
     * Throws JsonSyntaxException when json does not match cls.
     */
    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)
}

object ZKKeyboardUtils {
    /**
     * hideSoftInputFromWindow needs the view's window token, so the view must be attached to a
     * window.
     */
    fun hideSoftInput(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}

object ZKNumberUtils {
    /** Rounds to 2 decimals: 12.5 gives "12.50", or "12.5" without keepDecimal (12.0 gives "12"). */
    fun parseNum(value: Double, keepDecimal: Boolean = true): String {
        // valueOf goes through Double.toString, so 2.675 is taken as 2.675 and rounds HALF_UP to
        // 2.68, not to the binary value's 2.67.
        val num = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP)
        // toPlainString keeps the stripped form out of exponent notation: 100.00 gives "100", not
        // "1E+2".
        return if (keepDecimal) num.toPlainString() else num.stripTrailingZeros().toPlainString()
    }
}

object ZKStatusBarUtil {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the system exposes no status_bar_height dimension.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
