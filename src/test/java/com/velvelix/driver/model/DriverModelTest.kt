/*
 * Calls DriverModel's requests directly against the in-process server after storing a login token,
 * then checks what each one delivers. The states helper observes a wrapper, runs the call and
 * loops the main looper until an answer arrives. The upload tests check results through success
 * callbacks.
 */
package com.velvelix.driver.model

import com.dranerio.core.http.httpbase.ResultState
import com.dranerio.core.http.httpbase.ResultStateWrapper
import com.velvelix.driver.AppTest
import com.velvelix.driver.bean.ImgBean
import com.velvelix.driver.ui.HistoryActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.time.LocalDate

/** DriverModel's requests reach the backend stand-in and land in their wrappers. */
@RunWith(RobolectricTestRunner::class)
class DriverModelTest : AppTest() {

    /** Every state the wrapper takes until an answer (success or error) arrives. */
    private fun <T> ResultStateWrapper<T>.states(call: () -> Unit): List<ResultState<T>> {
        val seen = mutableListOf<ResultState<T>>()
        // observeForever records every state posted during the call, including Loading.
        state.observeForever { seen += it }
        call()
        // Stops at the first state that is not Loading, which is then the list's last entry.
        waitUntil("answer") { seen.any { it !is ResultState.Loading } }
        return seen
    }

    @Test
    fun waitTasksLoadsThenLandsTheDriversLines() {
        loginAs("driver01")
        val model = DriverModel()
        val states = model.lineData.states { model.waitTasks(LocalDate.now()) }
        // The first state recorded must be Loading.
        assertTrue(states.first() is ResultState.Loading)
        val lines = (states.last() as ResultState.Success).data
        assertTrue(lines.isNotEmpty())
        assertTrue(lines.all { !it.lineName.isNullOrEmpty() && it.lineId != null })
        assertTrue(lines.sumOf { it.tasks ?: 0 } > 0)
    }

    @Test
    fun unknownOrderItemLandsAsFailureWithTheServersMessage() {
        loginAs("driver01")
        val model = DriverModel()
        // An unknown id arrives as Error carrying the server's own message.
        val states = model.orderItem.states { model.getOrderItem(999_999) }
        assertEquals("商品不存在", (states.last() as ResultState.Error).exception.errorMsg)
    }

    @Test
    fun uploadPurchaseFileSendsTheFileAsMultipartAndTheServerServesIt() {
        loginAs("driver01")
        val bytes = "photo of the delivery".toByteArray()
        val part = MultipartBody.Part.createFormData("file", "shot.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
        var img: ImgBean? = null
        // The error callback rethrows the failure it receives.
        DriverModel().uploadPurchaseFile(part, success = { img = it }, error = { throw it })
        waitUntil("upload") { img != null }
        assertTrue(img!!.data!!.startsWith("upload/"))
        // The returned path is relative to the server's base URL, and fetching it yields the bytes
        // that were sent.
        assertEquals(String(bytes), String(URL(server.baseUrl() + img!!.data).readBytes()))
    }

    @Test
    fun uploadMoreFileWithNoPicturesGoesOnToTheSubmit() {
        loginAs("driver01")
        val screen = launch(HistoryActivity::class.java).get()
        var submitted = false
        // The check follows immediately, with no wait, so with no pictures the submit callback
        // runs before uploadMoreFile returns.
        DriverModel().uploadMoreFile(screen, HashMap(), emptyList(), { submitted = true }, { throw it })
        assertTrue(submitted)
    }
}
