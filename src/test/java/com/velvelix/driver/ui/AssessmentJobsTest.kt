/*
 * Tests of the performance screens: the summary figures for all time and for a one-day range, the
 * delivered order list and its range filter, and paging of that list. The first two run against
 * the shared test server. The paging test starts a local HTTP server and points the app at it
 * through the zk.host system property. That server records each request's query and body, so the
 * test can check exactly which pages were asked for.
 */
package com.velvelix.driver.ui

import com.dranerio.common.widget.brv.ZKBrv
import com.sun.net.httpserver.HttpServer
import com.velvelix.driver.AppTest
import com.velvelix.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AssessmentJobsTest : AppTest() {
    /**
     * The application context that both newIntent calls are built with.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun performanceFiguresForAllTimeAndARange() {
        loginAs("driver01")
        val screen = launch(AssessmentStatisticsActivity::class.java, AssessmentStatisticsActivity.newIntent(app, "我的绩效", 1L)).get()
        // The summary loads after launch; an order count of 3 marks the all-time figures as in.
        waitUntil("summary") { screen.text(R.id.textOrderCount) == "3" }
        assertEquals(listOf("全部时段", "1", "3", "38.00元", "32.00元"), listOf(screen.text(R.id.tvDate), screen.text(R.id.textTokeOverCount),
            screen.text(R.id.textExceptionCount), screen.text(R.id.textReduceAmount), screen.text(R.id.textDriverReasonReduceAmount)))

        screen.click(R.id.viewDate)
        // The same day picked twice makes a one-day range, the first pick as the start and the
        // second as the end.
        pickDate(today)
        pickDate(today)
        waitUntil("range summary") { screen.text(R.id.textOrderCount) == "1" }
        assertEquals(listOf("$today 至 $today", "0", "1", "0.00元"), listOf(screen.text(R.id.tvDate), screen.text(R.id.textTokeOverCount),
            screen.text(R.id.textExceptionCount), screen.text(R.id.textReduceAmount)))

        later()
        screen.click(R.id.imgClear)
        // Clearing the range brings back the all-time figures, the order count of 3 and the
        // all-time label.
        waitUntil("cleared summary") { screen.text(R.id.textOrderCount) == "3" }
        assertEquals("全部时段", screen.text(R.id.tvDate))
    }

    @Test
    fun deliveredOrdersListedAndFilteredByRange() {
        loginAs("driver01")
        val screen = launch(AssessmentOrderStatisticsActivity::class.java,
            AssessmentOrderStatisticsActivity.newIntent(app, "我的配送明细", longArrayOf(1L))).get()
        waitUntil("orders") { screen.list.count() >= 3 }
        val yesterday = today.minusDays(1)
        // Row 0 is DD1003, created yesterday and received today, so a range of yesterday alone
        // leaves DD1009 and DD1010.
        assertEquals(listOf("DD1003", "$yesterday 15:30:00", "$today", "张师傅", "345元", "0元", "0元"),
            listOf(R.id.textOrderCode, R.id.textCreateTime, R.id.textReceiptDate, R.id.textDriverName, R.id.textOrderAmount,
                R.id.textCentBasketAmount, R.id.textExceptionReduceAmount).map { screen.list.text(0, it) })

        screen.click(R.id.viewDate)
        pickDate(yesterday)
        pickDate(yesterday)
        waitUntil("range orders") { screen.list.text(0, R.id.textOrderCode) == "DD1009" }
        assertEquals("DD1010", screen.list.text(1, R.id.textOrderCode))
        assertEquals("$yesterday 至 $yesterday", screen.text(R.id.tvDate))
    }

    /** Load more asks for the next page while the page says there is more: hasNextPages, or a full page when totalPages is 0. */
    @Test
    fun pagesRequestedUntilTheLastOne() {
        loginAs("driver01")
        val asked = mutableListOf<String>()
        // Port 0 lets the system choose a free port, read back through fake.address when zk.host
        // is set.
        val fake = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/app/delivery/driverOrders") { ex ->
                val q = ex.requestURI.query
                // The handler runs on the server's thread, so the record is locked against the
                // test thread's reads.
                synchronized(asked) { asked += q + " " + ex.requestBody.readBytes().decodeToString() }
                val p = Regex("pageNo=(\\d+)").find(q)!!.groupValues[1].toInt()
                // Page 1 has 1 row, page 2 has 20 and page 3 has 5. A request for page 4 would
                // index past this list and fail in the handler.
                val items = (1..listOf(1, 20, 5)[p - 1]).joinToString(",") {
                    """{"orderCode":"P$p-$it","sellerSupplierId":"9","sellerSupplierName":"s","totalAmount":1,"createdTime":"t","receiptDate":"$today 06:30:00"}"""
                }
                // Only page 1 says hasNextPages with totalPages 3. Pages 2 and 3 send totalPages
                // 0, so the full page 2 of 20 rows must still lead to page 3, and the short page 3
                // must end paging.
                val body = """{"code":200,"msg":"ok","data":{"items":[$items],"totalPages":${if (p == 1) 3 else 0},"hasNextPages":${p == 1}}}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        // Set before the screen is launched, so its requests go to the local server.
        System.setProperty("zk.host", "http://127.0.0.1:${fake.address.port}/")
        try {
            val screen = launch(AssessmentOrderStatisticsActivity::class.java,
                AssessmentOrderStatisticsActivity.newIntent(app, "我的配送明细", longArrayOf(1L))).get()
            val page = screen.findViewById<ZKBrv>(R.id.recyclerView).page
            // After 1, 21 and 26 rows load more is triggered; the third trigger must not ask for
            // another page.
            for (n in listOf(1, 21, 26)) {
                waitUntil("page with $n rows") { screen.list.count() >= n }
                later()
                page.autoLoadMore()
            }
            later()
            // Gives a fourth request, if any, time to reach the server before the record is
            // compared.
            Thread.sleep(300)
            // Exactly three requests, each with page size 20 and the body [1], the same ids given
            // to newIntent.
            assertEquals((1..3).map { "pageNo=$it&pageSize=20 [1]" }, synchronized(asked) { asked.toList() })
            // Worked: 1 + 20 + 5 = 26 rows, so index 25 is the fifth row of page 3.
            assertEquals("P3-5", screen.list.text(25, R.id.textOrderCode))
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            fake.stop(0)
        }
    }
}
