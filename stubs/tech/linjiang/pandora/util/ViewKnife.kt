// Stand-in for Pandora's ViewKnife: reads a colour resource through the running application.
package tech.linjiang.pandora.util

import android.app.Application
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ViewKnife {
    @JvmStatic
    fun getColor(@ColorRes id: Int): Int {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        return ContextCompat.getColor(app, id)
    }
}
