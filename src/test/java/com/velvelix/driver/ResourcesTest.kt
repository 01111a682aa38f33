/*
 * Checks that a screen from each R package (the driver app, common and home) inflates its view
 * binding into the window. assertSame against findViewById proves that the binding holds the very
 * views shown, not copies.
 */
package com.velvelix.driver

import android.content.Intent
import android.widget.TextView
import com.dranerio.home.ui.activity.ZKHomeActivity
import com.dranerio.home.ui.fragment.ZKAppHomeFragment
import com.velvelix.driver.ui.LoginActivity
import com.velvelix.driver.ui.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A screen of each R package inflates with its bound views in place. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest : AppTest() {

    @Test
    fun driverScreenInflatesItsBinding() {
        // The login screen needs no stored login.
        val login = launch(LoginActivity::class.java).get()
        with(login.binding) {
            assertSame(login.findViewById(R.id.editAccount), editAccount)
            assertSame(login.findViewById(R.id.editPassword), editPassword)
            assertSame(login.findViewById(R.id.btnLogin), btnLogin)
        }
    }

    @Test
    fun titleActivityShowsTheCommonTitleViewAboveItsPage() {
        // The settings screen needs a login and shows the phoneNumber extra in its binding's
        // tvPhone.
        loginAs()
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java).putExtra("phoneNumber", "13900000001")
        val setting = launch(SettingActivity::class.java, intent).get()
        // The title comes from common's R, showing that the shared title view sits above the
        // page's own layout.
        assertEquals("设置", setting.findViewById<TextView>(com.dranerio.common.R.id.title).text.toString())
        assertEquals("13900000001", setting.binding.tvPhone.text.toString())
    }

    @Test
    fun homeScreenInflatesItsBinding() {
        val home = launch(ZKHomeActivity::class.java).get()
        // The home views belong to the single ZKAppHomeFragment inside ZKHomeActivity, so the
        // fragment's binding is the one checked.
        val page = home.supportFragmentManager.fragments.filterIsInstance<ZKAppHomeFragment>().single()
        assertSame(home.findViewById(com.dranerio.home.R.id.homeVp), page.binding.homeVp)
        assertSame(home.findViewById(com.dranerio.home.R.id.homeBottomBar), page.binding.homeBottomBar)
    }
}
