/*
 * Holds one page of items. When total pages is zero, a full page (20 items with page size 20)
 * means more may follow.
 */
package com.velvelix.driver.bean

open class PageDataBean<T> : BasePageDataBean()
{
    var items: List<T>? = null

    val isHasNextPages: Boolean
        get() = if (getTotalPages() == 0)
            items != null && !items!!.isEmpty() && items!!.size >= getPageSize()
        else
            getHasNextPages()
}
