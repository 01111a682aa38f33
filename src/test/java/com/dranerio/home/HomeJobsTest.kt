/*
 * Robolectric tests for the home module: the list demo's state switching, the search page's
 * history chips, the splash screen's hand-off to home and the home tab bar. Most tests start pages
 * with AppTest's launch and wait on background results with waitUntil. The search test hosts
 * ZKSearchFragment in a bare FragmentActivity instead. History is stored in MMKV, so a second
 * search page opened in the same test shows what the first one saved.
 */
package com.dranerio.home

import android.os.Looper
import android.transition.Slide
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dranerio.common.widget.brv.ZKBrv
import com.dranerio.core.http.httpbase.ResultState
import com.dranerio.home.ui.activity.MMKV_Search_Tag
import com.dranerio.home.ui.activity.ZKHomeActivity
import com.dranerio.home.ui.activity.ZKSplashActivity
import com.dranerio.home.ui.activity.test.BrvTestActivity
import com.dranerio.home.ui.fragment.ZKAppHomeFragment
import com.dranerio.home.ui.fragment.ZKSearchFragment
import com.drake.statelayout.StateConfig
import com.example.myapplication.ZKMmkvUtils
import com.google.android.material.chip.Chip
import com.google.gson.reflect.TypeToken
import com.velvelix.driver.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home module's screens, one test per job. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : AppTest() {

    @Test
    fun brvDemoShowsLoadingThenContentAndRetriesFromTheErrorView() {
        var loadings = 0
        // Counts every loading-state callback so the test can see that both the first load and the
        // retry show loading.
        StateConfig.onLoading { loadings++ }
        val brv = launch(BrvTestActivity::class.java).get().findViewById<ZKBrv>(R.id.brv)
        assertEquals(1, loadings)
        assertEquals(View.VISIBLE, brv.rv.visibility)
        // The reload button exists only in the error view, so its absence shows the error state is
        // not displayed.
        assertNull(brv.findViewById(R.id.ll_reload))

        brv.showError() // what the demo shows when its refresh fails
        assertEquals(brv.context.getString(R.string.server_error), brv.findViewById<TextView>(R.id.tv_state).text.toString())
        // Tapping reload starts a new load: the loading count rises to 2 and the list is visible
        // again.
        brv.findViewById<View>(R.id.ll_reload).performClick()
        assertEquals(2, loadings)
        assertEquals(View.VISIBLE, brv.rv.visibility)
        assertNull(brv.findViewById(R.id.ll_reload))
    }

    /** The search page hosted in a plain activity, as a screen of another module would host it. */
    private fun openSearch(): ZKSearchFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ZKSearchFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    private fun ZKSearchFragment.chips() = (0 until binding.chipGroup.childCount).map { binding.chipGroup.getChildAt(it) as Chip }

    private fun ZKSearchFragment.texts() = chips().map { it.text.toString() }

    @Test
    fun searchHistoryChipsAreNewestFirstAtMostTenKeptAndRemovable() {
        val first = openSearch()
        assertEquals(View.GONE, first.binding.chipGroup.visibility)
        (1..11).forEach { first.viewModel.searchRequest("菜$it") }
        first.viewModel.searchRequest("菜5")
        val expected = listOf("菜5", "菜11", "菜10", "菜9", "菜8", "菜7", "菜6", "菜4", "菜3", "菜2")
        assertEquals(expected, first.texts())

        val page = openSearch()
        assertEquals(expected, page.texts())
        // The close icon on the second chip removes 菜11 from both the view and the stored list.
        page.chips()[1].performCloseIconClick()
        assertEquals(expected - "菜11", page.texts())
        assertEquals(expected - "菜11", ZKMmkvUtils.getList<String>(MMKV_Search_Tag, object : TypeToken<List<String>>() {}.type))
        page.chips()[0].performClick()
        assertEquals("菜5", lastToast())
        // A long press on homeImageview2 clears every chip.
        page.binding.homeImageview2.performLongClick()
        assertEquals(0, page.binding.chipGroup.childCount)
    }

    @Test
    fun splashOpensHomeAsksThePublicKeyAndFinishes() {
        // ARouter is set up once per class loader, so it still holds the Application of the first test of
        // this JVM (a process has one); it starts pages from that context: point it at this test's.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        // The splash finishes itself at once with a Slide exit transition; the home start is
        // checked only after waiting, because it arrives later.
        val splash = launch(ZKSplashActivity::class.java).get()
        assertTrue(splash.isFinishing)
        assertTrue(splash.window.exitTransition is Slide)
        waitUntil("home opened") { shadowOf(splash).peekNextStartedActivity() != null }
        next(splash, ZKHomeActivity::class.java)
        // The public key request finishes in the background, and its Success must carry exactly
        // the key the test server hands out.
        waitUntil("public key") { splash.viewModel.publicKey.state.value != null }
        assertEquals(server.publicKey(), (splash.viewModel.publicKey.state.value as ResultState.Success).data)
    }

    @Test
    fun homeShowsFourTabsPagingOverTheFourPages() {
        val home = launch(ZKHomeActivity::class.java).get()
        val page = home.supportFragmentManager.fragments.filterIsInstance<ZKAppHomeFragment>().single()
        val bar = page.binding.homeBottomBar
        val tabs = (0 until bar.childCount).map { bar.getChildAt(it) as TextView }
        assertEquals(listOf("推荐", "云游戏", "云手机", "我的"), tabs.map { it.text.toString() })
        val names = listOf("ZKRecommendFragment", "ChooseFragment", "ShopCarFragment", "ZKMineFragment")
        // Tabs are visited in the order 3, 1, 2, 0, so each check follows a real page change
        // rather than a move to the neighbouring page.
        for (i in listOf(3, 1, 2, 0)) {
            tabs[i].performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, page.binding.homeVp.currentItem)
            assertTrue(tabs[i].isSelected)
            // Exactly one child fragment is resumed at a time, and its root TextView shows the
            // expected page name.
            val shown = page.childFragmentManager.fragments.single { it.isResumed }
            assertEquals(names[i], (shown.requireView() as TextView).text.toString())
        }
    }
}
