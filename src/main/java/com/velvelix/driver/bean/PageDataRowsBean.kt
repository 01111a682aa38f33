/*
 * Holds one page of rows. When total pages is zero, 15 rows against a page size of 20 means there
 * is no next page.
 */
package com.velvelix.driver.bean

open class PageDataRowsBean<T> : BasePageDataBean() {
    var rows: List<T>? = null

    val isHasNextPages: Boolean
        get() = if (getTotalPages() == 0)
            rows != null && !rows!!.isEmpty() && rows!!.size >= getPageSize()
        else
            getHasNextPages()
}
