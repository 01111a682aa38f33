/*
 * Tracks paging state for a list request: the current page (counted from 1), a page size
 * defaulting to ZKConstant.Global.PAGE_SIZE, total counts, and previous/next flags. Callers set
 * the totals and then call initDataOfTotalCount, which derives the page count and both flags from
 * them.
 */
package com.velvelix.driver.bean

import com.dranerio.common.constant.ZKConstant

/**
 * @Description: 分页实体
 */
open class BasePageDataBean {
    private var pageIndex = 1
    private var pageSize = ZKConstant.Global.PAGE_SIZE
    private var totalCount = 0
    private var totalPages = 0
    private var hasPrevPages = false
    private var hasNextPages = false
    private var extValue1: String? = ""


    /**
     * 获取分页页码，从1开始
     *
     * @return the pageIndex
     */
    fun getPageIndex(): Int {
        return pageIndex
    }

    /**
     * 即将请求的页码
     *
     * @param pageIndex the pageIndex to set
     */
    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }


    /**
     * 每页行数
     */
    fun getPageSize(): Int {
        return pageSize
    }

    /**
     * 每页行数
     */
    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    /**
     * 总记录数量
     */
    fun getTotalCount(): Int {
        return totalCount
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    /**
     * 总页数
     */
    fun getTotalPages(): Int {
        return totalPages
    }

    fun setTotalPages(totalPages: Int) {
        this.totalPages = totalPages
    }

    /**
     * 是否有上一页
     */
    fun getHasPrevPages(): Boolean {
        return hasPrevPages
    }

    fun setHasPrevPages(hasPrevPages: Boolean) {
        this.hasPrevPages = hasPrevPages
    }

    /**
     * 是否有下页
     */
    fun getHasNextPages(): Boolean {
        return hasNextPages
    }

    fun setHasNextPages(hasNextPages: Boolean) {
        this.hasNextPages = hasNextPages
    }

    fun getExtValue1(): String? {
        return extValue1
    }

    fun setExtValue1(extValue1: String?) {
        this.extValue1 = extValue1
    }

    /**
     * Passing null keeps the current page size; a non-null argument replaces it before totals are
     * derived.
     */
    fun initDataOfTotalCount(pageSize:Int?= null) {
        if (pageSize != null) {
            this.pageSize = pageSize
        }

        // totalPages is computed only while it is still 0, so a value already set through
        // setTotalPages is kept. This is a ceiling division: for example, 45 records at 20 per
        // page gives 2 with remainder 5, so 3 pages.
        if (this.totalPages == 0) {
            // pageSize must be nonzero, because integer division by 0 throws ArithmeticException.
            this.totalPages = this.totalCount / this.pageSize
            if (this.totalCount % this.pageSize > 0) {
                totalPages += 1
            }
        }

        // On page 3 of 3, hasNextPages is false and hasPrevPages is true. With totalCount 0,
        // totalPages stays 0, so both flags are false on page 1.
        this.hasNextPages = this.pageIndex < this.totalPages
        this.hasPrevPages = this.pageIndex > 1
    }

}
