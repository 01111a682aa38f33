/*
 * Writes an order with one item in each list to a Parcel and reads it back through CREATOR,
 * requiring equality. The two items put nulls in different fields.
 */
package com.velvelix.driver.bean

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An order travels between the task screens as a Parcelable extra: every field must come back as it went. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeanParcelTest {

    @Test
    fun taskItemSurvivesTheParcelWithItsItemsAndNulls() {
        val weighed = TaskSubItemBean("11", "白菜", "斤", "颗", 2.5f, 3.0, true, false, 4, true, null)
        val counted = TaskSubItemBean("12", "鸡蛋", null, "盒", null, 1.0, null, true, null, false, false)
        val order = TaskItemBean("一号线", "101", null, "阳光餐厅", "人民路1号", "王经理", "13900000000", "DD001",
            "88.50", "2", false, null, true, 1, "2026-12-16 08:00:00", mutableListOf(weighed), mutableListOf(counted),
            "08:00-09:00", 0, "upload/a.jpg|upload/b.jpg")

        val parcel = Parcel.obtain()
        order.writeToParcel(parcel, 0)
        // The write leaves the position at the end. Reading starts from 0 again.
        parcel.setDataPosition(0)
        val back = TaskItemBean.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // Relies on the beans' equals, so every field and both item lists must come back equal.
        assertEquals(order, back)
    }
}
