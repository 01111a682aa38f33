/*
 * Home screen activity that shows ZKAppHomeFragment full screen in the content view.
 */
package com.dranerio.home.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.dranerio.home.ui.fragment.ZKAppHomeFragment

/** The home page: hosts ZKAppHomeFragment. */
@Route(path = "/home/home")
class ZKHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding again would stack a copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ZKAppHomeFragment()).commit()
        }
    }
}
