/*
 * Exercises the main screen against the in-process backend: the home tiles for the chosen work
 * date, the 我的 page, the settings screen, QR scanning and the version check. Most tests log in as
 * driver01, launch MainActivity and lay its window out tall so every tile is bound, then poll with
 * waitUntil until tiles or view-model states match. A tile tap is checked through the intent it
 * starts, not by building the next screen. Effects on the server are read back through helpers
 * such as lastCode and qrState.
 */
package com.velvelix.driver

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ckz.inputview.view.MyInputNumberView
import com.dranerio.common.widget.brv.ZKBrv
import com.dranerio.core.http.httpbase.ResultState
import com.velvelix.driver.ui.ExceptionActivity
import com.velvelix.driver.ui.ForgetPasswordActivity
import com.velvelix.driver.ui.HistoryActivity
import com.velvelix.driver.ui.SSTaskActivity
import com.velvelix.driver.ui.SettingActivity
import com.velvelix.driver.ui.TaskActivity
import com.velvelix.driver.ui.fragment.MainFragment
import com.velvelix.driver.ui.fragment.UserFragment
import com.yzq.zxinglibrary.android.CaptureActivity
import java.time.Duration
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainJobsTest : AppTest() {

    /** Lays the whole window out (tall, so every tile is bound), as a frame would. */
    private fun View.settle() = rootView.run {
        // A fixed 480 by 6000 layout gives every nested list room to create a holder for each
        // position. Without it, findViewHolderForAdapterPosition returns null for rows that have
        // not been laid out.
        measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY))
        layout(0, 0, 480, 6000)
    }

    private fun RecyclerView.item(position: Int): View {
        // Lays out the whole root, not only this list, so a nested list is sized inside its
        // parents.
        settle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The tiles as shown: name, then the count when it is visible. */
    private fun ZKBrv.tiles(): List<String> = (0 until rv.adapter!!.itemCount).map {
        val v = rv.item(it)
        val n = v.findViewById<TextView>(R.id.tvTaskNum)
        // For example, "东城线" with a visible count of 2 gives "东城线 2". A hidden count gives only
        // the name.
        v.text(R.id.tvDesignation) + if (n.visibility == View.VISIBLE) " " + n.text else ""
    }

    private fun ZKBrv.await(vararg expected: String) {
        // waitUntil throws once its deadline passes. runCatching absorbs that throw, so the
        // assertEquals that follows reports the expected and actual tiles instead of a bare
        // timeout.
        runCatching { waitUntil("tiles") { tiles() == expected.toList() } }
        assertEquals(expected.toList(), tiles())
    }

    /** Taps a tile and returns the screen it opened. */
    private fun ZKBrv.open(position: Int, from: Activity): Intent {
        rv.item(position).findViewById<View>(R.id.item).performClick()
        return shadowOf(from).nextStartedActivity
    }

    private fun Activity.brv(id: Int) = findViewById<ZKBrv>(id)

    private fun mainScreen(): MainActivity = launch(MainActivity::class.java).get().also { it.window.decorView.settle() }

    @Test
    fun homeTilesFollowTheWorkDateAndOpenTheirScreens() {
        loginAs()
        // The takeover is for tomorrow, so today's tiles below show no 代班订单 tile.
        takeOver(today.plusDays(1))
        val main = mainScreen()
        assertEquals("$today", main.text(R.id.tv_start_date))
        main.brv(R.id.mainRecyclerViewTask).await("全部任务 2", "东城线 2", "西城线 0")
        main.brv(R.id.mainRecyclerViewHistory).await("全部任务 3", "东城线 2", "西城线 1")
        main.brv(R.id.mainRecyclerViewException).await("待处理异常 1", "待划分责任 1", "已处理异常 1")

        val tomorrow = "${today.plusDays(1)}"
        main.tap(R.id.btnAfterDay)
        val tasks = main.brv(R.id.mainRecyclerViewTask)
        // Tomorrow's total of 2 is 东城线 1 plus 西城线 1. The 代班订单 tile is appended for a date with a
        // takeover, and its 1 is not added to 全部任务.
        tasks.await("全部任务 2", "东城线 1", "西城线 1", "代班订单 1")
        tasks.open(3, main).run {
            assertEquals(SSTaskActivity::class.java.name, component?.className)
            // The list carries customer 104 as a string, the customId that takeOver saved.
            assertEquals(listOf("104"), getStringArrayListExtra("list"))
            assertEquals(tomorrow, getStringExtra("time"))
        }
        tasks.open(1, main).run {
            assertEquals(TaskActivity::class.java.name, component?.className)
            assertEquals(1L, getLongExtra("lineId", 0))
            assertEquals("东城线", getStringExtra("lineName"))
            assertEquals(tomorrow, getStringExtra("time"))
        }
        tasks.open(0, main).run {
            assertEquals(TaskActivity::class.java.name, component?.className)
            // The all-tasks tile starts the screen with extras, but none under lineId.
            assertNull(extras!!.get("lineId"))
        }
        main.brv(R.id.mainRecyclerViewHistory).open(2, main).run {
            assertEquals(HistoryActivity::class.java.name, component?.className)
            // History position 2 is 西城线, which carries lineId 2. Task position 1, 东城线, carries
            // lineId 1.
            assertEquals(2L, getLongExtra("lineId", 0))
        }
        main.brv(R.id.mainRecyclerViewException).open(1, main).run {
            assertEquals(ExceptionActivity::class.java.name, component?.className)
            // The exception tile at position 1 passes its type as the string "1".
            assertEquals("1", getStringExtra("type"))
        }

        main.tap(R.id.layoutDate)
        val yesterday = today.minusDays(1)
        pickDate(yesterday)
        waitUntil("picked") { main.text(R.id.tv_start_date) == "$yesterday" }
        // Confirming yesterday in the picker reloads the tiles for that date.
        tasks.await("全部任务 0", "东城线 0", "西城线 0")
    }

    @Test
    fun dateSteppingKeepsSumsAndTheSubstituteTileToItsDate() {
        loginAs()
        takeOver(today.plusDays(1))
        val main = mainScreen()
        val tasks = main.brv(R.id.mainRecyclerViewTask)
        tasks.await("全部任务 2", "东城线 2", "西城线 0")
        main.tap(R.id.btnAfterDay)
        tasks.await("全部任务 2", "东城线 1", "西城线 1", "代班订单 1")
        main.tap(R.id.btnPreDay)
        // Stepping back to today restores today's counts and drops the substitute tile again.
        tasks.await("全部任务 2", "东城线 2", "西城线 0")
        main.tap(R.id.btnPreDay)
        assertEquals("${today.minusDays(1)}", main.text(R.id.tv_start_date))
        tasks.await("全部任务 0", "东城线 0", "西城线 0")
        // A tile whose count is 0 still opens TaskActivity.
        tasks.open(2, main).run {
            assertEquals(TaskActivity::class.java.name, component?.className)
            assertEquals("西城线", getStringExtra("lineName"))
        }
    }

    @Test
    fun myPageShowsNameAndPhoneAndItsRowsOpenTheirScreens() {
        loginAs()
        val main = mainScreen()
        // The indicator's title views come in page order, so index 1 is 我的.
        val titles = main.findViewById<View>(R.id.magicIndicator).all().filterIsInstance<CommonPagerTitleView>()
        titles[1].performClick()
        main.window.decorView.settle()
        assertEquals(1, main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem)
        assertEquals("我的", main.mTitleView.getTitle())
        // 0xFF222222 exceeds Int range and is a Long literal in Kotlin. toInt() turns it into the
        // signed Int that currentTextColor returns.
        assertEquals(0xFF222222.toInt(), titles[1].findViewById<TextView>(R.id.tv_title).currentTextColor)
        assertEquals(0xFFBABABA.toInt(), titles[0].findViewById<TextView>(R.id.tv_title).currentTextColor)
        waitUntil("user") { main.text(R.id.tv_name) == "张师傅" }
        assertEquals("13800000001", main.text(R.id.tv_phone))

        val rows = main.findViewById<RecyclerView>(R.id.rv_user)
        rows.item(0).findViewById<View>(R.id.item).performClick()
        // next() takes the started intent off the queue, so the intent read after the row-2 click
        // is that click's own.
        val forget = next(main, ForgetPasswordActivity::class.java)
        assertEquals("修改密码", forget.mTitleView.getTitle())
        assertEquals("driver01", forget.text(R.id.editAccount))
        assertFalse(forget.findViewById<View>(R.id.editAccount).isEnabled)
        rows.item(2).findViewById<View>(R.id.item).performClick()
        assertEquals("13800000001", shadowOf(main).nextStartedActivity.getStringExtra("phoneNumber"))
    }

    /** The home and 我的 pages' start() open the main screen that holds them. */
    @Test
    fun homeAndMyPageStartOpenTheMainScreen() {
        loginAs()
        val host = host()
        MainFragment.start(host)
        // fragment() waits until the requested page has a view, so each start() is shown to land
        // on its own page.
        next(host, MainActivity::class.java).fragment<MainFragment>()
        UserFragment.start(host)
        next(host, MainActivity::class.java).fragment<UserFragment>()
    }

    /** Types into the settings screen's input dialog and confirms. */
    private fun SettingActivity.enter(id: Int, text: String) {
        tap(id)
        // The tapped field opens a dialog whose MyInputNumberView holds an EditText first and a
        // clickable view second.
        val input = ShadowDialog.getLatestDialog().findViewById<MyInputNumberView>(R.id.myInputNumberView)
        (input.getChildAt(0) as EditText).setText(text)
        input.getChildAt(1).performClick()
    }

    private fun settings(phone: String): SettingActivity {
        loginAs()
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java).putExtra("phoneNumber", phone)
        val settings = launch(SettingActivity::class.java, intent).get()
        // Returns only after the user load has succeeded, so tests act on a filled screen.
        waitUntil("user") { settings.viewModel.userData.state.value is ResultState.Success }
        return settings
    }

    @Test
    fun settingsChangePhoneAndNameWithACode() {
        val settings = settings("13800000001")
        settings.tap(R.id.tvCode)
        // The code request is asynchronous. The server records the code per phone number.
        waitUntil("code") { server.lastCode("13800000001") != null }
        assertFalse(settings.findViewById<View>(R.id.tvCode).isEnabled)
        settings.enter(R.id.tvPhone, "13800000009")
        // The code was issued to the original number, yet it is submitted along with the new
        // number, and the save still succeeds.
        settings.enter(R.id.tvPhoneCode, server.lastCode("13800000001"))
        settings.findViewById<EditText>(R.id.et_name).setText("张建国")
        settings.tap(R.id.tvSubmit)
        waitUntil("saved") { settings.viewModel.booleanData.state.value is ResultState.Success }

        // A fresh main screen loads the user from the server, showing that the change was stored.
        val main = mainScreen()
        waitUntil("user") { main.text(R.id.tv_name) == "张建国" }
        assertEquals("13800000009", main.text(R.id.tv_phone))
    }

    @Test
    fun settingsSendTheCodeToThePhoneAsEdited() {
        val settings = settings("13800000001")
        settings.enter(R.id.tvPhone, "13800000009")
        settings.tap(R.id.tvCode)
        waitUntil("code") { server.lastCode("13800000009") != null }
        // The code goes only to the phone as edited, never to the number the screen was opened
        // with.
        assertNull(server.lastCode("13800000001"))
    }

    @Test
    fun settingsFieldChecksAndAFailedCodeRequestFreesTheButton() {
        // The checks run in the order phone, code, name. Each toast appears only once the fields
        // before it are filled.
        val settings = settings("")
        settings.tap(R.id.tvSubmit)
        assertEquals("手机号码不能为空", lastToast())
        settings.enter(R.id.tvPhone, "13800000001")
        settings.tap(R.id.tvSubmit)
        assertEquals("验证码不能为空", lastToast())
        settings.enter(R.id.tvPhoneCode, "123456")
        settings.tap(R.id.tvSubmit)
        assertEquals("姓名不能为空", lastToast())

        // A seven-digit number makes the code request fail.
        settings.enter(R.id.tvPhone, "1380000")
        settings.tap(R.id.tvCode)
        val button = settings.findViewById<TextView>(R.id.tvCode)
        waitUntil("code refused") { button.text == "重新获取" }
        // Advancing the looper 3 seconds would run any countdown. The unchanged text and enabled
        // state show that none runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("重新获取", button.text.toString())
        assertTrue(button.isEnabled)
    }

    /** Opens the scanner from 我的 and returns what it scanned to the main screen. */
    private fun MainActivity.scan(text: String) {
        findViewById<RecyclerView>(R.id.rv_user).item(1).findViewById<View>(R.id.item).performClick()
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component?.className)
        // The scanner is started for a result with request code 10, and its text comes back under
        // codedContent.
        assertEquals(10, started.requestCode)
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("codedContent", text))
    }

    private fun qrMain(): MainActivity {
        // The camera and storage permissions are granted to the application before the screen is
        // launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        loginAs()
        val main = mainScreen()
        // Waits until the screen holds the logged-in user before any scan.
        waitUntil("user") { main.userBean != null }
        return main
    }

    @Test
    fun qrWebLoginIsMarkedScannedThenAccepted() {
        val main = qrMain()
        // The text after the leading 001 is the code the server marks, here abc.
        main.scan("001abc")
        waitUntil("accepted") { server.qrState("abc") == "accepted" }
    }

    @Test
    fun qrCodeOfAnotherKindOrUsedTwiceGoesNoFurther() {
        val main = qrMain()
        main.scan("002xyz")
        // Texts of another kind only raise a toast: 002xyz shows 002, and the shorter 01 shows 01.
        assertEquals("002", lastToast())
        main.scan("01")
        assertEquals("01", lastToast())
        main.scan("001abc")
        waitUntil("accepted") { server.qrState("abc") == "accepted" }
        // Clearing the toasts ensures that the toast awaited next comes from the repeated scan.
        ShadowToast.reset()
        main.scan("001abc")
        waitUntil("refused") { lastToast() == "二维码已被使用" }
        assertNull(server.qrState("xyz"))
    }

    @Test
    fun aNewerServerVersionShowsTheUpdateDialogAndDownloadsWithMd5Check() {
        loginAs()
        // 1027 + 1 = 1028, so the server reports a version newer than the app's.
        server.verNumber = BuildInfo.VERSION_CODE + 1
        val main = mainScreen()
        waitUntil("version check") { main.viewModel.versionInfoData.state.value is ResultState.Success }
        // Waits specifically for a dialog titled 版本更新, since another alert could be the latest one
        // shown.
        waitUntil("update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title?.toString() == "版本更新" } == true }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("download") { shadowOf(dialog).message?.startsWith("下载完成") == true }
        // No toast was raised during the check or the download.
        assertNull(lastToast())
    }

    @Test
    fun aVersionAnswerWithoutDataLeavesTheMainScreenUp() {
        loginAs()
        // Points the version request at a path under the server's base URL.
        System.setProperty("zk.version.host", server.baseUrl() + "none/")
        try {
            val main = mainScreen()
            val t = System.currentTimeMillis()
            // Runs the looper for 1.5 seconds of wall time so the version answer has been handled.
            waitUntil("the version answer") { System.currentTimeMillis() - t > 1500 }
            assertFalse(main.isFinishing)
        } finally {
            // Cleared in finally so that later tests use the default version host even when an
            // assertion fails.
            System.clearProperty("zk.version.host")
        }
    }
}
